/*
 * Builds and shows a dialog for saving an audio file under a new name, format and bitrate.
 * showFormatDialog reads the file's extension and probes its bitrate, then puts each at the head
 * of its spinner and attaches the listeners. SpinnerSelectionListener writes the user's picks back
 * into selectedFormat and selectedBitrate. The save button's listener receives this object along
 * with the name field and the error label.
 */
package app.dialog;

import android.view.Window;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatra.android.view.DismissClickListener;
import app.ui.DialogActionClickListener;
import app.ui.SpinnerAdapter;

import com.wellatra.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class FormatDialog {
    public final AppCompatActivity activity;
    public final int position;
    public final String fileName;
    public final String filePath;
    public String title;
    public Dialog dialog;
    public boolean cancelable;
    /**
     * These hold the current choices and keep their defaults until SpinnerSelectionListener stores
     * a selection. selectedBitrate holds a raw value such as "128000", not a display label.
     */
    public String selectedFormat = "mp3";
    public String selectedBitrate = "128000";
    /**
     * Bitrate of the source file in bits per second, as text. It keeps its previous value when
     * neither probe in showFormatDialog succeeds.
     */
    public String sourceBitrate = "128000";

    /**
     * activity must be an AppCompatActivity, or the cast throws ClassCastException. position must
     * be a decimal integer string, or parseInt throws NumberFormatException.
     */
    public FormatDialog(Activity activity, String fileName, String filePath, String position) {
        this.activity = (AppCompatActivity) activity;
        this.fileName = fileName;
        this.filePath = filePath;
        this.position = Integer.parseInt(position);
    }

    /**
     * Each call builds, fills and shows a new Dialog. Probing the file runs on the calling thread
     * before the dialog is shown.
     */
    public final void showFormatDialog() {
        final AppCompatActivity ctx = activity;
        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(this.cancelable);
        dialog.setContentView(R.layout.dialog_edit_format_file);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point size = new Point();
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getSize(size);
        int width = size.x;
        // The dialog is as wide as the display in pixels minus 100, so a 1080-pixel display gives
        // 980.
        lp.width = width - 100;
        dialog.getWindow().setAttributes(lp);

        Spinner spinnerFormat = dialog.findViewById(R.id.spinner_format);
        Spinner spinnerBitrate = dialog.findViewById(R.id.spinner_bitrate);
        EditText etFileName = dialog.findViewById(R.id.filename);
        etFileName.setText(fileName);

        String[] formats = ctx.getResources().getStringArray(R.array.arr_format_audio);
        String[] bitrates = ctx.getResources().getStringArray(R.array.arr_bit_rate);
        ArrayList<String> bitratesList = new ArrayList<>();
        ArrayList<String> bitratesValList = new ArrayList<>();

        ArrayList<String> formatsList = new ArrayList(Arrays.asList(formats));

        String ext;
        if (filePath != null) {
            try {
                // lastIndexOf(46) finds the last '.'. With no dot it returns -1, so substring(0)
                // keeps the whole path as the extension. For example, "/music/song.wav" gives
                // "wav", which becomes "WAV" below.
                ext = filePath.substring(filePath.lastIndexOf(46) + 1);
            } catch (Exception unused) {
                ext = "";
            }
        } else {
            ext = "";
        }

        String currentFormat = ext.toUpperCase();
        // Removes the first entry equal to the upper-cased extension, and the extension is then
        // inserted at index 0, so it appears once and first. For example, [MP3, WAV, M4A] with a
        // .wav file becomes [WAV, MP3, M4A]. An extension that is not in the list is still added
        // in front.
        Iterator it = formatsList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }

            String format = (String) it.next();
            if (format.equals(currentFormat)) {
                formatsList.remove(format);
                break;
            }
        }

        formatsList.add(0, currentFormat);

        // MediaExtractor reads the bit rate of track 0 first. If that fails, including when the
        // track format has no bit-rate key, MediaMetadataRetriever is tried, and a failure there
        // is ignored. Both objects are released in finally blocks.
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(filePath);
            sourceBitrate = String.valueOf(extractor.getTrackFormat(0).getInteger(MediaFormat.KEY_BIT_RATE));
        } catch (Exception ex) {
            try {
                MediaMetadataRetriever mediaMetadata = new MediaMetadataRetriever();
                try {
                    mediaMetadata.setDataSource(filePath);
                    sourceBitrate = String.valueOf(Integer.parseInt(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)));
                } finally {
                    mediaMetadata.release();
                }
            } catch (Exception ignored) {
            }
        } finally {
            extractor.release();
        }

        // Each resource entry has the form "value,label". The entry whose value equals
        // sourceBitrate is skipped, so the source can go first without a duplicate. The two lists
        // stay index-aligned: the labels feed the spinner and the values feed the selection
        // listener.
        for (String bit : bitrates) {
            String[] bitRate = bit.split(",");
            if (!bitRate[0].equals(sourceBitrate)) {
                bitratesValList.add(bitRate[0]);
                bitratesList.add(bitRate[1]);
            }
        }

        // parseInt needs a numeric sourceBitrate. Dividing by 1000 truncates, so 129999 shows
        // "129kb/s".
        bitratesValList.add(0, sourceBitrate);
        // 192000 gives "192kb/s".
        bitratesList.add(0, Integer.parseInt(sourceBitrate) / 1000 + "kb/s");

        // Appends "*" to any label that reads exactly "128kb/s", whether it came from the resource
        // or from the source file.
        for (int i = 0; i < bitratesList.size(); i++) {
            if (bitratesList.get(i).equals("128kb/s")) {
                bitratesList.set(i, bitratesList.get(i) + "*");
            }
        }

        SpinnerAdapter formatAdapter = new SpinnerAdapter(ctx, formatsList);
        spinnerFormat.setAdapter(formatAdapter);
        // The format listener gets the adapter and reads its labels, because format labels double
        // as values. The bitrate listener gets bitratesValList, so a position maps to a raw value.
        spinnerFormat.setOnItemSelectedListener(new SpinnerSelectionListener(this, formatAdapter, 0));

        SpinnerAdapter bitrateAdapter = new SpinnerAdapter(ctx, bitratesList);
        spinnerBitrate.setAdapter(bitrateAdapter);
        spinnerBitrate.setOnItemSelectedListener(new SpinnerSelectionListener(this, bitratesValList, 1));

        TextView lblInvalid = dialog.findViewById(R.id.lbl_invalid);
        dialog.findViewById(R.id.save).setOnClickListener(new DialogActionClickListener(this, etFileName, lblInvalid, dialog, 2));

        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(dialog, 3));
        dialog.show();
    }
}
