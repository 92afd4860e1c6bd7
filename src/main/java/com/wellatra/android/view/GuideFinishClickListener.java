/*
 * Click handler that closes the guide activity it holds. Both branches run the same finish() call,
 * so the action value changes nothing about the result.
 */
package com.wellatra.android.view;

import android.app.Activity;
import android.view.View;

public final class GuideFinishClickListener implements View.OnClickListener {
    public final int action;
    public final GuideTurnOffNotificationActivity activity;

    public GuideFinishClickListener(GuideTurnOffNotificationActivity guideActivity, int action) {
        this.action = action;
        this.activity = guideActivity;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        // The guide activity is read as a plain Activity because only finish() is needed.
        Activity activity = this.activity;
        switch (action) {
            case 0:
                int defaultValue = GuideTurnOffNotificationActivity.DEFAULT_VALUE;
                activity.finish();
                break;
            default:
                int ignoredValue = GuideTurnOffNotificationActivity.DEFAULT_VALUE;
                activity.finish();
                break;
        }
    }
}
