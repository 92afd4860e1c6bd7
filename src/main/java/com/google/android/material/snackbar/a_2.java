/*
 * Routes one View click to one of the private handlers. The constructor stores an action code in m
 * and two operands in n and o. onClick switches on m, casts the operands to the types that code
 * expects and calls the matching handler. The handlers cover row taps in several lists, discarding
 * a saved file, flashlight blink settings and demo, a premium upgrade dialog and a ringtone
 * picker. Instances keep no other state, so each listener acts only on the objects it was built
 * with. The flashlight settings handler itself creates a code-11 instance for its demo button.
 */
package com.google.android.material.snackbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.h7_2;
import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.view.AudioRecorderActivity;
import com.wellatra.android.view.AvatarChoosingActivity;
import com.wellatra.android.view.ChoosingRingtoneActivity;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.FlashLightActivity;
import com.wellatra.android.view.GalleryActivity;
import com.wellatra.android.view.HomeActivity;
import com.wellatra.android.view.AudiosActivity;
import com.wellatra.android.view.SettingActivity;
import com.wellatra.android.view.TextToSpeakActivity;
import com.wellatra.android.view.FlashLightClickListener;
import com.wellatra.android.view.FlashLightCheckedListener;
import com.wellatra.android.view.FlashLightCallbacks;
import com.wellatra.android.view.FlashSeekBarListener;
import com.wellatra.android.view.merge.ActivityAudioMergingList;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.ads.AdManager;

import com.wellatra.android.utility.EventTrackingManager;

import com.wellatra.android.utility.HandleBilling;

import app.callback.ClickCallback;


import app.model.ActionItem;
import app.model.FolderItem;
import app.data.FolderItem2;
import app.model.ImageItem;
import prefs.PreferenceHelper;

import app.dialog.DialogHelper;

import flash.FlashController;

import app.audio.FolderHost;
import app.audio.FolderListFragment;
import app.audio.GalleryFragment;
import gallery.GalleryHost;

import app.language.LanguageAdapter;
import app.language.LanguageItem;

import app.ringtone.ui.MergingItemViewHolder;
import app.ringtone.ui.MergingListAdapter;

import app.ui.AvatarViewHolder;
import com.wellatra.android.view.DismissClickListener;
import app.ui.DialogActionClickListener;
import app.ui.FolderViewHolder;
import app.ui.PhotoViewHolder;
import app.ui.SelectionListener;
import app.ui.SongAdapter;
import app.ui.SongViewHolder;

