/*
 * Click listener for FakeCallSettingActivity: kind 0 builds and shows a guide dialog, and any
 * other kind acts like the back button.
 */
package com.wellatra.android.view;

import android.view.Window;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.android.R;

import app.util.AppUtils;

public final class GuideDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final FakeCallSettingActivity activity;

    public GuideDialogClickListener(FakeCallSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int n2 = this.kind;
        FakeCallSettingActivity fakeCallSettingActivity = this.activity;
        switch (n2) {
            default: {
                fakeCallSettingActivity.onBackPressed();
                return;
            }
            case 0: 
        }
        Dialog dialog = new Dialog((Context)fakeCallSettingActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Untitled window with a fully transparent background, so only the inflated guide layout's
        // own drawing shows.
        dialog.getWindow().setBackgroundDrawable((Drawable)new ColorDrawable(0));
        Point point = AppUtils.getScreenSize(fakeCallSettingActivity);
        View object = LayoutInflater.from((Context)fakeCallSettingActivity).inflate(R.layout.layout_alert_dialog_guide_app, null);
        // Width is the screen width minus 100 pixels and height wraps the content; for example, a
        // 1080 px wide screen gives 980.
        dialog.setContentView(object, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(point.x - 100, -2));
        ((ImageView)object.findViewById(R.id.close)).setOnClickListener(new FakeCallDialogActionListener(fakeCallSettingActivity, dialog, 6));
        // Not cancelable, so back presses and outside taps leave it open; the close icon is what
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
