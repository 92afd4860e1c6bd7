/*
 * Dispatches taps on the edit screen, and its longest branch builds the fade settings dialog by
 * hand. That branch pauses playback, wires a FadePanel to the dialog's views and fills its speed
 * buttons and both fade spinners from stored preferences. It then attaches listeners that write
 * the user's choices back through the panel. The panel's flag decides whether the dialog is
 * cancelable, and its owner is an EditProgressCallback. The fade icon is disabled when the dialog
 * opens and is then handed to a CallbackTimer.
 */
package com.wellatra.android.view;

import android.view.Window;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.ui.SpinnerAdapter;
import com.google.android.gms.internal.measurement.FadeSettings;
import com.wellatra.android.R;
import app.dialog.FadeApplyListener;
import app.dialog.FadePanel;
import app.dialog.FadeSpinnerListener;
import app.dialog.SpeedOptionListener;
import prefs.PreferenceHelper;
import app.util.AppUtils;
import app.ui.CallbackTimer;

import java.util.ArrayList;

/**
 * Shared click listener for the edit screen. The type given at construction picks the action, so
 * each caller's constant must match a case here: 0 goes back, 1 opens the guide, 2 opens the fade
 * dialog, 3 zooms in, 4 zooms out. Any other value hides the help guide.
 */
public final class EditClickHandler implements View.OnClickListener {

    public final EditActivity activity;

    public final int type;

