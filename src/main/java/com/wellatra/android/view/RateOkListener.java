package com.wellatra.android.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import prefs.SharedPrefs;

/**
 * "Rate" on the rate dialog shown after a save: counts the answer in "count_rate_app" (-1 while
 * never asked), so later saves get the simple success dialog, and opens the app's store page.
 */
public final class RateOkListener implements View.OnClickListener {
    public final CreatedActivity activity;
    public final Dialog dialog;
    public final int reviewCount;

    public RateOkListener(CreatedActivity activity, Dialog dialog, int reviewCount) {
        this.activity = activity;
        this.dialog = dialog;
        this.reviewCount = reviewCount;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SharedPrefs.getInstance(activity).putInt(Math.max(reviewCount, 0) + 1, "count_rate_app");
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
