/*
 * Builds and shows a dialog where the user picks fade-in and fade-out lengths from two spinners
 * and a speed from five segment buttons. Builder collects the listeners and the cancel flag, then
 * build() inflates custom_dialog, restores earlier choices from SharedPref and wires listeners
 * that update the Builder's fields (timeFadeIn, timeFadeOut, selectIn, selectOut, position). The
 * yes button checks that both fades fit inside EditActivity.durationPart; if so it persists the
 * choices, notifies the listener and dismisses, and if not it restores the stored fade values and
 * shows a toast. The speed styling methods use views looked up in build(), so build() must run
 * before them.
 */
package com.wellatra.android.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.wellatra.android.R;
import com.wellatra.android.adapter.SpinnerListAdapter;
import com.wellatra.android.object.SharedPref;
import com.wellatra.android.object.Utils;
import com.wellatra.android.util.CommonUtil;
import com.wellatra.android.view.EditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The outer class holds no state; build() shows the dialog itself and returns a new empty
 * instance, so callers react only through the listeners.
 */
public class FancyGifDialog {

    /*  Click Listener Interface */
    public interface FancyGifDialogListener {
        /**
         * Called by the yes button after an accepted choice, or by the no button before dismissal.
         */
        void OnClick();
    }

    /*   The Builder Class for easy creation */
    public static class Builder {

        private LinearLayout lnEmpty;
        private boolean cancel;
        private int gifImageResource;
        private int getPosition;
        private FancyGifDialogListener pListener;
        private FancyGifDialogListener nListener;
        public Spinner mFadeIn, mFadeOut;
        public int valueProgress;
        /**
         * Fade-in length in whole seconds (0, 1, 2, 4, 6 or 8), mapped from the spinner index; the
         * yes button multiplies it by 1000 before storing it.
         */
        public int timeFadeIn;
        public int timeFadeOut;
        /**
         * Spinner indices 0..5 of the last pick; they reach SharedPref only when the yes button
         * accepts the fades, or are reset to 0 on rejection.
         */
        private int selectIn;
        private int selectOut;
        private ImageView mNote;
        private TextView txtNote;
        private TextView txtSpeed_1,txtSpeed_2,txtSpeed_3,txtSpeed_4,txtSpeed_5,txtValueSpeed;
        private View view_1,view_2,view_3,view_4;

        /**
         * Chosen speed segment; checkPosition() highlights values 1..5 and leaves the layout's
         * default styling for anything else.
         */
        private int position;
        String string = "";

        /**
         * The constructor casts the passed Activity to EditActivity, so passing any other Activity
         * throws ClassCastException.
         */
        private final EditActivity activity;
        SharedPref sharedPref;

        public Builder(Activity activity) {
            this.activity = (EditActivity) activity;
            this.sharedPref = new SharedPref(activity);

        }

        /**
         * Without a positive listener the yes button does nothing at all, not even dismiss or
         * persist, because its whole body sits inside the null check.
         */
        public Builder OnPositiveClicked(FancyGifDialogListener cListener) {
            this.pListener = cListener;
            return this;
        }

        /**
         * Optional; the no button dismisses the dialog whether or not this is set.
         */
        public Builder OnNegativeClicked(FancyGifDialogListener cListener) {
            this.nListener = cListener;
            return this;
        }

        /**
         * Defaults to false, so back presses do not cancel the dialog unless this is called with
         * true.
         */
        public Builder isCancellable(boolean cancable) {
            this.cancel = cancable;
            return this;
        }

        public Builder setGifResource(int resource) {
            this.gifImageResource = resource;
            return this;
        }