    public EditClickHandler(EditActivity editActivity, int i) {
        this.type = i;
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        EditActivity editActivity = this.activity;
        switch (i) {
            case 0:
                editActivity.onBackPressed();
                return;
            case 1:
                // The guide button is disabled and playback paused before launching. Further taps
                // on it do nothing until something re-enables it.
                editActivity.mFrameHow.setEnabled(false);
                editActivity.pausePlayback();
                editActivity.startActivity(new Intent(editActivity, PlayerGuideActivity.class));
                return;
            case 2:
                // As with the guide, the fade icon is disabled and playback paused before the
                // dialog appears.
                editActivity.mIconType.setEnabled(false);
                editActivity.pausePlayback();
                final FadePanel fadeDialogHelper = new FadePanel(editActivity);
                // flag is set before setCancelable reads it, so the dialog can be closed with back
                // or an outside tap.
                fadeDialogHelper.flag = true;
                fadeDialogHelper.owner = new EditProgressCallback(editActivity, 2);
                Dialog dialog = new Dialog(editActivity);
                // The transparent background (color 0) leaves the frame to the custom layout.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setCancelable(fadeDialogHelper.flag);
                dialog.setContentView(R.layout.custom_dialog);
                // The window takes the full display height and the display width less 100 pixels.
                // On a 1080 by 2340 display that gives 980 by 2340.
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                Point point = new Point();
                ((WindowManager) editActivity.getSystemService("window")).getDefaultDisplay().getSize(point);
                attributes.height = point.y;
                Point point2 = new Point();
                ((WindowManager) editActivity.getSystemService("window")).getDefaultDisplay().getSize(point2);
                attributes.width = point2.x - 100;
                dialog.getWindow().setAttributes(attributes);
                final MotionLayout motionLayout = (MotionLayout) dialog.findViewById(R.id.motion_guide_fade);
                // The MotionLayout plays its guide transition only the first time.
                // IsFirstActionFade defaults to true and is set false straight after.
                if (PreferenceHelper.getBoolean(editActivity.getApplicationContext(), "IsFirstActionFade", true)) {
                    motionLayout.transitionToState(R.id.end);
                    PreferenceHelper.putBoolean(editActivity.getApplicationContext(), "IsFirstActionFade", false);
                }
                fadeDialogHelper.fadeInSpinner = (Spinner) dialog.findViewById(R.id.txtFadeIn);
                fadeDialogHelper.fadeOutSpinner = (Spinner) dialog.findViewById(R.id.txtFadeOut);
                final TextView textView = (TextView) dialog.findViewById(R.id.btn_yes);
                final TextView textView2 = (TextView) dialog.findViewById(R.id.btn_no);
                final ImageView imageView = (ImageView) dialog.findViewById(R.id.img_fading_help);
                fadeDialogHelper.speedTitle = (TextView) dialog.findViewById(R.id.lbl_fading_desc);
                fadeDialogHelper.speedButton1 = (TextView) dialog.findViewById(R.id.speed_1);
                fadeDialogHelper.speedButton2 = (TextView) dialog.findViewById(R.id.speed_2);
                fadeDialogHelper.speedButton3 = (TextView) dialog.findViewById(R.id.speed_3);
                fadeDialogHelper.speedButton4 = (TextView) dialog.findViewById(R.id.speed_4);
                fadeDialogHelper.speedButton5 = (TextView) dialog.findViewById(R.id.speed_5);
                fadeDialogHelper.divider1 = dialog.findViewById(R.id.view_1);
                fadeDialogHelper.divider2 = dialog.findViewById(R.id.view_2);
                fadeDialogHelper.divider3 = dialog.findViewById(R.id.view_3);
                fadeDialogHelper.divider4 = dialog.findViewById(R.id.view_4);
                // The description joins the fade-in and fade-out labels with their explanations,
                // separated by a blank line.
                fadeDialogHelper.speedTitle.setText(dialog.getContext().getString(R.string.txt_fade_in) + " : " + dialog.getContext().getResources().getString(R.string.fading_in) + "\n\n" + dialog.getContext().getResources().getString(R.string.txt_fade_out) + " : " + dialog.getContext().getResources().getString(R.string.fading_out));
                // The values 1 to 6 are handed to every speed button's listener, together with
                // that button's index, 0 to 4.
                final ArrayList arrayList = new ArrayList();
                arrayList.add(1);
                arrayList.add(2);
                arrayList.add(3);
                arrayList.add(4);
                arrayList.add(5);
                arrayList.add(6);
                FadeSettings preferenceStore = fadeDialogHelper.prefs;
                // The saved speed index defaults to 0. refreshSpeedButtons runs after it is set,
                // so the buttons show the stored choice.
                fadeDialogHelper.speedIndex = preferenceStore.prefs.getInt("set_value_speed", 0);
                fadeDialogHelper.refreshSpeedButtons();
                fadeDialogHelper.speedButton1.setOnClickListener(new SpeedOptionListener(fadeDialogHelper, arrayList, 0));
                fadeDialogHelper.speedButton2.setOnClickListener(new SpeedOptionListener(fadeDialogHelper, arrayList, 1));
                fadeDialogHelper.speedButton3.setOnClickListener(new SpeedOptionListener(fadeDialogHelper, arrayList, 2));
                fadeDialogHelper.speedButton4.setOnClickListener(new SpeedOptionListener(fadeDialogHelper, arrayList, 3));
                fadeDialogHelper.speedButton5.setOnClickListener(new SpeedOptionListener(fadeDialogHelper, arrayList, 4));
                final ArrayList arrayList2 = new ArrayList();
                // Spinner labels. The stored fade positions index into this list.
                arrayList2.add("OFF");
                arrayList2.add("1s");
                arrayList2.add("2s");
                arrayList2.add("4s");
                arrayList2.add("6s");
                arrayList2.add("8s");
                final SpinnerAdapter fadeInAdapter = new SpinnerAdapter(editActivity, arrayList2);
                fadeDialogHelper.fadeInSpinner.setAdapter(fadeInAdapter);
                // The saved position (default 0) picks a label, and that label's index in the
                // adapter's items becomes the selection; a stored 2 selects "2s". A stored value
                // outside 0 to 5 makes get throw IndexOutOfBoundsException.
                fadeDialogHelper.fadeInSpinner.setSelection(fadeInAdapter.items.indexOf((String) arrayList2.get(preferenceStore.prefs.getInt("positionFadeIn", 0))));
                fadeDialogHelper.fadeInSpinner.setOnItemSelectedListener(new FadeSpinnerListener(fadeDialogHelper, 0));
                // The fade-out spinner has its own list and adapter but follows the same rule,
                // reading positionFadeOut and using listener type 1.
                final ArrayList arrayList3 = new ArrayList();
                arrayList3.add("OFF");
                arrayList3.add("1s");
                arrayList3.add("2s");
                arrayList3.add("4s");
                arrayList3.add("6s");
                arrayList3.add("8s");
                final SpinnerAdapter fadeOutAdapter = new SpinnerAdapter(editActivity, arrayList3);
                fadeDialogHelper.fadeOutSpinner.setAdapter(fadeOutAdapter);
                fadeDialogHelper.fadeOutSpinner.setSelection(fadeOutAdapter.items.indexOf((String) arrayList3.get(preferenceStore.prefs.getInt("positionFadeOut", 0))));
                fadeDialogHelper.fadeOutSpinner.setOnItemSelectedListener(new FadeSpinnerListener(fadeDialogHelper, 1));
                // Yes and No both get a FadeApplyListener holding the dialog, told apart by type 0
                // and 1.
                textView.setOnClickListener(new FadeApplyListener(fadeDialogHelper, dialog, 0));
                textView2.setOnClickListener(new FadeApplyListener(fadeDialogHelper, dialog, 1));
                dialog.show();
                // The dialog is shown before the CallbackTimer starts on the disabled fade icon.
                new CallbackTimer(editActivity.mIconType).start();
                return;
            case 3:
                editActivity.zoomInWaveform();
                return;
            case 4:
                editActivity.zoomOutWaveform();
                return;
            default:
                editActivity.showHelpGuide(8);
                return;
        }
    }
}
