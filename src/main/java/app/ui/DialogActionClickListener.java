/*
 * Runs one of six branches when a view is clicked, chosen by actionCode. Each branch casts the
 * four untyped arguments to its own types. Code 0 opens the editor for an audio row. Codes 1 and 2
 * check a typed file name and start an ffmpeg-style task that writes either a volume-adjusted copy
 * or a copy in the selected format and bitrate. Code 3 asks the billing client for product
 * details, code 4 presets the flash screen's bars and pattern, code 5 hands a name to the video
 * converter, and any other code opens the merge progress screen. The name branches share one rule:
 * empty input gets a toast, a refused character shows the warning view, and only a valid name
 * closes the input dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.h7_2;
import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.view.FlashLightActivity;
import com.wellatra.android.view.convert.VideoConvertActivity;
import com.wellatra.android.view.merge.ActivityAudioList;
import com.wellatra.android.view.merge.ActivityAudioMergingList;
import com.wellatra.android.view.merge.ActivityProgressMerging;
import com.wellatra.android.view.merge.MergeService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdCallback;
import com.wellatra.android.utility.HandleBilling;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import app.dialog.FormatDialog;
import app.dialog.VolumeDialog;
import flash.FlashController;
import app.progress.ConvertProgressCallback;
import app.ringtone.ui.FFmpegMergeTask;
import app.util.AppUtils;

public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * The four slots are untyped. Each switch case casts them to its own classes, so callers must
     * pass them in the order that case reads them, or the click throws ClassCastException.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * Picks the branch in onClick. Values 0 to 5 have their own case, and any other value takes
     * the merge branch.
     */
    public final int actionCode;

    public DialogActionClickListener(Object arg1, Object arg2, Object arg3, Object arg4, int actionCode) {
        this.actionCode = actionCode;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void onClick(View v) {
        TextView warningTextView;
        int position;
        MediaObj audioAsset;
        String warnPrefix;

        switch (this.actionCode) {
            case 0:
                AudioRowViewHolder holder = (AudioRowViewHolder) this.arg1;
                String title = (String) this.arg2;
                String path = (String) this.arg3;
                audioAsset = (MediaObj) this.arg4;

                // The row is disabled on every click, before either branch below, and this method
                // never enables it again.
                holder.itemList.setEnabled(false);

                // While the merge service reports running, editing is refused: a toast is shown,
                // the keyboard is hidden, and the player is not released.
                if (MergeService.isRunning) {
                    CenteredToast.show(holder.adapter.activity, R.string.txt_mering);

                    AppUtils.hideKeyboard(holder.adapter.activity);
                } else {
                    // The preview player is released before leaving the list, whatever the blank
                    // check below decides.
                    holder.adapter.releasePlayer();

                    // A blank or null value in either string shows the extension error instead of
                    // opening the editor.
                    if (AppUtils.isBlankOrNull(title) || AppUtils.isBlankOrNull(path)) {
                        Toast.makeText(holder.adapter.activity, R.string.bad_extension_error, Toast.LENGTH_LONG).show();
                    } else {
                        // title holds the row's path and path its name (MediaListAdapter's order).
                        AppUtils.openEditor(holder.adapter.activity, title, path);

                        // Clears every row's playing flag so no row still counts as an active
                        // preview.
                        for (int i = 0; i < holder.adapter.items.size(); i++) {
                            if (((MediaObj) holder.adapter.items.get(i)).isPlaying) {
                                ((MediaObj) holder.adapter.items.get(i)).isPlaying = false;
                            }
                        }

                        // Built with the holder and two 400L values, and started only on the path
                        // that opened the editor.
                        CallbackTimer timer = new CallbackTimer(holder, 400L, 400L, 0);
                        timer.start();
                    }
                }

                // Runs on every path, including the refused-merge one. With checkSelected set and
                // a non-empty new-files list, the asset's name is passed to updateNewCreatedFiles
                // with false, and the row gets the blue background.
                if (holder.adapter.checkSelected) {
                    if (AppUtils.getNewCreatedFiles(holder.adapter.activity).size() > 0) {
                        AppUtils.updateNewCreatedFiles(holder.adapter.activity, audioAsset.name, false);
                        holder.itemList.setBackgroundResource(R.drawable.br_shape_blue);
                    }
                }

                // A newly scanned asset gets the blue background once; clearing the flag stops
                // later clicks from repeating this.
                if (audioAsset.isNewlyScanned) {
                    holder.itemList.setBackgroundResource(R.drawable.br_shape_blue);
                    audioAsset.isNewlyScanned = false;
                }
                break;
            case 1:
                VolumeDialog dialog = (VolumeDialog) this.arg1;
                EditText fileNameInput = (EditText) this.arg2;
                warningTextView = (TextView) this.arg3;
                Dialog alertDialog = (Dialog) this.arg4;

                // Removing spaces is used only to test for emptiness, so a name made only of
                // spaces is rejected. The untouched input is what gets checked for bad characters
                // and used in the metadata and output name.
                String userInput = fileNameInput.getText().toString();
                String trimmedName = userInput.replace(" ", "");

                if (trimmedName.length() > 0) {
                    if (AppUtils.containsInvalidFileNameChar(userInput)) {
                        warningTextView.setVisibility(View.VISIBLE);
                        // The warning is the note string followed by the characters the check
                        // refuses.
                        warnPrefix = dialog.activity.getString(R.string.characters_note) + " *\\/\":?<>|#%";
                        warningTextView.setText(warnPrefix);
                    } else {
                        // The input dialog closes only after the name passes both checks, so an
                        // invalid name leaves it open for correction.
                        alertDialog.dismiss();

                        // The extension keeps its dot: "/music/song.mp3" gives ".mp3". With no
                        // dot, lastIndexOf returns -1, substring throws, and the extension stays
                        // empty.
                        String extension = "";
                        if (dialog.filePath != null) {
                            try {
                                extension = dialog.filePath.substring(dialog.filePath.lastIndexOf('.'));
                            } catch (Exception e) {}
                        }

                        // The path is built from the typed name and the source extension, and the
                        // loop below still checks it against the disk.
                        dialog.title = AppUtils.getUniqueFilePath(userInput, extension);

                        // Append "(2)" until the output name is free
                        File outputFile = new File(dialog.title);
                        // Each pass appends to the current name. If "/out/clip.mp3" and
                        // "/out/clip(2).mp3" both exist, the result is "/out/clip(2)(2).mp3".
                        while (outputFile.exists()) {
                            dialog.title = dialog.title.substring(0, dialog.title.lastIndexOf(".")) + "(2)" + extension;
                            outputFile = new File(dialog.title);
                        }

                        // A new non-cancelable progress dialog replaces dialog.dialog. Its cancel
                        // icon, label and bar are looked up from the inflated layout before it is
                        // shown.
                        dialog.dialog = new Dialog(dialog.activity);
                        dialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        dialog.dialog.setContentView(R.layout.layout_progress_loading_audio_cutter);
                        dialog.dialog.setCancelable(false);

                        ImageView cancelButton = dialog.dialog.findViewById(R.id.cancel_cut);
                        TextView progressLabel = dialog.dialog.findViewById(R.id.progress_number_cut);
                        ProgressBar progressBarRef = dialog.dialog.findViewById(R.id.progress_cut);

                        dialog.dialog.show();

                        // Arguments follow ffmpeg option order: input file, title and artist tags,
                        // a volume filter with the dialog's volume value, and the output path
                        // last.
                        String[] command = new String[]{
                                "-i",
                                dialog.filePath,
                                "-metadata",
                                "title=" + userInput,
                                "-metadata",
                                "artist=" + dialog.activity.getString(R.string.artist_file),
                                "-af",
                                "volume=" + dialog.volume,
                                dialog.title
                        };

                        // The callback gets the progress views, the typed name, the output file
                        // and the value 4; case 2 passes 5 instead. The task also receives the
                        // dialog's position.
                        FFmpegMergeTask task = new FFmpegMergeTask(command, dialog.position, new ConvertProgressCallback(dialog, progressLabel, progressBarRef, userInput, outputFile, 4));
                        task.execute();

                        // The cancel listener is attached only after the task has started.
                        cancelButton.setOnClickListener(new androidx.appcompat.app.d_2(2, dialog));
                    }
                } else {
                    // Reached for empty input or input made only of spaces.
                    CenteredToast.show(dialog.activity, R.string.not_enter_file_name_merge);
                }
                break;

            case 2:
                FormatDialog formatDialog = (FormatDialog) this.arg1;
                fileNameInput = (EditText) this.arg2;
                warningTextView = (TextView) this.arg3;
                Dialog fmtDialog = (Dialog) this.arg4;

                userInput = fileNameInput.getText().toString();
                trimmedName = userInput.replace(" ", "");

                if (trimmedName.length() > 0) {
                    if (AppUtils.containsInvalidFileNameChar(userInput)) {
                        warningTextView.setVisibility(View.VISIBLE);
                        warnPrefix = formatDialog.activity.getString(R.string.characters_note) + " *\\/\":?<>|#%";
                        warningTextView.setText(warnPrefix);
                    } else {
                        // Same checks and order as case 1; only the extension source and the
                        // command differ.
                        fmtDialog.dismiss();

                        // The selected format name, lower-cased with a leading dot: "MP3" gives
                        // ".mp3". It serves both as the extension for the unique path and as the
                        // suffix in the rename loop.
                        String targetFormat = "." + formatDialog.selectedFormat.toLowerCase();

                        formatDialog.title = AppUtils.getUniqueFilePath(userInput, targetFormat);

                        // Append "(2)" until the output name is free
                        File outputFile = new File(formatDialog.title);
                        while (outputFile.exists()) {
                            formatDialog.title = formatDialog.title.substring(0, formatDialog.title.lastIndexOf(".")) + "(2)" + targetFormat;
                            outputFile = new File(formatDialog.title);
                        }

                        formatDialog.dialog = new Dialog(formatDialog.activity);
                        formatDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        formatDialog.dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        formatDialog.dialog.setContentView(R.layout.layout_progress_loading_audio_cutter);
                        formatDialog.dialog.setCancelable(false);

                        ImageView cancelButton = formatDialog.dialog.findViewById(R.id.cancel_cut);
                        TextView progressLabel = formatDialog.dialog.findViewById(R.id.progress_number_cut);
                        ProgressBar progressBarRef = formatDialog.dialog.findViewById(R.id.progress_cut);

                        formatDialog.dialog.show();

                        // Unlike case 1, the command passes selectedBitrate after -ab and applies
                        // no -af filter.
                        String[] command = new String[]{
                                "-i",
                                formatDialog.filePath,
                                "-metadata",
                                "title=" + userInput,
                                "-metadata",
                                "artist=" + formatDialog.activity.getString(R.string.artist_file),
                                "-ab",
                                formatDialog.selectedBitrate,
                                formatDialog.title
                        };

                        FFmpegMergeTask task = new FFmpegMergeTask(command, formatDialog.position, new ConvertProgressCallback(formatDialog, progressLabel, progressBarRef, userInput, outputFile, 5));
                        task.execute();

                        cancelButton.setOnClickListener(new androidx.appcompat.app.d_2(3, formatDialog));
                    }
                } else {
                    CenteredToast.show(formatDialog.activity, R.string.not_enter_file_name_merge);
                }
                break;

            case 3:
                HandleBilling controller = (HandleBilling) this.arg1;
                Dialog premiumDialog = (Dialog) this.arg2;
                AdCallback adCallback = (AdCallback) this.arg3;
                Activity hostActivity = (Activity) this.arg4;

                // The dialog closes and the ad callback is stored on the controller before the
                // query. Both happen even when billingClient is null and nothing is queried.
                premiumDialog.dismiss();
                controller.mAdCloseListener = adCallback;
                // A one-element list holding the product id is copied into a second list, and the
                // copy is the one passed to the params builder.
                List productIds = new ArrayList();
                productIds.add("com.wellatra.android");
                List capturedIds = new ArrayList(productIds);

                BillingClient billingClient = controller.billingClient;
                if (billingClient != null) {
                    SkuDetailsParams params = SkuDetailsParams.newBuilder()
                            .setType(BillingClient.SkuType.INAPP)
                            .setSkusList(capturedIds).build();
                    // The request is asynchronous; the listener passed is an h7_2 built with 20,
                    // the controller and the host activity.
                    billingClient.querySkuDetailsAsync(params, new h7_2(20, controller, hostActivity));
                }
                break;

            case 4:
                FlashLightActivity flashActivity = (FlashLightActivity) this.arg1;
                // After the casts the bars are held as ProgressBar and the button as View, since
                // only setProgress and setBackgroundResource are used.
                ProgressBar brightnessBar = (SeekBar) this.arg2;
                ProgressBar durationBar = (SeekBar) this.arg3;
                View selectedView = (Button) this.arg4;

                // Mode 1 presets the two bars to 15 and 2; every other mode uses 21 and 3.
                if (flashActivity.mode == 1) {
                    brightnessBar.setProgress(15);
                    durationBar.setProgress(2);
                } else {
                    brightnessBar.setProgress(21);
                    durationBar.setProgress(3);
                }

                // The pressed button gets the dark-gray background in both modes.
                selectedView.setBackgroundResource(R.drawable.bg_dark_gray_radius_4);

                FlashController flashController = FlashController.getInstance();
                // Mode 1 passes 1150, 50, 8 to setPattern; every other mode passes 400, 450, 2.
                if (flashActivity.mode == 1) {
                    flashController.setPattern(1150, 50, 8);
                } else {
                    flashController.setPattern(400, 450, 2);
                }
                break;

            case 5:
                VideoConvertActivity videoActivity = (VideoConvertActivity) this.arg1;
                fileNameInput = (EditText) this.arg2;
                warningTextView = (TextView) this.arg3;
                Dialog videoDialog = (Dialog) this.arg4;

                position = VideoConvertActivity.INITIAL_VALUE;

                // trim removes only leading and trailing whitespace, unlike cases 1 and 2. The
                // trimmed text is both checked and passed on.
                userInput = fileNameInput.getText().toString().trim();

                if (userInput.length() == 0) {
                    CenteredToast.show(videoActivity, R.string.not_enter_file_name_merge);
                } else {
                    if (AppUtils.containsInvalidFileNameChar(userInput)) {
                        warningTextView.setVisibility(View.VISIBLE);
                        warnPrefix = videoActivity.getString(R.string.characters_note) + " *\\/\":?<>|#%";
                        warningTextView.setText(warnPrefix);
                    } else {
                        // Conversion starts before the input dialog is dismissed.
                        videoActivity.convertToMp3(userInput);

                        videoDialog.dismiss();
                    }
                }
                break;

            default:
                ActivityAudioMergingList audioMergingList = (ActivityAudioMergingList) this.arg1;
                fileNameInput = (EditText) this.arg2;
                warningTextView = (TextView) this.arg3;
                Dialog mergeDialog = (Dialog) this.arg4;

                position = ActivityAudioMergingList.lastSelectedCount;

                // Same trim-then-check rule as case 5.
                userInput = fileNameInput.getText().toString().trim();

                if (userInput.length() == 0) {
                    CenteredToast.show(audioMergingList, R.string.not_enter_file_name_merge);
                } else {
                    if (AppUtils.containsInvalidFileNameChar(userInput)) {
                        warningTextView.setVisibility(View.VISIBLE);
                        warnPrefix = audioMergingList.getString(R.string.characters_note) + " *\\/\":?<>|#%";
                        warningTextView.setText(warnPrefix);
                    } else {
                        // The name is kept on the activity and written under key "name" in the
                        // private "fileName" preferences; apply commits the write asynchronously.
                        audioMergingList.lastTitle = userInput;
                        SharedPreferences.Editor editor = audioMergingList.getSharedPreferences("fileName", Context.MODE_PRIVATE).edit();
                        editor.putString("name", audioMergingList.lastTitle).apply();

                        // The progress screen receives the static selectedMedia list and the name.
                        // The flag is added as the raw integer shown.
                        Intent launchIntent = new Intent(audioMergingList, ActivityProgressMerging.class);
                        launchIntent.putParcelableArrayListExtra("media_objects", ActivityAudioList.selectedMedia);
                        launchIntent.addFlags(67108864);
                        launchIntent.putExtra("name", audioMergingList.lastTitle);

                        audioMergingList.startActivity(launchIntent);

                        // The input dialog is dismissed before finish, while the activity that
                        // owns it still exists.
                        mergeDialog.dismiss();

                        audioMergingList.finish();
                    }
                }
                break;
        }
    }
}
