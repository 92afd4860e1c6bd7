/*
 * AlertDialog around a 24-hour TimePicker, used to choose the start or end of a FlashLightActivity
 * time range. The positive button writes the picked hour and minute to the activity's fields and
 * label. It also saves them as "hour,minute" under TimeStartOffFlash or TimeEndOffFlash, chosen by
 * the handler's type, while the negative button cancels. The picker's state survives recreation
 * through the hour, minute and is24hour bundle keys.
 */
package com.wellatra.android.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import com.wellatra.android.R;

import app.dialog.ClickDispatcher;
import prefs.PreferenceHelper;

import java.util.Calendar;

public final class TimeRangePickerDialog
extends AlertDialog
implements DialogInterface.OnClickListener,
TimePicker.OnTimeChangedListener {
    /**
     * Declared as TimeSelectionTarget but set from a FlashLightSelectionHandler, which onClick
     * casts back to.
     */
    public final TimeSelectionTarget callback;
    public final TimePicker timePicker;

    public TimeRangePickerDialog(Context context, FlashLightSelectionHandler target, int n, int n2) {
        super(context, TimeRangePickerDialog.resolveTimePickerTheme(context));
        this.callback = target;
        // Re-read from the dialog so that inflation and button labels use the context themed by
        // super.
        context = this.getContext();
        View view = LayoutInflater.from((Context)context).inflate(R.layout.time_picker_dialog, null);
        this.setView(view);
        // -1 and -2 are the positive (agree) and negative (cancel) buttons, both routed to this
        // class's onClick.
        this.setButton(-1, context.getString(R.string.btn_agree), (DialogInterface.OnClickListener)this);
        this.setButton(-2, context.getString(R.string.file_save_button_cancel), (DialogInterface.OnClickListener)this);
        this.timePicker = (TimePicker)view.findViewById(R.id.timePicker);
        this.timePicker.setIs24HourView(Boolean.valueOf(true));
        // n and n2 are the initial hour and minute shown.
        this.timePicker.setCurrentHour(n);
        this.timePicker.setCurrentMinute(n2);
        this.timePicker.setOnTimeChangedListener((TimePicker.OnTimeChangedListener)this);
    }

    // Theme resource of android.R.attr.timePickerDialogTheme in the given context.
    private static int resolveTimePickerTheme(Context object) {
        TypedValue typedValue = new TypedValue();
        object.getTheme().resolveAttribute(16843936, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        if (n == -2) {
            this.cancel();
        } else if (n == -1) {
            TimeSelectionTarget target = this.callback;
            // A null callback makes the positive button do nothing.
            if (target != null) {
                n = this.timePicker.getCurrentHour();
                int n2 = this.timePicker.getCurrentMinute();
                FlashLightSelectionHandler handler = (FlashLightSelectionHandler)target;
                int n3 = handler.type;
                FlashLightActivity flashLightActivity = handler.activity;
                switch (n3) {
                    // Any type other than 0 sets the end time; for example, 7 and 5 display as
                    // "07:05" but are stored as "7,5", with no padding.
                    default: {
                        flashLightActivity.timeEnd.setText((CharSequence)String.format("%02d:%02d", n, n2));
                        flashLightActivity.endHour = n;
                        flashLightActivity.endMinute = n2;
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(11, n);
                        calendar.set(12, n2);
                        PreferenceHelper.putString((Context)flashLightActivity, "TimeEndOffFlash", n + "," + n2);
                        break;
                    }
                    // Type 0 sets the start time the same way, under TimeStartOffFlash.
                    case 0: {
                        flashLightActivity.timeStar.setText((CharSequence)String.format("%02d:%02d", n, n2));
                        flashLightActivity.startHour = n;
                        flashLightActivity.startMinute = n2;
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(11, n);
                        calendar.set(12, n2);
                        PreferenceHelper.putString((Context)flashLightActivity, "TimeStartOffFlash", n + "," + n2);
                    }
                }
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Missing keys read as 0 and false, giving 00:00 in 12-hour mode.
        int n = bundle.getInt("hour");
        int n2 = bundle.getInt("minute");
        Boolean bl = bundle.getBoolean("is24hour");
        TimePicker timePicker = (TimePicker)this.timePicker;
        timePicker.setIs24HourView(bl);
        timePicker.setCurrentHour(n);
        timePicker.setCurrentMinute(n2);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        TimePicker timePicker = (TimePicker)this.timePicker;
        // Stored on top of the base dialog state so onRestoreInstanceState can read the same three
        // keys.
        bundle.putInt("hour", timePicker.getCurrentHour());
        bundle.putInt("minute", timePicker.getCurrentMinute());
        bundle.putBoolean("is24hour", timePicker.is24HourView());
        return bundle;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int n, int n2) {
    }

    @Override
    public void show() {
        super.show();
        // Must follow super.show, since the buttons do not exist before the dialog is first shown.
        // It replaces the positive button's click handling with ClickDispatcher kind 7 wrapping
        // this dialog.
        this.getButton(-1).setOnClickListener((View.OnClickListener)new ClickDispatcher(7, this));
    }
}
