/*
 * Selection listener that copies the chosen spinner entry into a FormatDialog. Type 0 stores a
 * format, and any other type stores a bitrate.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.ui.SpinnerAdapter;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int type;

    public final FormatDialog owner;
    public final Object source;

    public SpinnerSelectionListener(FormatDialog owner, Object source, int type) {
        this.type = type;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // source is the SpinnerAdapter for type 0 and the values list for other types. position
        // can index the values list because that list is kept in step with the labels shown.
        switch (type) {
            case 0:
                owner.selectedFormat = ((SpinnerAdapter) source).getItem(position).toString();
                break;
            default:
                owner.selectedBitrate = (String) ((ArrayList) source).get(position);
                break;
        }
    }

    /**
     * Clearing the selection leaves the stored choices unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
