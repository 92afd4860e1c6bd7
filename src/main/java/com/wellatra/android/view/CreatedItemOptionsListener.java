/*
 * Reacts to a click in a media row's options menu. It either opens the file in the editor or shows
 * a details dialog built from the MediaObj and from the file on disk. The activity comes from the
 * row holder's adapter when a holder was given, and otherwise from the stored CreatedActivity. In
 * mode 0 the same choice decides which row view loses its highlight. The details dialog fills the
 * name, path, format, size and bitrate lines, reading the bitrate first with MediaExtractor and
 * then with MediaMetadataRetriever.
 */
package com.wellatra.android.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.view.merge.MergeService;
import app.util.AppUtils;
import app.ui.AudioRowViewHolder;

import android.app.Activity;

/**
 * The constructor chosen by argument order fixes the mode. The (name, path, dialog) order gives 0:
 * open the file (name holds its path, path its title) in the cutter. The (dialog, name, path)
 * order gives 1, details dialog. The row menu of an audio list builds it from the row's holder,
 * My files' guide menu from the activity (its first row).
 */
public final class CreatedItemOptionsListener implements View.OnClickListener {
    public final int mode;
    /**
     * Null when the listener is built from a holder; onClick then takes the activity from the
     * holder's adapter instead.
     */
    public final CreatedActivity activity;
    public final String name;
    public final String path;
    public final Dialog dialog;
    /**
     * source is parsed as a decimal byte count for the size line. name is the key passed when the
     * new-file mark is cleared.
     */
    public final MediaObj media;
    /**
     * When non-null, it supplies both the activity and the row view. The activity constructors set
     * it to null.
     */
    public final AudioRowViewHolder holder;

    public CreatedItemOptionsListener(AudioRowViewHolder holder, String name, String path, Dialog dialog, MediaObj media) {
        this.mode = 0;
        this.activity = null;
        this.holder = holder;
        this.name = name;
        this.path = path;
        this.dialog = dialog;
        this.media = media;
    }

    public CreatedItemOptionsListener(AudioRowViewHolder holder, Dialog dialog, String name, String path, MediaObj media) {
        this.mode = 1;
        this.activity = null;
        this.holder = holder;
        this.dialog = dialog;
        this.name = name;
        this.path = path;
        this.media = media;
    }

    /**
     * With holder null, onClick falls back to this.activity and, in mode 0, to its adapter's
     * firstItemView.
     */
    public CreatedItemOptionsListener(CreatedActivity activity, String name, String path, Dialog dialog, MediaObj media) {
        this.holder = null;
        this.mode = 0;
        this.activity = activity;
        this.name = name;
        this.path = path;
        this.dialog = dialog;
        this.media = media;
    }

