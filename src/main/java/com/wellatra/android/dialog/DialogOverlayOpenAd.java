/*
 * Shows the dialog_overlay_open_ad layout as a DialogFragment styled with
 * AppTheme_NoActionBar_AdTheme, and keeps a reference to the activity it is attached to.
 */
package com.wellatra.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.wellatra.android.R;

public class DialogOverlayOpenAd extends DialogFragment {

    /**
     * An empty public constructor lets the fragment framework recreate the fragment.
     */
    public DialogOverlayOpenAd() {
    }

    private AppCompatActivity mParentActivity;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must be an AppCompatActivity or this cast throws ClassCastException.
        this.mParentActivity = (AppCompatActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar_AdTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.dialog_overlay_open_ad, container, false);
        return parent;
    }
}
