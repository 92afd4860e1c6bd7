/*
 * Routes clicks from many screens through one listener class. The type code given at construction
 * picks a branch in onClick, and target is cast to whatever that branch expects, so pairing a type
 * with the wrong target fails with a ClassCastException at click time. Several branches dismiss,
 * finish or go back. Others open or clear the avatar, confirm a time range, throttle a
 * ClickAction, or drop a row from the merge list.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.view.AudiosActivity;
import com.wellatra.android.view.AvatarChoosingActivity;
import com.wellatra.android.view.FakeCallSettingActivity;
import com.wellatra.android.view.PlayerGuideActivity;
import com.wellatra.android.view.TimeRangePickerDialog;
import com.wellatra.android.view.changelanguage.ChangeLanguageActivity;
import com.wellatra.android.view.convert.ActivityListVideo;
import com.wellatra.android.view.merge.ActivityAudioMergingList;

import java.util.List;

import callback.ClickAction;
import app.util.AppUtils;
import app.ringtone.ui.MergingItemViewHolder;
import app.ringtone.ui.MergingListAdapter;
import app.ui.CallbackTimer;
import prefs.PreferenceHelper;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Branch selector: 0 to 10 pick a fixed case, and any other value falls to the merge-row
     * removal branch.
     */
    public final int type;
    /**
     * Receiver of the action; its runtime class must match what the branch for type casts it to.
     */
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((SetAsDialog) this.target).dismiss();
                return;
            case 1:
                ConvertDialog convertDialog = (ConvertDialog) this.target;
                int cropRequest = ConvertDialog.CROP_REQUEST;
                convertDialog.dismiss();
                return;
            case 2:
                ((Dialog) this.target).dismiss();
                return;
            case 3:
                throttledClick((ClickAction) this.target, view);
                return;
            case 4:
                ((CheckBox) this.target).setChecked(true);
                return;
            case 5:
                AudiosActivity audiosActivity = (AudiosActivity) this.target;
                int initialFolder = AudiosActivity.INITIAL_FOLDER;
                audiosActivity.finish();
                return;
            case 6:
                FakeCallSettingActivity fakeCallSettingActivity = (FakeCallSettingActivity) this.target;
                // The button is disabled first so repeated taps during handling are not delivered.
                // A 400 ms CallbackTimer enables it again on both paths.
                fakeCallSettingActivity.addImageButton.setEnabled(false);
                // A stored image URI means the tap clears the avatar back to the default icons.
                // Otherwise the tap opens the chooser, and avatarPickerOpen keeps it from being
                // launched a second time.
                if (PreferenceHelper.get(fakeCallSettingActivity.activity, "UriImage", null) != null) {
                    // Both stored keys are cleared, so the next tap finds no UriImage and takes
                    // the chooser branch.
                    fakeCallSettingActivity.addImageButton.setImageResource(R.drawable.ic_plus);
                    fakeCallSettingActivity.avatarImage.setImageResource(R.drawable.ic_account);
                    PreferenceHelper.put(fakeCallSettingActivity.activity, "UriImage", null);
                    PreferenceHelper.put(fakeCallSettingActivity.activity, "BitmapImage", null);
                } else if (!fakeCallSettingActivity.avatarPickerOpen) {
                    fakeCallSettingActivity.avatarPickerOpen = true;
                    fakeCallSettingActivity.startActivityForResult(new Intent(fakeCallSettingActivity, AvatarChoosingActivity.class), 256);
                }
                new CallbackTimer(fakeCallSettingActivity.addImageButton).start();
                return;
            case 7:
                confirmTime(view);
                return;
            case 8:
                PlayerGuideActivity playerGuideActivity = (PlayerGuideActivity) this.target;
                int defaultValue = PlayerGuideActivity.DEFAULT_VALUE;
                playerGuideActivity.onBackPressed();
                return;
            case 9:
                ChangeLanguageActivity.onButtonClick((ChangeLanguageActivity) this.target);
                return;
            case 10:
                ActivityListVideo activityListVideo = (ActivityListVideo) this.target;
                int defaultState = ActivityListVideo.DEFAULT_STATE;
                AppUtils.showNativeAdDialog(activityListVideo);
                return;
            default:
                // Any type above 10 or below 0 lands here and treats target as a row holder in the
                // merge list.
                MergingItemViewHolder mergingItemViewHolder = (MergingItemViewHolder) this.target;
                int adapterPosition = mergingItemViewHolder.getAdapterPosition();
                // -1 is the holder's no-position value, reported while it is not bound to a row;
                // indexing items with it would throw, so the tap is dropped.
                if (adapterPosition == -1) {
                    return;
                }
                MergingListAdapter adapter = mergingItemViewHolder.adapter;
                List items = adapter.items;
                // Playback is stopped while adapterPosition still names this item; after the
                // remove below, the same index would point at the next row.
                if (((MediaObj) items.get(adapterPosition)).isPlaying) {
                    adapter.stopItem(adapterPosition, false);
                }
                items.remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                ((ActivityAudioMergingList) adapter.listener).updateMergeButton();
                adapter.notifyDataSetChanged();
                return;
        }
    }

    /**
     * Confirms the time range as if the positive button were pressed; -1 is the framework's
     * positive-button value.
     */
    public final void confirmTime(View view) {
        TimeRangePickerDialog timePickerDialog = (TimeRangePickerDialog) this.target;
        // SDK levels above 25 have TimePicker.validateInput; if it rejects the input, the method
        // returns and the dialog stays open for correction, while older levels confirm at once.
        if (Build.VERSION.SDK_INT > 25) {
            if (timePickerDialog.timePicker.validateInput()) {
                timePickerDialog.onClick(timePickerDialog, -1);
                timePickerDialog.timePicker.clearFocus();
                timePickerDialog.dismiss();
                return;
            }
            return;
        }
        timePickerDialog.onClick(timePickerDialog, -1);
        timePickerDialog.timePicker.clearFocus();
        timePickerDialog.dismiss();
    }

    /**
     * Static and shared by all instances, so a handled click on any type-3 button opens the 500 ms
     * window for every other one; it starts at 0, so the first click passes.
     */
    private static long lastClickTime;

    // Ignores clicks that come less than 500 ms after the last handled one.
    private void throttledClick(ClickAction clickAction, View view) {
        // elapsedRealtime counts from boot and ignores wall-clock changes. The stamp is taken
        // after perform returns, so the window starts when the action ends: done at 10050 ms, a
        // tap at 10400 gives 350 and is ignored, and a tap at 10600 gives 550 and runs.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 500) {
            clickAction.perform();
            lastClickTime = SystemClock.elapsedRealtime();
        }
    }
}
