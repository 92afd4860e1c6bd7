/*
 * Click handler for ChoosingRingtoneActivity: kind 0 acts as back, and any other kind confirms the
 * chosen ringtone. Confirming writes the selected ringtone URI into the contact's custom_ringtone
 * column through the ContentResolver. It then shows a non-cancelable dialog naming the contact.
 * With no selection, or when the selected key matches songId, it only finishes.
 */
package com.wellatra.android.view;

import android.view.Window;
import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;

public final class RingtoneClickListener implements View.OnClickListener {
    public final int kind;
    public final ChoosingRingtoneActivity activity;

    public RingtoneClickListener(ChoosingRingtoneActivity choosingRingtoneActivity, int kind) {
        this.kind = kind;
        this.activity = choosingRingtoneActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                ChoosingRingtoneActivity choosingRingtoneActivity2 = this.activity;
                MediaObj selectedSong = choosingRingtoneActivity2.selectedSong;
                if (selectedSong != null) {
                    // The key is compared with songId as text. For example, key "42" and songId 42
                    // match, and the screen closes without writing.
                    if (selectedSong.key.equals(String.valueOf(choosingRingtoneActivity2.songId))) {
                        choosingRingtoneActivity2.finish();
                    } else if (choosingRingtoneActivity2.getSelectedRingtoneUri() != null) {
                        // Any running preview is stopped before the contact is updated.
                        if (choosingRingtoneActivity2.songAdapter.isPlaying()) {
                            choosingRingtoneActivity2.songAdapter.stopPreview();
                        }
                        // The contact row URI has contactId as its last path segment; for example,
                        // id 17 gives ".../contacts/17". A null selection with the update then
                        // touches only that row. Writing custom_ringtone needs contact write
                        // permission.
                        Uri withAppendedPath = Uri.withAppendedPath(Uri.parse("content://com.android.contacts/contacts"), choosingRingtoneActivity2.contactId);
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("custom_ringtone", choosingRingtoneActivity2.getSelectedRingtoneUri().toString());
                        choosingRingtoneActivity2.getContentResolver().update(withAppendedPath, contentValues, null, null);
                        Dialog dialog = new Dialog(choosingRingtoneActivity2);
                        // ColorDrawable(0) is transparent, so only the inflated layout's own
                        // background shows.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        // Back presses and outside taps do not close it. The only close path set
                        // up here is the click listener on cancel_change_ringtone, which gets both
                        // the activity and the dialog.
                        dialog.setCancelable(false);
                        View inflate = choosingRingtoneActivity2.getLayoutInflater().inflate(R.layout.dialog_change_ringtone, null);
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        choosingRingtoneActivity2.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        // The width is screen width minus 100 px, so a 1080 px screen gives 980.
                        // The -2 is WRAP_CONTENT for the height.
                        dialog.setContentView(inflate, new RelativeLayout.LayoutParams(displayMetrics.widthPixels - 100, -2));
                        TextView textView = (TextView) inflate.findViewById(R.id.name_contact);
                        TextView textView2 = (TextView) inflate.findViewById(R.id.cancel_change_ringtone);
                        textView.setText(choosingRingtoneActivity2.contactName);
                        textView2.setOnClickListener(new com.google.android.material.snackbar.a_2(6, choosingRingtoneActivity2, dialog));
                        dialog.show();
                        return;
                    } else {
                        return;
                    }
                } else {
                    choosingRingtoneActivity2.finish();
                    return;
                }
        }
    }
}
