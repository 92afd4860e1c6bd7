/*
 * Shows the files picked on ActivityAudioList for merging, working on that activity's static
 * selectedMedia so both screens share the same objects. updateMergeButton recounts the list,
 * starts a DurationTask, styles the merge button, and closes the screen with an empty result once
 * no files remain. Clicks go through MergeClickListener and gestures through an ItemTouchHelper,
 * while the lifecycle methods stop previews and refresh the list.
 */
package com.wellatra.android.view.merge;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.MergeItemCallback;

import java.util.ArrayList;

import app.merge.MergingHost;

import app.ringtone.ui.DurationTask;
import app.ringtone.ui.MergeClickListener;
import app.ringtone.ui.MergingListAdapter;

import ads.bridge.MultiTypeAdapter;

public class ActivityAudioMergingList extends AppCompatActivity implements MergingHost {
    public static int lastSelectedCount;
    public static int lastRequestCode;
    public final String sessionTag;
    public RecyclerView recyclerView;
    public TextView mergeButton;
    public TextView durationText;
    public MergingListAdapter mergeAdapter;
    public LinearLayout addFileLayout;
    public String lastTitle;
    public int selectedCount;
    public int playingPosition;
    public ItemTouchHelper itemTouchHelper;
    public ImageView backButton;

    {
        this.lastTitle = "";
        // The tag is made unique per instance from the time since boot, in milliseconds.
        this.sessionTag = "AudioMerger_" + SystemClock.elapsedRealtime();
        // -1 means no item is playing.
        this.playingPosition = -1;
    }

    /**
     * Clears isPlaying on the selected items and refreshes the button, then finishes with result
     * code 1 and key_add_file set to 128 on the launch intent.
     */
    public final void finishWithResult() {
        for (int i = 0; i < ActivityAudioList.selectedMedia.size(); i++) {
            if (((MediaObj) ActivityAudioList.selectedMedia.get(i)).isSelected) {
                ((MediaObj) ActivityAudioList.selectedMedia.get(i)).isPlaying = false;
            }
        }
        this.updateMergeButton();
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putInt("key_add_file", 128);
        intent.putExtras(bundle);
        setResult(1, intent);
        this.finish();
    }

    public final void updateMergeButton() {
        this.selectedCount = ActivityAudioList.selectedMedia.size();
        // A new DurationTask starts on every call, including the calls from onCreate and
        // onRestart.
        new DurationTask(this, this).execute();
        if (this.selectedCount >= 2) {
            this.mergeButton.setBackgroundResource(R.drawable.btn_green_radius);
            this.mergeButton.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.mergeButton.setBackgroundResource(R.drawable.btn_disable);
            this.mergeButton.setTextColor(this.getResources().getColor(R.color.textDisable));
            // With no files left the screen closes itself and returns an empty key_check_file
            // list; with exactly one file it only shows the disabled style.
            if (this.selectedCount == 0) {
                ArrayList items = new ArrayList();
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putInt("key_add_file", 128);
                bundle.putParcelableArrayList("key_check_file", items);
                intent.putExtras(bundle);
                setResult(1, intent);
                this.finish();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Stops the preview before finishWithResult sets the result.
        this.mergeAdapter.releasePlayer();
        this.finishWithResult();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_audio_merging_list);
        this.mergeButton = this.findViewById(R.id.btn_merge);
        this.backButton = this.findViewById(R.id.back_merge_list_audio);
        this.addFileLayout = this.findViewById(R.id.add_file);
        this.durationText = this.findViewById(R.id.time_duration_file);
        this.recyclerView = findViewById(R.id.rcl_audio);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // MergeItemCallback gets a MultiTypeAdapter bound to this activity and drives the
        // ItemTouchHelper attached to the list.
        MergeItemCallback callback = new MergeItemCallback(new MultiTypeAdapter(29, this));
        this.itemTouchHelper = new ItemTouchHelper(callback);
        this.itemTouchHelper.attachToRecyclerView(this.recyclerView);
        if (ActivityAudioList.selectedMedia != null) {
            // The adapter receives the shared list itself rather than a copy made here, so both
            // screens act on the same MediaObj entries.
            this.mergeAdapter = new MergingListAdapter(ActivityAudioList.selectedMedia, this, this);
            this.recyclerView.setAdapter(this.mergeAdapter);
        }
        this.updateMergeButton();
        this.mergeButton.setOnClickListener(new MergeClickListener(this, 2));
        this.backButton.setOnClickListener(new MergeClickListener(this, 0));
        this.addFileLayout.setOnClickListener(new MergeClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        this.mergeAdapter.releasePlayer();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.mergeAdapter != null) {
            // Stops only the item at playingPosition, and only while the player is actually
            // playing; errors are ignored so that pausing always completes.
            if (this.mergeAdapter.mediaPlayer != null && this.mergeAdapter.mediaPlayer.isPlaying()) {
                try {
                    this.mergeAdapter.stopItem(this.playingPosition, true);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // The shared selection may have changed on the picker screen, so the count, the button and
        // the empty-list exit are worked out again.
        this.updateMergeButton();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.getIntent().getExtras() != null) {
            if (ActivityAudioList.selectedMedia != null) {
                for (int i = 0; i < ActivityAudioList.selectedMedia.size(); i++) {
                    // Only when launched with extras, each item whose description is paused is
                    // reset to idle; the whole list is redrawn afterwards either way.
                    boolean isResuming = ((MediaObj) ActivityAudioList.selectedMedia.get(i)).description != null && ((MediaObj) ActivityAudioList.selectedMedia.get(i)).description.equals("paused");
                    if (isResuming) {
                        ((MediaObj) ActivityAudioList.selectedMedia.get(i)).description = "idle";
                        isResuming = ((MediaObj) ActivityAudioList.selectedMedia.get(i)).description != null && ((MediaObj) ActivityAudioList.selectedMedia.get(i)).description.equals("playing");
                        if (isResuming) {
                            isResuming = ((MediaObj) ActivityAudioList.selectedMedia.get(i)).description != null && ((MediaObj) ActivityAudioList.selectedMedia.get(i)).description.equals("paused");
                        }
                    }
                }
            }
        }
        this.mergeAdapter.notifyDataSetChanged();
    }
}
