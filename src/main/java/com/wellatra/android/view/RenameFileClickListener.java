/*
 * Handles the confirm button of the rename dialog on the created-files screen, in two forms chosen
 * by which constructor was used. Both forms read the trimmed text and reject an empty name with a
 * toast. A name that AppUtils flags for invalid characters gets an inline note instead. Action 0
 * only changes the MediaStore display name at the item's URI. The other action renames the file on
 * disk while avoiding name clashes, and updates MediaStore, the app's list of its own files and
 * the media scanner. It then posts AdFactory with the new title and the item's default-sound
 * roles.
 */
package com.wellatra.android.view;

import android.app.Dialog;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.util.PermissionUtils;

import app.util.AppUtils;

import java.io.File;
import java.util.Objects;

public final class RenameFileClickListener implements View.OnClickListener {
    public final int action;
    public final CreatedActivity activity;
    public final Dialog dialog;
    public final MediaObj media;
    public final EditText nameInput;
    public final Uri uri;

    /**
     * This overload, with mediaObj before uri, selects action 1, the on-disk rename.
     */
    public RenameFileClickListener(CreatedActivity createdActivity, EditText editText, Dialog dialog, MediaObj mediaObj, Uri uri) {
        this.action = 1;
        this.activity = createdActivity;
        this.nameInput = editText;
        this.dialog = dialog;
        this.media = mediaObj;
        this.uri = uri;
    }

