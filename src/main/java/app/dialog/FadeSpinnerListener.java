/*
 * Reacts to a choice in one of the two fade spinners. The mode given at construction picks fade-in
 * (0) or fade-out (any other value), and the chosen position becomes seconds and an index on the
 * shared FadePanel, which FadeApplyListener applies later.
 */
package app.dialog;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public final class FadeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final FadePanel panel;
    /**
     * 0 for the fade-in spinner; any other value handles the fade-out spinner.
     */
    public final int adapter;

    public FadeSpinnerListener(FadePanel fadePanel, int adapter) {
        this.adapter = adapter;
        this.panel = fadePanel;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.adapter) {
            case 0:
                // Positions 1 to 5 map to 1, 2, 4, 6 and 8 seconds, so the steps are uneven;
                // position 0 and any other position mean no fade.
                switch (position) {
                    case 1:
                        this.panel.fadeInSeconds = 1;
                        break;
                    case 2:
                        this.panel.fadeInSeconds = 2;
                        break;
                    case 3:
                        this.panel.fadeInSeconds = 4;
                        break;
                    case 4:
                        this.panel.fadeInSeconds = 6;
                        break;
                    case 5:
                        this.panel.fadeInSeconds = 8;
                        break;
                    default:
                        this.panel.fadeInSeconds = 0;
                        break;
                }
                if (this.panel.fadeInSpinner.toString().equals(" ") || this.panel.fadeInSpinner.toString().equals("0") || this.panel.fadeInSpinner.toString().equals("00")) {
                    Log.d("fadeOut", "if");
                } else {
                    // Also stores the fade-in length as milliseconds text: position 3 gives 4 s
                    // and "4000". FadeApplyListener later compares this value when it sets
                    // InAnimFlag.
                    String valueOf = String.valueOf(this.panel.fadeInSeconds * 1000);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) this.panel.prefs.editor;
                    editor.putString("FadeInVal", valueOf);
                    editor.commit();
                    Log.d("fadeOut", "else");
                    Log.e("T3", String.valueOf(this.panel.fadeInSeconds));
                }
                // The index is kept even when the seconds are 0, so apply can save the spinner
                // position.
                this.panel.fadeInIndex = position;
                return;
            default:
                switch (position) {
                    case 1:
                        this.panel.fadeOutSeconds = 1;
                        break;
                    case 2:
                        this.panel.fadeOutSeconds = 2;
                        break;
                    case 3:
                        this.panel.fadeOutSeconds = 4;
                        break;
                    case 4:
                        this.panel.fadeOutSeconds = 6;
                        break;
                    case 5:
                        this.panel.fadeOutSeconds = 8;
                        break;
                    default:
                        this.panel.fadeOutSeconds = 0;
                        break;
                }
                // The fade-out branch records seconds and index only; no text value is written
                // here.
                this.panel.fadeOutIndex = position;
                return;
        }
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {
        // Clearing a selection changes no panel state in either mode.
        switch (this.adapter) {
            case 0:
                return;
            default:
                Log.d("hfhfkhmglv", "NOT_ok");
                return;
        }
    }
}