import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Click listener shared by several screens; {@link #m} selects the action,
 * {@link #n} and {@link #o} carry the objects it works on.
 */
public final class a_2 implements View.OnClickListener {
    /**
     * Action code read by onClick. Values 1 to 16 each pick one handler; every other value,
     * including 0 or a negative, goes to the merging-list handler, so a wrong code fails there
     * with a ClassCastException instead of being ignored.
     */
    public final int m;
    /**
     * First operand, usually the holder, activity or item acted on; its runtime type must match
     * the cast used for the chosen code, or the click throws ClassCastException.
     */
    public final Object n;
    /**
     * Second operand; for the default code it is cast to ActivityAudioMergingList inside the
     * handler rather than in onClick.
     */
    public final Object o;

    /**
     * Stores the values unchanged; nothing checks here that the operands suit the code, so a
     * mismatch only shows when the view is clicked.
     */
    public a_2(int action, Object target, Object payload) {
        m = action;
        n = target;
        o = payload;
    }

    @Override
    public final void onClick(View view) {
        // The casts in each case record the pairing a code requires: for example, code 7 needs an
        // EditActivity with the play ImageView, while code 8 needs the same activity with the save
        // dialog.
        switch (m) {
            case 1:
                onClickCommon((AvatarViewHolder) n, (ActionItem) o);
                break;
            case 2:
                onClickCommon2((FolderViewHolder) n, (FolderItem2) o);
                break;
            case 3:
                onClickCommon((SongViewHolder) n, (FolderItem) o);
                break;
            case 4:
                onClickCommon((PhotoViewHolder) n, (ImageItem) o);
                break;
            case 5:
                onClickCommon((AudioRecorderActivity) n, (Dialog) o);
                break;
            case 6:
                onClickCommon((ChoosingRingtoneActivity) n, (Dialog) o);
                break;
            case 7:
                onClickCommon((EditActivity) n, (ImageView) o);
                break;
            case 8:
                onClickCommon((EditActivity) n, (Dialog) o);
                break;
            case 9:
                onClickCommon(
                        ((FlashLightActivity) n),
                        ((RelativeLayout) o)
                );
                break;
            case 10:
                onClickCommon(
                        ((FlashLightActivity) n),
                        ((FrameLayout) o)
                );
                break;
            case 11:
                onClickCommon(
                        ((FlashLightActivity) n),
                        ((Button) o)
                );
                break;
            case 12:
                onClickCommon((HomeActivity) n, (LottieAnimationView) o);
                break;
            case 13:
                onClickCommon((SettingActivity) n, (LinearLayout) o);
                break;
            case 14:
                onClickCommon((SettingActivity) n, (Dialog) o);
                break;
            case 15:
                onClickCommon((TextToSpeakActivity) n, (RelativeLayout) o);
                break;
            case 16:
                onClickCommon0(
                        ((LanguageItem) n),
                        ((LanguageAdapter) o)
                );
                break;
            // Every code outside 1–16 is handled as a tap on a merging-list row.
            default:
                onClickCom(
                        ((MergingItemViewHolder) n),
                        o
                );
                break;
        }
    }

    /**
     * Toggles playback for the tapped row. A row that is not playing becomes the only playing row,
     * with a new looping MediaPlayer stored on the adapter. A tap on the playing row goes to
     * adapter.stopItem. playingPosition on the activity is set to the tapped index in both cases.
     */
    private void onClickCom(MergingItemViewHolder holder, Object myInterface) {
        // The position is read at click time, so it reflects the row's current place in the list,
        // not where it was bound.
        int position = holder.getAdapterPosition();
        MergingListAdapter adapter = holder.adapter;
        MediaObj item = (MediaObj) adapter.items.get(position);
        ((ActivityAudioMergingList) myInterface).playingPosition = position;
        // isPlaying marks the row that is currently playing. At most one row holds it, because
        // every other row is cleared before this one is set.
        if (!item.isPlaying) {
            List items = adapter.items;
            for (int i = 0; i < items.size(); i++) {
                MediaObj song = (MediaObj) items.get(i);
                if (song.isPlaying) song.isPlaying = false;
            }
            // Only a player that is still playing is released; the reference is replaced by the
            // new instance below either way.
            if (adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying())
                adapter.releasePlayer();

            MediaObj mDao = (MediaObj) items.get(position);
            try {
                adapter.mediaPlayer = new MediaPlayer();
                // The item's name field is parsed as the data source URI, so it must hold a URI
                // string rather than a display title.
                adapter.mediaPlayer.setDataSource(adapter.context, Uri.parse(mDao.name));
                adapter.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Looping keeps the clip repeating until this row is tapped again or another row
                // takes over.
                adapter.mediaPlayer.setLooping(true);
                // prepare is synchronous, so the click waits until the source is ready; an
                // IOException from here or from setDataSource lands in the catch.
                adapter.mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                adapter.mediaPlayer.release();
                adapter.mediaPlayer = null;
                adapter.notifyDataSetChanged();
                return;
            }
            adapter.mediaPlayer.start();
            item.isPlaying = true;
            // A full redraw shows the cleared flags and the new playing row together.
            adapter.notifyDataSetChanged();
            return;
        }
        // Reached only when the tapped row was already playing; true is passed as the second
        // argument.
        adapter.stopItem(position, true);
    }

    /**
     * Returns the chosen avatar to the screen that opened the avatar chooser. The item goes in the
     * avatar_model extra, and result code -1 equals Activity.RESULT_OK. The host reached through
     * the holder's owner must be an AvatarChoosingActivity, or the cast throws.
     */
    private void onClickCommon(AvatarViewHolder holder, ActionItem item) {
        Activity activity = (AvatarChoosingActivity) ((ClickCallback) holder.owner.clickHandler).host;
        Intent intent = new Intent();
        intent.putExtra("avatar_model", item);
        activity.setResult(-1, intent);
        activity.finish();
    }

    /**
     * Shows the tapped folder in the gallery by its path; when the fragment has no listener set,
     * the tap does nothing.
     */
    private void onClickCommon2(FolderViewHolder holder, FolderItem2 item) {
        FolderHost listener = ((FolderListFragment) ((ClickCallback) holder.owner.clickHandler).host).listener;
        if (listener != null) {
            ((GalleryActivity) listener).showFolder(item.path);
        }
    }

    /**
     * The row is disabled before acting, and startViewAnimation runs on it at the end of both
     * branches.
     */
    private void onClickCommon(SongViewHolder holder, FolderItem item) {
        View layout = holder.layout;
        layout.setEnabled(false);
        SongAdapter owner = holder.owner;
        // In compact mode the tap opens AudiosActivity with request code 1; otherwise the item
        // goes to the selection listener, if one is set.
        if (owner.compact) {
            Context context = owner.context;
            final Intent intent = new Intent(context, AudiosActivity.class);
            List items = owner.items;
            // Name and folder are read from the list at the holder's current position, not from
            // the bound item argument.
            intent.putExtra("name", ((FolderItem) items.get(holder.getAdapterPosition())).name);
            intent.putExtra("folder", ((FolderItem) items.get(holder.getAdapterPosition())).path);
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            SelectionListener selectionListener = owner.selectionListener;
            if (selectionListener != null)
                selectionListener.onItemSelected(item);
        }
        AppUtils.startViewAnimation(layout);
    }

    /**
     * Moves the single selection mark to the tapped language and redraws only the old and new
     * rows, not the whole list. A tap on the item that is already selected returns at once.
     */
    private void onClickCommon0(LanguageItem item, LanguageAdapter adapter) {
        if (item.defaultSelected) return;

        // The adapter is a ListAdapter: its differ's current list is getCurrentList().
        var differ = adapter;
        // Found before the flags are cleared; -1 means nothing was selected, and no redraw is
        // issued for it.
        var previousIndex = -1;
        for (var i = 0; i < differ.getCurrentList().size(); i++) {
            if (((LanguageItem) differ.getCurrentList().get(i)).defaultSelected) {
                previousIndex = i;
                break;
            }
        }
        if (previousIndex >= 0) adapter.notifyItemChanged(previousIndex);

        // Clearing every flag keeps at most one item selected, even if several had been set.
        for (var other : differ.getCurrentList())
            ((LanguageItem) other).defaultSelected = false;

        item.defaultSelected = true;

        // The new row is matched by language code through Objects.equals, so two null codes
        // compare equal and the first match wins. Example: in the list [en, fr, vi] with en
        // selected, tapping vi gives previousIndex 0 and newIndex 2.
        var newIndex = -1;
        for (var i = 0; i < differ.getCurrentList().size(); i++) {
            if (Objects.equals(((LanguageItem) differ.getCurrentList().get(i)).getCode(), item.getCode())) {
                newIndex = i;
                break;
            }
        }
        if (newIndex >= 0) adapter.notifyItemChanged(newIndex);
    }

    /**
     * Starts the crop screen for the tapped image with a square crop; the gallery activity gets
     * the result under request code 203. Nothing happens when the fragment has no callback.
     */
    private void onClickCommon(PhotoViewHolder holder, ImageItem item) {
        GalleryHost callback = ((GalleryFragment) ((ClickCallback) holder.owner.clickHandler).host).callback;
        if (callback == null) return;
        final ComponentActivity activity = (GalleryActivity) callback;
        // Create an explicit intent with the image URI, and the options.
        Uri uri;
        // A path that is already a content URI is parsed as it is; any other value is treated as a
        // file system path and wrapped with Uri.fromFile.
        if (item.imagePath.startsWith("content://")) {
            uri = Uri.parse(item.imagePath);
        } else {
            uri = Uri.fromFile(new File(item.imagePath));
        }
        var options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.OFF;
        options.allowFlipping = false;
        options.allowRotation = false;
        options.cropMenuCropButtonIcon = R.drawable.ic_keyboard;
        options.multiTouchEnabled = true;
        // An aspect ratio of 1 by 1 with fixAspectRatio set locks the crop box to a square.
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.fixAspectRatio = true;
        options.cropShape = CropImageView.CropShape.RECTANGLE;
        options.activityTitle = "Crop Image";
        options.validate();
        options.validate();

        var intent = new Intent();
        intent.setClass(activity, CropImageActivity.class);
        Bundle bundle = new Bundle();
        // The source URI and the options travel inside a nested Bundle; these keys are literal
        // strings here, so they must stay identical to the ones the crop activity reads.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        (activity).startActivityForResult(intent, 203);
    }

    /**
     * Discards the recording at outputPath, then closes the screen. On API 30 and later (above Q)
     * the file is removed through its MediaStore row when one matches the path. On older versions
     * it is deleted from disk, and AppUtils.checkDelete runs only when that delete succeeds.
     */
    private void onClickCommon(AudioRecorderActivity activity, Dialog dialogSave) {
        if (dialogSave.isShowing()) dialogSave.dismiss();
        File file = new File(activity.outputPath);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Look up the recording in the MediaStore and delete it there
            ContentResolver resolver = activity.getContentResolver();

            String[] projection = {MediaStore.Audio.Media._ID};
            // The path is bound as a selection argument rather than joined into the SQL text.
            String selection = MediaStore.Audio.Media.DATA + " LIKE ?";
            String[] selectionArgs = {file.getAbsolutePath()};
            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    null);

            Uri item = null;
            int idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
            // Only the first matching row is used; with no match, item stays null.
            if (cursor.moveToFirst()) {
                long id = cursor.getInt(idColumnIndex);
                item = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
            }

            // A recording that never reached the MediaStore has no row: it is deleted directly.
            int check = item != null ? resolver.delete(item, null, null) : (file.delete() ? 1 : 0);
            // check holds the deleted row count, or 1 or 0 for a direct file delete; it is only
            // logged.
            Log.d("fndsjkgl", check + "fsdjjgk");
            cursor.close();
        } else {
            boolean check = file.delete();
            if (check) AppUtils.checkDelete();
        }
        // The screen closes whether or not the delete succeeded.
        activity.finish();
    }

    /**
     * Asks for confirmation before resetting the edited song; the confirm callback is built with
     * code 11 over the activity and the play button.
     */
    private void onClickCommon(EditActivity activity, ImageView buttonPlay) {
        // The reset view stays disabled until the timer re-enables it. Playback is paused before
        // the confirmation is shown.
        activity.mTypeReset.setEnabled(false);
        activity.pausePlayback();
        DialogHelper.showConfirmation(activity, activity.getString(R.string.menu_resetsong), true, null,
                new androidx.fragment.app.e_2(11, activity, buttonPlay));
        new app.ui.CallbackTimer(activity.mTypeReset).start();
    }

    /**
     * Same discard flow as the recorder handler, applied to sourcePath; after the delete the
     * editor's player is also stopped and the screen closed.
     */
    private void onClickCommon(EditActivity activity, Dialog dialogSave) {
        if (dialogSave.isShowing()) dialogSave.dismiss();
        File file = new File(activity.sourcePath);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Look up the file in the MediaStore and delete it there
            ContentResolver resolver = activity.getContentResolver();

            String[] projection = {MediaStore.Audio.Media._ID};
            String selection = MediaStore.Audio.Media.DATA + " LIKE ?";
            String[] selectionArgs = {file.getAbsolutePath()};
            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    null);

            Uri item = null;
            int idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
            if (cursor.moveToFirst()) {
                long id = cursor.getInt(idColumnIndex);
                item = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
            }

            // A recording that never reached the MediaStore has no row: it is deleted directly.
            int check = item != null ? resolver.delete(item, null, null) : (file.delete() ? 1 : 0);
            Log.d("fndsjkgl", check + "fsdjjgk");
            cursor.close();
        } else {
            boolean check = file.delete();
            if (check) app.util.AppUtils.checkDelete();
        }

        MediaPlayer player = activity.mmedia;
        // mmedia can be null when nothing was loaded, hence the check before stop.
        if (player != null) player.stop();
        activity.finish();
    }

    /**
     * Shows an interstitial through the AdManager singleton, gated by clickThreshold3, and passes
     * a callback built over the activity and the dialog.
     */
    private void onClickCommon(ChoosingRingtoneActivity activity, Dialog dialog) {
        AdManager.getInstance(activity).showInterstitial(activity, AdManager.getInstance(activity).clickThreshold3, new h7_2(21, activity, dialog));
    }

    /**
     * Opens the blink settings dialog, loads the saved values for the current mode into the
     * activity and attaches a listener to each control. Mode 1 reads number_flash_stopbreak
     * (default 2) and time_delay_flash_stopbreak (default 750). Any other mode reads the
     * continuity keys, with defaults 3 and 450.
     */
    private void onClickCommon(
            FlashLightActivity activity,
            RelativeLayout layout
    ) {
        layout.setEnabled(false);
        var viewTemp = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_blink_flash, null);
        final var dialog = DialogHelper.showCustomDialog(activity, viewTemp);
        // The transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final RadioGroup radioGroupFlash = (RadioGroup) viewTemp.findViewById(R.id.select);
        final RadioButton checkBoxContinuityFlash = (RadioButton) viewTemp.findViewById(R.id.continuity);
        final RadioButton checkBoxNumberFlash = (RadioButton) viewTemp.findViewById(R.id.stopBreak);
        final Button btnReseted = (Button) viewTemp.findViewById(R.id.reset);
        final TextView timeFlashOff2 = (TextView) viewTemp.findViewById(R.id.timeflashOff);
        final TextView timeFlashBlinkOn = (TextView) viewTemp.findViewById(R.id.txtrepeatBlink);
        final SeekBar skTimeFlashBlinkOn = (SeekBar) viewTemp.findViewById(R.id.repeatBlink);
        final Button btnFlashTimeSave = (Button) viewTemp.findViewById(R.id.save);
        final Button btnFlashCancel = (Button) viewTemp.findViewById(R.id.cancel_flash);
        final Button demoButton = (Button) viewTemp.findViewById(R.id.test);
        final SeekBar skTimeFlashOff = (SeekBar) viewTemp.findViewById(R.id.timeOffChange);

        // The label is only ever made visible here, never hidden, so its hidden state comes from
        // the layout.
        if (activity.notificationSwitch.isChecked()) {
            viewTemp.findViewById(R.id.lbl_number_flash).setVisibility(View.VISIBLE);
        }

        // Get the data from the shared preference
        activity.mode = PreferenceHelper.getInstance(activity).getInt(0, "type_flash");
        if (activity.mode == 1) {
            activity.lastState = PreferenceHelper.getInstance(null).getInt(2, "number_flash_stopbreak");
            activity.retryCount = PreferenceHelper.getInstance(null).getInt(750, "time_delay_flash_stopbreak");
            // Example: a saved 750 keeps the reset button grey, while 900 turns it green.
            if (activity.retryCount != 750) {
                // Highlight the reset button when the saved value differs from the default
                btnReseted.setBackgroundResource(R.drawable.btn_green_radius_4);
            } else {
                btnReseted.setBackgroundResource(R.drawable.bg_dark_gray_radius_4);
            }
            checkBoxNumberFlash.setChecked(true);
        } else {
            activity.lastState = PreferenceHelper.getInstance(activity).getInt(3, "number_flash_continuity");
            activity.retryCount = PreferenceHelper.getInstance(null).getInt(450, "time_off_flash_continuity");
            if (activity.retryCount != 450)
                btnReseted.setBackgroundResource(R.drawable.btn_green_radius_4);
            else
                btnReseted.setBackgroundResource(R.drawable.bg_dark_gray_radius_4);
            checkBoxContinuityFlash.setChecked(true);
        }

        radioGroupFlash.setOnCheckedChangeListener(new FlashLightCheckedListener(activity, skTimeFlashOff, skTimeFlashBlinkOn, btnReseted));

        btnReseted.setOnClickListener(new DialogActionClickListener(activity, skTimeFlashOff, skTimeFlashBlinkOn, btnReseted, 4));

        timeFlashOff2.setText("" + activity.retryCount);
        // The off-time slider runs in reverse, in steps of 50: progress is (1500 - retryCount) /
        // 50. So 750 gives 15, 450 gives 21 and 1500 gives 0; values between steps are truncated
        // by integer division.
        skTimeFlashOff.setProgress((1500 - activity.retryCount) / 50);

        skTimeFlashOff.setOnSeekBarChangeListener(new FlashSeekBarListener(activity, timeFlashOff2, btnReseted, 0));
        timeFlashBlinkOn.setText("" + activity.lastState);
        // The blink-count slider uses the raw count as progress, so 3 maps to 3.
        skTimeFlashBlinkOn.setProgress(activity.lastState);
        skTimeFlashBlinkOn.setOnSeekBarChangeListener(new FlashSeekBarListener(activity, timeFlashBlinkOn, skTimeFlashBlinkOn, 1));

        btnFlashTimeSave.setOnClickListener(new FlashLightClickListener(activity, dialog, 1));
        btnFlashCancel.setOnClickListener(new FlashLightClickListener(activity, dialog, 2));
        // Reuses this class with code 11, which routes to the demo toggle handler below.
        demoButton.setOnClickListener(new a_2(
                11,
                activity,
                demoButton
        ));
        AppUtils.startViewAnimation(layout);
    }

    private void onClickCommon(FlashLightActivity activity, FrameLayout layout) {
        layout.setEnabled(false);

        // The FrameLayout is disabled while the rate dialog opens and re-enabled afterwards via
        // enableLater.
        AppUtils.showRateAppDialog(activity, true, false, new FlashLightCallbacks(activity));

        AppUtils.startViewAnimation(layout);
    }

    /**
     * Toggles the demo blink. When isReady is false, the button turns red and the flash runnable
     * is posted; when it is true, the button turns green and the runnable is removed. The flag
     * flips at the end either way.
     */
    private void onClickCommon(FlashLightActivity activity, Button demoButton) {
        if (!activity.isReady) {
            demoButton.setTextColor(activity.getResources().getColor(R.color.color_red));
            demoButton.setText(R.string.text_button_pause);
            // Blink pattern depends on the selected mode (1 = stop break)
            int type = (activity.mode != 1) ? 2 : 8;
            int typeText = (activity.mode == 1) ? 50 : activity.retryCount;
            int offText = (activity.mode == 1) ? activity.retryCount + 400 : activity.retryCount + 50;
            FlashController.getInstance().setPattern(offText, typeText, type);
            FlashController controller = FlashController.getInstance();
            controller.handler.post(controller.flashRunnable);

        } else {
            demoButton.setTextColor(activity.getResources().getColor(R.color.green));
            demoButton.setText(R.string.text_button_run_demo);
            FlashController controller = FlashController.getInstance();
            // Stopping has to remove the same singleton runnable instance that was posted, or the
            // blink would keep running.
            controller.handler.removeCallbacks(controller.flashRunnable);
        }
        activity.isReady = !activity.isReady;
    }

    /**
     * Disables the select button, stores false under is_show_active_item_cut and hides the
     * animation before opening the selection, then logs click_cut_audio.
     */
    private void onClickCommon(HomeActivity activity, LottieAnimationView animationView) {
        activity.selectButton.setEnabled(false);
        PreferenceHelper.getInstance(activity).putBoolean("is_show_active_item_cut", false);
        animationView.setVisibility(View.GONE);
        activity.openSelect();
        EventTrackingManager.newInstance(activity).logEvent("click_cut_audio");
    }

    /**
     * A user without premium gets the upgrade dialog, and a premium user gets a success toast. The
     * premium check is repeated against the billing controller's context; when that second check
     * passes, the toast is shown from that context instead.
     */
    private void onClickCommon(SettingActivity currentActivity, LinearLayout currentView) {
        if (!PreferenceHelper.isPremium(currentActivity)) {
            HandleBilling controller = HandleBilling.getInstance(currentActivity);
            h7_2 callback = new h7_2(24, currentActivity, currentView);
            if (!PreferenceHelper.isPremium((Context) controller.mContext)) {
                Dialog dialog = new Dialog(currentActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                View content = LayoutInflater.from(currentActivity).inflate(R.layout.dialog_vip_upgrade, null);
                View cancelButton = (TextView) content.findViewById(R.id.btn_cancel);
                View okButton = (TextView) content.findViewById(R.id.btn_ok);
                cancelButton.setOnClickListener(new DismissClickListener(dialog, 8));
                // The OK listener receives the billing controller, dialog, callback and activity
                // with code 3; cancel only gets the dialog.
                okButton.setOnClickListener(new DialogActionClickListener(controller, dialog, callback, currentActivity, 3));
                Point size = androidx.activity.DisplayUtils.getDisplaySize(currentActivity.getWindowManager().getDefaultDisplay());
                // The width is the display width minus 100 pixels and the height wraps the content
                // (-2 is WRAP_CONTENT); for example, a display 1080 px wide gives 980 px.
                dialog.setContentView(content, new LinearLayout.LayoutParams(size.x - 100, -2));
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                CenteredToast.show((Context) controller.mContext, R.string.alert_buy_success);
            }
        } else {
            CenteredToast.show(currentActivity.selfActivity, R.string.alert_buy_success);
        }
    }

    /**
     * Clears needsRefresh and closes the dialog if it is showing.
     */
    private void onClickCommon(SettingActivity activity, Dialog dialog) {
        activity.needsRefresh = false;
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Stops speech, then opens the system ringtone picker with request code 789 if the app may
     * write system settings, or asks for that permission otherwise. Any exception is printed, and
     * the view is animated in every case.
     */
    @SuppressLint("NewApi")
    private void onClickCommon(TextToSpeakActivity activity, RelativeLayout viewMove) {
        activity.stopSpeaking();
        viewMove.setEnabled(false);

        try {
            if (!Settings.System.canWrite(activity.getApplicationContext()))
                AppUtils.showPermissionRequest(activity);
            else {
                try {
                    Intent intent;
                    intent = new Intent(
                            RingtoneManager.ACTION_RINGTONE_PICKER);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
                            RingtoneManager.TYPE_RINGTONE);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Ringtone");
                    // The picker opens with the current default ringtone preselected.
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, RingtoneManager.getActualDefaultRingtoneUri(activity.getApplicationContext(), RingtoneManager.TYPE_RINGTONE));
                    activity.startActivityForResult(intent, 789);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.startViewAnimation(viewMove);

    }

}
