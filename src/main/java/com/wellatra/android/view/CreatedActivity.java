/*
 * Lists the app's created audio files from the media store and lets the user delete, rename,
 * search and act on them. loadMediaItems queries the store and filters rows by extension. It then
 * fills the full list and the shown list, and picks which ad slot and empty-state views appear. On
 * Android 11 and newer, deleting or renaming a file not in AppUtils.getMyFiles first goes through
 * a system consent screen. Its result comes back to onActivityResult as code 256 or 258, with the
 * row index kept in a field across the round trip. onResume picks a success or rating dialog from
 * the page code in the launching intent, and a one-time guide overlay can open the options menu
 * for the first row.
 */
package com.wellatra.android.view;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.h7_2;
import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.PermissionUtils;
import com.wellatra.android.util.StoragePaths;

import app.ads.AdManager;
import ads.bridge.MultiTypeAdapter;
import app.db.PromoDatabaseHelper;
import prefs.PreferenceHelper;
import prefs.SharedPrefs;
import app.audio.SearchTextWatcher;
import app.dialog.UiTaskRunnable;
import com.wellatra.android.view.DismissClickListener;
import app.ui.MediaListAdapter;
import app.ui.MenuClickListener;
import app.ui.RingtoneActionListener;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

// Activity showing the My File page with the created audio files
public class CreatedActivity extends AppCompatActivity implements RingtoneActionListener {
    /**
     * Page code used when the launching intent carries no page extra; openPage is reset to it once
     * onResume has acted on it.
     */
    public static final int PAGE_NONE = 0;
    public MediaListAdapter adapter;
    public ImageView backButton, closeButton, searchButton, deleteButton;
    public RecyclerView recyclerView;
    public CardView deleteAllCard;
    public Intent intent;
    public EditText searchText;
    public SearchTextWatcher searchWatcher;
    /**
     * openPage comes from the intent's page extra. selectedPosition and renamePosition keep the
     * tapped row index while a system consent screen is open, because onActivityResult reads that
     * row back from mediaItems.
     */
    public int openPage = PAGE_NONE, selectedPosition, renamePosition;
    /**
     * Every row accepted by the last query, kept apart from mediaItems so the shown list can be
     * cleared and refilled without losing rows.
     */
    public final ArrayList allItems = new ArrayList<>();
    /**
     * The adapter is built on this exact instance, so it is only cleared and refilled, never
     * replaced.
     */
    public final ArrayList mediaItems = new ArrayList<>();// items shown in the list
    public LinearLayout noSongLabel;
    /**
     * hasSongs records whether the last load found any row; successShown is set once either
     * success dialog has been shown.
     */
    public boolean selectionMode, hasSongs = false, successShown = false, isBusy = false, isRenaming;
    /**
     * Source of the edit count that onResume uses to choose between the rating and success
     * dialogs.
     */
    public PromoDatabaseHelper helper;

    public ConstraintLayout guideOptionsLayout;
    public ImageView guideOptionsImage;
    public FrameLayout guideOptionsFrame;
    public Animation guideAnimation;
    public LinearLayout adMobLayout, adaptiveLayout;

