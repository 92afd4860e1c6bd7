/*
 * Reacts to either type radio button in the cutter spinner by toggling the edit-selected flag,
 * swapping the omit-feature icon and the waveform line paint, then recomputing the shown duration.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.RadioGroup;

import com.wellatra.android.R;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.EditResetTask;

public final class EditTypeCheckListener implements RadioGroup.OnCheckedChangeListener{
    public final TypeSpinnerAdapter adapter;

    public EditTypeCheckListener(TypeSpinnerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // t1 and t2 take the same path: the flag is flipped whichever button was checked, not set
        // from the checked id.
        switch (i) {
            case R.id.t1:
            case R.id.t2: {
                EditResetTask editor = this.adapter.editor;
                // With no editor attached, the change is ignored.
                if (editor != null) {
                    EditActivity editActivity = editor.activity;
                    // This toggles the activity's mTypeSpinner, reached through the editor, not
                    // this listener's own adapter field.
                    TypeSpinnerAdapter typeSpinnerAdapter = editActivity.mTypeSpinner;
                    boolean editSelected = typeSpinnerAdapter.editSelected;
                    ImageView imageView = editor.imageView;
                    if (editSelected) {
                        // Only the switch away from edit mode resets omitFeatureActive; switching
                        // back leaves it as is.
                        editActivity.omitFeatureActive = false;
                        typeSpinnerAdapter.editSelected = false;
                        editActivity.mWaveformView.setColorLinePaint(false);
                        imageView.setImageResource(R.drawable.ic_feature_omit_check);
                    } else {
                        typeSpinnerAdapter.editSelected = true;
                        editActivity.mWaveformView.setColorLinePaint(true);
                        imageView.setImageResource(R.drawable.ic_feature_omit_uncheck);
                    }

                    int value;
                    int offset;
                    // Edit mode shows the selected span, end minus start; otherwise it shows what
                    // remains, max minus that span. E.g. start 1000 ms, end 4000 ms and max 10000
                    // ms give 3000 or 7000.
                    if (editActivity.mTypeSpinner.editSelected) {
                        value = editActivity.mWaveformView.pixelsToMillisecs(editActivity.mEndPos);
                        offset = editActivity.mWaveformView.pixelsToMillisecs(editActivity.mStartPos);
                    } else {
                        value = editActivity.mWaveformView.pixelsToMillisecs(editActivity.mMaxPos);
                        offset = editActivity.mWaveformView.pixelsToMillisecs(editActivity.mEndPos) - editActivity.mWaveformView.pixelsToMillisecs(editActivity.mStartPos);
                    }
                    editActivity.updateDuration(value - offset);
                    editActivity.spnType.onDetachedFromWindow();
                }
                break;
            }
            default:
                break;
        }
    }
}
