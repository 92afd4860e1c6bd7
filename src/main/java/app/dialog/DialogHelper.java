/*
 * Builds and shows untitled dialogs with transparent window backgrounds: one wrapping a caller's
 * view, an OK/Cancel confirmation wired to a ConfirmCallback, and a message dialog handed to a
 * delayed task. Widths, where set, come from the display width. None of them can be cancelled by
 * back or an outside tap, so closing is left to their buttons, the delayed task, or the caller
 * holding the returned dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ActivityTask;
import androidx.activity.DisplayUtils;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatra.android.R;
import com.wellatra.android.view.FlashLightActivity;

import com.wellatra.android.view.DismissClickListener;

public final class DialogHelper {
	/**
	 * Content is 60 px narrower than the display, with height wrapping the view; a 1080 px wide
	 * display gives 1020 px. The dialog is returned so the caller can close it.
	 */
	public static Dialog showCustomDialog(FlashLightActivity flashLightActivity, View view) {
		Dialog dialog = new Dialog(flashLightActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		Display display = flashLightActivity.getWindowManager().getDefaultDisplay();
		Point size = DisplayUtils.getDisplaySize(display);
		int width = size.x;
		dialog.setContentView(view, new LinearLayout.LayoutParams(width - 60, LinearLayout.LayoutParams.WRAP_CONTENT));
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);

		dialog.show();

		return dialog;
	}

	public static void showConfirmation(Activity activity, String title, boolean isAlignCenter, String message, ConfirmCallback onDone) {

		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (dialog.getWindow() != null)
			dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_confirmation, null);

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Width is widthPixels minus 100, so 1080 gives 980 px.
		dialog.setContentView(view, new ConstraintLayout.LayoutParams(metrics.widthPixels - 100, ConstraintLayout.LayoutParams.WRAP_CONTENT));
		dialog.setCancelable(false);

		TextView lblTitle, lblMessage, btnOK, btnCancel;

		lblTitle = dialog.findViewById(R.id.lbl_title);
		lblMessage = dialog.findViewById(R.id.lbl_message);
		btnOK = dialog.findViewById(R.id.btn_ok);
		btnCancel = dialog.findViewById(R.id.btn_cancel);

		// Title and message rows become visible only for non-empty text, and centring applies to
		// the title only when it is shown.
		if (title != null && !title.isEmpty()) {
			lblTitle.setVisibility(View.VISIBLE);
			lblTitle.setText(title);
			if (isAlignCenter) {
				lblTitle.setGravity(Gravity.CENTER_HORIZONTAL);
			}
		}
		if (message != null && !message.isEmpty()) {
			lblMessage.setVisibility(View.VISIBLE);
			lblMessage.setText(message);
		}

		btnOK.setOnClickListener(new ConfirmClickListener(dialog, onDone, 0));
		btnCancel.setOnClickListener(new DismissClickListener(dialog, 4));

		if (!dialog.isShowing())
			dialog.show();
	}

	public static void showAutoDismiss(Activity activity, String title, String message) {

		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (dialog.getWindow() != null)
			dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

		dialog.setContentView(R.layout.dialog_auto_dismiss);
		dialog.setCancelable(false);

		TextView lblTitle, lblMessage;

		lblTitle = dialog.findViewById(R.id.lbl_title);
		lblMessage = dialog.findViewById(R.id.lbl_message);

		if (title != null && !title.isEmpty()) {
			lblTitle.setVisibility(View.VISIBLE);
			lblTitle.setText(title);
		}
		if (message != null && !message.isEmpty()) {
			lblMessage.setVisibility(View.VISIBLE);
			lblMessage.setText(message);
		}

		if (!dialog.isShowing())
			dialog.show();

		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the main thread; the task gets the dialog and runs 3000 ms after
		// show.
		final Handler handler  = new Handler();
		handler.postDelayed(new ActivityTask(20, dialog), 3 * 1000);
	}
}
