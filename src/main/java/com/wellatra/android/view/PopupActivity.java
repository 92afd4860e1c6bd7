/*
 * Shows a popup whose message is replaced, below API 23, by a permission guide string meant for
 * older versions. Tapping either the OK text or the surrounding layout closes it.
 */
package com.wellatra.android.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.android.R;

import androidx.appcompat.app.AppCompatActivity;

public class PopupActivity
        extends AppCompatActivity
        implements View.OnClickListener
{

    public TextView okButton;
    public RelativeLayout layout;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            ((TextView)findViewById(R.id.content)).setText(getString(R.string.guide_access_permission_v5));

        okButton = (TextView)findViewById(R.id.ok);
        layout = (RelativeLayout)findViewById(R.id.layout);
        // Both views share this activity as their listener, so onClick tells them apart by
        // identity.
        layout.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if(v == layout || v == okButton)
        {
            finish();
        }
    }
}