    public CreatedItemOptionsListener(CreatedActivity activity, Dialog dialog, String name, String path, MediaObj media) {
        this.holder = null;
        this.mode = 1;
        this.activity = activity;
        this.dialog = dialog;
        this.name = name;
        this.path = path;
        this.media = media;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout.LayoutParams lp;
        int i = this.mode;
        MediaObj media = this.media;
        Dialog dialog = this.dialog;
        String path = this.path;
        String name = this.name;
        // One of holder and activity must be non-null, or every later call on the activity fails.
        Activity activity = holder != null ? holder.adapter.activity : this.activity;
        switch(i) {
            default: {
                // The options menu is closed before the details dialog is built. If building
                // fails, the outer catch swallows the error and no dialog appears.
                dialog.dismiss();
                try {
                    Dialog dialog1 = new Dialog(activity);
                    // The feature must be requested before setContentView. Color 0 makes the
                    // window background transparent.
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
                    // Back presses and outside touches do not close this dialog; the close icon's
                    // listener wired below does.
                    dialog1.setCancelable(false);
                    View view1 = activity.getLayoutInflater().inflate(R.layout.dialog_detail_song, null);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    display.getMetrics(displayMetrics);
                    // The width is the screen width less 100 px, and -2 is WRAP_CONTENT for the
                    // height. For example, a 1080 px wide display gives a 980 px wide dialog.
                    lp = new RelativeLayout.LayoutParams(displayMetrics.widthPixels - 100, -2);
                    dialog1.setContentView(view1, lp);
                    TextView merge_title = (TextView)view1.findViewById(R.id.name);
                    TextView mergeFormat = (TextView)view1.findViewById(R.id.format);
                    TextView mergeSize = (TextView)view1.findViewById(R.id.size);
                    TextView mergePath = (TextView)view1.findViewById(R.id.path);
                    TextView merge_bitrate = (TextView)view1.findViewById(R.id.bitrate);
                    ImageView mergeNew = (ImageView)view1.findViewById(R.id.close);
                    // Each line is set only when its value is present; otherwise the layout's own
                    // text stays.
                    if (!AppUtils.isBlankOrNull(name)) {
                        merge_title.setText(String.valueOf(activity.getString(R.string.set_filename)) + " " + name);
                    }
                    if (!AppUtils.isBlankOrNull(path)) {
                        mergePath.setText(String.valueOf(activity.getString(R.string.content_4_dialog_detail)) + " " + path);
                        if (!AppUtils.isBlankOrNull(path)) {
                            // The extension is the text after the last '.', so /music/a.b.mp3
                            // gives mp3, shown as MP3. With no dot, lastIndexOf returns -1 and the
                            // whole path is used.
                            String extension = path.substring(path.lastIndexOf(0x2e) + 0x1);
                            mergeFormat.setText(String.valueOf(activity.getString(R.string.content_2_dialog_detail)) + " " + extension.toUpperCase());
                        }
                    }
                    if (!AppUtils.isBlankOrNull(media.source)) {
                        // The byte count is divided by 1000 twice, so "3456789" gives "3.5 MB". A
                        // non-numeric source throws, and the outer catch then drops the whole
                        // dialog.
                        String sizeString = String.format("%.1f MB", Float.valueOf(Long.parseLong(media.source) / 1000.0F / 1000.0F));
                        mergeSize.setText(String.valueOf(activity.getString(R.string.content_3_dialog_detail)) + " " + sizeString);
                    }
                    MediaExtractor mediaExtractor = new MediaExtractor();
                    try {
                        mediaExtractor.setDataSource(path);
                        // Only the first track is read. A missing bitrate key or an unreadable
                        // path throws here, and the retriever is tried instead.
                        MediaFormat mediaFormat = mediaExtractor.getTrackFormat(0x0);
                        int bitrate = mediaFormat.getInteger("bitrate");
                        // Bits per second are divided by 1000 with integer division, so 128000
                        // shows as 128kb/s.
                        merge_bitrate.setText(String.valueOf(activity.getString(R.string.customize_bitrate)) + " " + bitrate / 1000 + "kb/s");
                    }
                    catch (Exception e) {
                        try {
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            try {
                                mmr.setDataSource(path);
                                // If this also fails, the bitrate line keeps its layout text.
                                String bitrateValue = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                                merge_bitrate.setText(String.valueOf(activity.getString(R.string.customize_bitrate)) + " " + Integer.parseInt(bitrateValue) / 1000 + "kb/s");
                            }
                            finally {
                                // Released in finally, whether or not the metadata value parses.
                                mmr.release();
                            }
                        }
                        catch (Exception ex) {

                        }
                    }
                    finally {
                        // The extractor is released on both paths, including when the fallback
                        // also failed.
                        mediaExtractor.release();
                    }
                    mergeNew.setOnClickListener(new DismissClickListener(dialog1, 11));
                    dialog1.show();
                }
                catch (Exception e) {}
            }
            break;
            case 0: {
                // While a merge is running, the editor is not opened and the menu stays open; only
                // a toast is shown.
                if (MergeService.isRunning) {
                    CenteredToast.show(activity, R.string.txt_mering);
                    return;
                }
                // name holds the path and path the title. The "new file" mark is dropped by media.name.
                AppUtils.openEditor(activity, name, path);
                dialog.dismiss();
                // The new-file mark is cleared only when the stored new-file list is non-empty.
                // Otherwise nothing follows the dismiss.
                if (AppUtils.getNewCreatedFiles(activity).size() > 0) {
                    AppUtils.updateNewCreatedFiles(activity, media.name, false);
                    // The row loses its "new file" highlight. My files' guide menu is for the first
                    // row, whose view the adapter keeps.
                    View row = holder != null ? holder.itemView : this.activity.adapter.firstItemView;
                    // A row without an itemList view keeps its background unchanged.
                    if (row.findViewById(R.id.itemList) != null) {
                        row.findViewById(R.id.itemList).setBackgroundResource(R.drawable.br_shape_blue);
                        return;
                    }
                    return;
                }


            }
        }

    }
}
