/*
 * Handles taps on the created-files screen's controls, with one listener instance per control and
 * the action number choosing the branch. Action 0 goes back. Action 1 toggles multi-select mode,
 * or asks for media permission when there are no songs. Action 2 starts deleting every listed
 * item, and any other value hides the guide. Every branch reads and writes CreatedActivity's
 * fields directly, so the adapter, ad layouts and delete controls must already exist when a click
 * arrives.
 */
package com.wellatra.android.view;

import android.view.Window;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.ConfirmClickListener;
import com.wellatra.android.view.DismissClickListener;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.PermissionUtils;

import callback.ActionCallback;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The action is fixed at construction, so each control that uses this class gets its own instance.
 */
public final class CreatedActionClickListener implements View.OnClickListener {
    public final int action;
    public final CreatedActivity activity;

    public CreatedActionClickListener(CreatedActivity createdActivity, int action) {
        this.action = action;
        this.activity = createdActivity;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        CreatedActivity createdActivity = this.activity;
        switch (action) {
            case 0:
                int pageNone = CreatedActivity.PAGE_NONE;
                createdActivity.onBackPressed();
                break;
            case 1:
                // With no songs there is nothing to select, so the tap becomes a media-permission
                // request with request code 1.
                if (createdActivity.hasSongs) {
                    // The flag is flipped first, and its new value decides which set of views is
                    // shown.
                    boolean selecting = !createdActivity.selectionMode;
                    createdActivity.selectionMode = selecting;
                    if (selecting) {
                        // Entering selection hides both ad layouts and releases the adapter's
                        // player, so nothing keeps playing while rows are picked.
                        createdActivity.adaptiveLayout.setVisibility(View.GONE);
                        createdActivity.adMobLayout.setVisibility(View.GONE);
                        createdActivity.adapter.releasePlayer();
                        createdActivity.deleteButton.setImageResource(R.drawable.ic_delete_new_yellow);
                        createdActivity.deleteAllCard.setVisibility(View.VISIBLE);
                        createdActivity.adapter.selectMode = true;
                    } else {
                        // Ads come back only when the activity is not busy, and updateAdVisibility
                        // is called only for lists of five or more items.
                        if (!createdActivity.isBusy) {
                            if (createdActivity.mediaItems.size() >= 5) {
                                createdActivity.updateAdVisibility();
                            }
                            createdActivity.adMobLayout.setVisibility(View.VISIBLE);
                        }
                        createdActivity.deleteButton.setImageResource(R.drawable.ic_delete_new);
                        createdActivity.deleteAllCard.setVisibility(View.GONE);
                        createdActivity.adapter.selectMode = false;
                    }
                    // A full refresh is needed because every row reads adapter.selectMode to draw
                    // itself.
                    createdActivity.adapter.notifyDataSetChanged();
                    break;
                } else {
                    PermissionUtils.requestMediaPermissions(createdActivity, 1);
                    break;
                }
            case 2:
                // Playback is released before anything is deleted.
                createdActivity.adapter.releasePlayer();
                ArrayList<Uri> uris = new ArrayList<>();
                boolean needsRequest = false;
                // On Android 11 and newer, a system delete request is needed if any item's name is
                // missing from AppUtils.getMyFiles (the files the app made). Below Android 11 the list stays empty and
                // the confirmation dialog is used.
                if (PermissionUtils.isAndroid11OrNewer()) {
                    for (int index = 0; index < createdActivity.mediaItems.size(); index++) {
                        MediaObj mediaObj = (MediaObj) createdActivity.mediaItems.get(index);
                        // getMyFiles is called again for each item, and one item not found there
                        // is enough to need the system delete request.
                        if (!AppUtils.getMyFiles(createdActivity).contains(mediaObj.name)) {
                            needsRequest = true;
                        }
                        // The mimeType field is parsed as the item's URI. When it is null, name is
                        // used as a file path, and an item with both null is left out.
                        String uriString = mediaObj.mimeType;
                        if (uriString != null) {
                            uris.add(Uri.parse(uriString));
                        } else {
                            String path = mediaObj.name;
                            if (path != null) {
                                uris.add(Uri.fromFile(new File(path)));
                            }
                        }
                    }
                }
                if (PermissionUtils.isAndroid11OrNewer() && needsRequest) {
                    // The system dialog asks the user to allow deleting every URI collected above,
                    // and its outcome comes back to the activity under request code 257. If
                    // sending fails, the stack trace is printed and nothing else happens.
                    PendingIntent deleteRequest = MediaStore.createDeleteRequest(createdActivity.getContentResolver(), uris);
                    try {
                        createdActivity.startIntentSenderForResult(deleteRequest.getIntentSender(), 257, null, 0, 0, 0);
                        break;
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        break;
                    }
                } else {
                    // The confirm button runs this callback, built with code 16, through
                    // ConfirmClickListener. The cancel button only closes the dialog.
                    ActionCallback deleteAllAction = new ActionCallback(16, createdActivity);
                    Dialog dialog = new Dialog(createdActivity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    }
                    View dialogView = createdActivity.getLayoutInflater().inflate(R.layout.dialog_delete_file, null);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    createdActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // The dialog is the screen width less 100 pixels wide, so a 1080-pixel display
                    // gives 980 pixels. -2 is WRAP_CONTENT, so the height follows the layout.
                    dialog.setContentView(dialogView, new ConstraintLayout.LayoutParams(displayMetrics.widthPixels - 100, -2));
                    // Because the dialog is not cancelable, a back press or an outside tap cannot
                    // close it, and only the two buttons do.
                    dialog.setCancelable(false);
                    ((TextView) dialog.findViewById(R.id.label_title)).setText(R.string.text_dialog_delete_all);
                    ((TextView) dialog.findViewById(R.id.lbl_song_name)).setVisibility(View.GONE);
                    TextView confirmButton = (TextView) dialog.findViewById(R.id.btn_delete);
                    TextView cancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
                    confirmButton.setOnClickListener(new ConfirmClickListener(dialog, deleteAllAction, 1));
                    cancelButton.setOnClickListener(new DismissClickListener(dialog, 5));
                    if (!dialog.isShowing()) {
                        dialog.show();
                        break;
                    }
                }
                break;
            default:
                int ignoredPage = CreatedActivity.PAGE_NONE;
                // Any action other than 0 to 2 hides the guide, and 8 is the value of View.GONE.
                createdActivity.setGuideVisible(8);
                break;
        }
    }
}
