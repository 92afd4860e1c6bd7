/*
 * Offers ringtone, alarm and notification choices as radio buttons and, on save, passes the chosen
 * audio's Uri to AppUtils.setAsRingtoneOrNotification. onClick records the tapped button in type.
 * The save lambda maps type to the code it passes on: 0 (ringtone) to 3, 1 (notification) to 4 and
 * 2 (alarm) to 5. type starts at 0, so saving without tapping a button takes the ringtone path.
 */
package com.wellatra.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.utility.AppUtils;

/**
 * Dialog to set a file as ringtone, notification or alarm.
 */

public class DialogFileSetAs extends Dialog implements View.OnClickListener {
    private RadioButton rbRingtone;
    private RadioButton rbAlarm;
    private RadioButton rbNotification;
    /**
     * Selection index: 0 ringtone, 1 notification, 2 alarm; only onClick changes it.
     */
    private int type;

    public DialogFileSetAs(Activity activity, MediaObj audio) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        setContentView(R.layout.dialog_set_as);

        rbRingtone = findViewById(R.id.rb_ringtone);
        rbAlarm = findViewById(R.id.rb_alarm);
        rbNotification = findViewById(R.id.rb_notification);
        rbRingtone.setOnClickListener(this);
        rbAlarm.setOnClickListener(this);
        rbNotification.setOnClickListener(this);

        // event button save
        TextView btnSave = this.findViewById(R.id.save);
        btnSave.setOnClickListener(view -> {
            // The dialog closes before the chosen setting is applied.
            dismiss();
            //set file to ringtone,alarm,notification
            switch (type) {
                case 0:
                    AppUtils.setAsRingtoneOrNotification(activity, 3,
                            AppUtils.getUri(audio));
                    break;
                case 1:
                    AppUtils.setAsRingtoneOrNotification(activity, 4,
                            AppUtils.getUri(audio));
                    break;
                case 2:
                    AppUtils.setAsRingtoneOrNotification(activity, 5,
                            AppUtils.getUri(audio));
                    break;
            }

        });

        //event button cancel
        TextView btnCancel = this.findViewById(R.id.cancel);
        btnCancel.setOnClickListener(view -> dismiss());
    }

    @Override
    public void onClick(View view) {
        // Views are compared with the three buttons, so a click from any other view leaves type as
        // it was.
        if (rbRingtone.equals(view)) {
            type = 0;
        } else {
            if (rbAlarm.equals(view)) {
                type = 2;
            } else {
                if (rbNotification.equals(view)) {
                    type = 1;
                }
            }
        }

    }
}
