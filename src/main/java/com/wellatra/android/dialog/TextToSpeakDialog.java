/*
 * Shows a save dialog in which the user names a generated file and picks whether it is saved as a
 * ringtone, alarm or music, then reports the choice through the caller's Message. The radio
 * buttons write the chosen type label into newSuffix and prefill the name box as label,
 * underscore, original name. The Save handler later reads newSuffix to pick the kind code. A valid
 * save puts the trimmed name in obj and a FILE_KIND code in arg1 and sends the message. Alarm and
 * ringtone without system-settings write access instead open a permission request and keep the
 * dialog open, and setTypeFileTextToSpeech can then send the message with the kind recomputed from
 * newSuffix.
 */
package com.wellatra.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellatra.android.R;
import com.wellatra.android.util.CenteredToast;
import app.util.AppUtils;

import prefs.SharedPrefs;

public class TextToSpeakDialog extends Dialog implements View.OnClickListener {
    /**
     * Kind codes written to the response's arg1; FILE_KIND_TONE is the fallback when newSuffix
     * matches none of the three labels.
     */
    public static final int FILE_KIND_MUSIC = 0;
    public static final int FILE_KIND_ALARM = 2;
    public static final int FILE_KIND_RINGTONE = 3;
    public static final int FILE_KIND_TONE = 4;

    private final EditText mFilename;
    private final String mOriginalName;
    /**
     * Caller-supplied message whose target receives obj as the file name and arg1 as a kind code.
     * It is assigned last in the constructor; the listeners set up before it only read it on
     * click, after construction has finished.
     */
    public final Message mResponse;
    private final Activity activity;
    private RadioGroup rbFileSave;
    private RadioButton rbRingtone, rbAlarm, rbMusic;

    /**
     * Localized type labels, read once; they serve both as the file name prefix and as the values
     * newSuffix is compared against to choose the kind code.
     */
    public final String ALARM;
    public final String RINGTONE;
    public final String MUSIC;
    /**
     * Label of the currently chosen type, set only through setFilenameEditBoxFromName.
     */
    public String newSuffix;
    /**
     * Static, so the last permission check is visible across dialog instances; below Android M it
     * is set to true because write access needs no runtime grant there.
     */
    public static boolean settingsCanWrite;


