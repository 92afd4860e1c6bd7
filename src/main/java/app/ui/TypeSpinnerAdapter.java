/*
 * Spinner adapter with one dropdown row holding two radio buttons for the cutter type. Its
 * collapsed view is hidden, and editSelected records which button is on.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellatra.android.R;
import com.wellatra.android.view.EditResetTask;

public final class TypeSpinnerAdapter extends ArrayAdapter {
    /**
     * Starts true, so t1 is checked the first time the dropdown is shown; EditTypeCheckListener
     * flips it.
     */
    public boolean editSelected = true;
    public final EditResetTask editor;
    public final Context context;

    public TypeSpinnerAdapter(Context context, EditResetTask editor) {
        super(context, R.layout.item_spinner_type_cutter);
        this.context = context;
        this.editor = editor;
    }

    @Override
    public final int getCount() {
        // A single row regardless of the items added to the ArrayAdapter.
        return 1;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        Context context = this.context;
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner_type_cutter, parent, false);

        RadioGroup radioGroup = (RadioGroup) convertView.findViewById(R.id.selectType);
        RadioButton text0 = (RadioButton) convertView.findViewById(R.id.t1);

        // Only t1's label is set here, built from two string resources with the second in
        // parentheses.
        text0.setText(context.getResources().getString(R.string.edit_intent) + " " + "(" + context.getResources().getString(R.string.text_button_default) + ")");
        CompoundButton text1 = (RadioButton) convertView.findViewById(R.id.t2);
        if (editSelected)
            text0.setChecked(true);
        else
            text1.setChecked(true);

        // Attached after setChecked, so on a newly inflated row the initial check does not fire
        // the listener and flip editSelected.
        radioGroup.setOnCheckedChangeListener(new EditTypeCheckListener(this));
        return convertView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);

        // The closed spinner shows nothing; only the dropdown is visible.
        convertView.setVisibility(View.GONE);
        return convertView;
    }
}
