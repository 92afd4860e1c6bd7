/*
 * Lets the user pick audio files for merging and hands them to ActivityAudioMergingList. onCreate
 * wires the views, shows a first-run guide dialog, counts device audio of at least two seconds per
 * folder into searchResults, and then starts a CallbackTimer and an AudioListLoadTask. Selection
 * lives in the static selectedMedia list, which the merging screen uses and edits directly.
 * syncSelection and updateSelectionUi rebuild the row flags and the next button from that list on
 * each onStart. The RecyclerView switches between audioAdapter over displayedMedia and
 * searchAdapter over the folder items.
 */
package com.wellatra.android.view.merge;

import android.view.Window;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.DisplayUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.c_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.CenteredToast;

import app.support.TitleComparator;

import callback.ActionCallback;

import app.model.FolderItem;
import prefs.PreferenceHelper;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.ui.CallbackTimer;
import app.ui.SongAdapter;

import app.ads.AdManager;

import app.ringtone.ui.AudioListAdapter;
import app.ringtone.ui.AudioListClickListener;
import app.ringtone.ui.CancelRenameListener;
import app.ringtone.ui.AudioListLoadTask;
import app.ringtone.ui.GuideDialogClickListener;

import app.audio.SearchTextWatcher;

import ads.bridge.MultiTypeAdapter;

public class ActivityAudioList extends AppCompatActivity implements CancelRenameListener, View.OnClickListener, MediaPlayer.OnPreparedListener {
    /**
     * Shared across activities: ActivityAudioMergingList passes this same list to its adapter, so
     * edits made there show up here after syncSelection. Being static, it outlives any one
     * instance of this activity.
     */
    public static final ArrayList selectedMedia = new ArrayList();
    public static final String[] audioProjection = {"_data", "_id", "title", "duration", "_size", "artist"};
    public final ArrayList cachedMedia = new ArrayList();
    public final ArrayList displayedMedia = new ArrayList();
    public final ArrayList searchResults = new ArrayList();
    /**
     * Starts false, and onCreate's toggleExpanded call flips it to true while showing
     * audioAdapter. So true means the audio list is shown and false means the folder list is
     * shown.
     */
    public boolean expanded = false;
    public final HashSet seenFolders = new HashSet();
    public int lastPosition = 0;
    public final TitleComparator titleComparator;
    /**
     * Copy of selectedMedia.size() that only updateSelectionUi refreshes; onClick reads this copy,
     * so it is only as current as the last updateSelectionUi call.
     */
    public int selectedCount;
    public RecyclerView recyclerView;
    public TextView nextButton;
    public TextView titleView;
    public CountDownTimer countDownTimer;
    public Dialog loadingDialog;
    public RelativeLayout searchLayout;
    public ConstraintLayout bottomLayout;
    public ImageView closeButton;
    public EditText searchInput;
    public int addFileMode;
    public ImageView searchButton;
    public TextView quantityText;
    public ImageView backButton;
    public SearchTextWatcher searchWatcher;
    public AudioListAdapter audioAdapter;
    public SongAdapter searchAdapter;

    public ActivityAudioList() {
        titleComparator = new TitleComparator(17);
    }

