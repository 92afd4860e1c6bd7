/*
 * Handles the merging list's three click actions, chosen by the code fixed at construction. Code 0
 * releases the player and finishes with a result. Code 1 stops the selected rows' play state and
 * opens ActivityAudioList to add more files. Any other code stops playback. Then, if at least two
 * items are selected and MergeService is not running, it shows a dialog asking for the merge name;
 * otherwise it shows a toast. All branches read the static ActivityAudioList.selectedMedia.
 */
package app.ringtone.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.android.view.DismissClickListener;
import app.ui.DialogActionClickListener;
import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.view.merge.ActivityAudioList;
import com.wellatra.android.view.merge.ActivityAudioMergingList;
import com.wellatra.android.view.merge.MergeService;

import app.util.AppUtils;

public final class MergeClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityAudioMergingList mergeList;

    public MergeClickListener(ActivityAudioMergingList list, int action) {
        this.action = action;
        mergeList = list;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        ActivityAudioMergingList mergeList = this.mergeList;
        switch (action) {
            case 0:

                mergeList.mergeAdapter.releasePlayer();
                mergeList.finishWithResult();
                return;
            case 1:

                // Disabling the add-file layout blocks further clicks on it while the list
                // activity opens.
                mergeList.addFileLayout.setEnabled(false);
                for (int i = 0; i < ActivityAudioList.selectedMedia.size(); ++i) {
                    MediaObj media = (MediaObj) ActivityAudioList.selectedMedia.get(i);
                    // Only items with isSelected set have isPlaying cleared.
                    if (media.isSelected) {
                        media.isPlaying = false;
                    }
                }
                // The player is released before notifyDataSetChanged, so the rows redraw with
                // isPlaying already cleared.
                mergeList.updateMergeButton();
                mergeList.mergeAdapter.releasePlayer();
                mergeList.mergeAdapter.notifyDataSetChanged();

                Intent merge = new Intent(mergeList, ActivityAudioList.class);
                Bundle bundle = new Bundle();
                // The value 128 is passed under key_add_file to the activity being opened.
                bundle.putInt("key_add_file", 128);
                merge.putExtras(bundle);
                mergeList.startActivity(merge);
                AppUtils.startViewAnimation(mergeList.addFileLayout);
                return;
            default:

                boolean isPlaying;
                if (mergeList.mergeAdapter != null) {
                    MediaPlayer mp = mergeList.mergeAdapter.mediaPlayer;
                    isPlaying = mp != null && mp.isPlaying();
                    if (isPlaying) {
                        // Any exception from stopItem is swallowed so the merge flow goes on.
                        try {
                            mergeList.mergeAdapter.stopItem(mergeList.playingPosition, true);
                        } catch (Exception e) {
                        }
                    }
                }

                mergeList.updateMergeButton();

                // The count is refreshed from the shared selection before the check. For example,
                // one item gives the toast and two open the dialog.
                mergeList.selectedCount = ActivityAudioList.selectedMedia.size();
                if (mergeList.selectedCount >= 2) {
                    // While a merge is running, only a toast is shown and no second dialog opens.
                    if (MergeService.isRunning) CenteredToast.show(mergeList, R.string.txt_mering);
                    else {
                        Dialog customDialog = new Dialog(mergeList);
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customDialog.setCancelable(false);

                        View dialogView = mergeList.getLayoutInflater().inflate(R.layout.dialog_save_merge, null);
                        DisplayMetrics dm = new DisplayMetrics();
                        mergeList.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // The dialog is as wide as the screen less 100 pixels.
                        customDialog.setContentView(dialogView, new LinearLayout.LayoutParams(dm.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT));

                        EditText nameInput = customDialog.findViewById(R.id.name_fileMerge);
                        // The name starts as sessionTag and is fully selected on focus, so typing
                        // replaces it.
                        nameInput.setSelectAllOnFocus(true);
                        nameInput.setText(mergeList.sessionTag);
                        TextView saveMerge = customDialog.findViewById(R.id.save_merge),
                                invalidLabel = customDialog.findViewById(R.id.lbl_invalid);
                        // The save button's listener is given the name input, the invalid label,
                        // the dialog and action code 6.
                        saveMerge.setOnClickListener(new DialogActionClickListener(mergeList, nameInput, invalidLabel, customDialog, 6));
                        TextView cancelMerge = customDialog.findViewById(R.id.cancel_merge);
                        cancelMerge.setOnClickListener(new DismissClickListener(customDialog, 14));
                        if (!customDialog.isShowing()) {
                            customDialog.show();
                        }
                    }
                } else {
                    CenteredToast.show(mergeList, R.string.txt_not_file_select_merge);
                }
                // The merge button animates in both the dialog and the toast branches.
                AppUtils.startViewAnimation(mergeList.mergeButton);
                return;
        }
    }

}