    /**
     * Rebuilds both lists from the media store and refreshes the ad slots, delete button, empty
     * label and adapter. It needs the views found in onCreate, because the finally block writes to
     * them.
     */
    public final void loadMediaItems() {
        if (allItems.size() > 0) allItems.clear();

        // DATA is the file path column; it ends up in MediaObj.name and is the key for later
        // deletes and renames.
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DISPLAY_NAME};
        String selection = "(" + MediaStore.Audio.Media.DURATION + " >= ? OR " + MediaStore.Audio.Media.DISPLAY_NAME + " like ?) AND " + MediaStore.Audio.Media.TITLE + " != ? AND " +
                MediaStore.Audio.Media.DATA + " like ? OR " +
                MediaStore.Audio.Media.DATA + " like ? OR " +
                MediaStore.Audio.Media.DATA + " like ? OR " +
                MediaStore.Audio.Media.DATA + " like ?";
        String[] selectionArgs;
        if (PermissionUtils.isAndroid11OrNewer()) {
            // The arguments are, in turn, 1000 (one second in milliseconds), a pattern for names
            // ending in .wav, the title -1, and three directory prefixes with a trailing % so
            // every file under them matches. Android 11 and newer use the public folder paths.
            selectionArgs = new String[]{String.valueOf(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)), "%.wav", String.valueOf(-1), StoragePaths.publicRingtoneDir + "%", StoragePaths.publicMergedDir + "%", StoragePaths.publicTextSpeakDir + "%"};
        } else {

            selectionArgs = new String[]{String.valueOf(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)), "%.wav", String.valueOf(-1), StoragePaths.ringtoneDir + "%", StoragePaths.mergedDir + "%", StoragePaths.textSpeakDir + "%"};
        }

        Cursor cursor = null;
        try {
            // Rows come newest first by date added. A failed query leaves cursor null, so nothing
            // below runs except the count update, which then stores 0 because allItems was cleared
            // at the start.
            cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Audio.Media.DATE_ADDED + " DESC");
        } catch (Exception e) {

        }
        try {
            if (cursor != null) {
                // getColumnIndexOrThrow throws for a missing column; the outer catch then ends the
                // load with no rows, and the finally block still closes the cursor.
                int columnIndexID = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                int columnIndexTitle = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                int columnIndexDisplayName = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                int columnDURATION = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                int columnSIZE = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                int columnDATA = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                int columnARTIST = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                // Allowed extensions, compared in lower case with the text after the last dot of
                // the display name.
                ArrayList<String> audioTypes = AdManager.getInstance(this).getExtensionWhiteList();
                while (cursor.moveToNext()) {
                    MediaObj item = null;
                    Uri soundUri = null;
                    long currentId = cursor.getLong(columnIndexID);
                    String artist = cursor.getString(columnARTIST);
                    String title = cursor.getString(columnIndexTitle);
                    String name = cursor.getString(columnIndexDisplayName);
                    int duration = cursor.getInt(columnDURATION);
                    int fileSize = cursor.getInt(columnSIZE);
                    String mDATA = cursor.getString(columnDATA);
                    soundUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            currentId);
                    // An empty type list accepts every file
                    boolean accept = audioTypes.size() == 0;
                    // With a non-empty list, a name with no dot is rejected. For example, Tone.MP3
                    // yields mp3 and passes only if mp3 is listed.
                    if (!accept && name.contains("."))
                        accept = audioTypes.contains(name.substring(name.lastIndexOf(".") + 1).toLowerCase());
                    if (accept) {
                        // Columns land in crosswise fields: key is the row id, genre the duration
                        // in ms, name the file path, artist the title, path the artist, mimeType
                        // the content URI string and source the size in bytes. The rest of this
                        // class reads them by these names.
                        item = new MediaObj();
                        item.key = String.valueOf(currentId);
                        item.genre = String.valueOf(duration);
                        item.name = mDATA;
                        item.artist = title;
                        item.path = artist;
                        item.displayName = name;
                        item.mimeType = soundUri.toString();
                        item.source = String.valueOf(fileSize);
                        item.isVisible = true;
                        allItems.add(item);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                // The ad and view updates sit in the finally block, so they also run when reading
                // a row threw, using whatever rows were collected before that.
                AdManager adManager = AdManager.getInstance(this);
                // A native ad goes into the upper slot only for 1 to 4 rows: 3 rows show it, while
                // 0 or 6 do not.
                if (allItems.size() > 0 && allItems.size() < 5 && adManager.canShowAd() && adManager.nativeLoaded && !PreferenceHelper.isAdFree(this)) {
                    adManager.showNative(adMobLayout, 2);
                }
                // The delete button shows a gift icon when the list is empty.
                if (allItems.size() == 0) {
                    hasSongs = false;
                    deleteButton.setImageResource(R.drawable.ic_gift_box);
                } else {
                    hasSongs = true;
                    deleteButton.setImageResource(R.drawable.ic_delete_new);
                }

                // Refills the shared list in place so an existing adapter sees the new rows after
                // notifyDataSetChanged.
                if (mediaItems.size() > 0) mediaItems.clear();
                mediaItems.addAll(allItems);
                // Five or more rows take the banner in the adaptive slot instead, so at most one
                // of the two ad kinds is requested per load.
                if(mediaItems.size() > 4){
                    adManager.showBanner(11, adaptiveLayout, 0);
                    updateAdVisibility();
                }
                // The adapter, layout manager and empty-state or guide handling are set up only on
                // the first load; later loads just notify the adapter.
                if (adapter == null) {
                    adapter = new MediaListAdapter(this, mediaItems, this, true);
                    adapter.checkSelected = true;
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(adapter);

                    if (mediaItems.size() == 0) {
                        noSongLabel.setVisibility(View.VISIBLE);
                        // With no rows, the gift-icon button shows only when the device is online
                        // and the ad flags allow it.
                        if(AppUtils.isNetworkConnected(this) && adManager.nativeFlag && adManager.isAllowed){
                            setDeleteButtonVisible(true);
                        }
                    } else {
                        if (hasSongs) {
                            setDeleteButtonVisible(true);
                        }
                        // showItemGuide is reached only with at least one row, which the guide
                        // menu needs because it opens for row 0.
                        showItemGuide();
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Stores the count even when the query failed, in which case it is 0.
        AppUtils.setMyFileQuantity(this, allItems.size());
    }

    /**
     * Shows the adaptive banner slot only when its unit id is not the text nothing (in any case),
     * ads are allowed and the device is online.
     */
    public final void updateAdVisibility(){
        AdManager adManager = AdManager.getInstance(this);
        if(!adManager.bannerUnitIdType11.equalsIgnoreCase("nothing") && adManager.isAllowed && AppUtils.isNetworkConnected(this)){
            adaptiveLayout.setVisibility(View.VISIBLE);
        } else {
            adaptiveLayout.setVisibility(View.GONE);
        }
    }

    public final void hideDeleteAllButton() {
        deleteAllCard.setVisibility(View.GONE);
    }

    public final void setDeleteButtonVisible(boolean visible) {
        if (visible) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Back steps out in stages: first it leaves selection mode, then it clears a non-empty search
     * box, and only then it shows the interstitial, whose callback object is built with code 20.
     */
    @Override
    public final void onBackPressed() {
        if (selectionMode) {
            selectionMode = false;
            deleteButton.setImageResource(R.drawable.ic_delete_new);
            deleteAllCard.setVisibility(View.GONE);
            adapter.selectMode = false;
            adapter.notifyDataSetChanged();
        } else {
            // The adapter is null when the media query failed.
            if (adapter != null) adapter.releasePlayer();
            if (!searchText.getText().toString().equals("")) {
                searchText.setText("");
                // The keyboard is hidden only if an input method is currently taking text.
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isAcceptingText())
                    AppUtils.hideKeyboard(this);
            } else {
                AdManager.getInstance(this).showInterstitial(this, AdManager.getInstance(this).clickThreshold21, new MultiTypeAdapter(20, this));
            }
        }
    }

    /**
     * Handles the consent results: 256 after a delete request, 258 after a write request, and 257,
     * which deletes every row currently shown. Any other code, or a result other than OK, goes to
     * the superclass.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 256 && resultCode == RESULT_OK) {
            // For this code the system has already deleted the file, so only the lists, counts and
            // stored file list are updated. Rows are matched by path, ignoring case.
            MediaObj item = (MediaObj) mediaItems.get(selectedPosition);
            for (int i = 0; i < mediaItems.size(); i++) {
                MediaObj other = (MediaObj) mediaItems.get(i);
                // Stops at the first match, because removing while indexing further would skip the
                // row that shifts into this index.
                if (other.name.equalsIgnoreCase(item.name)) {
                    allItems.remove(other);
                    mediaItems.remove(other);
                    adapter.notifyDataSetChanged();
                    AppUtils.setMyFileQuantity(this, allItems.size());
                    AppUtils.updateMyFiles(this, item.name, false);
                    SharedPrefs.getInstance(this).putBoolean("did_delete_file_from_my_file", true);
                    break;
                }
            }
            // When the last row goes, selection mode ends, and both ad slots, the delete button
            // and the delete-all card are hidden in favour of the empty label.
            if (mediaItems.size() == 0) {
                selectionMode = false;
                deleteButton.setImageResource(R.drawable.ic_delete_new);
                adapter.selectMode = false;
                adMobLayout.setVisibility(View.GONE);
                adaptiveLayout.setVisibility(View.GONE);
                noSongLabel.setVisibility(View.VISIBLE);
                setDeleteButtonVisible(false);
                hideDeleteAllButton();
            }
        } else if (requestCode == 257 && resultCode == RESULT_OK) {
            try {
                // Remove the items from the full list
                for(int i = 0 ; i < mediaItems.size(); i++){
                    MediaObj media = (MediaObj) mediaItems.get(i);
                    allItems.remove(media);
                    AppUtils.updateMyFiles(this, media.name, false);
                }
                for (int i = 0; i < mediaItems.size(); i++) {
                    MediaObj item = (MediaObj) mediaItems.get(i);
                    // A row without a key gets only its file deleted. Otherwise the store row is
                    // deleted through its content URI, kept in mimeType, and then the file itself.
                    if (item.key == null) {
                        String mDATA = item.name;
                        File file = new File(mDATA);
                        file.delete();
                    } else {
                        String strMimeType = item.mimeType;
                        Uri soundUri = Uri.parse(strMimeType);
                        getContentResolver().delete(soundUri, null, null);
                        String mDATA = item.name;
                        File file = new File(mDATA);
                        file.delete();
                    }
                }
                AppUtils.setMyFileQuantity(CreatedActivity.this, allItems.size());
                SharedPrefs.getInstance(this).putBoolean("did_delete_file_from_my_file", true);
            } catch (Exception ex) {
            }
            // Failures above are ignored; the page is reset to the empty state and the shown list
            // is cleared whatever was actually deleted.
            mediaItems.clear();
            selectionMode = false;
            deleteButton.setImageResource(R.drawable.ic_delete_new);
            adapter.selectMode = false;
            adMobLayout.setVisibility(View.GONE);
            adaptiveLayout.setVisibility(View.GONE);
            noSongLabel.setVisibility(View.VISIBLE);
            setDeleteButtonVisible(false);
            hideDeleteAllButton();
            adapter.notifyDataSetChanged();
        } else if (requestCode == 258 && resultCode == RESULT_OK) {
            // Write access has been granted for this row, so the rename dialog opens for the index
            // kept by onItemPlayed.
            MediaObj item = (MediaObj) mediaItems.get(renamePosition);
            Uri soundUri = Uri.parse(item.mimeType);
            final Dialog dialog = new Dialog(CreatedActivity.this);
            View view = LayoutInflater.from(CreatedActivity.this).inflate(R.layout.dialog_rename_title_file, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            // The dialog width is the screen width minus 100 px; this sized setContentView
            // replaces the first one.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.getScreenSize(CreatedActivity.this).x - 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(view, params);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            final EditText edit = (EditText) view.findViewById(R.id.name);
            String fileTitle;
            // On Android 11 and newer the prefill is the display name with its last four
            // characters cut, so tone.mp3 gives tone. Older versions use the artist field, which
            // holds the title column.
            if (PermissionUtils.isAndroid11OrNewer()) {
                if (item.displayName.contains(".")) fileTitle = item.displayName.substring(0, item.displayName.length() - 4);
                else fileTitle = item.displayName;
            } else {
                fileTitle = item.artist;
            }
            edit.setText(fileTitle);
            edit.requestFocus();
            isRenaming = true;
            TextView cancelRename = (TextView) view.findViewById(R.id.cancel_rename);
            TextView saveRename = (TextView) view.findViewById(R.id.save_rename);
            // Cancel in this dialog uses code 0, while the direct rename path in onItemPlayed uses
            // 3.
            cancelRename.setOnClickListener(new CreatedDialogClickListener(this, dialog, 0));
            saveRename.setOnClickListener(new RenameFileClickListener(this, edit, dialog, soundUri, item));
            dialog.show();

        } else super.onActivityResult(requestCode, resultCode, data);
    }

    // Shows the success dialog with OK and Cancel buttons
    public final void showSuccessDialog() {
        final Dialog dialog = new Dialog(CreatedActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_alert_success_ringtone, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is the display width minus 100 px, so 1080 gives 980.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels - 100, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(dialogView, params);
        final TextView cancelBtn = (TextView) dialogView.findViewById(R.id.cancel);
        TextView okBtn = (TextView) dialogView.findViewById(R.id.ok);
        cancelBtn.setVisibility(View.VISIBLE);
        okBtn.setVisibility(View.VISIBLE);
        // OK and Cancel share one listener class, told apart by codes 3 and 4; the cancel and
        // dismiss listeners both use code 1.
        okBtn.setOnClickListener(new CreatedDialogClickListener2(this, dialog, 3));
        cancelBtn.setOnClickListener(new CreatedDialogClickListener2(this, dialog, 4));
        dialog.setOnCancelListener(new DialogCancelListener(this, 1));
        dialog.setOnDismissListener(new DialogDismissListener(this, 1));
        dialog.show();
        successShown = true;
    }

    // Shows the simple success dialog
    public final void showSimpleSuccessDialog() {
        final Dialog dialog = new Dialog(CreatedActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_alert_success_ringtone_simple, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dm.widthPixels - 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(dialogView, params);
        Button cancelBtn=(Button)dialogView.findViewById(R.id.cancel_change_ringtone);
        // The single button uses code 0, and the cancel and dismiss listeners use code 0 as well,
        // which tells them apart from the two-button dialog.
        cancelBtn.setOnClickListener(new CreatedDialogClickListener2(this, dialog, 0));
        dialog.setOnCancelListener(new DialogCancelListener(this, 0));
        dialog.setOnDismissListener(new DialogDismissListener(this, 0));
        dialog.show();
        successShown = true;
    }

    // Deletes the item at the given position, asking for permission first when needed
    @Override
    public final void onItemSelected(int position) {
        // Stops any playback before the row can leave the list.
        adapter.releasePlayer();
        selectedPosition = position;
        Uri soundUri = Uri.parse(((MediaObj) mediaItems.get(position)).mimeType);
        // On Android 11 and newer, a file not in the app's stored My Files list needs the system
        // delete consent. The result returns as code 256, with selectedPosition pointing at the
        // row.
        if (PermissionUtils.isAndroid11OrNewer() && !AppUtils.getMyFiles(this).contains(((MediaObj) mediaItems.get(position)).name)) {
            ArrayList<Uri> uris = new ArrayList<Uri>();
            uris.add(soundUri);
            PendingIntent deletePendingIntent = MediaStore.createDeleteRequest(getContentResolver(), uris);
            try {
                startIntentSenderForResult(deletePendingIntent.getIntentSender(), 256, null, 0, 0,
                        0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            String mDATA = ((MediaObj) mediaItems.get(position)).name;
            // Otherwise the app's own delete dialog handles the row, titled with the artist field
            // (the title column) and handed the file path.
            AppUtils.showDeleteDialog(this, ((MediaObj) mediaItems.get(position)).artist, mediaItems, position, adapter, new h7_2(22, this, mDATA));
        }
    }

    // Renames the item at the given position, asking for write permission first when needed
    @Override
    public final void onItemPlayed(int position) {
        MediaObj selectedItem = (MediaObj) mediaItems.get(position);
        Uri soundUri = Uri.parse(selectedItem.mimeType);
        renamePosition = position;
        // Same split as deleting: a file outside the stored list needs write consent first, which
        // resumes in onActivityResult with code 258.
        if (PermissionUtils.isAndroid11OrNewer() && !AppUtils.getMyFiles(this).contains(selectedItem.name)) {
            ArrayList<Uri> uris = new ArrayList<Uri>();
            uris.add(soundUri);
            PendingIntent editPendingIntent = MediaStore.createWriteRequest(getContentResolver(), uris);
            try {
                startIntentSenderForResult(editPendingIntent.getIntentSender(), 258, null, 0, 0,
                        0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            final Dialog dialog = new Dialog(CreatedActivity.this);
            View view = LayoutInflater.from(CreatedActivity.this).inflate(R.layout.dialog_rename_title_file, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.getScreenSize(CreatedActivity.this).x - 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(view, params);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            final EditText edit = (EditText) view.findViewById(R.id.name);
            File newFile = new File(selectedItem.name);
            // The prefill is the file name without its extension, so /music/ring.mp3 gives ring.
            // The name must contain a dot, since substring(0, -1) would throw.
            edit.setText(newFile.getName().substring(0, newFile.getName().lastIndexOf(".")));
            edit.requestFocus();
            isRenaming = true;
            TextView cancelRename = (TextView) view.findViewById(R.id.cancel_rename);
            TextView saveRename = (TextView) view.findViewById(R.id.save_rename);
            cancelRename.setOnClickListener(new CreatedDialogClickListener(this, dialog, 3));
            saveRename.setOnClickListener(new RenameFileClickListener(this, edit, dialog, selectedItem, soundUri));
            dialog.show();
        }
    }

    public final void showItemGuide() {
        // Runs only while the guide flag is unset and the page had been opened at most once before
        // this load; see the counter in onCreate.
        if (!SharedPrefs.getInstance(this).getBoolean("did_show_audio_item_guide", false) && SharedPrefs.getInstance(this).getInt(0, "count_open_my_file_page")<=1) {
            Handler mHandler = new Handler();
            Runnable runnable = new UiTaskRunnable(15, this);
            // Runs 100 ms later on the main thread's queue rather than at once.
            mHandler.postDelayed(runnable, 100);
        }
    }

    /**
     * Shows or hides the guide overlay; hiding it after it was shown also opens the options menu
     * for row 0. The guide flag is set on every call, so the guide appears only once.
     */
    public final void setGuideVisible(int visible) {
        if (guideOptionsLayout != null) {
            guideOptionsLayout.setVisibility(visible);
            if (adapter.firstItemView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) guideOptionsImage.getLayoutParams();
                // Places the guide image below the first row, with a top margin of the row's
                // pivotY plus its bottom edge: pivot 60 and bottom 200 give 260 px.
                layoutParams.setMargins(0, (int) adapter.firstItemView.getPivotY() + adapter.firstItemView.getBottom(), 0, 0);
                guideOptionsImage.requestLayout();
                // The row's own icon is hidden while the guide image sits over that row.
                if (adapter.firstImageView != null) adapter.firstImageView.setVisibility(View.INVISIBLE);
                guideOptionsImage.setOnClickListener(new CreatedActionClickListener(this, 3));
            }
        }
        if (visible == View.VISIBLE) {
            // setFillAfter keeps the frame in the animation's end state.
            guideAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_try_now);
            guideAnimation.setFillAfter(true);
            guideOptionsFrame.startAnimation(guideAnimation);
        } else {
            // guideAnimation is non-null only if a VISIBLE call ran earlier, so hiding a guide
            // that was never shown opens no menu.
            if (guideAnimation != null) {
                guideAnimation.cancel();
                guideAnimation.reset();
                if (guideOptionsFrame != null) guideOptionsFrame.clearAnimation();
                if (adapter.firstImageView != null)
                    adapter.firstImageView.setVisibility(View.VISIBLE);
                // Also call menu
                if (adapter.firstItemView != null) {
                    // Row 0 must exist here; loadMediaItems calls showItemGuide only with a
                    // non-empty list.
                    MediaObj selectedItem = (MediaObj) mediaItems.get(0);
                    final Dialog dialog = new Dialog(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.dialog_menu_select_row, null);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(
                            android.R.color.transparent);
                    // Dialog width follows the screen width
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = AppUtils.getScreenSize(this);
                    int width = size.x - 100;
                    LinearLayout.LayoutParams dialogWindowWidth = new LinearLayout.LayoutParams(
                            width,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    dialog.setContentView(view, dialogWindowWidth);
                    TextView titleView = (TextView) view.findViewById(R.id.title);
                    TextView edit = (TextView) view.findViewById(R.id.edit);
                    TextView delete = (TextView) view.findViewById(R.id.delete);
                    TextView share = (TextView) view.findViewById(R.id.share);
                    TextView setAsRingtone = (TextView) view.findViewById(R.id.lbl_set_as);
                    TextView rename = (TextView) view.findViewById(R.id.lbl_rename);
                    TextView detail = (TextView) view.findViewById(R.id.detail);
                    View lnSetAsRingtone = view.findViewById(R.id.line_top_ringtone);
                    ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);

                    TextView lblBitrateFormat = (TextView) view.findViewById(R.id.lbl_bitrate_format);
                    View lnSetAsBitrateFormat = view.findViewById(R.id.line_top_format);
                    TextView lblVolume = (TextView) view.findViewById(R.id.lbl_volume);

                    final String artist = selectedItem.artist, mDATA = selectedItem.name, genre = selectedItem.genre;
                    String titleTmp;
                    // On Android 11 and newer the title is the display name before its last dot,
                    // or the whole name when there is no dot; older versions use the artist field.
                    if (PermissionUtils.isAndroid11OrNewer()) {
                        if (selectedItem.displayName != null && selectedItem.displayName.contains("."))
                            titleTmp = selectedItem.displayName.substring(0,selectedItem.displayName.lastIndexOf("."));
                        else titleTmp = selectedItem.displayName;
                    } else titleTmp = selectedItem.artist;
                    final String linkFile = mDATA;
                    final String title = titleTmp;
                    lnSetAsBitrateFormat.setVisibility(View.VISIBLE);
                    lblBitrateFormat.setVisibility(View.VISIBLE);
                    // The format and volume entries share one listener class, told apart by codes
                    // 0 and 1, and each gets the artist field, the path and the duration.
                    lblBitrateFormat.setOnClickListener(new CreatedItemClickListener(this, dialog, artist, linkFile, genre, 0));
                    lblVolume.setOnClickListener(new CreatedItemClickListener(this, dialog, artist, linkFile, genre, 1));
                    if (!AppUtils.isBlankOrNull(title)) {
                        titleView.setText(title);
                    }
                    edit.setOnClickListener(new CreatedItemOptionsListener(this, mDATA, artist, dialog, selectedItem));
                    delete.setOnClickListener(new CreatedDialogClickListener(this, dialog, 1));
                    share.setOnClickListener(new MenuClickListener(this, mDATA, dialog, 5));
                    // mimeType holds the content URI string, so the set-as entry and its divider
                    // are hidden when it is blank.
                    if (!AppUtils.isBlankOrNull(selectedItem.mimeType)) {
                        setAsRingtone.setOnClickListener(new MenuClickListener(this, dialog, selectedItem, 6));
                    } else {
                        lnSetAsRingtone.setVisibility(View.GONE);
                        setAsRingtone.setVisibility(View.GONE);
                    }
                    rename.setOnClickListener(new CreatedDialogClickListener(this, dialog, 2));
                    detail.setOnClickListener(new CreatedItemOptionsListener(this, dialog, artist, mDATA, selectedItem));
                    imgClose.setOnClickListener(new DismissClickListener(dialog, 10));
                    dialog.show();
                }

            }
        }
        SharedPrefs.getInstance(this).putBoolean("did_show_audio_item_guide", true);
    }

    /**
     * Views are looked up before loadMediaItems runs, because it writes to the delete button, the
     * list, the empty label and both ad slots.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_created);

        adaptiveLayout = findViewById(R.id.adaptiveView);
        adMobLayout = findViewById(R.id.adMobView);

        intent = getIntent();
        helper = new PromoDatabaseHelper(this);
        backButton = (ImageView) findViewById(R.id.back_create);
        searchText = (EditText) findViewById(R.id.txt_search);
        closeButton = (ImageView) findViewById(R.id.img_close);
        searchButton = (ImageView) findViewById(R.id.img_search);
        deleteButton = (ImageView) findViewById(R.id.ic_delete_file);
        deleteAllCard = (CardView) findViewById(R.id.btn_deleteAll);
        // The page extra chooses the dialog that onResume shows once.
        openPage = intent.getIntExtra("page", PAGE_NONE);
        recyclerView = (RecyclerView) findViewById(R.id.listSong);
        noSongLabel = (LinearLayout) findViewById(R.id.lbl_no_song);

        guideOptionsLayout = findViewById(R.id.cst_guide_options);
        guideOptionsImage = findViewById(R.id.img_guide_options);
        guideOptionsFrame = findViewById(R.id.ll_guide_options);

        loadMediaItems();
        searchWatcher = new SearchTextWatcher(3, this);
        searchText.addTextChangedListener(searchWatcher);
        backButton.setOnClickListener(new CreatedActionClickListener(this, 0));
        deleteButton.setOnClickListener(new CreatedActionClickListener(this, 1));
        deleteAllCard.setOnClickListener(new CreatedActionClickListener(this, 2));
        searchButton.setOnClickListener(new androidx.appcompat.app.d_2(9, this));
        // The open counter stops at 2: it goes 0, 1, 2 and then stays. It is raised after
        // loadMediaItems, so the guide check sees 0 on the first open and 1 on the second, and the
        // third open no longer qualifies.
        int countOpenMyFile = SharedPrefs.getInstance(this).getInt(0, "count_open_my_file_page");
        if(countOpenMyFile < 2){
            SharedPrefs.getInstance(this).putInt(countOpenMyFile+1, "count_open_my_file_page");
        }

        AdManager adManager = AdManager.getInstance(this);
        // Preloads two interstitials: unit 21 for leaving the page, and unit 5.
        adManager.loadInterstitial(adManager.clickThreshold21, adManager.adUnitId21);// Interstitial Ad for back
        AdManager am = AdManager.getInstance(this);
        am.loadInterstitial(am.clickThreshold5, am.adUnitId5);
    }

    /**
     * Clears the playing flag on every row in the full list.
     */
    @Override
    public final void onStop2() {
        if (allItems.size() == 0) return;
        for (int i = 0; i < allItems.size(); i++) {
            MediaObj songInfo = (MediaObj) allItems.get(i);
            if (!songInfo.isPlaying) continue;
            songInfo.isPlaying = false;
        }
    }

    /**
     * Sets a default ringtone once, when the app can write system settings and the first-time flag
     * is still true. It uses the adapter's current item URI, or null when there is no adapter, and
     * then clears the flag.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        Uri filterUri = null;
        if(adapter != null){
            filterUri = AppUtils.getUriOrNull(adapter.currentItem);
        }
        if (Settings.System.canWrite(this) && PreferenceHelper.getBoolean(this, "IsFirstSetRingtone", true)) {
            AppUtils.setDefaultRingtone(3, this, filterUri);
            PreferenceHelper.putBoolean(this, "IsFirstSetRingtone", false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new watcher is attached on each resume; onStop removes the one held in the field,
        // which is the latest.
        searchWatcher = new SearchTextWatcher(3, this);
        searchText.addTextChangedListener(searchWatcher);
        // Defaults to -1 when no rating count is stored.
        int reviewCount = SharedPrefs.getInstance(this).getInt(-1, "count_rate_app");
        // Page 2 and any unlisted page show nothing. Page 3 picks a dialog by edit count, 4 shows
        // the simple success dialog, and 5 shows the simple layout retitled for the alarm case.
        if (openPage != 2) {
            if (openPage == 3) {
                int editCount = helper.getEditCount();
                // An edit count of exactly 2 shows the rating dialog instead of a success dialog.
                if (editCount == 2) {
                    final Dialog dialog = new Dialog(CreatedActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_show_rate_for_ringtone, null);
                    DisplayMetrics dm = new DisplayMetrics();
                    this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels - 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                    dialog.setContentView(dialogView, params);

                    TextView cancelBtn = (TextView) dialogView.findViewById(R.id.cancel);
                    TextView okBtn = (TextView) dialogView.findViewById(R.id.ok);
                    cancelBtn.setOnClickListener(new CreatedDialogClickListener2(this, dialog, 2));
                    okBtn.setOnClickListener(new RateOkListener(this, dialog, reviewCount));
                    dialog.show();
                } else {
                    // The first two branches do the same thing. So a count of 4 or more needs a
                    // review count of 0 or more for the simple dialog, while a lower count needs 1
                    // or more. Edit 6 with review 0 gives the simple dialog; edit 3 with review 0
                    // gives the two-button one.
                    if (editCount % 2 == 0 && editCount >= 4) {
                        if (reviewCount >= 0) {
                            showSimpleSuccessDialog();
                        } else {
                            showSuccessDialog();
                        }
                    } else if (editCount >= 5) {
                        if (reviewCount >= 0) {
                            showSimpleSuccessDialog();
                        } else {
                            showSuccessDialog();
                        }
                    } else {
                        if (reviewCount >= 1) {
                            showSimpleSuccessDialog();
                        } else {
                            showSuccessDialog();
                        }
                    }
                }
            } else if (openPage == 4) {
                showSimpleSuccessDialog();
            } else if (openPage == 5) {
                final Dialog dialog = new Dialog(CreatedActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                LayoutInflater inflater = CreatedActivity.this.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_alert_success_ringtone_simple, null);
                DisplayMetrics dm = new DisplayMetrics();
                CreatedActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dm.widthPixels - 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(dialogView, params);
                TextView lblTitle = (TextView) dialogView.findViewById(R.id.lbl_title);
                Button btnOk = (Button)dialogView.findViewById(R.id.cancel_change_ringtone);
                lblTitle.setText(R.string.default_notification_success_alarm);
                btnOk.setOnClickListener(new CreatedDialogClickListener2(this, dialog, 1));
                dialog.show();
            }
        }
        // Resets the page code so later resumes do not show the dialog again.
        this.openPage = PAGE_NONE;
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (searchWatcher != null) {
            searchText.removeTextChangedListener(searchWatcher);
        }
    }
}
