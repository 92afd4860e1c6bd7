/*
 * Static helpers behind the app's audio screens: MediaStore queries that turn rows into MediaObj
 * lists, free-name probing and deletion of audio files, setting the default ringtone, notification
 * or alarm with an undo dialog, rating and feedback dialogs, keyboard, screen and exit handling,
 * and small lists and flags kept in AppPreference. Shared state is the static backPressed
 * timestamp plus preference keys such as count_rate_app, count_click_later, array_my_files and
 * array_new_created_file. The rating flow runs showRatingApp, then showLowRatingDialog for ratings
 * under five, then sendFeedback to Firestore, and most of its endings hand control back through
 * Navigation.onStart. Default-sound changes pass through setAsRingtoneOrNotification, which checks
 * the write-settings grant before calling setTypeFileConvert.
 */
package com.wellatra.android.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatra.android.R;
import com.wellatra.android.adapter.SongFragmentAdapter;
import com.wellatra.android.ads.AdManager;
import com.wellatra.android.dialog.DialogUtils;
import com.wellatra.android.object.AppPreference;
import com.wellatra.android.object.FolderModel;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.object.Utils;
import com.wellatra.android.util.CommonUtil;
import com.wellatra.android.util.Constants;
import com.wellatra.android.util.PermissionUtil;
import com.wellatra.android.view.RatingView;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AppUtils {
    /**
     * Request code for the editor launched by startRingdroidEditor; its result comes back to the
     * calling activity's onActivityResult under this value.
     */
    private static final int REQUEST_CODE_EDIT = 1;
    public static final int REQUEST_CODE_CHOOSE_CONTACT = 2;
    /**
     * The CMD values select the branch in setTypeFileConvert: 3 sets the ringtone and 4 the
     * notification sound, while any other value, 5 included, sets the alarm.
     */
    public static final int CMD_SET_AS_DEFAULT_RINGTONE = 3;
    public static final int CMD_SET_AS_DEFAULT_NOTIFICATION = 4;
    public static final int CMD_SET_AS_DEFAULT_ALARM = 5;
    /**
     * Passed by openSettings as the request code when it opens the app details screen, so the
     * caller's result handler sees 333 on return.
     */
    public static final int REQUEST_READ_CONTACT = 333;
    public Activity context;
    /**
     * Wall-clock time in milliseconds of the last first press seen by tapToExit; it is static, so
     * every activity shares it, and it starts at 0.
     */
    private static long backPressed;

    /**
     * The argument is not stored; every member used elsewhere in this class is static.
     */
    public AppUtils(AppUtils utils) {}

    /**
     * Returns the first path in the cropped folder, built from the title, an optional
     * counter and the extension, that cannot be opened yet.
     *
     * @return the free path, or null if all 100 candidates already exist
     */
    @Nullable
    public static String makeRingtoneFilename(CharSequence title, String extension) {
        // The folder is chosen by API level; on a directory failure the probe below switches to
        // the fixed /sdcard root.
        String folder;
        if(PermissionUtil.isApi30orHigher()){//truy cập thư mục app cho ANROID 11 trở lên
            folder= Constants.CROPPED_FOLDER_Api30;
        }else{
            folder=Constants.CROPPED_FOLDER;
        }
        final File parentDir = new File(folder);
        // mkdirs returns false both when creation fails and when the folder already exists, so the
        // isDirectory check decides whether the fallback is needed.
        parentDir.mkdirs();
        if (!parentDir.isDirectory()) {
            folder = "/sdcard";
        }
        String filename = null;
        // Probe loop: for title "Beat" and extension ".mp3" the candidates are folder/Beat.mp3,
        // folder/Beat1.mp3, folder/Beat2.mp3 and so on up to folder/Beat99.mp3, and the first that
        // cannot be opened is returned.
        for (int i = 0; i < 100; i++) {
            String test;
            if (i > 0) {
                test = folder + "/" + title + i + extension;
            } else {
                test = folder + "/" + title + extension;
            }
            try {
                // Opening read-only succeeds only for an existing, readable file, so the handle is
                // closed at once; any exception, such as FileNotFoundException, marks the name as
                // free and ends the loop.
                new RandomAccessFile(new File(test), "r").close();
            } catch (Exception ignored) {
                filename = test;
                break;
            }
        }
        return filename;
    }

    /**
     * Opens the edit screen inside this package by explicit class name; any launch failure is
     * swallowed, so the caller gets no signal that nothing started.
     */
    public static void startRingdroidEditor(Activity activity,String filename, String title) {
        try {
            Intent intent = new Intent(
                    Intent.ACTION_EDIT, Uri.parse(filename));
            // The path is parsed as the intent's data URI and the title travels as the "title"
            // extra.
            intent.putExtra("title", title);

            intent.setClassName(
                    "com.wellatra.android", "com.wellatra.android.view.EditActivity");
            activity.startActivityForResult(intent, REQUEST_CODE_EDIT);
        } catch (Exception e) {

        }
    }
    /**
     * Shows the delete confirmation with the given title; only the confirm action runs onDelete,
     * with the same list, index, adapter and listener.
     */
    public static void confirmDelete(Activity activity1, CharSequence title, List<MediaObj> listSongs, int i, SongFragmentAdapter adapter, AudioListener listener) {
        String message = activity1.getString(R.string.confirm_delete);
       DialogUtils. showDeleteDialog(activity1, title.toString(), () -> onDelete(activity1,listSongs,i,adapter,listener));
    }
    /**
     * Deletes the item at index i. Items without a MediaStore ID are removed only from disk;
     * others are removed from both the content URI and disk, and success in either counts. On
     * success the entry leaves the list and the adapter refreshes on the UI thread; on failure an
     * auto-dismissing dialog appears. Exceptions are swallowed, and listener.onDelete runs
     * afterwards whatever the result.
     */
    public static void onDelete(Activity activity1, List<MediaObj> listSongs, int i, SongFragmentAdapter adapter, AudioListener listener){
        try {
            if(listSongs.get(i).getID() == null){
                String filePath = listSongs.get(i).getDATA();
                File folder = new File(filePath);
                if (folder.delete()) {
                    listSongs.remove(i);
                    // The list is changed first and notifyDataSetChanged is then posted to the UI
                    // thread, so the removal shows only if the adapter reads from this same list.
                    activity1.runOnUiThread(() -> adapter.notifyDataSetChanged());

                }else{
                    DialogUtils.showAutoDismissDialog(activity1,activity1.getString(R.string.alert_title_failure), activity1.getString(R.string.delete_failed));
                }
            }else{
                String url = listSongs.get(i).getINTERNAL_CONTENT_URI();
                // delete reports how many rows were removed; the file on disk is deleted as well,
                // even when that count is zero.
                int rows = activity1.getContentResolver().delete(Uri.parse(url), null, null);
                String filePath = listSongs.get(i).getDATA();
                File folder = new File(filePath);
                boolean rs = folder.delete();
                // Either removal is enough: a row gone from MediaStore with the file still on disk
                // still counts as success.
                if (rows > 0 || rs) {
                    listSongs.remove(i);
                    activity1.runOnUiThread(() -> adapter.notifyDataSetChanged());

                }else{
                    DialogUtils.showAutoDismissDialog(activity1, activity1.getString(R.string.alert_title_failure), activity1.getString(R.string.delete_failed));
                }
            }
        }catch (Exception ignored){

        }
        listener.onDelete();
    }
    public static void deleteFile(){
        Log.d("check_delete","1");
        try {
            List<MediaObj> listSongs = null;
            Activity activity1 = null;
            int i = 0;
            SongFragmentAdapter adapter = null;
            if(listSongs.get(i).getID() == null){
                Log.d("check_delete","if_null");
                String filePath = listSongs.get(i).getDATA();
                File folder = new File(filePath);
                if (folder.delete()) {
                    Log.d("check_delete","if_del");
                    listSongs.remove(i);
                    activity1.runOnUiThread(() -> adapter.notifyDataSetChanged());

                }else{
                    DialogUtils.showAutoDismissDialog(null,activity1.getString(R.string.alert_title_failure), activity1.getString(R.string.delete_failed));
                }
            }else{
                Log.d("check_delete","else_null");
                String url = listSongs.get(i).getINTERNAL_CONTENT_URI();
                int rows = activity1.getContentResolver().delete(Uri.parse(url), null, null);
                String filePath = listSongs.get(i).getDATA();
                File folder = new File(filePath);
                boolean rs = folder.delete();
                if (rows > 0 || rs) {
                    Log.d("check_delete","else_null_del");
                    listSongs.remove(i);
                    activity1.runOnUiThread(() -> adapter.notifyDataSetChanged());

                }else{
                    DialogUtils.showAutoDismissDialog(null, activity1.getString(R.string.alert_title_failure), activity1.getString(R.string.delete_failed));
                }
            }
        }catch (Exception ignored){
            Log.d("check_delete","catch");
        }
    }

    /**
     * Display a modal alert that finishes the activity when confirmed.
     * @param context the parent context
     * @param message message to display in the alert
     */
    public static void showFinalAlert(@NonNull final Activity context, CharSequence message) {
        // Not cancelable, so back presses and outside taps do nothing; the only way out is the
        // button, which finishes the activity.
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getText(R.string.alert_title_failure))
                .setMessage(message)
                .setPositiveButton(
                        R.string.alert_button_ok_permission, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                context.finish();
                            }
                        })
                .setCancelable(false)
                .show();
    }
    /**
     * Shares the file through the app's FileProvider. The authority string must match the provider
     * declared for the app, or getUriForFile throws and the catch shows a toast.
     */
    public static void shareFile(Context context, File file) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            // setFlags replaces any flags already set; the read grant lets the receiving app open
            // the content URI.
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri imgUri = FileProvider.getUriForFile(context, "com.wellatra.android.fileprovider", file);
            // The MIME type is asked from the provider, so it follows the file's extension.
            share.setDataAndType(imgUri, context.getContentResolver().getType(imgUri));
            share.putExtra(Intent.EXTRA_STREAM, imgUri);
            // When no app can handle the send intent, nothing is shown and no error is reported.
            if (share.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(Intent.createChooser(share, "Share Sound File"));
            }
        }catch (Exception e){
            Toast.makeText(context, R.string.err_merging_audio, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Entry point for changing a default sound. Below API 23 writing system settings needs no
     * runtime grant; on newer versions without the grant only the permission dialog appears and
     * nothing is set, so the caller must call again after the user comes back from settings. A
     * null URI returns at once, and exceptions are logged.
     */
    @SuppressLint("ApplySharedPref")
    public static void setAsRingtoneOrNotification(final Activity activity, int cmd, Uri newUri) {
        if (newUri == null) {
            return;
        }
        try{
            boolean permission = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity);
            if(!permission){
                setPermissionWrite(activity);
            }else{
                setTypeFileConvert(cmd,activity,newUri);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Captures the current default before overwriting it so the undo button can restore it, then
     * shows a non-cancelable success dialog. Its back button dismisses only after an interstitial
     * closes, and the cast there requires the activity to be an AppCompatActivity.
     */
    public static void setTypeFileConvert(int cmd, Activity activity, Uri newUri){
        if (newUri == null) {
            return;
        }
        if (cmd == CMD_SET_AS_DEFAULT_RINGTONE) {
            Uri oldDefaultRingtoneUri = null;
            // In the ringtone branch the read and the write are wrapped separately, so a failed
            // read leaves the undo value null while the new ringtone is still applied.
            try {
                oldDefaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(activity,
                        RingtoneManager.TYPE_RINGTONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                RingtoneManager.setActualDefaultRingtoneUri(activity,
                        RingtoneManager.TYPE_RINGTONE, newUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into a final local so the anonymous undo listener can capture it.
            final Uri finalDefaultRingtoneUri = oldDefaultRingtoneUri;
            // All three branches build the same dialog from one layout; only the title string and
            // the sound type differ.
            final Dialog alert = new Dialog(activity);
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setCancelable(false);
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_alert_success_ringtone_simple, null);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Width in pixels is the default display width minus a fixed 100, e.g. 1080 gives a
            // 980-pixel dialog; height wraps the content.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(metrics.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            alert.setContentView(view, params);
            TextView title = (TextView) view.findViewById(R.id.lbl_title);
            title.setText(R.string.default_ringtone_success_message_1);
            Button baceback = view.findViewById(R.id.cancel_change_ringtone);
            baceback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open until the ad manager reports the interstitial closed;
                    // dismissal happens only in that callback.
                    AdManager.getInstance(activity).showInterstitial(((AppCompatActivity) activity), AdManager.getInstance(activity).getID_OKI_POPUP_SIMPLE(), new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClose() {
                            alert.dismiss();
                        }
                    });
                }
            });
            Button btn_undo = (Button) view.findViewById(R.id.btn_undo);
            btn_undo.setVisibility(View.VISIBLE);
            btn_undo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Undo dismisses first, then restores the captured URI; a failure is swallowed
                    // and the toast still appears.
                    alert.dismiss();
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(activity,
                                RingtoneManager.TYPE_RINGTONE, finalDefaultRingtoneUri);

                    } catch (Exception e) {

                    }
                    CommonUtil.showToast(activity, R.string.content_toast);
                }
            });
            alert.show();
        } else if (cmd == CMD_SET_AS_DEFAULT_NOTIFICATION) {
            Uri oldDefaultNotificationUri = null;
            try {
                oldDefaultNotificationUri = RingtoneManager.getActualDefaultRingtoneUri(activity,
                        RingtoneManager.TYPE_NOTIFICATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the ringtone branch, this write has no local try, so an exception here skips
            // the dialog and, when called through setAsRingtoneOrNotification, reaches its catch.
            RingtoneManager.setActualDefaultRingtoneUri(activity,
                    RingtoneManager.TYPE_NOTIFICATION, newUri);
            final Uri finalDefaultNotificationUri = oldDefaultNotificationUri;
            final Dialog alert = new Dialog(activity);
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setCancelable(false);
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_alert_success_ringtone_simple, null);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(metrics.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            alert.setContentView(view, params);
            TextView title = (TextView) view.findViewById(R.id.lbl_title);
            title.setText(R.string.default_notification_success_message);
            Button baceback = view.findViewById(R.id.cancel_change_ringtone);
            baceback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.getInstance(activity).showInterstitial(((AppCompatActivity) activity), AdManager.getInstance(activity).getID_OKI_POPUP_SIMPLE(), new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClose() {
                            alert.dismiss();
                        }
                    });
                }
            });
            Button btn_undo = (Button) view.findViewById(R.id.btn_undo);
            btn_undo.setVisibility(View.VISIBLE);
            btn_undo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    alert.dismiss();
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(activity,
                                RingtoneManager.TYPE_NOTIFICATION, finalDefaultNotificationUri);
                        // Notification undo also writes the restored URI's string into
                        // Settings.System.NOTIFICATION_SOUND after the RingtoneManager call; any
                        // exception is logged and the toast still shows.
                        Settings.System.putString(activity.getContentResolver(), Settings.System.NOTIFICATION_SOUND, finalDefaultNotificationUri.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CommonUtil.showToast(activity, R.string.content_toast);
                }
            });
            alert.show();
        } else {
            // This branch handles every cmd other than 3 and 4; a failed read of the old alarm is
            // ignored and leaves the undo value null.
            Uri oldDefaultAlarmUri = null;
            try {
                oldDefaultAlarmUri = RingtoneManager.getActualDefaultRingtoneUri(activity,
                        RingtoneManager.TYPE_ALARM);
            } catch (Exception ignored) {

            }
            // As in the notification branch, this write is not wrapped locally.
            RingtoneManager.setActualDefaultRingtoneUri(activity,
                    RingtoneManager.TYPE_ALARM, newUri);
            final Uri finalDefaultAlarmUri = oldDefaultAlarmUri;
            final Dialog alert = new Dialog(activity);
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setCancelable(false);
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_alert_success_ringtone_simple, null);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(metrics.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            alert.setContentView(view, params);
            TextView title = (TextView) view.findViewById(R.id.lbl_title);
            title.setText(R.string.default_notification_success_alarm);
            Button baceback = view.findViewById(R.id.cancel_change_ringtone);
            baceback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.getInstance(activity).showInterstitial(((AppCompatActivity) activity), AdManager.getInstance(activity).getID_OKI_POPUP_SIMPLE(), new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClose() {
                            alert.dismiss();
                        }
                    });
                }
            });
            Button btn_undo =  view.findViewById(R.id.btn_undo);
            btn_undo.setVisibility(View.VISIBLE);
            btn_undo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    alert.dismiss();
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(activity,
                                RingtoneManager.TYPE_ALARM, finalDefaultAlarmUri);
                        // Alarm undo mirrors the notification undo and also writes
                        // Settings.System.ALARM_ALERT; failures here are ignored without logging.
                        Settings.System.putString(activity.getContentResolver(), Settings.System.ALARM_ALERT, finalDefaultAlarmUri.toString());
                    } catch (Exception ignored) {

                    }
                    CommonUtil.showToast(activity, R.string.content_toast);
                }
            });
            alert.show();
        }
    }
    /**
     * Returns null when the object holds no content URI string or parsing it throws.
     */
    public static Uri getUri(MediaObj crCursor){
        Uri uri = null;
        try {
            if(crCursor.getINTERNAL_CONTENT_URI()!= null){
                uri = Uri.parse(crCursor.getINTERNAL_CONTENT_URI());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return uri;
    }
    /**
     * After the user confirms, opens the system write-settings page for this package, first
     * calling setNotOpenAdShowing(true) on the ad manager.
     */
    public static void setPermissionWrite(Activity context){
        String title = context.getString(R.string.alert_title_request_permission);
        String message = context.getString(R.string.alert_message_request_permission);
        DialogUtils.showConfirmationDialog(context, title, false, message, false, false,
                () -> {
                    AdManager.getInstance(context).setNotOpenAdShowing(true);
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                });
    }
    /**
     * Continuation callback that the rating and feedback flows call when they finish, so the
     * caller can proceed.
     */
    public interface Navigation {
        void onStart();
    }
    /**
     * count_rate_app stays at its default until a rating is submitted; once it reaches 1 the
     * dialog is skipped and navigation.onStart runs at once, unless forceShow is set. The dialog
     * is not cancelable, so it closes only through rate, cancel or the remind-later checkbox.
     */
    public static void showRatingApp(final Activity activity, boolean forceShow, boolean showRemindLater, Navigation navigation){
        // The default -1 marks a user who has never submitted a rating.
        int count_rate_app = AppPreference.getInstance(activity).getInteger("count_rate_app",-1);
        if(count_rate_app >=1 && !forceShow ){
            navigation.onStart();
        }else{
            final Dialog alert = new Dialog(activity);
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.alert_rate_app, null);
            // Width is the screen width minus 100 pixels, as in the other dialogs here.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            alert.setContentView(view, params);
            LinearLayout rate = view.findViewById(R.id.rate);
            TextView lblRate = view.findViewById(R.id.lbl_rate);
            TextView mRecommend5Star = view.findViewById(R.id.lbl_recommend_5star);
            CheckBox is_dismiss = view.findViewById(R.id.is_dismiss);
            TextView lbl_text_cancel = view.findViewById(R.id.lbl_text_cancel);
            RatingView ratingbar = view.findViewById(R.id.rating_bar);
            // A positive rating enables the rate button and shows its label at full opacity; a
            // zero rating dims the label to 0.31, removes the click listener and restores the
            // checkbox opacity.
            ratingbar.setOnRatingChangedListener(new RatingView.OnRatingChangedListener() {
                @Override
                public void onRatingChange(float oldRating, float newRating) {
                    if (newRating > 0) {
                        // Exact float comparison: only a rating of exactly 5 counts as five stars.
                        boolean isFiveStar = newRating == 5;
                        lblRate.setAlpha(1f);
                        rate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                                try{
                                    // Writes the value read when the dialog opened plus one, so -1
                                    // becomes 0 and 0 becomes 1. A first five-star rating
                                    // therefore stores 0, which is below 1, so a later call shows
                                    // the dialog again, with the remind-later checkbox when
                                    // showRemindLater is set.
                                    AppPreference.getInstance(activity).setInteger("count_rate_app",count_rate_app+1);
                                    if(isFiveStar){
                                        // Opens this package's store listing in a viewer; if no
                                        // activity can handle it, the ActivityNotFoundException
                                        // catch still continues navigation.
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                                .parse("https://play.google.com/store/apps/details?id=" +activity.getPackageName())));
                                        navigation.onStart();
                                    }else{
                                        // Below five stars the feedback dialog takes over and
                                        // calls navigation on its own endings; the counter is
                                        // raised to at least 1, so the rating prompt is skipped
                                        // afterwards unless forced.
                                        showLowRatingDialog(activity, navigation, newRating);
                                        if(AppPreference.getInstance(activity).getInteger("count_rate_app",-1) < 1){
                                            AppPreference.getInstance(activity).setInteger("count_rate_app",1);
                                        }
                                    }

                                }catch (ActivityNotFoundException e){
                                    navigation.onStart();
                                }

                            }
                        });
                        // Five stars shows the recommendation label and greys the cancel text; a
                        // lower rating hides the label and colors cancel green.
                        if(isFiveStar){
                            mRecommend5Star.setVisibility(View.VISIBLE);
                            lbl_text_cancel.setTextColor(activity.getResources().getColor(R.color.color_text_cancel));
                        } else{
                            mRecommend5Star.setVisibility(View.GONE);
                            lbl_text_cancel.setTextColor(activity.getResources().getColor(R.color.green));
                        }
                        is_dismiss.setAlpha(0.3f);
                    }else{
                        lblRate.setAlpha(0.31F);
                        rate.setOnClickListener(null);
                        mRecommend5Star.setVisibility(View.GONE);
                        is_dismiss.setAlpha(1f);
                    }
                }
            });
            LinearLayout cancel = view.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel raises the remind-later counter, capped at 3 by
                    // updateLaterClickTimes, before closing and continuing.
                    updateLaterClickTimes(activity);
                    alert.dismiss();
                    navigation.onStart();
                }
            });
            if(showRemindLater){
                int count_click_later_rate_app = AppPreference.getInstance(activity).getInteger("count_click_later",-1);
                // The checkbox appears when count_rate_app is 0 or the user has chosen later at
                // least twice, e.g. a counter of 2 after two cancels qualifies.
                if(count_rate_app == 0 || count_click_later_rate_app >= 2){
                    is_dismiss.setVisibility(View.VISIBLE);
                    is_dismiss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked){
                                // Checking the box stores 1, so later calls skip the dialog unless
                                // forced, and navigation continues at once.
                                AppPreference.getInstance(activity).setInteger("count_rate_app",1);
                                alert.dismiss();
                                navigation.onStart();
                            }
                        }
                    });
                }
            }
            alert.setCancelable(false);
            alert.show();
        }
    }

    /**
     * Looks up the MediaStore audio ID for an exact file path; if several rows match, the last one
     * in title order whose ID parses wins. Returns -1 when the cursor is null or empty or no ID
     * parses.
     */
    public static long getSongIdFromMediaStore(String path, Context context) {
        ContentResolver musicResolver = context.getContentResolver();
        Uri musicUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = android.provider.MediaStore.Audio.Media.DATA + "=?";
        String[] selectionArgs = {path};
        String[] projection = new String[]{MediaStore.Audio.Media._ID};
        // Sorting by title matters only when several rows share the path, since the last match is
        // kept.
        Cursor cursor = musicResolver.query(musicUri, projection, selection, selectionArgs, "title ASC");
        Log.d("TEXT_TO_SPEAK",path);
        long id = -1;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int idx = cursor.getColumnIndex(android.provider.MediaStore.Audio.Media._ID);
                try {
                    // Reading the ID as a string keeps a null value out: null is skipped, and a
                    // parse failure is ignored.
                    String idStr = cursor.getString(idx);
                    if (null != idStr) {
                        id = Long.parseLong(idStr);
                    }
                } catch (Exception e) {
                }
            }
            cursor.close();
        }
        return id;
    }
    /**
     * Keeps count_click_later between 1 and 3: the default -1 is treated as 0, so presses step
     * -1→1, 1→2, 2→3, and further presses leave 3.
     */
    private static void updateLaterClickTimes(Activity _activity) {
        int count_click_later_rate_app = AppPreference.getInstance(_activity).getInteger("count_click_later",-1);
        if (count_click_later_rate_app < 0) {
            count_click_later_rate_app = 0;
        }
        if (count_click_later_rate_app < 3) {
            AppPreference.getInstance(_activity).setInteger("count_click_later",count_click_later_rate_app + 1);
        }
    }
    /**
     * Feedback dialog shown after a low rating. Three checkboxes drive the submit button's opacity
     * and the cancel text color; the text box checks the "other" box on focus or click; submit
     * either stores feedback in Firestore or only thanks the user. isShowKeyBoard is a one-element
     * array so the listeners can update it, and a layout listener on the activity's content sets
     * it when the keyboard appears.
     */
    public static void showLowRatingDialog(final Activity activity, Navigation navigation, float ratingPoint) {
        final List<String> listFeedbacks = new ArrayList<>();
        boolean[] isShowKeyBoard = {false};

        final Dialog alert = new Dialog(activity);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_send_low_rating, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.setContentView(view, params);
        alert.setCancelable(false);

        // Assumes the activity's content frame already has a first child; the keyboard listener is
        // attached to that view.
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View parentView = contentView.getChildAt(0);

        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private final int defaultKeyboardHeightDP = 100;
            // Threshold in dp: 100, plus 48 on Lollipop and later, so 148 dp; at density 2.0
            // applyDimension turns this into 296 pixels.
            private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
            private final Rect rect = new Rect();
            private boolean alreadyOpen;

            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass after the dialog is gone,
                // so it does not outlive the dialog.
                if (!alert.isShowing()) {
                    parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }

                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                parentView.getWindowVisibleDisplayFrame(rect);
                // Difference between the root view height and the visible frame height, e.g. a
                // 2000-pixel root with a 1300-pixel visible frame gives 700, which is above 296,
                // so the keyboard counts as shown.
                int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
                boolean isShown = heightDiff >= estimatedKeyboardHeight;

                // alreadyOpen keeps its initial false, so a pass with the keyboard hidden returns
                // here and only a shown keyboard reaches the assignment; clearing the flag is left
                // to the click handlers.
                if (isShown == alreadyOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...");
                    return;
                }

                // Submit and cancel read this flag to decide whether to hide the keyboard.
                isShowKeyBoard[0] = isShown;
            }
        });
        CheckBox ckbDifficult = view.findViewById(R.id.ckb_difficult);
        CheckBox ckbNotGoodLang = view.findViewById(R.id.ckb_languages_not_good);
        CheckBox ckbAnother = view.findViewById(R.id.ckb_another);
        EditText txtAnother = view.findViewById(R.id.txt_another);
        TextView btnThank = view.findViewById(R.id.btn_submit);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);

        // Focus or a tap on the text box checks the "other" box, whose own listener then opens the
        // keyboard.
        txtAnother.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ckbAnother.setChecked(true);
                }
            }
        });
        txtAnother.setOnClickListener(v -> ckbAnother.setChecked(true));
        // The same rule is repeated for each checkbox: with none checked, submit dims to 0.31 and
        // cancel turns green; with any checked, submit is fully opaque and cancel is greyed.
        ckbDifficult.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!ckbDifficult.isChecked() && !ckbNotGoodLang.isChecked() && !ckbAnother.isChecked()) {
                btnCancel.setTextColor(activity.getResources().getColor(R.color.green));
                btnThank.setAlpha(0.31F);
            } else {
                btnThank.setAlpha(1f);
                btnCancel.setTextColor(activity.getResources().getColor(R.color.color_text_cancel));
            }
        });

        ckbNotGoodLang.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!ckbDifficult.isChecked() && !ckbNotGoodLang.isChecked() && !ckbAnother.isChecked()) {
                btnCancel.setTextColor(activity.getResources().getColor(R.color.green));
                btnThank.setAlpha(0.31F);
            } else {
                btnThank.setAlpha(1f);
                btnCancel.setTextColor(activity.getResources().getColor(R.color.color_text_cancel));
            }
        });
        ckbAnother.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!ckbDifficult.isChecked() && !ckbNotGoodLang.isChecked() && !ckbAnother.isChecked()) {
                btnCancel.setTextColor(activity.getResources().getColor(R.color.green));
                btnThank.setAlpha(0.31F);
            } else {
                btnThank.setAlpha(1f);
                btnCancel.setTextColor(activity.getResources().getColor(R.color.color_text_cancel));
            }
            // Checking "other" opens the keyboard on the text box; unchecking clears the flag,
            // hides the keyboard and drops focus.
            if (isChecked) {
                CommonUtil.showKeyboard(activity, txtAnother);
            } else {
                isShowKeyBoard[0] = false;
                InputMethodManager inputManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(txtAnother.getWindowToken(), 0);
                txtAnother.clearFocus();
            }
        });
        // Wrapped in SafeOnClickListener; while no box is checked, submit does nothing at all.
        setOnSafeClickListener(btnThank, v -> {
            if (ckbDifficult.isChecked() || ckbNotGoodLang.isChecked() || ckbAnother.isChecked()) {
                // Only LanguageNotGood or a non-empty Another text makes the feedback worth
                // sending; DifficultToUse alone gets a thank-you toast and no write. E.g.
                // Difficult plus Another "slow" gives ["DifficultToUse", "Another(slow)"], which
                // is sent.
                boolean canSendFeedback = false;
                boolean hasContent = false;
                if (ckbDifficult.isChecked()) {
                    listFeedbacks.add("DifficultToUse");
                }
                if (ckbNotGoodLang.isChecked()) {
                    listFeedbacks.add("LanguageNotGood");
                    canSendFeedback = true;
                    hasContent = true;
                }
                if (ckbAnother.isChecked()) {
                    // Text is trimmed before the check, so spaces alone count as empty and add
                    // plain "Another".
                    if (txtAnother.getText().toString().trim().length() > 0) {
                        canSendFeedback = true;
                        hasContent = true;
                        listFeedbacks.add("Another" + "(" + txtAnother.getText().toString().trim() + ")");
                    } else {
                        // An empty Another text adds no content of its own; hasContent keeps
                        // whatever LanguageNotGood set.
                        listFeedbacks.add("Another");
                    }
                }
                // Both flags are set together in this handler, so this is true exactly when one of
                // the two content cases above occurred.
                if (canSendFeedback && hasContent) {
                    sendFeedback(activity, listFeedbacks, navigation, ratingPoint );
                } else {
                    CommonUtil.showToast(activity, R.string.feedback_thank);
                    navigation.onStart();
                }
                // Stored whichever branch ran, so the rating prompt is skipped afterwards unless
                // forced.
                AppPreference.getInstance(activity).setInteger("count_rate_app",1);
                if (isShowKeyBoard[0]) {
                    isShowKeyBoard[0] = false;
                    InputMethodManager inputManager = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(txtAnother.getWindowToken(), 0);
                }
                if (alert.isShowing()) {
                    alert.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(v -> {
            // While the keyboard is flagged open, a cancel press only hides it; the dialog closes
            // and navigation continues on a press made while the flag is false.
            if (isShowKeyBoard[0]) {
                isShowKeyBoard[0] = false;
                InputMethodManager inputManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(txtAnother.getWindowToken(), 0);
            } else if (alert.isShowing()) {
                alert.dismiss();
                navigation.onStart();
            }
        });
        // Guards against showing the same dialog twice.
        if (!alert.isShowing()) {
            alert.show();
        }
    }
    /**
     * Builds one document in the Firestore Feedback collection. Entries are joined with a trailing
     * dash, e.g. ["LanguageNotGood", "Another(slow)"] gives "LanguageNotGood-Another(slow)-".
     * Success shows a thank-you toast and continues; failure continues without a message.
     */
    private static void sendFeedback(final Activity activity, List<String> listFeedbacks, Navigation navigation, float ratingPoint) {
        StringBuilder feedbackList = new StringBuilder();
        for (String feedback : listFeedbacks) {
            feedbackList.append(feedback).append("-");
        }
        String appVersion = "7.5";
        String osVersion = Build.VERSION.RELEASE;
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // Device is the manufacturer and model separated by a space; language is the locale's
        // display name, a dash and its code, e.g. "English-en".
        String device = Build.MANUFACTURER + " " + Build.MODEL;
        String language = Locale.getDefault().getDisplayLanguage() + "-" + Locale.getDefault().getLanguage();
        String feedbackStr = feedbackList.toString();
        StringBuilder fileName = new StringBuilder();
        // The document ID is six bracketed fields: rating, feedback, app version, device, language
        // and OS release, e.g. it starts "[2.0] [LanguageNotGood-]". Slashes in the feedback
        // become underscores because a slash would split the document path. Two submissions with
        // identical fields share an ID, and set overwrites the earlier document.
        fileName.append("[").append(ratingPoint).append("] ");
        fileName.append("[").append(feedbackStr.replace("/", "_")).append("] ");
        fileName.append("[").append(appVersion).append("] ");
        fileName.append("[").append(device).append("] ");
        fileName.append("[").append(language).append("] ");
        fileName.append("[").append(osVersion).append("]");
        String fileID = fileName.toString();
        // LinkedHashMap keeps the fields in insertion order; every value is a string, including
        // the rating and the millisecond timestamp.
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("app_version", appVersion);
        feedback.put("star_number", String.valueOf(ratingPoint));
        feedback.put("feedback", feedbackStr);
        feedback.put("device", device);
        feedback.put("language", language);
        feedback.put("os_version", osVersion);
        feedback.put("time", timeStamp);

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("Feedback").document(fileID).set(feedback)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        CommonUtil.showToast(activity, R.string.feedback_thank);
                        navigation.onStart();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        navigation.onStart();
                    }
                });
    }
    /**
     * The listener is wrapped by SafeOnClickListener.newInstance before it is installed.
     */
    public static void setOnSafeClickListener(View view, SafeOnClickListener.Listener listener) {
        view.setOnClickListener(SafeOnClickListener.newInstance(listener));
    }
    /**
     * Opens the system ringtone picker with the current default preselected; the choice returns to
     * the activity's onActivityResult under request code 5.
     */
    public static void pickRingtone(Activity activity) {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Ringtone");

        // The current default is read through the application context.
        Uri currentRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(activity.getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentRingtoneUri);

        activity.startActivityForResult(intent, 5);
    }
    /**
     * True for null or whitespace-only text: "  " gives true, while " a " gives false.
     */
    public static boolean empty(String s) {
        if (s == null) {
            return true;
        }
        try {
            if (s.trim().isEmpty()) {
                return true;
            } else
                return false;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Uses the focused view's window token; does nothing when no view in the activity has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Requires some view of the activity to hold focus, but hides the keyboard with the given
     * view's window token.
     */
    public static void hideSoftKeyboard(Activity activity, View currentView) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
    }
    /**
     * Lists audio in MediaStore under Constants.ROOT_FOLDER that is at least one second long or
     * named .wav and is not titled "0", sorted by title. Rows must pass an extension white list
     * from the ad manager, have ".mp3" trimmed from the title, and are added only if the list does
     * not already contain them. Any exception stops the scan and returns the items gathered so
     * far; a non-null cursor is closed in finally.
     */
    public static ArrayList<MediaObj> getAudioFiles(Activity activity) {
        ArrayList<MediaObj> listSongs = new ArrayList<>();
        String[] projection = new String[]{
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DISPLAY_NAME
        };
        // Either path LIKE must hold together with the duration-or-.wav and title conditions.
        final String selection = "(" + MediaStore.Audio.Media.DURATION + " >= ? OR _display_name like ? ) AND " + MediaStore.Audio.Media.TITLE + " != ?  AND (" + MediaStore.Audio.Media.DATA +" like ?" + " OR "+ MediaStore.Audio.Media.DATA + " like ?)";

        // Values bind left to right: 1000 (one second in milliseconds) as the duration floor,
        // "%.wav" for the display name, "0" as the excluded title, then the root folder prefix
        // with a trailing wildcard for each path LIKE.
        final String[] args = new String[]{String.valueOf(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)),"%.wav", String.valueOf(0),Constants.ROOT_FOLDER+"%",Constants.ROOT_FOLDER+"%"};
        Cursor musicCursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, args, "title ASC");
        try {
            if (musicCursor != null) {
                int idColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                int titleColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                int durationColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                int sizeColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                int dataColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                int artistColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                int displayName = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                // Fetched once before the loop; with ["mp3", "m4a"], "Tone.MP3" gives extension
                // "mp3" after lowercasing and is kept, while "Tone" has no dot and is dropped.
                List<String> extWhiteList = AdManager.getInstance(activity).getExtWhiteList();
                // add each song details in a list
                while (musicCursor.moveToNext()) {
                    long id = musicCursor.getLong(idColumn);
                    String artist = musicCursor.getString(artistColumn);
                    String title = musicCursor.getString(titleColumn);
                    int duration = musicCursor.getInt(durationColumn);
                    int size = musicCursor.getInt(sizeColumn);
                    String fileName=musicCursor.getString(displayName);
                    String data = musicCursor.getString(dataColumn);
                    // Content URI built from the row ID; it is stored as the item's internal
                    // content URI, which onDelete later deletes through.
                    Uri uriSong = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                    // an empty white list accepts every extension
                    boolean validToken = extWhiteList.size() == 0;
                    if (!validToken && fileName.contains(".")){
                        String ext = fileName.substring(fileName.lastIndexOf(".")+1);
                        validToken = extWhiteList.contains(ext.toLowerCase());
                    }
                    if (validToken) {
                        // Trims the extension from the title, e.g. "Beat.mp3" becomes "Beat"; the
                        // file name field gets this title, not the display name.
                        if (title.endsWith(".mp3"))
                            title = title.substring(0, title.length() - 4);
                        MediaObj mediaObj = new MediaObj();
                        mediaObj.setID(String.valueOf(id));
                        mediaObj.setDURATION(String.valueOf(duration));
                        mediaObj.setDATA(data);
                        mediaObj.setTITLE(title);
                        mediaObj.setArtist(artist);
                        mediaObj.setFileName(title);
                        mediaObj.setINTERNAL_CONTENT_URI(uriSong.toString());
                        mediaObj.setSIZE(String.valueOf(size));
                        // contains relies on MediaObj's equals, so duplicates are caught only as
                        // far as that method matches them.
                        if (!listSongs.contains(mediaObj)) {
                            listSongs.add(mediaObj);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (musicCursor != null) {
                musicCursor.close();
            }
        }
        return listSongs;
    }
    /**
     * Four fixed keys map to bundled drawables; any other non-empty value is handed to Glide as a
     * URL or path string. isCircle picks a circle crop, otherwise the image loads with a 320 by
     * 320 override. A null or empty id leaves the ImageView unchanged.
     */
    @SuppressLint("CheckResult")
    public static void loadAvatar(Context view, ImageView avatar, String idAvatar, boolean isCircle) {
        if (idAvatar != null && !idAvatar.isEmpty()) {
            String urlAvatar = null;// url
            int resIdAvatar = 0;// drawable


            switch (idAvatar) {
                case "girl_friend_uri":
                    resIdAvatar = R.drawable.img_girl;
                    break;
                case "boy_friend_uri":
                    resIdAvatar = R.drawable.img_man;
                    break;
                case "pizza_uri":
                    resIdAvatar = R.drawable.img_pizza;
                    break;

                case "mom_uri":
                    resIdAvatar = R.drawable.img_mom;
                    break;
                default:
                    urlAvatar = idAvatar;
                    break;

            }
            // Glide binds the request to the lifecycle of the given context.
            RequestManager requestManager = Glide.with(view);
            if (urlAvatar == null) {
                if(isCircle) {
                    requestManager
                            .load(resIdAvatar)
                            .apply(RequestOptions.circleCropTransform())
                            .into(avatar);
                }else {
                    requestManager
                            .load(resIdAvatar)
                            .apply(new RequestOptions().override(320, 320))
                            .into(avatar);
                }
            } else {
                if(isCircle) {
                    requestManager
                            .load(urlAvatar)
                            .apply(RequestOptions.circleCropTransform())
                            .into(avatar);
                }else {
                    requestManager
                            .load(urlAvatar)
                            .apply(new RequestOptions().override(320, 320))
                            .into(avatar);
                }
            }
        }
    }

    /**
     * Loads the URL into the view with Glide, circle-cropped when cut is true; a null or empty URL
     * leaves the view unchanged.
     */
    public static void setImage(Context view, ImageView avatar, String url, boolean cut){
        if(url != null && !url.isEmpty()){
            RequestManager requestManager = Glide.with(view);
            if(cut){
                requestManager
                        .load(url)
                        .apply(RequestOptions.circleCropTransform())
                        .into(avatar);
            }else {
                requestManager
                        .load(url)
                        .into(avatar);
            }
        }
    }

    /**
     * Non-cancelable dialog with two buttons: cancel only closes it, while the other closes it and
     * opens the app details screen through openSettings.
     */
    public static void showSettingsDialog(AppCompatActivity context) {
        final Dialog alert = new Dialog(context);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_settings_permission, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.setContentView(view, params);

        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });

        Button gotosetting = (Button) view.findViewById(R.id.gotosetting);
        gotosetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public synchronized void onClick(View view) {
                alert.dismiss();
                openSettings(context);
            }
        });

        alert.setCancelable(false);
        alert.show();
    }
    public static void openSettings(AppCompatActivity context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // fromParts builds a "package:" URI with this app's package name, which the
        // details-settings action uses to pick the app.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivityForResult(intent, REQUEST_READ_CONTACT);
    }
    /**
     * Non-cancelable, so the close card is the only way out.
     */
    public static void showIntroduceNewVersion(Activity activity) {
        final Dialog alert = new Dialog(activity);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_new_version, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.setContentView(view, params);

        CardView close = view.findViewById(R.id.close);
        close.setOnClickListener(v -> alert.dismiss());
        alert.setCancelable(false);
        alert.show();
    }
    /**
     * Tries four sources in order: SIM country, then network country or the CDMA lookup on CDMA
     * phones, then the first configured locale's country, and finally "us". Only values of exactly
     * two characters are accepted, returned lower-cased, e.g. SIM value "GB" returns "gb", while
     * an empty SIM value moves on to the next source.
     */
    public static String getDeviceCountryCode(Context context) {
        String countryCode = null;
        // Try to get country code from TelephonyManager service
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // Query first getSimCountryIso()
            countryCode = tm.getSimCountryIso();
            if (countryCode != null && countryCode.length() == 2)
                return countryCode.toLowerCase();

            // The CDMA path uses the reflection lookup, whose upper-case result is lower-cased
            // below.
            if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                // Special case for CDMA Devices
                countryCode = getCDMACountryIso();
            } else {
                // For 3G devices (with SIM) query getNetworkCountryIso()
                countryCode = tm.getNetworkCountryIso();
            }

            if (countryCode != null && countryCode.length() == 2)
                return countryCode.toLowerCase();
        }

        // If network country not available (tablets maybe), get country code from Locale class
        if (Build.VERSION.SDK_INT >= 24) {
            // API 24 and later read the first entry of the locale list; older versions read the
            // single locale field.
            countryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            countryCode = context.getResources().getConfiguration().locale.getCountry();
        }

        if (countryCode != null && countryCode.length() == 2)
            return countryCode.toLowerCase();

        // General fallback to "us"
        return "us";
    }

    // Special case CDMA, try with different methods
    public static String getCDMACountryIso() {
        // Reads the CDMA home operator through reflection on a hidden system class. The first
        // three digits are parsed as a country code and mapped to an upper-case ISO code, e.g. a
        // value starting with 310 returns "US"; unknown codes, values shorter than three
        // characters and the caught exceptions all end in null.
        try {
            // Try to get country code from SystemProperties private class
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // get is static, so the class object passed to invoke as receiver is ignored; a null
            // result makes length() throw, and the NullPointerException catch turns that into
            // null.
            Method get = systemProperties.getMethod("get", String.class);

            // Get homeOperator that contain MCC + MNC
            String homeOperator = ((String) get.invoke(systemProperties, "ro.cdma.home.operator.numeric"));

            // First three digits of homeOperator are MCC, so match Iso contry code with these
            if (homeOperator.length() >= 3) {
                // Only the three leading characters are parsed, so "310260" gives 310.
                final int mcc = Integer.parseInt(homeOperator.substring(0, 3));
                switch (mcc) {
                    case 330:
                        return "PR";
                    case 310:
                    case 311:
                    case 312:
                    case 316:
                        return "US";
                    case 283:
                        return "AM";
                    case 460:
                        return "CN";
                    case 455:
                        return "MO";
                    case 414:
                        return "MM";
                    case 619:
                        return "SL"; // Sierra Leone
                    case 450:
                        return "KR"; // South Korea
                    case 634:
                        return "SD"; // Sudan
                    case 232:
                        return "AT"; // Austria
                    case 204:
                        return "NL"; // Netherlands
                    case 262:
                        return "DE"; // Germany
                    case 247:
                        return "LV"; // Latvia
                    case 255:
                        return "UA"; // Ukraine
                    case 434:
                        return "UZ"; // UZB
                }
            }
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        } catch (NullPointerException ignored) {
        }

        return null;
    }
    /**
     * Shows a dialog asking the user to grant a permission manually in the app settings.
     */
    public static void showAskManualPermissionDialog(Context context, Activity callerActivity, Fragment payload,int title, int permission) {
        // The display comes from the caller activity first, then from the fragment's activity; one
        // of them must be available for getSize to work. title and permission are string resource
        // IDs.
        final Dialog alert = new Dialog(context);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Display display = null;
        if (callerActivity != null) {
            display = callerActivity.getWindowManager().getDefaultDisplay();
        } else if (payload != null && payload.getActivity() != null) {
            display = payload.getActivity().getWindowManager().getDefaultDisplay();
        }
        Point size = new Point();
        display.getSize(size);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.alert_ask_manual_permission, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.setContentView(view, params);
        TextView lbl_title = view.findViewById(R.id.lbl_title);
        String msg = context.getString(title);
        lbl_title.setText(msg);
        TextView lbl_permission = view.findViewById(R.id.lbl_permission);
        lbl_permission.setText(context.getString(permission));
        Button allow = (Button) view.findViewById(R.id.allow);
        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                // On API 23 and later, allow opens this app's details settings in a new task that
                // keeps no history and stays out of recents, started from the activity if given,
                // otherwise from the fragment; on older versions it only closes the dialog.
                if (PermissionUtil.isApi23orHigher()) {
                    AdManager.getInstance(callerActivity).setNotOpenAdShowing(true);
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    if (callerActivity != null) {
                        callerActivity.startActivity(intent);
                    } else if (payload != null) {
                        payload.startActivity(intent);
                    }
                }
            }
        });
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        alert.setCancelable(false);
        alert.show();
    }
    /**
     * Lets the layout extend behind the status bar.
     */
    public static void translucentStatusBar(AppCompatActivity activity) {
        // Stable plus layout-fullscreen flags let content draw under the status bar, so views at
        // the top can sit beneath it unless they add their own padding.
        View decorView = activity.getWindow().getDecorView();
        int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOption);
    }
    /**
     * Pixel size of the default display as reported by Display.getSize.
     */
    public static Point getScreenSize(Context context){
        Point size = new Point();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getSize(size);
        return size;
    }
    /**
     * Stores the whole folder list as one JSON string under list_folder_hidden, replacing any
     * earlier value; getHiddenFolders reads it back.
     */
    public static void setHiddenFolders(Activity activity, List<FolderModel> list){
        Gson gson = new Gson();
        String json = gson.toJson(list);
        AppPreference.getInstance(activity).setString("list_folder_hidden",json);
    }
    public static ArrayList<FolderModel> getHiddenFolders(Activity activity){
        ArrayList<FolderModel> list = new ArrayList<>();
        String json = AppPreference.getInstance(activity).getString("list_folder_hidden","");
        if(json != null && !json.isEmpty()){
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds FolderModel objects; missing or empty JSON yields an empty list.
            Type listFolderType = new TypeToken<List<FolderModel>>(){}.getType();
            List<FolderModel> listFolders = new Gson().fromJson(json, listFolderType);
            list.addAll(listFolders);
        }
        return list;
    }
    /**
     * Full-screen dialog that loads a native ad. The load starts before the show decision; if
     * checkShowAds is false the dialog never appears and a toast says so. On load, after a 1000 ms
     * delay, the ad fills slot 1, the animation hides and the close button appears; on a load
     * error only the close button appears.
     */
    public static void showDialogNativeAds(AppCompatActivity activity) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_native_ads, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.x, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(view, params);

        RelativeLayout layout = view.findViewById(R.id.layout);
        // Pads the bottom by the system navigation bar height so the content stays above it.
        if(hasNavigationBar(activity)){
            layout.setPadding(0, 0,0, getHeightNavigation(activity));
        }
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView lbl_ad = view.findViewById(R.id.lbl_ad);
        LottieAnimationView animationView = view.findViewById(R.id.animation_view);
        AdManager mAdManager = AdManager.getInstance(activity);
        LinearLayout adMobView = view.findViewById(R.id.adMobView);
        mAdManager.loadNativeGiftBox(new AdManager.AdShowListener() {
            @Override
            public void showAds() {
                // Posting to the main looper keeps the view changes on the UI thread, and the 1000
                // ms delay keeps the loading animation up for one second first.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdManager.showNativeAdmob(adMobView, 1);
                        animationView.setVisibility(View.GONE);
                        close.setVisibility(View.VISIBLE);
                    }
                },1000);
            }

            @Override
            public void onLoadingError() {
                close.setVisibility(View.VISIBLE);
            }
        });
        // checkShowAds decides only whether the dialog is shown; the load started above runs
        // either way.
        if(mAdManager.checkShowAds()){
            dialog.show();
        }else{
            Toast.makeText(activity, "No ads", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Compares the real display height with the visible frame's top plus its height; e.g. a real
     * height of 2400 with top 80 and content 2190 sums to 2270, which differs, so this returns
     * true.
     */
    public static boolean hasNavigationBar(Activity activity) {
        Rect appUsableAreaRect = new Rect();
        DisplayMetrics metrics = new DisplayMetrics();
        Window w = activity.getWindow();
        View contentView = w.getDecorView();
        contentView.getWindowVisibleDisplayFrame(appUsableAreaRect);
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Real metrics include the system bars, unlike the visible frame.
        int heightWithOutVirtualKeyboard = metrics.heightPixels;
        int statusBar = appUsableAreaRect.top;
        int contentHeight = appUsableAreaRect.height();
        return heightWithOutVirtualKeyboard != statusBar + contentHeight;
    }
    /**
     * Looks up the platform dimension navigation_bar_height by name; returns 0 when that resource
     * does not exist.
     */
    private static int getHeightNavigation(Context context){
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
    /**
     * Only re-enables the view after 400 ms; disabling it is left to the caller. onTick does
     * nothing because the interval equals the total time.
     */
    public static void onPreventDoubleClickButton(final View view) {
        new CountDownTimer(400, 400) {
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
            }
        }.start();
    }
    /**
     * Takes dimension resource IDs, not dp numbers, and returns their sum in pixels, each
     * truncated to int before adding: two resources of 10.5 px give 20, not 21. With no arguments
     * it returns 0.
     */
    public static int convertDpToPixel(Context context, int... dimesion) {
        int dp = 0;
        for (int value : dimesion) {
            dp += (int) context.getResources().getDimension(value);
        }
        return dp;
    }
    /**
     * Each manufacturer check compares Build.MANUFACTURER with a fixed name, ignoring case.
     */
    public static boolean isXiaomiDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
    }

    public static boolean isOppoDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("Oppo");
    }

    public static boolean isVivoDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("Vivo");
    }

    public static boolean isSamsungDevice(){
        return Build.MANUFACTURER.equalsIgnoreCase("samsung");
    }
    /**
     * toggleSoftInput flips the keyboard rather than requesting a state, so the outcome depends on
     * whether it is already showing; exceptions are logged.
     */
    public static void showKeyboard(Context activity){
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void openKeyboardFromDialog(Activity activity){
        try {
            InputMethodManager inputMethodMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = activity.getCurrentFocus();
            if(v == null) {
                v = new View(activity);
            }
            // Toggles with a forced show; like showKeyboard, the result depends on the keyboard's
            // current state.
            inputMethodMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Hides with the focused view's token, or with a fresh unattached view's token when nothing
     * has focus, then also toggles with HIDE_IMPLICIT_ONLY.
     */
    public static void closeKeyBoard(Activity activity){
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if(view == null){
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same as closeKeyBoard without the final toggle.
     */
    public static void closeKeyboardFromDialog(Activity activity){
        try {

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if(view == null){
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Boolean flag under has_new_file_created; reads default to false.
     */
    public static void setNewFileCreatedFlag(Context context, boolean hasDataChanged){
        AppPreference.getInstance(context).setBoolean("has_new_file_created", hasDataChanged);
    }
    public static boolean hasNewFileCreated(Context context){
        return AppPreference.getInstance(context).getBoolean("has_new_file_created", false);
    }

    /**
     * With flag true the name is appended, repeats allowed, and also added to My Files; with flag
     * false its first equal entry is removed; a null name clears the list. An empty list is stored
     * as null. The list from getNewCreatedFiles is used directly, so it must be non-null.
     */
    public static void setNewCreatedFile(Context context, String fileName, boolean flag) {
        ArrayList<String> list = getNewCreatedFiles(context);
        if (fileName != null) {
            if (!flag) {
                for (int i = 0; i < list.size(); ++i) {
                    if (list.get(i).equals(fileName)) {
                        list.remove(i);
                        break;
                    }
                }
            } else {
                list.add(fileName);
                setToMyFiles(context, fileName, true);
            }
        } else {
            list.clear();
        }
        if(list.size() == 0){
            list = null;
        }
        AppPreference.getInstance(context).setStringArray("array_new_created_file", list);
    }

    public static ArrayList<String> getNewCreatedFiles(Context context) {
        // Reads array_new_created_file, the list that setNewCreatedFile maintains.
        return AppPreference.getInstance(context).getStringArray("array_new_created_file");
    }

    /**
     * Appends the name, repeats allowed, and rewrites array_scanned_file; a null name rewrites the
     * list unchanged.
     */
    public static void setNewScannedFile(Context context, String fileName){
        ArrayList<String> list = getScannedFiles(context);
        if (fileName != null) {
            list.add(fileName);
        }
        AppPreference.getInstance(context).setStringArray("array_scanned_file", list);
    }
    public static ArrayList<String> getScannedFiles(Context context){
        return AppPreference.getInstance(context).getStringArray("array_scanned_file");
    }
    /**
     * Full-width exit dialog showing a native ad in slot 0. Tapping the background only dismisses;
     * the exit label and the back key both dismiss and leave through goHome. The key listener
     * returns true for every key, so no key reaches the dialog's default handling.
     */
    public static void showExitApp(Activity activity) {
        final Dialog alert = new Dialog(activity, R.style.MyDialogTheme);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.alert_exit_app, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.x, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.setContentView(view, params);
        RelativeLayout layout = view.findViewById(R.id.layout);
        if (hasNavigationBar(activity)) {
            layout.setPadding(0, 0, 0, getHeightNavigation(activity));
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        TextView exit = view.findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alert.dismiss();
                goHome(activity);
            }
        });
        LinearLayout mAdContainer = (LinearLayout) view.findViewById(R.id.nativeAd);
        AdManager.getInstance(activity).showNativeAdmob(mAdContainer, 0);
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    goHome(activity);
                }
                return true;
            }
        });
        alert.show();
    }
    /**
     * Two presses within 2500 ms exit: a first press at t=10000 is stored, and a second at 11500
     * sees 12500 > 11500 and calls goHome. On a first press the exit dialog appears only when ads
     * are allowed, a native ad has loaded and the user is not premium; otherwise the app exits at
     * once.
     */
    public static void tapToExit(Activity activity){
        if (backPressed + 2500 > System.currentTimeMillis()) {
            goHome(activity);
            return;
        } else {
            backPressed = System.currentTimeMillis();
            AdManager adManager = AdManager.getInstance(activity);
            // Premium status is read through Utils.readIsPremium.
            if(adManager.checkShowAds() && adManager.isLoadNativeSuccess() && !Utils.readIsPremium(activity)){
                showExitApp(activity);
            }else{
                goHome(activity);
            }
        }
    }
    /**
     * Resets the ad session start time, the interstitial count, the ad manager and the billing
     * helper, closes the activities, then brings up the home launcher.
     */
    public static void goHome(Activity activity) {
        AdManager.time_start_session = Calendar.getInstance().getTime().getTime();
        AdManager.getInstance(activity).setNum_show_interstital(0);
        AdManager.getInstance(activity).resetAdManager();
        HandleBilling.getInstance(activity).reset();
        // On API 16 and later finishAffinity also finishes the activities below this one with the
        // same affinity; older versions finish only this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.finishAffinity();
        } else {
            activity.finish();

        }
        // The home intent with a new-task flag brings the launcher forward once the activities are
        // finished.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);

    }
    /**
     * True only when the first character is a digit by Character.isDigit, which also accepts
     * non-ASCII digits; null or empty text gives false.
     */
    public static boolean startWithNumber(String str){
        boolean b = false;
        if(str != null ) {
            try {
                if (!str.isEmpty()) {
                    b = Character.isDigit(str.charAt(0));
                }
            }catch (StringIndexOutOfBoundsException e){

            }
        }
        return b;
    }
    /**
     * Counts My Files page openings up to 2; later calls leave the stored value at 2.
     */
    public static void countViewsMyFile(Context context){
        int total = getViewsMyFile(context);
        if(total< 2){
            total ++;
            AppPreference.getInstance(context).setInteger("count_open_my_file_page", total);
        }
    }
    public static int getViewsMyFile(Context context){
        return AppPreference.getInstance(context).getInteger("count_open_my_file_page", 0);
    }
    /**
     * Plain integer preference under my_file_quantity; reads default to 0.
     */
    public static void setMyFileQuantity(Context context, int quantity){
        AppPreference.getInstance(context).setInteger("my_file_quantity", quantity);
    }
    public static int getMyFileQuantity(Context context){
        return AppPreference.getInstance(context).getInteger("my_file_quantity", 0);
    }
    /**
     * Adds the name once, ignoring duplicates, or removes its first match when isAdd is false; a
     * null name only rewrites the list. An empty result is stored as null.
     */
    public static void setToMyFiles(Context context, String fileName, boolean isAdd) {
        ArrayList<String> list = getMyFiles(context);
        if (fileName != null) {
            if (!isAdd) {
                for (int i = 0; i < list.size(); ++i) {
                    if (list.get(i).equals(fileName)) {
                        list.remove(i);
                        break;
                    }
                }
            } else {
                if(!list.contains(fileName)){
                    list.add(fileName);
                }
            }
        }
        if(list.size() == 0){
            list = null;
        }
        AppPreference.getInstance(context).setStringArray("array_my_files", list);
    }

    /**
     * Reads array_my_files, the list that setToMyFiles maintains.
     */
    public static ArrayList<String> getMyFiles(Context context) {
        return AppPreference.getInstance(context).getStringArray("array_my_files");
    }
    /**
     * The guide and deletion flags are plain booleans; reads default to false.
     */
    public static void setDidDeleteFileFromMyFile(Context context, boolean flag){
        AppPreference.getInstance(context).setBoolean("did_delete_file_from_my_file", flag);
    }
    public static boolean didDeleteFileFromMyFile(Context context){
        return AppPreference.getInstance(context).getBoolean("did_delete_file_from_my_file", false);
    }
    public static void setDidShowHelpGuide(Context context, boolean flag){
        AppPreference.getInstance(context).setBoolean("did_show_help_guide", flag);
    }
    public static boolean didShowHelpGuide(Context context){
        return AppPreference.getInstance(context).getBoolean("did_show_help_guide", false);
    }
    public static void setDidShowAudioItemGuide(Context context, boolean flag){
        AppPreference.getInstance(context).setBoolean("did_show_audio_item_guide", flag);
    }
    public static boolean didShowAudioItemGuide(Context context){
        return AppPreference.getInstance(context).getBoolean("did_show_audio_item_guide", false);
    }
    /**
     * True means the name is rejected: any of * \ / " : ? < > | # % makes it invalid, e.g. "mix:1"
     * returns true and "mix_1" false. The name must be non-null.
     */
    public static boolean inValidForm(String name){
        String symbolsNotAllow = "*\\/\":?<>|#%";
        for (int i = 0; i < name.length(); i++) {
            if (symbolsNotAllow.contains(String.valueOf(name.charAt(i)))){
                return true;
            }
        }
        return false;
    }


    /**
     * Lists audio from the text-to-speech folders, newest first by date_added. Unlike
     * getAudioFiles there is no extension filter or duplicate check, and every item is marked
     * editable. A failing query is swallowed, leaving a null cursor and an empty list.
     */
    public static ArrayList<MediaObj> getFileTextSpeak(Activity activity) {
        ArrayList<MediaObj> listSongs = new ArrayList<>();
        String[] projection = new String[]{
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.ARTIST,
        };
        final String selection = "(" + MediaStore.Audio.Media.DURATION + " >= ? OR _display_name like ? ) AND " + MediaStore.Audio.Media.TITLE + " != ?  AND " + MediaStore.Audio.Media.DATA +" like ?" + " OR "+ MediaStore.Audio.Media.DATA + " like ?" + " OR "+ MediaStore.Audio.Media.DATA + " like ?" + " OR "+ MediaStore.Audio.Media.DATA + " like ?";

        final String[] args = new String[]{String.valueOf(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)),"%.wav", String.valueOf(0),Constants.TEXT_SPEAK_FOLDER+"%",Constants.TEXT_SPEAK_FOLDER_Api30+"%"};
        Cursor musicCursor = null;
        try {
            musicCursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, args, "date_added DESC");
        }catch (Exception e){
        }

        try {
            if (musicCursor != null) {
                int idColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                int titleColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                int durationColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                int sizeColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                int dataColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                int artistColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                // add each song details in a list
                while (musicCursor.moveToNext()) {
                    long id = musicCursor.getLong(idColumn);
                    String artist = musicCursor.getString(artistColumn);
                    String title = musicCursor.getString(titleColumn);
                    int duration = musicCursor.getInt(durationColumn);
                    int size = musicCursor.getInt(sizeColumn);
                    String data = musicCursor.getString(dataColumn);
                    Uri uriSong = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                        if (title.endsWith(".mp3"))
                            title = title.substring(0, title.length() - 4);
                        MediaObj mediaObj = new MediaObj();
                        mediaObj.setID(String.valueOf(id));
                        mediaObj.setDURATION(String.valueOf(duration));
                        mediaObj.setDATA(data);
                        mediaObj.setTITLE(title);
                        mediaObj.setArtist(artist);
                        mediaObj.setINTERNAL_CONTENT_URI(uriSong.toString());
                        mediaObj.setSIZE(String.valueOf(size));
                        mediaObj.setEditable(true);
                        listSongs.add(mediaObj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (musicCursor != null) {
                musicCursor.close();
            }
        }
        return listSongs;
    }
    /**
     * Current Unix time in whole seconds, converted through a string to int.
     */
    public static int getCurrentTime(){
        return Integer.parseInt(String.valueOf(System.currentTimeMillis()/1000));
    }
    /**
     * Called by onDelete after every deletion attempt, whatever the result.
     */
    public interface AudioListener {
        void onDelete();
    }

    /**
     * On API 29 and later a network counts when its capabilities list Wi-Fi, cellular, Ethernet or
     * Bluetooth transport; older versions use NetworkInfo.isConnected. A null context or no active
     * network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (PermissionUtil.isApi29orHigher()) {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) return false;
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            return capabilities != null &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                );
        } else {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
    }
}
