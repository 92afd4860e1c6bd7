/*
 * Holds the working state of the fade and speed panel for one EditActivity: the fade spinner
 * positions, the seconds they map to, the selected speed index, and the views that show them.
 * FadeSpinnerListener and SpeedOptionListener write into these fields. refreshSpeedButtons
 * repaints the five speed buttons from speedIndex. FadeApplyListener reads everything back and
 * commits it through prefs. The view fields carry no null checks, so they must be assigned before
 * refreshSpeedButtons runs, or it fails with a NullPointerException.
 */
package app.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.FadeSettings;
import com.wellatra.android.R;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.EditProgressCallback;

public final class FadePanel {

    public final EditActivity activity;
    /**
     * Must be set before an apply tap; while it is null, FadeApplyListener does nothing.
     */
    public EditProgressCallback owner;

    /**
     * Spinner positions (0 to 5 in the shown listeners) and the speed button index, 1 to 5 once a
     * button is chosen; speedIndex starts at 0, which refreshSpeedButtons ignores.
     */
    public int fadeInIndex, fadeOutIndex, speedIndex;
    /**
     * Fade lengths in seconds mapped from the spinner positions: 0, 1, 2, 4, 6 or 8.
     */
    public int fadeInSeconds, fadeOutSeconds;

    public Spinner fadeInSpinner, fadeOutSpinner;
    public TextView speedTitle, speedButton1, speedButton2, speedButton3, speedButton4, speedButton5;
    public View divider2, divider1, divider4, divider3;
    public boolean flag;

    /**
     * Settings wrapper built for this panel's activity; both the fade values and the saved speed
     * go through it.
     */
    public final FadeSettings prefs;

    public FadePanel(EditActivity activity) {
        this.activity = activity;
        prefs = new FadeSettings(activity);
    }

    /**
     * Highlights the button matching speedIndex with white text and a green background, and gives
     * the rest black text and white backgrounds. The two end buttons keep drawables rounded on
     * their outer side, and values outside 1 to 5 leave every view unchanged.
     */
    public final void refreshSpeedButtons() {
        // Divider k sits between buttons k and k+1, so the dividers on each side of the selected
        // button are hidden: for button 3, dividers 2 and 3 go invisible while 1 and 4 stay
        // visible.
        switch (speedIndex) {
            case 1:
                speedButton5.setTextColor(Color.parseColor("#000000"));
                speedButton1.setTextColor(Color.parseColor("#FFFFFF"));
                speedButton2.setTextColor(Color.parseColor("#000000"));
                speedButton3.setTextColor(Color.parseColor("#000000"));
                speedButton4.setTextColor(Color.parseColor("#000000"));
                speedButton1.setBackgroundResource(R.drawable.br_green_left_4);
                divider1.setVisibility(View.INVISIBLE);
                divider2.setVisibility(View.VISIBLE);
                divider3.setVisibility(View.VISIBLE);
                divider4.setVisibility(View.VISIBLE);
                speedButton2.setBackgroundResource(R.color.white);
                speedButton3.setBackgroundResource(R.color.white);
                speedButton4.setBackgroundResource(R.color.white);
                speedButton5.setBackgroundResource(R.drawable.br_white_radius_ringht_4);
                break;
            case 2:
                speedButton5.setTextColor(Color.parseColor("#000000"));
                speedButton1.setTextColor(Color.parseColor("#000000"));
                speedButton2.setTextColor(Color.parseColor("#FFFFFF"));
                speedButton3.setTextColor(Color.parseColor("#000000"));
                speedButton4.setTextColor(Color.parseColor("#000000"));
                // When another button is selected, button 1 returns to its white left-rounded
                // background rather than a plain color.
                speedButton1.setBackgroundResource(R.drawable.br_white_radius_left_4);
                divider1.setVisibility(View.INVISIBLE);
                speedButton2.setBackgroundResource(R.color.color_green_a);
                divider2.setVisibility(View.INVISIBLE);
                divider3.setVisibility(View.VISIBLE);
                divider4.setVisibility(View.VISIBLE);
                speedButton3.setBackgroundResource(R.color.white);
                speedButton4.setBackgroundResource(R.color.white);
                speedButton5.setBackgroundResource(R.drawable.br_white_radius_ringht_4);
                break;
            case 3:
                speedButton5.setTextColor(Color.parseColor("#000000"));
                speedButton1.setTextColor(Color.parseColor("#000000"));
                speedButton2.setTextColor(Color.parseColor("#000000"));
                speedButton3.setTextColor(Color.parseColor("#FFFFFF"));
                speedButton4.setTextColor(Color.parseColor("#000000"));
                speedButton1.setBackgroundResource(R.drawable.br_white_radius_left_4);
                divider2.setVisibility(View.INVISIBLE);
                divider3.setVisibility(View.INVISIBLE);
                divider1.setVisibility(View.VISIBLE);
                divider4.setVisibility(View.VISIBLE);
                speedButton2.setBackgroundResource(R.color.white);
                speedButton3.setBackgroundResource(R.color.color_green_a);
                speedButton4.setBackgroundResource(R.color.white);
                speedButton5.setBackgroundResource(R.drawable.br_white_radius_ringht_4);
                break;
            case 4:
                speedButton5.setTextColor(Color.parseColor("#000000"));
                speedButton1.setTextColor(Color.parseColor("#000000"));
                speedButton2.setTextColor(Color.parseColor("#000000"));
                speedButton3.setTextColor(Color.parseColor("#000000"));
                speedButton4.setTextColor(Color.parseColor("#FFFFFF"));
                speedButton1.setBackgroundResource(R.drawable.br_white_radius_left_4);
                divider3.setVisibility(View.INVISIBLE);
                divider4.setVisibility(View.INVISIBLE);
                divider1.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                speedButton2.setBackgroundResource(R.color.white);
                speedButton3.setBackgroundResource(R.color.white);
                speedButton4.setBackgroundResource(R.color.color_green_a);
                speedButton5.setBackgroundResource(R.drawable.br_white_radius_ringht_4);
                break;
            case 5:
                speedButton5.setTextColor(Color.parseColor("#FFFFFF"));
                speedButton1.setTextColor(Color.parseColor("#000000"));
                speedButton2.setTextColor(Color.parseColor("#000000"));
                speedButton3.setTextColor(Color.parseColor("#000000"));
                speedButton4.setTextColor(Color.parseColor("#000000"));
                speedButton1.setBackgroundResource(R.drawable.br_white_radius_left_4);
                divider4.setVisibility(View.INVISIBLE);
                divider3.setVisibility(View.VISIBLE);
                divider1.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                speedButton2.setBackgroundResource(R.color.white);
                speedButton3.setBackgroundResource(R.color.white);
                speedButton4.setBackgroundResource(R.color.white);
                // Button 5 takes the right-rounded green drawable, not the plain green color, so
                // its outer corners stay round when selected.
                speedButton5.setBackgroundResource(R.drawable.br_green_right_4);
                break;
        }
    }
}