        /**
         * Creates the Dialog, sizes its window, restores the saved spinner indices and speed,
         * attaches all listeners and shows it before returning.
         */
        @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
        public FancyGifDialog build() {
            /*      Declare Dialog     */

            final Dialog dialog = new Dialog(activity);
            // The window feature must be requested before setContentView, or Android throws when
            // adding the content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the layout's own drawn background
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(this.cancel);
            // All findViewById calls below depend on this layout being set first.
            dialog.setContentView(R.layout.custom_dialog);

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The window takes the full screen height and the screen width minus 100 px, e.g. 1080
            // px wide gives 980 px.
            lp.height = getScreenSize(activity).y;
            lp.width = getScreenSize(activity).x - 100;

            dialog.getWindow().setAttributes(lp);


            final MotionLayout motionLayout = dialog.findViewById(com.wellatra.android.R.id.motion_guide_fade);
            // The MotionLayout jumps to its end state only while the first-use flag is true, and
            // the flag is cleared right after, so later builds skip the transition.
            if (Utils.readIsFirstActionFade(activity.getApplicationContext())){
                motionLayout.transitionToState(R.id.end);
                Utils.editIsFirstActionFade(activity.getApplicationContext(),false);
            }

            mFadeIn = (Spinner) dialog.findViewById(com.wellatra.android.R.id.txtFadeIn);
            mFadeOut = dialog.findViewById(com.wellatra.android.R.id.txtFadeOut);
            TextView yesBtn = dialog.findViewById(com.wellatra.android.R.id.btn_yes);
            TextView noBtn = dialog.findViewById(R.id.btn_no);
            mNote = dialog.findViewById(R.id.img_fading_help);
            txtNote = (TextView) dialog.findViewById(com.wellatra.android.R.id.lbl_fading_desc);
            txtSpeed_1 = (TextView) dialog.findViewById(R.id.speed_1);
            txtSpeed_2 = (TextView) dialog.findViewById(R.id.speed_2);
            txtSpeed_3 = (TextView) dialog.findViewById(R.id.speed_3);
            txtSpeed_4 = (TextView) dialog.findViewById(R.id.speed_4);
            txtSpeed_5 = (TextView) dialog.findViewById(R.id.speed_5);
            view_1 = (View) dialog.findViewById(R.id.view_1);
            view_2 = (View) dialog.findViewById(R.id.view_2);
            view_3 = (View) dialog.findViewById(R.id.view_3);
            view_4 = (View) dialog.findViewById(R.id.view_4);

            /*  Note */

                string =
                        dialog.getContext().getString(R.string.txt_fade_in) + " : "
                        + dialog.getContext().getResources().getString(R.string.fading_in) + "\n\n"
                        + dialog.getContext().getResources().getString(R.string.txt_fade_out) + " : "
                        + dialog.getContext().getResources().getString(R.string.fading_out);

            // The note shows the fade-in label and description, a blank line, then the fade-out
            // label and description.
            txtNote.setText(string);

            // Labels for spinner indices 0..5; the onItemSelected switch maps the same indices to
            // 0, 1, 2, 4, 6 and 8 seconds, so both must change together.
            ArrayList<String> list = new ArrayList<>();
            list.add("OFF");
            list.add("1s");
            list.add("2s");
            list.add("4s");
            list.add("6s");
            list.add("8s");


            // Every element is positive, so the checks in the speed listeners pass for any
            // position 0..5; position must stay inside 0..5 for listSpeed.get to succeed.
            List<Integer> listSpeed = new ArrayList<>();
            listSpeed.add(1);
            listSpeed.add(2);
            listSpeed.add(3);
            listSpeed.add(4);
            listSpeed.add(5);
            listSpeed.add(6);

            // Restores the saved speed segment and paints it before any click happens.
            position = sharedPref.getValueSpeed();

            checkPosition();

            // Each speed button sets position to its own number (1 here) and repaints; the loop
            // repeats the same assignment for each of the six entries.
            txtSpeed_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < listSpeed.size(); i++) {
                        if (listSpeed.get(position) > 0) {
                            position = 1;
                        }
                    }
                    checkPosition();
                }
            });

            txtSpeed_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < listSpeed.size(); i++) {
                        if (listSpeed.get(position) > 0) {
                            position = 2;
                        }
                    }
                    checkPosition();
                }
            });

            txtSpeed_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < listSpeed.size(); i++) {
                        if (listSpeed.get(position) > 0) {
                            position = 3;
                        }
                    }
                    checkPosition();
                }
            });

            txtSpeed_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < listSpeed.size(); i++) {
                        if (listSpeed.get(position) > 0) {
                            position = 4;
                        }
                    }
                    checkPosition();
                }
            });

            txtSpeed_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < listSpeed.size(); i++) {
                        if (listSpeed.get(position) > 0) {
                            position = 5;
                        }
                    }
                    checkPosition();
                }
            });


            /*  Custom Spinner  */
            SpinnerListAdapter spinnerAdapter = new SpinnerListAdapter(activity, list);
            mFadeIn.setAdapter(spinnerAdapter);
            // The saved index is turned into its label and back into an index through the adapter;
            // since the labels are distinct, this selects the saved index itself.
            mFadeIn.setSelection(spinnerAdapter.getPosition(list.get(sharedPref.getPositionFadeIn())));

            mFadeIn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Index to seconds, e.g. index 3 ("4s") gives 4; index 0 ("OFF") or any other
                    // value gives 0.
                    switch (i) {
                        case 1:
                            timeFadeIn = 1;
                            break;
                        case 2:
                            timeFadeIn = 2;
                            break;
                        case 3:
                            timeFadeIn = 4;
                            break;
                        case 4:
                            timeFadeIn = 6;
                            break;
                        case 5:
                            timeFadeIn = 8;
                            break;

                        default:
                            timeFadeIn = 0;
                    }


                    if (!mFadeIn.toString().equals(" ") && !mFadeIn.toString().equals("0") && !mFadeIn.toString().equals("00")) {
                        // When this check passes, the fade-in is also written at once as a
                        // millisecond string, e.g. index 4 gives 6 and then "6000".
                        sharedPref.setFadeIn(String.valueOf(timeFadeIn * 1000));
                        Log.d("fadeOut", "else");
                        Log.e("T3", timeFadeIn + "");
                    } else {
                        Log.d("fadeOut", "if");
                    }


                    // Kept so the yes button can save the spinner index separately from the
                    // seconds value.
                    selectIn = i;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            ArrayList<String> list2 = new ArrayList<>();
            list2.add("OFF");
            list2.add("1s");
            list2.add("2s");
            list2.add("4s");
            list2.add("6s");
            list2.add("8s");


            /*  Custom Spinner  */
            SpinnerListAdapter spinnerAdapter2 = new SpinnerListAdapter(activity, list2);
            mFadeOut.setAdapter(spinnerAdapter2);
            // Same restore as the fade-in spinner, using the saved fade-out index.
            mFadeOut.setSelection(spinnerAdapter2.getPosition(list2.get(sharedPref.getPositionFadeOut())));
            mFadeOut.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                    // Same index-to-seconds mapping as fade-in; unlike fade-in, nothing is written
                    // to SharedPref here, only the fields change.
                    switch (i) {
                        case 1:
                            timeFadeOut = 1;
                            break;
                        case 2:
                            timeFadeOut = 2;
                            break;
                        case 3:
                            timeFadeOut = 4;
                            break;
                        case 4:
                            timeFadeOut = 6;
                            break;
                        case 5:
                            timeFadeOut = 8;
                            break;

                        default:
                            timeFadeOut = 0;
                    }

                    // Saved with setPositionFadeOut only when the yes button accepts.
                    selectOut = i;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Log.d("hfhfkhmglv", "NOT_ok");
                }
            });


            /* Button Click   */

            yesBtn.setOnClickListener(v1 -> {
                if (pListener != null) {

                    // The stored millisecond values are read first so a rejected choice can be
                    // rolled back to them.
                    long previousFadeIn = sharedPref.getLong("FADE_IN", 0L);
                    long previousFadeOut = sharedPref.getLong("FADE_OUT", 0L);
                    // Writes milliseconds, e.g. 8 s becomes 8000; 0 becomes 0, so OFF clears the
                    // stored fade.
                    if (timeFadeIn != 0){
                        sharedPref.putLong("FADE_IN", timeFadeIn * 1000);
                    }else {
                        sharedPref.putLong("FADE_IN", 0L);
                    }


                    if (timeFadeOut != 0){
                        sharedPref.putLong("FADE_OUT", timeFadeOut * 1000);
                    }else {
                        sharedPref.putLong("FADE_OUT", 0L);
                    }

                    // The (int) cast applies to the stored long before the integer division, e.g.
                    // 6000 becomes 6.
                    int fadeOut = (int) sharedPref.getLong("FADE_OUT", 0L) / 1000;
                    int fadeIn = (int) sharedPref.getLong("FADE_IN", 0L) / 1000;
                    // durationPart() is called before the static EditActivity.durationPart is read
                    // in the check below.
                    activity.durationPart();

                    // Fades must fit within the selected part's duration
                    if (EditActivity.durationPart > (fadeIn + fadeOut)) {
                        // The comparison is strict: fade-in 4 and fade-out 6 sum to 10, so a
                        // durationPart of 10 is rejected and 11 is accepted.
                        sharedPref.setPositionFadeIn(selectIn);
                        sharedPref.setPositionFadeOut(selectOut);
                        EditActivity.fadeInSelect = fadeIn;
                        EditActivity.fadeOutSelect = fadeOut;
                        sharedPref.setValueSpeed(position);

                        Log.d("fjsgng", "position = " + position);
                        // The listener runs before dismiss, while the new fade and speed values
                        // are already in SharedPref and the EditActivity statics.
                        pListener.OnClick();
                        dialog.dismiss();
                      } else {
                        // On rejection, the FADE_IN and FADE_OUT keys are restored to their
                        // earlier values. A spinner is reset to OFF only when the last accepted
                        // value for that fade was 0. The dialog stays open.
                        sharedPref.putLong("FADE_IN", previousFadeIn);
                        sharedPref.putLong("FADE_OUT", previousFadeOut);
                        // EditActivity.fadeOutSelect and fadeInSelect still hold the last accepted
                        // seconds here, since only the accept branch updates them.
                        if (EditActivity.fadeOutSelect == 0) {
                            mFadeOut.setSelection(0);
                            sharedPref.setPositionFadeOut(0);
                        }

                        if (EditActivity.fadeInSelect == 0) {
                            mFadeIn.setSelection(0);
                            sharedPref.setPositionFadeIn(0);
                        }

                        CommonUtil.showToast(activity, R.string.alert_select_fade);
                    }

                }


            });
            // Always dismisses; the negative listener, if set, runs first, and nothing chosen in
            // the dialog is persisted beyond the immediate fade-in write.
            noBtn.setOnClickListener(v12 -> {
                if (nListener != null) {

                    nListener.OnClick();
                }
                dialog.dismiss();
            });
            dialog.show();
            // The dialog is already visible; the returned object carries no reference to it.
            return new FancyGifDialog();
        }

        /**
         * Maps position 1..5 to its styling method; 0 or out-of-range values fall to the empty
         * default and leave the styling unchanged.
         */
        private void checkPosition() {
            switch (position) {
                case 1:
                    selectSpeed1();
                    break;
                case 2:
                    selectSpeed2();
                    break;

                  case 3:
                    selectSpeed3();
                    break;

                  case 4:
                    selectSpeed4();
                    break;

                  case 5:
                    selectSpeed5();
                    break;
                default:
            }
        }


        /**
         * Each selectSpeedN gives segment N white text and a green background and gives the other
         * four black text and white backgrounds. The end segments use left- or right-rounded
         * drawables, and view_k is hidden only when segment k or k+1 is the chosen one.
         */
        private void selectSpeed1() {

            txtSpeed_5.setTextColor(Color.parseColor("#000000"));
            txtSpeed_1.setTextColor(Color.parseColor("#FFFFFF"));
            txtSpeed_2.setTextColor(Color.parseColor("#000000"));
            txtSpeed_3.setTextColor(Color.parseColor("#000000"));
            txtSpeed_4.setTextColor(Color.parseColor("#000000"));

            // The first segment uses a green left-rounded drawable rather than a plain color so
            // its corner stays rounded when selected.
            txtSpeed_1.setBackgroundResource(R.drawable.br_green_left_4);
            // Segment 1 hides only view_1; view_2..view_4 stay visible.
            view_1.setVisibility(View.INVISIBLE);
            view_2.setVisibility(View.VISIBLE);
            view_3.setVisibility(View.VISIBLE);
            view_4.setVisibility(View.VISIBLE);


            txtSpeed_2.setBackgroundResource(R.color.white);
            txtSpeed_3.setBackgroundResource(R.color.white);
            txtSpeed_4.setBackgroundResource(R.color.white);
            txtSpeed_5.setBackgroundResource(R.drawable.br_white_radius_ringht_4);


        }


        /**
         * Segment 2 hides view_1 and view_2, the two views whose numbers touch it.
         */
        private void selectSpeed2() {

            txtSpeed_5.setTextColor(Color.parseColor("#000000"));
            txtSpeed_1.setTextColor(Color.parseColor("#000000"));
            txtSpeed_2.setTextColor(Color.parseColor("#FFFFFF"));
            txtSpeed_3.setTextColor(Color.parseColor("#000000"));
            txtSpeed_4.setTextColor(Color.parseColor("#000000"));

            txtSpeed_1.setBackgroundResource(R.drawable.br_white_radius_left_4);
            view_1.setVisibility(View.INVISIBLE);
            txtSpeed_2.setBackgroundResource(R.color.color_green_a);
            view_2.setVisibility(View.INVISIBLE);

            view_3.setVisibility(View.VISIBLE);
            view_4.setVisibility(View.VISIBLE);

            txtSpeed_3.setBackgroundResource(R.color.white);
            txtSpeed_4.setBackgroundResource(R.color.white);
            txtSpeed_5.setBackgroundResource(R.drawable.br_white_radius_ringht_4);

        }

        /**
         * Segment 3 hides view_2 and view_3 and shows view_1 and view_4.
         */
        private void selectSpeed3() {


            txtSpeed_5.setTextColor(Color.parseColor("#000000"));
            txtSpeed_1.setTextColor(Color.parseColor("#000000"));
            txtSpeed_2.setTextColor(Color.parseColor("#000000"));
            txtSpeed_3.setTextColor(Color.parseColor("#FFFFFF"));
            txtSpeed_4.setTextColor(Color.parseColor("#000000"));

            txtSpeed_1.setBackgroundResource(R.drawable.br_white_radius_left_4);
            view_2.setVisibility(View.INVISIBLE);
            view_3.setVisibility(View.INVISIBLE);

            view_1.setVisibility(View.VISIBLE);
            view_4.setVisibility(View.VISIBLE);

            txtSpeed_2.setBackgroundResource(R.color.white);
            txtSpeed_3.setBackgroundResource(R.color.color_green_a);
            txtSpeed_4.setBackgroundResource(R.color.white);
            txtSpeed_5.setBackgroundResource(R.drawable.br_white_radius_ringht_4);


        }


        /**
         * Segment 4 hides view_3 and view_4 and shows view_1 and view_2.
         */
        private void selectSpeed4() {


            txtSpeed_5.setTextColor(Color.parseColor("#000000"));
            txtSpeed_1.setTextColor(Color.parseColor("#000000"));
            txtSpeed_2.setTextColor(Color.parseColor("#000000"));
            txtSpeed_3.setTextColor(Color.parseColor("#000000"));
            txtSpeed_4.setTextColor(Color.parseColor("#FFFFFF"));

            txtSpeed_1.setBackgroundResource(R.drawable.br_white_radius_left_4);
            view_3.setVisibility(View.INVISIBLE);
            view_4.setVisibility(View.INVISIBLE);

            view_1.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.VISIBLE);

            txtSpeed_2.setBackgroundResource(R.color.white);
            txtSpeed_3.setBackgroundResource(R.color.white);
            txtSpeed_4.setBackgroundResource(R.color.color_green_a);
            txtSpeed_5.setBackgroundResource(R.drawable.br_white_radius_ringht_4);


        }


        /**
         * Segment 5 hides only view_4, the mirror of segment 1.
         */
        private void selectSpeed5() {

            txtSpeed_5.setTextColor(Color.parseColor("#FFFFFF"));
            txtSpeed_1.setTextColor(Color.parseColor("#000000"));
            txtSpeed_2.setTextColor(Color.parseColor("#000000"));
            txtSpeed_3.setTextColor(Color.parseColor("#000000"));
            txtSpeed_4.setTextColor(Color.parseColor("#000000"));

            txtSpeed_1.setBackgroundResource(R.drawable.br_white_radius_left_4);
            view_4.setVisibility(View.INVISIBLE);
            view_3.setVisibility(View.VISIBLE);

            view_1.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.VISIBLE);

            txtSpeed_2.setBackgroundResource(R.color.white);
            txtSpeed_3.setBackgroundResource(R.color.white);
            txtSpeed_4.setBackgroundResource(R.color.white);
            // The last segment uses the green right-rounded drawable, matching the left-rounded
            // one used for segment 1.
            txtSpeed_5.setBackgroundResource(R.drawable.br_green_right_4);


        }


        /**
         * Returns the default display size in pixels through WindowManager; build() calls it
         * twice, once for height and once for width.
         */
        public Point getScreenSize(Context context) {
            Point point = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getSize(point);
            return point;
        }


    }


}