    /**
     * Cancels the timer first, then dismisses the loading dialog. Dismissing a dialog of a destroyed
     * activity throws, hence the isDestroyed check, and any other exception is swallowed.
     */
    public static void releaseTimerAndDialog(ActivityAudioList activity) {
        CountDownTimer cd = activity.countDownTimer;
        if (cd != null) cd.cancel();
        try {
            if (!activity.isDestroyed() && activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces the contents of displayedMedia with source and redraws the whole audio list; an
     * empty source simply leaves the list empty.
     */
    public static void updateDisplayedMedia(ActivityAudioList activity, ArrayList source) {
        activity.displayedMedia.clear();
        if (source.size() > 0) {
            activity.displayedMedia.addAll(source);
        }
        activity.audioAdapter.notifyDataSetChanged();
    }

    /**
     * A row counts as selected when its name equals, ignoring case, the name of any entry in selectedMedia.
     * Every row is cleared first, so deselections made elsewhere show up here.
     */
    public final void syncSelection() {
        for (int i = 0; i < this.displayedMedia.size(); i++) {
            ((MediaObj) this.displayedMedia.get(i)).isSelected = false;
            if (selectedMedia.size() > 0) {
                for (int k = 0; k < selectedMedia.size(); k++) {
                    if (((MediaObj) this.displayedMedia.get(i)).name.equalsIgnoreCase(((MediaObj) selectedMedia.get(k)).name)) {
                        ((MediaObj) this.displayedMedia.get(i)).isSelected = true;
                    }
                }
            }
        }
        this.audioAdapter.notifyDataSetChanged();
    }

    /**
     * Flips the row's flag and mirrors the change into selectedMedia. Selecting appends the
     * displayed object; deselecting removes one entry whose name matches, ignoring case. The loop
     * keeps overwriting remove, so the last match is the one removed; for example, with names [a,
     * B, b], deselecting b removes index 2.
     */
    public final void toggleSelection(int pos) {
        ((MediaObj) this.displayedMedia.get(pos)).isSelected = !((MediaObj) this.displayedMedia.get(pos)).isSelected;
        if (((MediaObj) this.displayedMedia.get(pos)).isSelected) {
            selectedMedia.add(this.displayedMedia.get(pos));
        } else if (selectedMedia.size() > 0) {
            int remove = -1;
            for (int i = 0; i < selectedMedia.size(); i++) {
                if (((MediaObj) selectedMedia.get(i)).name.equalsIgnoreCase(((MediaObj) this.displayedMedia.get(pos)).name)) {
                    remove = i;
                }
            }
            if (remove >= 0) {
                selectedMedia.remove(remove);
            }
        }
        this.audioAdapter.notifyItemChanged(pos);
        Log.d("checkPosition_array", "position = " + pos);
        updateSelectionUi();
    }

    /**
     * While expanded, shows the folder list from searchAdapter and hides the search and bottom
     * bars; otherwise it restores both bars and the audio list. The dropdown icon changes to match
     * the state shown.
     */
    public final void toggleExpanded() {
        if (this.expanded) {
            this.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_white_up, 0);
            this.bottomLayout.setVisibility(View.GONE);
            this.searchLayout.setVisibility(View.GONE);
            this.recyclerView.setAdapter(this.searchAdapter);
        } else {
            this.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_white, 0);
            this.bottomLayout.setVisibility(View.VISIBLE);
            this.searchLayout.setVisibility(View.VISIBLE);
            this.recyclerView.setAdapter(this.audioAdapter);
        }
        this.expanded = !this.expanded;
    }

    @Override
    public final void onBackPressed() {
        // releasePlayer runs on every back press, including one that only clears the search.
        this.audioAdapter.releasePlayer();
        // A non-empty search is cleared first and the activity stays open; the keyboard is hidden
        // only if the input method is accepting text.
        if (!this.searchInput.getText().toString().equals("")) {
            this.searchInput.setText("");
            if (((InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE)).isAcceptingText()) {
                AppUtils.hideKeyboard(this);
                return;
            }
            return;
        }
        // With an empty search, back is handed to the ad manager's interstitial together with an
        // ActionCallback; super.onBackPressed is not called here.
        AdManager.getInstance(this).showInterstitial(this, AdManager.getInstance(this).clickThreshold13, new ActionCallback(25, this));
    }

    @Override
    public void onClick(View v) {
        if (v == this.nextButton) {
            // Disabled at once so repeat taps do nothing. It is enabled again below when too few
            // files are picked, or by onStart when the user returns.
            this.nextButton.setEnabled(false);
            // Merging needs at least two files, judged by selectedCount as last set by
            // updateSelectionUi.
            if (this.selectedCount >= 2) {
                for (int i = 0; i < selectedMedia.size(); i++) {
                    if (((MediaObj) selectedMedia.get(i)).isSelected) {
                        ((MediaObj) selectedMedia.get(i)).isPlaying = false;
                    }
                }
                updateSelectionUi();
                // In mode 128, the value ActivityAudioMergingList writes under key_add_file, this
                // screen just finishes instead of opening another merging list; the shared
                // selectedMedia already holds the choice.
                if (this.addFileMode == 128) {
                    finish();
                } else {
                    Intent intent = new Intent(this, ActivityAudioMergingList.class);
                    Bundle bundle = new Bundle();
                    // The list is also sent as Parcelables, although the merging list builds its
                    // adapter from the static selectedMedia.
                    bundle.putParcelableArrayList("media_objects", selectedMedia);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                this.nextButton.setEnabled(true);
                CenteredToast.show(this, R.string.txt_not_file_select_merge);
            }
            AppUtils.startViewAnimation(this.nextButton);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        boolean isConnected = false;
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_list);
        try {
            // Counts the device as online when the mobile (type 0) or Wi-Fi (type 1) network is
            // connected or connecting. Any exception, such as a null NetworkInfo, counts as
            // offline.
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService("connectivity");
            NetworkInfo.State mobileState = connectivity.getNetworkInfo(0).getState();
            NetworkInfo.State wifiState = connectivity.getNetworkInfo(1).getState();
            isConnected = mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING
                    || wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING;
        } catch (Exception e) {
            e.printStackTrace();
            isConnected = false;
        }
        ImageView giftLayout = (ImageView) findViewById(R.id.lbl_img_gift_box);
        AdManager am = AdManager.getInstance(this);
        // The gift icon appears only for users who are not ad-free, are online, and when both
        // nativeFlag and isAllowed are set on the ad manager.
        if (!PreferenceHelper.isAdFree(this) && isConnected && am.nativeFlag && am.isAllowed) {
            giftLayout.setVisibility(View.VISIBLE);
            giftLayout.setOnClickListener(new AudioListClickListener(this, 0));
        }
        // The guide shows while IsFirstActivityMerge is true, which is its default. onStop sets it
        // false, so the guide shows until the screen is stopped once. The dialog cannot be
        // cancelled, so only its close view dismisses it.
        if (PreferenceHelper.getBoolean(this, "IsFirstActivityMerge", true)) {
            Dialog d = new Dialog(this);
            // The feature has to be requested before setContentView or the dialog throws.
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Point size = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
            View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_alert_dialog_guide_app, null);
            // The width is the screen width minus 100 px, and -2 is WRAP_CONTENT for the height; a
            // 1080 px wide display gives a 980 px wide dialog.
            d.setContentView(dialogView, new LinearLayout.LayoutParams(size.x - 100, -2));
            ((TextView) dialogView.findViewById(R.id.tips)).setText(R.string.sub_merge);
            ((ImageView) dialogView.findViewById(R.id.close)).setOnClickListener(new c_2(7, this, d));
            d.setCancelable(false);
            d.show();
        }
        this.bottomLayout = findViewById(R.id.cst_bottom);
        this.searchLayout = findViewById(R.id.search);
        this.titleView = findViewById(R.id.lbl_title);
        ImageView listButton = findViewById(R.id.img_next);
        this.searchInput = findViewById(R.id.txt_search);
        this.nextButton = findViewById(R.id.btn_next);
        this.quantityText = findViewById(R.id.lbl_quantity_file);
        this.quantityText.setText("21319521280");
        this.backButton = findViewById(R.id.back_merge_list);
        this.closeButton = findViewById(R.id.img_close);
        this.searchButton = findViewById(R.id.img_search);
        this.recyclerView = findViewById(R.id.rcl_audio);
        findViewById(R.id.tutorial_merge).setOnClickListener(new GuideDialogClickListener(this, 0));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setHasFixedSize(true);
        // Both adapters must exist before toggleExpanded, which attaches audioAdapter.
        this.audioAdapter = new AudioListAdapter(this.displayedMedia, this, this);
        this.searchAdapter = new SongAdapter(this, this.searchResults, new MultiTypeAdapter(28, this));
        // First toggle: expanded goes from false to true, and the audio list is shown with both
        // bars.
        toggleExpanded();
        RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
        Objects.requireNonNull(itemAnimator);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        this.nextButton.setOnClickListener(this);
        this.searchWatcher = new SearchTextWatcher(8, this);
        this.searchInput.addTextChangedListener(this.searchWatcher);
        this.searchInput.setBackground(null);
        this.titleView.setOnClickListener(new AudioListClickListener(this, 2));
        this.searchButton.setOnClickListener(new GuideDialogClickListener(this, 1));
        // count audio files of at least two seconds per folder
        Cursor cursor = this.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "duration >= ?", new String[]{String.valueOf(TimeUnit.MILLISECONDS.convert(2, TimeUnit.SECONDS))}, null);
        // A null cursor leaves searchResults empty, so the folder list has nothing to show.
        if (cursor != null) {
            try {
                int dataIndex = cursor.getColumnIndexOrThrow("_data");
                HashMap folderCounts = new HashMap();
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(dataIndex);
                    // The folder is the path up to its last slash. For example,
                    // /storage/Music/a.mp3 gives /storage/Music, and folderName below is then
                    // Music. Each file adds one to its folder's count.
                    String folder = filePath.substring(0, filePath.lastIndexOf("/"));
                    if (folderCounts.containsKey(folder)) {
                        folderCounts.put(folder, (Integer) folderCounts.get(folder) + 1);
                    } else {
                        folderCounts.put(folder, 1);
                    }
                }
                for (String folder : (Set<String>) folderCounts.keySet()) {
                    String folderName = folder.substring(folder.lastIndexOf("/") + 1);
                    // Every stored count is at least 1, so every folder is added. HashMap order
                    // means the folders come out in no set order.
                    int count = folderCounts.get(folder) != null ? (Integer) folderCounts.get(folder) : 0;
                    if (count > 0) {
                        this.searchResults.add(new FolderItem(folder, folderName, count));
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                // The cursor is closed even if an exception cut the scan short.
                cursor.close();
            }
        }
        // Kept in countDownTimer so that releaseTimerAndDialog can cancel it.
        this.countDownTimer = new CallbackTimer(this, 300, 300, 13).start();
        AudioListLoadTask loadTask = new AudioListLoadTask(this, this, true);
        loadTask.execute();
        this.backButton.setOnClickListener(new AudioListClickListener(this, 1));
        // getInt returns 0 when key_add_file is absent, so the next button then opens the merging
        // list.
        Bundle savedState = this.getIntent().getExtras();
        if (savedState != null) {
            this.addFileMode = savedState.getInt("key_add_file");
        }
    }

    @Override
    public final void onDestroy() {
        // Removes the watcher that onCreate added.
        this.searchInput.removeTextChangedListener(this.searchWatcher);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.audioAdapter != null) {
            try {
                // Exceptions from clearing the preview are ignored so that pausing always
                // completes.
                this.audioAdapter.clearPlaying();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Marks the rows again from the shared selection, which the merging screen may have
        // changed, then refreshes the count and re-enables the next button that onClick disabled.
        syncSelection();
        updateSelectionUi();
        this.nextButton.setEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        PreferenceHelper.setBoolean(this, "IsFirstActivityMerge", false);
    }

    /**
     * Below two files the button only gets the disabled look; it stays clickable, and onClick
     * shows a toast instead. For example, one file gives the select label followed by 1.
     */
    public final void updateSelectionUi() {
        this.selectedCount = selectedMedia.size();
        String count = String.valueOf(this.selectedCount);
        if (this.selectedCount < 2) {
            this.nextButton.setBackgroundResource(R.drawable.btn_disable);
            this.nextButton.setTextColor(this.getResources().getColor(R.color.textDisable));
            this.nextButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_back_blur, 0);
        } else {
            this.nextButton.setBackgroundResource(R.drawable.btn_green_radius);
            this.nextButton.setTextColor(this.getResources().getColor(R.color.white));
            this.nextButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_back_ar, 0);
        }
        this.quantityText.setText(this.getString(R.string.txt_selcect) + " " + count);
    }
}