    /**
     * This overload, with uri before mediaObj, selects action 0, the display-name-only rename.
     */
    public RenameFileClickListener(CreatedActivity createdActivity, EditText editText, Dialog dialog, Uri uri, MediaObj mediaObj) {
        this.action = 0;
        this.activity = createdActivity;
        this.nameInput = editText;
        this.dialog = dialog;
        this.uri = uri;
        this.media = mediaObj;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        MediaObj mediaObj = this.media;
        Uri uri = this.uri;
        Dialog dialog = this.dialog;
        EditText editText = this.nameInput;
        CreatedActivity createdActivity = this.activity;
        switch (action) {
            case 0:
                int pageNone = CreatedActivity.PAGE_NONE;
                createdActivity.getClass();
                // The keyboard is hidden before validation, so it closes even when the name is
                // rejected and the dialog stays open.
                AppUtils.hideKeyboardCreated(createdActivity);
                AppUtils.hideKeyboard(createdActivity);
                String enteredName = editText.getText().toString().trim();
                if (enteredName.length() == 0) {
                    CenteredToast.show(createdActivity, R.string.not_enter_file_name_merge);
                    break;
                } else {
                    TextView invalidLabel = (TextView) dialog.findViewById(R.id.lbl_invalid);
                    if (!AppUtils.containsInvalidFileNameChar(enteredName)) {
                        createdActivity.isRenaming = false;
                        ContentValues contentValues = new ContentValues();
                        // With a null uri nothing is written, but the dialog is still dismissed.
                        if (uri != null) {
                            if (Build.VERSION.SDK_INT >= 29) {
                                // On API 29 and newer the row is first marked pending. is_pending
                                // is then set back to 0 in the same values, so the rename update
                                // also clears it.
                                contentValues.put("is_pending", 1);
                                createdActivity.getContentResolver().update(uri, contentValues, null, null);
                                contentValues.put("is_pending", 0);
                            }
                            // A name without a dot is given the original extension, such as
                            // ".mp3". mediaObj.name must contain a dot, or substring(-1) throws.
                            if (!enteredName.contains(".")) {
                                enteredName = enteredName + mediaObj.name.substring(mediaObj.name.lastIndexOf("."));
                            }
                            contentValues.put("_display_name", enteredName);
                            // The list is reloaded only when at least one row changed.
                            if (createdActivity.getContentResolver().update(uri, contentValues, null, null) > 0) {
                                createdActivity.loadMediaItems();
                            }
                        }
                        dialog.dismiss();
                        break;
                    } else {
                        invalidLabel.setVisibility(View.VISIBLE);
                        invalidLabel.setText(createdActivity.getString(R.string.characters_note) + " *\\/\":?<>|#%");
                        break;
                    }
                }
            default:
                int noPage = CreatedActivity.PAGE_NONE;
                createdActivity.getClass();
                AppUtils.hideKeyboardCreated(createdActivity);
                AppUtils.hideKeyboard(createdActivity);
                String newName = editText.getText().toString().trim();
                if (newName.length() != 0) {
                    TextView errorLabel = (TextView) dialog.findViewById(R.id.lbl_invalid);
                    if (!AppUtils.containsInvalidFileNameChar(newName)) {
                        // mediaObj.name is used as the full path, and a path with no parent
                        // directory makes requireNonNull throw. The extension runs from the last
                        // dot of the absolute path.
                        File file = new File(mediaObj.name);
                        File parentFile = file.getParentFile();
                        Objects.requireNonNull(parentFile);
                        String parent = parentFile.getAbsolutePath();
                        String absolutePath = file.getAbsolutePath();
                        String extension = absolutePath.substring(absolutePath.lastIndexOf("."));
                        String targetPath = parent + "/" + newName + extension;
                        String newTitle = newName;
                        // Try "(1)" .. "(100)" suffixes until a free file name is found
                        if (new File(targetPath).exists()) {
                            // For example, if song.mp3 and song(1).mp3 both exist, the target
                            // becomes song(2).mp3 with the title song(2). If all hundred names are
                            // taken, targetPath stays on the existing name.
                            for (int attempt = 1; attempt <= 100; attempt++) {
                                String candidatePath = parent + "/" + newName + "(" + attempt + ")" + extension;
                                if (!new File(candidatePath).exists()) {
                                    targetPath = candidatePath;
                                    newTitle = newName + "(" + attempt + ")";
                                    break;
                                }
                            }
                        }
                        createdActivity.isRenaming = false;
                        ContentValues renameValues = new ContentValues();
                        if (uri != null) {
                            // The same pending-then-clear sequence as action 0 runs here on API 29
                            // and newer.
                            if (Build.VERSION.SDK_INT >= 29) {
                                renameValues.put("is_pending", 1);
                                createdActivity.getContentResolver().update(uri, renameValues, null, null);
                                renameValues.put("is_pending", 0);
                            }
                            // On Android 11 and newer the display name with extension is set along
                            // with the title, while older versions update only the title.
                            if (PermissionUtils.isAndroid11OrNewer()) {
                                String displayName = newTitle + extension;
                                renameValues.put("title", newTitle);
                                renameValues.put("_display_name", displayName);
                            } else {
                                renameValues.put("title", newTitle);
                            }
                            boolean isRingtone;
                            // Types 1, 2 and 4 are RingtoneManager's ringtone, notification and
                            // alarm defaults. Each flag is true when that default URI's last
                            // segment equals mediaObj.key, and any exception, such as no default
                            // being set, counts as false. These checks run before the row or the
                            // file changes.
                            try {
                                isRingtone = RingtoneManager.getActualDefaultRingtoneUri(createdActivity, 1).getLastPathSegment().equals(mediaObj.key);
                            } catch (Exception e) {
                                isRingtone = false;
                            }
                            boolean isNotification;
                            try {
                                isNotification = RingtoneManager.getActualDefaultRingtoneUri(createdActivity, 2).getLastPathSegment().equals(mediaObj.key);
                            } catch (Exception e) {
                                isNotification = false;
                            }
                            boolean isAlarm;
                            try {
                                isAlarm = RingtoneManager.getActualDefaultRingtoneUri(createdActivity, 4).getLastPathSegment().equals(mediaObj.key);
                            } catch (Exception e) {
                                isAlarm = false;
                            }
                            // Inside this branch the MediaStore update runs before any file move,
                            // and its count is the result unless the move below happens.
                            int update = createdActivity.getContentResolver().update(uri, renameValues, null, null);
                            File targetFile = new File(targetPath);
                            // When the target is free and renameTo succeeds, the old path's row is
                            // deleted from the external Files table, and that delete count becomes
                            // the result instead.
                            int result = !targetFile.exists() && file.renameTo(targetFile)
                                    ? createdActivity.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{file.getAbsolutePath()})
                                    : update;
                            // Only a positive result swaps the old path for the new one in the
                            // app's file list and scans the new file. After 500 ms on the main
                            // thread, it also runs AdFactory with the new title and the three role
                            // flags.
                            if (result > 0) {
                                AppUtils.updateMyFiles(createdActivity, mediaObj.name, false);
                                AppUtils.updateMyFiles(createdActivity, targetPath, true);
                                MediaScannerConnection.scanFile(createdActivity, new String[]{targetFile.toString()}, null, null);
                                new Handler(Looper.getMainLooper()).postDelayed(new AdFactory(createdActivity, newTitle, isRingtone, isNotification, isAlarm), 500L);
                            }
                            // The dialog closes only when uri was non-null; with a null uri it
                            // stays open.
                            dialog.dismiss();
                        }
                        break;
                    } else {
                        errorLabel.setVisibility(View.VISIBLE);
                        errorLabel.setText(createdActivity.getString(R.string.characters_note) + " *\\/\":?<>|#%");
                        break;
                    }
                } else {
                    CenteredToast.show(createdActivity, R.string.not_enter_file_name_merge);
                    break;
                }
        }
    }
}
