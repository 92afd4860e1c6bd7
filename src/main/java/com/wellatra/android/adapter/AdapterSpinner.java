/*
 * Backs a spinner whose collapsed view is hidden and whose drop-down is a single row of two radio
 * buttons. The row pre-checks t1 or t2 from the isCutter flag, and any check change in the group
 * calls the ClickListener. A click does not update the flag, so the caller keeps it in step
 * through setCutter before the drop-down is next built.
 */
package com.wellatra.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellatra.android.R;

/**
 * Spinner adapter
 */
public class AdapterSpinner extends ArrayAdapter {

    /**
     * Decides which radio button is pre-checked each time getDropDownView builds the row; t1 by
     * default.
     */
    private boolean isCutter = true;
    private Context mContext;
    private ClickListener clickListener;

    public interface ClickListener {
        void onClickItem();
    }

    public AdapterSpinner(Context ctx, int layoutResource, ClickListener listener) {
        super(ctx, layoutResource);
        mContext = ctx;
        clickListener = listener;
    }

    @Override
    public int getCount() {
        // Fixed at one, so the drop-down always shows exactly one row, the radio group, whatever
        // items the ArrayAdapter holds.
        return 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spinner_type_cutter, parent, false);
        }

        RadioGroup selectType = (RadioGroup) convertView.findViewById(R.id.selectType);
        RadioButton t1 = (RadioButton) convertView.findViewById(R.id.t1);
        String str = mContext.getResources().getString(R.string.edit_intent) + " (" + mContext.getResources().getString(R.string.text_button_default) + ")";
        t1.setText(str);
        RadioButton t2 = (RadioButton) convertView.findViewById(R.id.t2);

        // The button is checked before the listener below is attached, so on first inflation the
        // initial state does not fire the callback.
        if (isCutter) {
            t1.setChecked(true);
        } else {
            t2.setChecked(true);
        }

        selectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both buttons call the same callback with no argument, so the listener is not
                // told which option was picked.
                switch (checkedId) {
                    case R.id.t1:
                    case R.id.t2:
                        if (clickListener != null) {
                            clickListener.onClickItem();
                        }
                        break;
                }
            }
        });

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spinner, parent, false);
        }
        // Hides the collapsed spinner view, leaving only the drop-down row visible.
        convertView.setVisibility(View.GONE);

        return convertView;
    }

    public boolean isCutter() {
        return isCutter;
    }

    public void setCutter(boolean cutter) {
        isCutter = cutter;
    }
}
