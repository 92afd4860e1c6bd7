/*
 * Builds and shows a dialog with a file-name field and a volume seek bar. The name field starts
 * with a name built from "Booster_" and the file name, and the bar starts at volume times 100. The
 * save listener receives this object, the name field and the error label.
 */
package app.dialog;

import android.view.Window;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import callback.ActionCallback;
import app.task.LayoutAdjustTask;
import app.text.FileNameBuilder;
import com.wellatra.android.view.DismissClickListener;
import app.ui.DialogActionClickListener;

import com.wellatra.android.R;
import com.wellatra.android.utility.customseekbar.IndicatorSeekBar;

public final class VolumeDialog {
    public final AppCompatActivity activity;
    public final String boosterName;
    public final String filePath;
    public final int position;
    public String title;
    public Dialog dialog;
    public boolean cancelable;
    /**
     * Volume as a factor, shown on the bar as a percentage, so 1.0 shows as 100.
     */
    public double volume = 1.0;

    /**
     * activity must be an AppCompatActivity and position a decimal integer string, or the
     * constructor throws.
     */
    public VolumeDialog(Activity activity, String filename, String filePath, String position) {
        this.activity = (AppCompatActivity) activity;
        this.boosterName = FileNameBuilder.build("Booster_", filename);
        this.filePath = filePath;
        this.position = Integer.parseInt(position);
    }

    public final void showVolumeDialog() {
        final AppCompatActivity ctx = activity;
        Dialog dialog = new Dialog(ctx);
        // It must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(this.cancelable);
        dialog.setContentView(R.layout.dialog_change_volume);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point size = new Point();
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getSize(size);
        int width = size.x;
        // The dialog is as wide as the display in pixels minus 100.
        lp.width = width - 100;
        dialog.getWindow().setAttributes(lp);
        LinearLayout lblLayout = dialog.findViewById(R.id.lbl_layout);
        // post queues the layout task to run later on the UI thread, after this method returns.
        lblLayout.post(new LayoutAdjustTask(this, dialog, lblLayout, 23));
        EditText editText = dialog.findViewById(R.id.filename);
        editText.setText(boosterName);
        IndicatorSeekBar volumeBar = dialog.findViewById(R.id.select_volume);
        volumeBar.setProgress((float) (volume * 100.0));
        volumeBar.setOnSeekChangeListener(new ActionCallback(11, this));
        TextView lblInvalid = dialog.findViewById(R.id.lbl_invalid);
        dialog.findViewById(R.id.save).setOnClickListener(new DialogActionClickListener(this, editText, lblInvalid, dialog, 1));
        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(dialog, 2));
        dialog.show();
    }
}
