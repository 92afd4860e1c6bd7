/*
 * Builds the save dialog. The radio group keeps the chosen type as one of three localized labels,
 * and save turns the label into a numeric code only once the trimmed name passes the checks. The
 * caller owns the Message. The dialog fills it and either sends it or leaves it filled, but
 * unsent, while the settings page is open.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.AppUtils;
import com.wellatra.android.R;

/**
 * The cutter's save dialog: a name and a type (music, alarm or ringtone). Save hands them to
 * resultMessage (obj the name, arg1 the type: 0 music, 1 alarm, 3 ringtone). Alarm and ringtone
 * need the system settings permission first: without it the settings page opens, and the editor
 * sends the message when the user comes back with it granted.
 */
public class ConvertDialog extends Dialog {
    public static final int CROP_REQUEST = 0;

    public final String typeMusic;
    public final String typeAlarm;
    public final String typeRingtone;
    public String selectedType;
    public final Message resultMessage;
    public final EditText nameInput;
    public final TextView invalidLabel;

    public ConvertDialog(Context context, Resources resources, String originalName, Message resultMessage) {
        super(context);
        this.resultMessage = resultMessage;
        typeMusic = resources.getString(R.string.type_music);
        typeAlarm = resources.getString(R.string.type_alarm);
        typeRingtone = resources.getString(R.string.type_ringtone);
        // Ringtone is the default, so saving before any radio change gives type 3.
        selectedType = typeRingtone;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_save_cut);
        nameInput = findViewById(R.id.filename);
        nameInput.setText(originalName.trim());
        invalidLabel = findViewById(R.id.lbl_invalid);
        ((RadioGroup) findViewById(R.id.rg_type)).setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_music) {
                selectedType = typeMusic;
            } else if (checkedId == R.id.rb_alarm) {
                selectedType = typeAlarm;
            } else {
                // Any other checked id lands here, including -1 when the group is cleared.
                selectedType = typeRingtone;
            }
        });
        findViewById(R.id.save).setOnClickListener(view -> save());
        findViewById(R.id.cancel).setOnClickListener(new ClickDispatcher(1, this));
    }

    public final void save() {
        String name = nameInput.getText().toString().trim();
        // For example, a name of only spaces trims to "" and is rejected. The label shows, the
        // dialog stays open and the message is left untouched.
        if (name.isEmpty() || AppUtils.containsInvalidFileNameChar(name)) {
            invalidLabel.setText(R.string.save_name_invalid);
            invalidLabel.setVisibility(View.VISIBLE);
            return;
        }
        // The code is found by comparing the label against the three loaded strings. For example,
        // rb_alarm gives typeAlarm, which gives 1. No path yields 2.
        int type = selectedType.equals(typeMusic) ? 0 : selectedType.equals(typeAlarm) ? 1 : 3;
        // Both fields are set before the permission check, so the message already carries the name
        // and type while the settings page is open.
        resultMessage.obj = name;
        resultMessage.arg1 = type;
        // Music (0) never asks for the permission. Only alarm and ringtone do.
        if (type != 0 && !Settings.System.canWrite(getContext())) {
            getContext().startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + getContext().getPackageName())));
            return;
        }
        // The dialog closes only after a successful send.
        resultMessage.sendToTarget();
        dismiss();
    }
}
