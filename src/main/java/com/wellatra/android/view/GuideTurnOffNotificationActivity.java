/*
 * Shows a guide screen with a toolbar close icon and a done image. Both get a
 * GuideFinishClickListener holding this activity, told apart by the indices 0 and 1. No other
 * state or lifecycle work happens here.
 */
package com.wellatra.android.view;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.wellatra.android.R;

public class GuideTurnOffNotificationActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public ImageView doneImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_turn_off_notification_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        doneImage = findViewById(R.id.img_done);
        toolbar.setNavigationOnClickListener(new GuideFinishClickListener(this, 0));
        doneImage.setOnClickListener(new GuideFinishClickListener(this, 1));
    }
}