    public TextToSpeakDialog(final Activity activity, final Resources resource, String originalName, Message response) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.file_save);
        setTitle(resource.getString(R.string.file_save_title));

        ALARM = activity.getString(R.string.type_alarm);
        RINGTONE = activity.getString(R.string.type_ringtone);
        MUSIC = activity.getString(R.string.type_music);

        mFilename = findViewById(R.id.filename);
        rbFileSave = findViewById(R.id.rb_file_save);
        rbRingtone = findViewById(R.id.rb_ringtone);
        rbAlarm = findViewById(R.id.rb_alarm);
        rbMusic = findViewById(R.id.rb_music);

        rbRingtone.setOnClickListener(this);
        rbAlarm.setOnClickListener(this);
        rbMusic.setOnClickListener(this);

        mOriginalName = originalName;
        // Restores the last chosen type: 1 selects alarm, 2 music, and any other stored value
        // ringtone. Each branch also sets newSuffix, so it is non-null before Save can be pressed.
        int stateChecked = SharedPrefs.getInstance(getContext()).getInt(0, "state_save_file_cut");

        switch (stateChecked) {
            case 1:
                rbAlarm.setChecked(true);
                setFilenameEditBoxFromName(ALARM);
                break;
            case 2:
                rbMusic.setChecked(true);
                setFilenameEditBoxFromName(MUSIC);
                break;
            default:
                rbRingtone.setChecked(true);
                setFilenameEditBoxFromName(RINGTONE);
                break;
        }
        final TextView view = findViewById(R.id.save);
        final TextView lbl_invalid = findViewById(R.id.lbl_invalid);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only surrounding whitespace is trimmed; an empty result shows a toast and
                    // nothing is sent.
                    String newFile = mFilename.getText().toString().trim();
                    if (newFile.length() == 0) {
                        CenteredToast.show(activity, R.string.not_enter_file_name_merge);
                    } else if (AppUtils.containsInvalidFileNameChar(newFile)) {
                        lbl_invalid.setVisibility(View.VISIBLE);
                        // The listed characters are only text for the user; the actual check is
                        // AppUtils.containsInvalidFileNameChar.
                        String note = activity.getString(R.string.characters_note)
                                + " *\\/\":?<>|#%";
                        lbl_invalid.setText(note);
                    } else {
                        // obj is set before the permission check, so it already holds the name if
                        // the save stops at the permission request.
                        mResponse.obj = newFile;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            settingsCanWrite = Settings.System.canWrite(getContext());
                        } else {
                            settingsCanWrite = true;
                        }
                        // Only alarm and ringtone need system-settings write access; music is sent
                        // without it. When access is missing the request is shown and the dialog
                        // stays open with the message unsent.
                        if (!settingsCanWrite && (newSuffix.equals(ALARM) || newSuffix.equals(RINGTONE))) {
                            AppUtils.showPermissionRequest(activity);
                        } else {
                            if(newSuffix.equals(MUSIC)){
                                mResponse.arg1 = FILE_KIND_MUSIC;
                            }else if(newSuffix.equals(ALARM)){
                                mResponse.arg1 = FILE_KIND_ALARM;
                            }else if(newSuffix.equals(RINGTONE)){
                                mResponse.arg1 = FILE_KIND_RINGTONE;
                            }else{
                                mResponse.arg1 = FILE_KIND_TONE;
                            }
                            // sendToTarget hands the message to its Handler; the dialog closes
                            // only after that succeeds.
                            mResponse.sendToTarget();
                            dismiss();
                        }
                    }
                }catch (Exception e){
                    // Any exception is printed and the dialog stays open.
                    e.printStackTrace();
                }
            }
        });
        TextView cancel = findViewById(R.id.cancel);
        // Cancel closes the dialog without sending the message.
        cancel.setOnClickListener(v -> dismiss());
        mResponse = response;
    }


    /**
     * Sends the response with arg1 chosen from newSuffix, the same way the Save handler does, and
     * closes the dialog if it is showing. obj is left as is, so the name is whatever an earlier
     * save put there. With no type or no message it only closes the dialog, and any exception is
     * ignored.
     */
    public void setTypeFileTextToSpeech(){
        try {
            if(newSuffix != null && mResponse != null){
                if(newSuffix.equals(MUSIC)){
                    mResponse.arg1 = FILE_KIND_MUSIC;
                }else if(newSuffix.equals(ALARM)){
                    mResponse.arg1 = FILE_KIND_ALARM;
                }else if(newSuffix.equals(RINGTONE)){
                    mResponse.arg1 = FILE_KIND_RINGTONE;
                }else{
                    mResponse.arg1 = FILE_KIND_TONE;
                }
                mResponse.sendToTarget();
                if (isShowing()) dismiss();
            }else{
                if (isShowing()) dismiss();
            }
        }catch (Exception ignore){}
    }


    /**
     * Overwrites the whole name box, so any name the user typed is replaced; with original name
     * 'voice' and the music label, the box reads that label followed by '_voice'.
     */
    private void setFilenameEditBoxFromName(String newName) {
        newSuffix = newName;
        mFilename.setText(newSuffix + "_" + mOriginalName);
    }

    @Override
    public void onClick(View v) {
        if (rbRingtone.equals(v)) {
            setFilenameEditBoxFromName(RINGTONE);
        } else if (rbAlarm.equals(v)) {
            setFilenameEditBoxFromName(ALARM);
        } else if (rbMusic.equals(v)) {
            setFilenameEditBoxFromName(MUSIC);
        }
    }
}
