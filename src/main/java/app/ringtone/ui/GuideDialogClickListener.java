/*
 * Handles two click actions for the audio list screen. Action 0 builds and shows a guide dialog
 * that cannot be cancelled; it is sized to the display width minus 100 pixels, and its close image
 * gets a listener that is given this listener and the dialog. Any other action focuses the search
 * input and asks for the soft keyboard through two helper calls.
 */
package app.ringtone.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.android.R;
import com.wellatra.android.view.merge.ActivityAudioList;

import app.util.AppUtils;

public final class GuideDialogClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityAudioList list;

    public GuideDialogClickListener(ActivityAudioList activity, int action) {
        this.action = action;
        list = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        ActivityAudioList activity = list;
        switch (action) {
            case 0: {

                // ################ DIALOG GUIDE ##################
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background leaves only the inflated layout's own drawing
                // visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                Display display = activity.getWindowManager().getDefaultDisplay();
                Point point = androidx.activity.DisplayUtils.getDisplaySize(display);
                View view = LayoutInflater.from(activity).inflate(R.layout.layout_alert_dialog_guide_app, null);
                // The width is the display width less 100 pixels, for example 1080 gives 980, and
                // the height wraps the content.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(point.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(view, params);
                TextView subTxt = view.findViewById(R.id.tips);
                subTxt.setText(R.string.sub_merge);
                ImageView close = view.findViewById(R.id.close);
                close.setOnClickListener(new androidx.appcompat.widget.c_2(8, this, dialog));

                // Because the dialog cannot be cancelled, the back key and outside taps do not
                // close it.
                dialog.setCancelable(false);
                dialog.show();

                break;
            }
            default: {

                // Focus is requested before the keyboard calls so the keyboard opens for the
                // search field.
                activity.searchInput.requestFocus();
                AppUtils.showKeyboard(activity);
                AppUtils.showKeyboardForced(activity);
                Log.d("DSFDHGJDF", "ok");
                break;
            }
        }
    }

}
