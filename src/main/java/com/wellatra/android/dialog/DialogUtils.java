/*
 * Static helpers that build and show small custom dialogs: a done message with an optional undo, a
 * self-closing notice, a prompt around a caller's view, a confirmation, and single and all-file
 * delete confirmations. Each call creates a fresh untitled Dialog on a transparent background,
 * sizes its content from the screen width and shows it at once. The confirmation and delete
 * dialogs close themselves and then report the OK tap through IConfirmation, while cancel only
 * closes. No state is kept between calls.
 */
package com.wellatra.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatra.android.R;
import com.wellatra.android.util.CommonUtil;
import com.wellatra.android.utility.AppUtils;

public class DialogUtils {
    /**
     * gravity applies to the message text. The dialog cannot be cancelled, so OK or undo is the
     * only way to close it.
     */
    public static void showDoneDialog(Context ctx, String msg, int gravity, Uri... uri) {
        final Dialog dlg = new Dialog(ctx);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dlg.getWindow() != null) {
            dlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        dlg.setCancelable(false);
        LayoutInflater li = LayoutInflater.from(ctx);
        View view = li.inflate(R.layout.dialog_done, null, false);
        // The content is 100 pixels narrower than the screen width given by
        // AppUtils.getScreenSize.
        dlg.setContentView(view, new LinearLayout.LayoutParams(AppUtils.getScreenSize(ctx).x - 100, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView lblMsg = dlg.findViewById(R.id.lbl_message);
        TextView btnOK = dlg.findViewById(R.id.btn_ok);
        lblMsg.setText(msg);
        lblMsg.setGravity(gravity);
        btnOK.setOnClickListener(v -> {
            if (dlg.isShowing()) {
                dlg.dismiss();
            }
        });
        Button btnUndo = view.findViewById(R.id.btn_undo);
        // uri is null only when null is passed explicitly; a call with no Uri arguments gives an
        // empty array, so the undo button still appears.
        if (uri != null) {
            btnUndo.setVisibility(View.VISIBLE);
            btnUndo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                    // Undo sets the default notification sound to uri[0]. Any exception is
                    // swallowed, and the toast is shown only when the sound was set.
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_NOTIFICATION, uri[0]);
                        CommonUtil.showToast(ctx, R.string.content_toast);
                    } catch (Exception e) {

                    }
                }
            });
        }
        if (!dlg.isShowing()) {
            dlg.show();
        }
    }

    /**
     * Each label is made visible only for non-empty text. The user cannot cancel the dialog, and
     * it closes itself after 3000 ms.
     */
    public static void showAutoDismissDialog(Context ctx, String title, String message) {
        final Dialog dlg = new Dialog(ctx);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dlg.getWindow() != null) {
            dlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }

        dlg.setContentView(R.layout.dialog_auto_dismiss);
        dlg.setCancelable(false);
        TextView lblTitle = dlg.findViewById(R.id.lbl_title);
        TextView lblMsg = dlg.findViewById(R.id.lbl_message);

        if (title != null && !title.isEmpty()) {
            lblTitle.setVisibility(View.VISIBLE);
            lblTitle.setText(title);
        }
        if (message != null && !message.isEmpty()) {
            lblMsg.setVisibility(View.VISIBLE);
            lblMsg.setText(message);
        }

        if (!dlg.isShowing()) {
            dlg.show();
        }

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread. The dismiss is guarded by isShowing, and any
        // exception it throws is ignored.
        new Handler().postDelayed(() -> {
            try {
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
            } catch (Exception e) {

            }
        }, 3000);
    }


    /**
     * Returns the dialog already showing, or null when activity is null.
     */
    public static Dialog showDialogPrompt(Activity activity, View dialogView, boolean cancelable) {
        return showDialog(activity, dialogView, cancelable);
    }


    /**
     * The show argument is passed to setCancelable. The view gets the display width minus 60
     * pixels and wraps its height.
     */
    private static Dialog showDialog(Activity activity, View v, boolean show) {
        if (activity != null) {
            Dialog d = new Dialog(activity);
            // Requested before setContentView.
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            d.setContentView(v, new LinearLayout.LayoutParams(size.x - 60, ViewGroup.LayoutParams.WRAP_CONTENT));
            d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            d.setCancelable(show);
            d.show();
            return d;
        }
        return null;
    }

    /**
     * The two fit flags centre the title or the message horizontally, and each label is shown only
     * for non-empty text. cancelable decides whether back and outside touches close the dialog.
     */
    public static void showConfirmationDialog(Activity activity, String title, boolean fittitlecenter, String msg, boolean fitmsgcenter, boolean cancelable, IConfirmation confirmation) {
        final Dialog dlg = new Dialog(activity);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dlg.getWindow() != null) {
            dlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        LayoutInflater li = LayoutInflater.from(activity);
        View view = li.inflate(R.layout.dialog_confirmation, null);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        dlg.setContentView(view, new ConstraintLayout.LayoutParams(metrics.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT));
        dlg.setCancelable(cancelable);
        TextView lblTitle = dlg.findViewById(R.id.lbl_title);
        TextView lblMsg = dlg.findViewById(R.id.lbl_message);

        TextView btnOK = dlg.findViewById(R.id.btn_ok);
        TextView btnCancel = dlg.findViewById(R.id.btn_cancel);

        if (title != null && !title.isEmpty()) {
            lblTitle.setVisibility(View.VISIBLE);
            lblTitle.setText(title);
            if (fittitlecenter) {
                lblTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
        if (msg != null && !msg.isEmpty()) {
            lblMsg.setVisibility(View.VISIBLE);
            lblMsg.setText(msg);
            if (fitmsgcenter) {
                lblMsg.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }

        // With a null confirmation no listeners are attached, so OK and cancel do nothing, and
        // only a cancelable dialog can be closed.
        if (confirmation != null) {
            btnOK.setOnClickListener(v -> {
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
                // The dialog is dismissed first, so the callback runs after it is gone.
                confirmation.onClickOK();
            });
            btnCancel.setOnClickListener(v -> {
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
            });
        }

        if (!dlg.isShowing()) {
            dlg.show();
        }
    }

    /**
     * num is shown in the song name label. The dialog cannot be cancelled, and its buttons work
     * only when confirmation is non-null.
     */
    public static void showDeleteDialog(Activity activity, String num, IConfirmation confirmation) {
        final Dialog dlg = new Dialog(activity);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dlg.getWindow() != null) {
            dlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        LayoutInflater li = activity.getLayoutInflater();
        View view = li.inflate(R.layout.dialog_delete_file, null);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        dlg.setContentView(view, new ConstraintLayout.LayoutParams(metrics.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT));
        dlg.setCancelable(false);
        TextView lblTitle = dlg.findViewById(R.id.lbl_song_name);


        TextView btnOK = dlg.findViewById(R.id.btn_delete);
        TextView btnCancel = dlg.findViewById(R.id.btn_cancel);

        lblTitle.setText(num);

        if (confirmation != null) {
            btnOK.setOnClickListener(v -> {
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
                confirmation.onClickOK();
            });
            btnCancel.setOnClickListener(v -> {
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
            });
        }

        if (!dlg.isShowing()) {
            dlg.show();
        }
    }

    /**
     * Reuses the single-file delete layout, replacing the title with the delete-all text and
     * hiding the song name line.
     */
    public static void showDeleteAllDialog(Activity activity, IConfirmation confirmation) {
        final Dialog dlg = new Dialog(activity);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dlg.getWindow() != null) {
            dlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        LayoutInflater li = activity.getLayoutInflater();
        View view = li.inflate(R.layout.dialog_delete_file, null);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        dlg.setContentView(view, new ConstraintLayout.LayoutParams(metrics.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT));
        dlg.setCancelable(false);
        TextView lblTitle = dlg.findViewById(R.id.label_title);
        lblTitle.setText(R.string.text_dialog_delete_all);
        TextView lblMsg = dlg.findViewById(R.id.lbl_song_name);
        lblMsg.setVisibility(View.GONE);

        TextView btnOK = dlg.findViewById(R.id.btn_delete);
        TextView btnCancel = dlg.findViewById(R.id.btn_cancel);


        if (confirmation != null) {
            btnOK.setOnClickListener(v -> {
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
                confirmation.onClickOK();
            });
            btnCancel.setOnClickListener(v -> {
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
            });
        }

        if (!dlg.isShowing()) {
            dlg.show();
        }
    }

    /**
     * Callback for the affirmative button, run after its dialog has been dismissed.
     */
    public interface IConfirmation {
        void onClickOK();
    }
}
