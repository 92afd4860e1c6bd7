/*
 * Dispatches a click to one of several unrelated actions chosen by kind. The three Object slots
 * hold that action's inputs, and each case casts them to the types it expects, so a kind paired
 * with the wrong arguments throws ClassCastException. Kind 0 toggles a package's notification
 * switch and reloads FlashLightActivity.appList from the database. Kind 1 builds the audio-row
 * options dialog and wires its buttons to further listeners, including kinds 2 and 3 of this
 * class. Kinds 2 and 5 share a file and close a dialog, and kinds 3 and 6 replace a menu dialog
 * with a SetAsDialog. Kind 4 applies a SetAsDialog's choice, and any other kind sends settings
 * feedback to Firestore.
 */
package app.ui;

import android.view.Window;
import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import app.callback.ClickCallback;
import app.dialog.SetAsDialog;
import app.model.AppEntry;
import app.util.AppUtils;

import com.google.firebase.firestore.FirebaseFirestore;
import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.utility.EventTrackingManager;
import com.wellatra.android.view.CreatedActivity;
import com.wellatra.android.view.CreatedItemOptionsListener;
import com.wellatra.android.view.DismissClickListener;
import com.wellatra.android.view.FlashLightActivity;
import com.wellatra.android.view.SettingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MenuClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Values 0 to 6 have their own cases; every other value falls to the feedback branch.
     */
    public final int kind;

    public MenuClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Toggles the flash notification for the tapped app
                AppListAdapter appListAdapter = (AppListAdapter) first;
                final SwitchCompat isCheck = (SwitchCompat) second;
                final AppEntry item = (AppEntry) third;
                // The switch is flipped here by hand; its listener (NotificationCheckListener)
                // inserts the package when checked. Checked deletes every stored row with the same
                // package name, so duplicate rows are all removed.
                if (!isCheck.isChecked()) {
                    isCheck.setChecked(true);
                } else {
                    isCheck.setChecked(false);
                    // Matches on packageName, so the tapped entry's own id plays no part in
                    // choosing which rows to delete.
                    for (AppEntry now : (ArrayList<AppEntry>) appListAdapter.db.getNotificationPackages()) {
                        if (now.packageName.equals(item.packageName)) {
                            int id = now.id;
                            SQLiteDatabase writableDatabase = appListAdapter.db.getWritableDatabase();
                            // Each delete opens and closes its own writable database. The where
                            // clause concatenates the stored id, so id 7 gives "id=7".
                            writableDatabase.delete("App_Notification", "id=" + id, null);
                            writableDatabase.close();
                        }
                    }
                }
                // Reloaded after either branch so the static list that AppListAdapter.getView
                // reads matches the database. In the checked branch, setChecked has already run
                // the switch listener synchronously, so its insert is included.
                FlashLightActivity.appList = appListAdapter.db.getNotificationPackages();
                return;
            case 1:
                // Opens the options menu for an audio row
                AudioRowViewHolder holder = (AudioRowViewHolder) first;
                final String menuTitle = (String) second;
                final MediaObj clickedMedia = (MediaObj) third;
                // getAdapterPosition returns a negative value when the holder is no longer bound,
                // which leads to the error toast instead of a menu.
                int adapterPosition = holder.getAdapterPosition();
                MediaObj media = adapterPosition < 0 ? null : (MediaObj) holder.adapter.items.get(adapterPosition);
                if (media != null) {
                    String fileName;
                    String baseName;

                    // Stops any preview playback before the menu opens.
                    holder.adapter.releasePlayer();
                    final Dialog dialog = new Dialog(holder.adapter.activity);
                    View view = LayoutInflater.from(holder.adapter.activity).inflate(R.layout.dialog_menu_select_row, null);
                    // The feature must be requested before setContentView.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    Point point = AppUtils.getScreenSize(holder.adapter.activity);
                    // Width is the screen width minus 100 pixels and height -2 is WRAP_CONTENT, so
                    // a 1080-pixel-wide screen gives a 980-pixel dialog.
                    dialog.setContentView(view, new LinearLayout.LayoutParams(point.x - 100, -2));
                    TextView titleView = (TextView) view.findViewById(com.karumi.dexter.R.id.title);
                    TextView editView = (TextView) view.findViewById(R.id.edit);
                    TextView deleteView = (TextView) view.findViewById(R.id.delete);
                    TextView shareView = (TextView) view.findViewById(R.id.share);
                    TextView setAs = (TextView) view.findViewById(R.id.lbl_set_as);
                    TextView renameView = (TextView) view.findViewById(R.id.lbl_rename);
                    TextView detailView = (TextView) view.findViewById(R.id.detail);
                    View lineTopRename = view.findViewById(R.id.line_top_rename);
                    View lineTopDelete = view.findViewById(R.id.line_top_delete);
                    View lineTopRingtone = view.findViewById(R.id.line_top_ringtone);
                    ImageView img_close = (ImageView) view.findViewById(R.id.img_close);

                    TextView formatView = (TextView) view.findViewById(R.id.lbl_bitrate_format);
                    View lineTopFormat = view.findViewById(R.id.line_top_format);
                    TextView volumeView = (TextView) view.findViewById(R.id.lbl_volume);
                    View lineTopVolume = view.findViewById(R.id.line_top_volume);

                    // Title is the display name without its extension, or the artist if there is none
                    if (media.displayName != null) {
                        // Only the last extension is cut: "song.final.mp3" becomes "song.final".
                        if (media.displayName.contains(".")) {
                            fileName = media.displayName;
                            baseName = fileName.substring(0, fileName.lastIndexOf("."));
                        } else {
                            fileName = media.displayName;
                            baseName = fileName;
                        }
                    } else {
                        // With no display name the artist is used whole, with no extension
                        // handling.
                        fileName = media.artist;
                        baseName = fileName;
                    }
                    final String path = media.name;
                    final String genre = media.genre;
                    // The format option is wired only for adapters with hasHeader set; otherwise
                    // it keeps the layout's visibility and gets no listener.
                    if (holder.adapter.hasHeader) {
                        lineTopFormat.setVisibility(View.VISIBLE);
                        formatView.setVisibility(View.VISIBLE);
                        formatView.setOnClickListener(new DialogButtonClickListener(holder, dialog, baseName, path, genre, 0));
                    }
                    volumeView.setOnClickListener(new DialogButtonClickListener(holder, dialog, baseName, path, genre, 1));
                    // The title changes only when the caller passes a non-blank menuTitle, and
                    // even then it shows baseName, not menuTitle.
                    if (!AppUtils.isBlankOrNull(menuTitle)) {
                        titleView.setText(baseName);
                    }
                    editView.setOnClickListener(new CreatedItemOptionsListener(holder, path, baseName, dialog, clickedMedia));
                    // Delete and rename are offered only for items with isVisible set; otherwise
                    // each option and its divider line are hidden.
                    if (media.isVisible) {
                        deleteView.setOnClickListener(new DeleteClickListener(holder, adapterPosition, dialog));
                    } else {
                        deleteView.setVisibility(View.GONE);
                        lineTopDelete.setVisibility(View.GONE);
                    }
                    shareView.setOnClickListener(new MenuClickListener(holder, path, dialog, 2));
                    // Set-as is offered only when the item has a MIME type; otherwise the option
                    // and its divider line are hidden.
                    if (!AppUtils.isBlankOrNull(media.mimeType)) {
                        // Passes the menu dialog so that kind 3 can dismiss it before opening the
                        // SetAsDialog.
                        setAs.setOnClickListener(new MenuClickListener(holder, dialog, media, 3));
                    } else {
                        setAs.setVisibility(View.GONE);
                        lineTopRingtone.setVisibility(View.GONE);
                    }
                    if (media.isVisible) {
                        renameView.setOnClickListener(new DeleteClickListener(holder, dialog, adapterPosition, 1));
                    } else {
                        renameView.setVisibility(View.GONE);
                        lineTopRename.setVisibility(View.GONE);
                    }
                    detailView.setOnClickListener(new CreatedItemOptionsListener(holder, dialog, baseName, path, media));
                    img_close.setOnClickListener(new DismissClickListener(dialog, 0));
                    dialog.show();
                } else {
                    Toast.makeText(holder.adapter.activity, R.string.err_merging_audio, Toast.LENGTH_LONG).show();
                }
                // Logged whether or not the menu opened.
                EventTrackingManager.newInstance(holder.adapter.activity).logEvent(EventTrackingManager.CLICK_OPTIONS_MENU);
                return;
            case 2:
                // Shares the row's file
                AudioRowViewHolder shareHolder = (AudioRowViewHolder) first;
                final String sharePath = (String) second;
                Dialog shareDialog = (Dialog) third;
                if (!AppUtils.isBlankOrNull(sharePath)) {
                    AppUtils.shareFile(shareHolder.adapter.activity, new File(sharePath));
                } else {
                    Toast.makeText(shareHolder.adapter.activity, R.string.err_merging_audio, Toast.LENGTH_LONG).show();
                }
                // Dismissed in both branches, even when no share was attempted.
                shareDialog.dismiss();
                return;
            case 3:
                // Replaces the menu with the set-as dialog
                final AudioRowViewHolder rowHolder = (AudioRowViewHolder) first;
                final Dialog menuDialog = (Dialog) second;
                final MediaObj setAsMedia = (MediaObj) third;
                menuDialog.dismiss();
                SetAsDialog rowSetAsDialog = new SetAsDialog(rowHolder.adapter.activity, setAsMedia);
                rowSetAsDialog.show();
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog; setLayout(-1, -2) makes it MATCH_PARENT wide and WRAP_CONTENT high.
                rowSetAsDialog.setCancelable(false);
                rowSetAsDialog.getWindow().setLayout(-1, -2);
                return;
            case 4:
                // Applies the target chosen in the set-as dialog
                SetAsDialog setAsDialog = (SetAsDialog) first;
                Activity hostActivity = (Activity) second;
                MediaObj chosenMedia = (MediaObj) third;
                // The dialog is dismissed before its choice is read. Choices 0, 1 and 2 each pass
                // a different type code to setRingtoneIfPermitted, and any other value does
                // nothing.
                setAsDialog.dismiss();
                int choice = setAsDialog.choice;
                if (choice == 0) {
                    AppUtils.setRingtoneIfPermitted(3, hostActivity, AppUtils.getUriOrNull(chosenMedia));
                    return;
                } else if (choice == 1) {
                    AppUtils.setRingtoneIfPermitted(4, hostActivity, AppUtils.getUriOrNull(chosenMedia));
                    return;
                } else {
                    if (choice == 2) {
                        AppUtils.setRingtoneIfPermitted(5, hostActivity, AppUtils.getUriOrNull(chosenMedia));
                        return;
                    }
                    return;
                }
            case 5:
                // Same as kind 2, but with a CreatedActivity as the context.
                CreatedActivity createdActivity = (CreatedActivity) first;
                final String filePath = (String) second;
                Dialog createdDialog = (Dialog) third;
                if (!AppUtils.isBlankOrNull(filePath)) {
                    AppUtils.shareFile(createdActivity, new File(filePath));
                } else {
                    Toast.makeText(createdActivity, R.string.err_merging_audio, Toast.LENGTH_LONG).show();
                }
                createdDialog.dismiss();
                return;
            case 6:
                // Same as kind 3, hosted by a CreatedActivity.
                CreatedActivity createdHost = (CreatedActivity) first;
                final Dialog createdMenuDialog = (Dialog) second;
                final MediaObj createdMedia = (MediaObj) third;
                createdMenuDialog.dismiss();
                SetAsDialog createdSetAsDialog = new SetAsDialog(createdHost, createdMedia);
                createdSetAsDialog.show();
                createdSetAsDialog.setCancelable(false);
                createdSetAsDialog.getWindow().setLayout(-1, -2);
                return;
            default:
                // Sends the entered feedback to Firestore
                SettingActivity settingActivity = (SettingActivity) first;
                EditText et_email = (EditText) second;
                final Dialog feedbackDialog = (Dialog) third;
                // Whitespace-only input trims to empty and takes the toast branch.
                String feedback = et_email.getText().toString().trim();
                if (feedback.length() > 0) {
                    settingActivity.needsRefresh = false;
                    String niceDate;
                    String myVersion = Build.VERSION.RELEASE;
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    String myModel = Build.MANUFACTURER + " " + Build.MODEL;
                    String language = Locale.getDefault().getDisplayLanguage() + "-" + Locale.getDefault().getLanguage();
                    // niceDate joins the device model, the OS release, a fixed version literal and
                    // the feedback text. With the timestamp appended it becomes the document id,
                    // so repeated identical feedback gets a new document unless it is sent in the
                    // same millisecond.
                    niceDate = myModel + "-" + myVersion + "-8.1-" + feedback;
                    String key = (niceDate + "-" + timeStamp);

                    Map<String, Object> map = new HashMap<>();
                    map.put("app_version", "8.1");
                    map.put("feedback", feedback);
                    map.put("device", myModel);
                    map.put("language", language);
                    map.put("os_version", myVersion);
                    map.put("time", timeStamp);
                    // set writes the map as the whole document, creating or replacing it; the
                    // result arrives later through the success and failure listeners.
                    com.google.android.gms.tasks.Task<Void> task = FirebaseFirestore.getInstance().collection("Feedback-Settings").document(key).set(map);
                    ClickCallback onSuccess = new ClickCallback(20, settingActivity);
                    task.addOnSuccessListener(onSuccess);
                    task.addOnFailureListener(new com.google.android.material.carousel.a_2(24));
                    // The dialog closes as soon as the write starts, without waiting for its
                    // result.
                    if (feedbackDialog.isShowing()) {
                        feedbackDialog.dismiss();
                    }
                } else {
                    // Empty feedback leaves the dialog open and only shows a centered toast.
                    CenteredToast.show(settingActivity.selfActivity, R.string.content_toast_texttospeechactivity);
                }
                return;
        }
    }
}
