/*
 * Dialog for choosing how a media item is set. Three radio buttons record a choice code, Save
 * hands the dialog, activity and item to a menu listener with code 4, and Cancel closes the
 * dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;

import app.ui.MenuClickListener;

public final class SetAsDialog extends Dialog implements View.OnClickListener {
    public static final int DEFAULT_CHOICE;

    static {
        DEFAULT_CHOICE = 0;
    }

    public final RadioButton ringtoneButton, alarmButton, notificationButton;

    /**
     * Set by onClick: 0 for ringtone, 2 for alarm, 1 for notification; it stays 0 until a button
     * is tapped.
     */
    public int choice;

    public SetAsDialog(final Activity activity, MediaObj mediaObj) {
        super(activity);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_set_as);

        ringtoneButton = findViewById(R.id.rb_ringtone);
        alarmButton = findViewById(R.id.rb_alarm);
        notificationButton = findViewById(R.id.rb_notification);

        ringtoneButton.setOnClickListener(this);
        alarmButton.setOnClickListener(this);
        notificationButton.setOnClickListener(this);

        findViewById(R.id.save).setOnClickListener(new MenuClickListener(this, activity, mediaObj, 4));
        findViewById(R.id.cancel).setOnClickListener(new ClickDispatcher(0, this));
    }

    public void onClick(View v) {
        // Codes do not follow on-screen order: the alarm button maps to 2 and notification to 1.
        if (ringtoneButton.equals(v)) choice = 0;
        else if (alarmButton.equals(v)) choice = 2;
        else if (notificationButton.equals(v)) choice = 1;
    }
}
