/*
 * Runs a screen where the user types text, hears it through the platform TextToSpeech engine, and
 * saves it as a sound file that can become the default ringtone or alarm. onResume creates the
 * engine, and onInit stores whether the default locale is usable in result, which onClick checks
 * before speaking or saving. Saving shows a TextToSpeakDialog with a Message aimed at
 * resultCallback. When the activity restarts with write-settings access, onRestart sends that
 * message and queues an utterance tagged "finish". onUtteranceCompleted then picks a free .wav
 * path and starts MediaWorkerTask. saveRingtone takes a saved path and branches on the mode field.
 */
package com.wellatra.android.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatra.android.R;
import com.wellatra.android.dialog.TextToSpeakDialog;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.util.MediaWorkerTask;
import com.wellatra.android.util.PermissionUtils;
import com.wellatra.android.util.StoragePaths;

import app.ads.AdManager;
import callback.ActionCallback;
import prefs.PreferenceHelper;
import prefs.SharedPrefs;
import app.util.AppUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Locale;

public class TextToSpeakActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener, View.OnClickListener {
    public EditText ed;
    public static final int DEFAULT_VALUE = 0;
    public CountDownTimer timer;
    /**
     * Branch selector read by saveRingtone: 3 sets the ringtone, 2 sets the alarm, 0 shows the
     * saved dialog when audio permission is held, and any other value does nothing.
     */
    public int mode;
    public TextToSpeech tts;
    /**
     * Set by dismissWaitDialog when the wait dialog is closed while showing, together with
     * interrupting worker.
     */
    public boolean cancelled;
    public String pendingName;
    public Thread worker;
    public Dialog waitDialog;
    public Handler handler;
    public int stepIndex;
    /**
     * Return value of setLanguage from onInit; it keeps its default 0 until then, which equals
     * TextToSpeech.LANG_AVAILABLE, so onClick lets speaking and saving go ahead before the engine
     * reports.
     */
    public int result;
    public TextView title;
    public String defaultText = "";
    /**
     * Created by the save action in onClick; onRestart reads its chosen suffix and either reports
     * it or shows it again.
     */
    public TextToSpeakDialog toneDialog;
    public AdManager adManager;
    public LinearLayout speak, create;
    /**
     * Target of the Message handed to toneDialog; it is replaced on each save request, so only the
     * latest dialog's message reaches it.
     */
    public androidx.appcompat.app.k_2 resultCallback;
    public CharSequence spokenText;
    /**
     * Suppresses the file save for one "finish" utterance; onUtteranceCompleted resets it to false
     * after every such utterance.
     */
    public boolean hasCanceled;
    /**
     * Text read from the edit box on the last click; onRestart speaks this same value to drive the
     * save.
     */
    public String text;
    /** The file the save announces to the media store, set by MediaWorkerTask. */
    public String filePath;
    public boolean restartRequested;

    public TextToSpeakActivity() {
        new MediaPlayer().release();
        hasCanceled = false;
    }


    /**
     * Does nothing unless the wait dialog exists and is showing. Otherwise it closes it, resets
     * stepIndex to DEFAULT_VALUE and flags cancellation before interrupting the worker, so a
     * worker that checks cancelled after waking sees the flag already set.
     */
    public final void dismissWaitDialog() {
        if ((this.waitDialog == null) || (!this.waitDialog.isShowing())) {
        } else {
            this.waitDialog.dismiss();
            this.stepIndex = DEFAULT_VALUE;
            this.cancelled = true;
            // The thread interrupted is the background worker.
            Thread toCancel = this.worker;
            if (toCancel != null) {
                toCancel.interrupt();
            }
        }
    }

    /**
     * Looks up the media-store id of the file at str and acts on context.mode. If no id is found
     * (a negative result), the ringtone or alarm setting is skipped, but the success dialog for
     * modes 3 and 2 still appears. Each dialog is not cancelable and is as wide as the screen
     * minus 100 pixels: a 1080-pixel-wide display gives a 980-pixel dialog.
     */
    public static void saveRingtone(TextToSpeakActivity context, String str) {
        long mediaId = AppUtils.getAudioIdByPath(context, str);
        int buttonId = context.mode;

        // Ringtone branch: the content URI is built from the audio id and set as the actual
        // default ringtone.
        if (buttonId == 3) {
            if (mediaId >= 0) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId);
                RingtoneManager.setActualDefaultRingtoneUri(context.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, uri);
            }
            View view = context.getLayoutInflater().inflate(R.layout.dialog_alert_success_ringtone_txt_to_speak, null);
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
            DisplayMetrics displaymetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width - 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(view, lp);
            dialog.setCancelable(false);

            TextView btnCancel = (TextView) view.findViewById(R.id.cancel);
            btnCancel.setOnClickListener(new SetRingtoneClickListener(context, str, dialog, 0));
            dialog.show();
        } else if (buttonId == 2) {
            if (mediaId >= 0) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId);
                RingtoneManager.setActualDefaultRingtoneUri(context.getApplicationContext(), RingtoneManager.TYPE_ALARM, uri);
                Settings.System.putString(context.getContentResolver(), Settings.System.ALARM_ALERT, uri.toString());
            }
            Dialog dialog = new Dialog(context);
            // The feature has to be requested before setContentView is called.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Drawable d = new ColorDrawable(android.graphics.Color.TRANSPARENT);
            dialog.getWindow().setBackgroundDrawable(d);
            dialog.setCancelable(false);
            View view = context.getLayoutInflater().inflate(R.layout.dialog_alert_success_ringtone_simple, null);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width - 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(view, lp);
            TextView title = (TextView) view.findViewById(R.id.lbl_title);
            title.setText(R.string.default_notification_success_alarm);

            Button cancel = (Button) view.findViewById(R.id.cancel_change_ringtone);
            cancel.setOnClickListener(new SetRingtoneClickListener(context, str, dialog, 3));
            dialog.show();
        } else if (buttonId == 0) {
            if (PermissionUtils.hasAudioPermission(context)) {

                View view = context.getLayoutInflater().inflate(R.layout.dialog_alert_success_ringtone_txt_to_speak, null);
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                }
                DisplayMetrics displaymetrics = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int width = displaymetrics.widthPixels;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width - 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(view, lp);
                dialog.setCancelable(false);
                TextView txtTitle = (TextView) view.findViewById(R.id.lbl_message);
                txtTitle.setText(R.string.save_ok);
                TextView btnCancel = (TextView) view.findViewById(R.id.cancel);

                btnCancel.setOnClickListener(new SetRingtoneClickListener(context, str, dialog, 1));
                dialog.show();
            }
        }
    }

    /**
     * Returns a path in the text-to-speech folder that no file occupies yet. On Android 11 or
     * newer the public folder is used. If the folder cannot be created or is not a directory, the
     * literal /sdcard path is used instead.
     */
    public final String uniqueOutputPath(CharSequence name, String extension) {
        String dir = null;
        if (PermissionUtils.isAndroid11OrNewer()) {
            dir = StoragePaths.publicTextSpeakDir;
        } else {
            dir = StoragePaths.textSpeakDir;
        }


        File folder = new File(dir);
        folder.mkdirs();
        if (!folder.isDirectory()) {
            dir = "/sdcard";
        }

        // Names are tried in order with no number first. For name "Hello" and ".wav" the
        // candidates are dir/Hello.wav, dir/Hello1.wav, dir/Hello2.wav and so on up to index 99.
        // The method returns null if all hundred already exist.
        int index = 0;

        String result = null;

        // Find the first numbered file name that does not exist yet
        while (index < 100) {
            String path = null;

            if (index > 0) {
                path = dir + "/" + name + index + extension;
            } else {
                path = dir + "/" + name + extension;
            }

            // Opening the file for reading is the existence test: success means the name is taken
            // and the next index is tried. Any exception, including one from an existing file that
            // cannot be read, makes that path the result.
            try {
                RandomAccessFile f = new RandomAccessFile(new File(path), "r");
                f.close();
                index++;
            } catch (Exception ex) {
                result = path;
                break;
            }
        }

        return result;
    }

    /**
     * Stops only an utterance in progress; a null engine or an idle one is left alone.
     */
    public final void stopSpeaking() {
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 is the voice-data check started in onCreate. On a pass, any existing engine
        // is shut down before a new one is bound, so only one instance stays live, and onInit then
        // runs again for the new engine.
        if (requestCode == 111) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                if (tts != null) {
                    tts.shutdown();
                }
                tts = new TextToSpeech(this, this);
            } else {
                // Without voice data, bannerClicked is set on the ad manager and the engine's data
                // installer is launched only if some activity can handle that intent.
                adManager.bannerClicked = true;
                Intent installData = new Intent();
                installData.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                if (installData.resolveActivity(getPackageManager()) != null)
                    startActivity(installData);
            }
        } else if (requestCode == 789) {
            if (data == null) return;
            Uri u = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (u != null) {
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(this,
                            RingtoneManager.TYPE_RINGTONE,
                            u);
                    // Success toast appears on every device except those AppUtils reports as
                    // Samsung. A failure while setting the ringtone is only logged, and the title
                    // label is still updated.
                    if (!AppUtils.isSamsungDevice()) {
                        CenteredToast.show(this, R.string.default_ringtone_success_message);
                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }
                Ringtone ringtone = RingtoneManager.getRingtone(this, u);
                String title = getString(R.string.custom_ringtone_contact);
                // Falls back to the custom_ringtone_contact string when the picked ringtone's
                // title is empty.
                if (!ringtone.getTitle(this).equals("")) {
                    title = ringtone.getTitle(this);
                }
                this.title.setText(title);
            }
        }
    }

    /**
     * Stops speech first so audio does not continue while the rate dialog, an ad or finish runs.
     */
    @Override
    public final void onBackPressed() {
        stopSpeaking();

        int count = SharedPrefs.getInstance(this).getInt(DEFAULT_VALUE, "count_back_text_speak");
        // After a ringtone has been saved, back presses are counted in "count_back_text_speak".
        // The rate dialog appears when the stored count is 1, 3 or 5. For example, the first press
        // reads 0, skips the dialog and stores 1; the second reads 1 and shows it.
        if (SharedPrefs.getInstance(this).getBoolean("is_save_ringtone_textvoice", false)) {
            if (count == 1 || count == 3 || count == 5) {
                AppUtils.showRateAppDialog(TextToSpeakActivity.this, false, true, new FinishActivityCallback(this));

            } else {

                // Interstitial is shown only once the user has played speech; the ActionCallback
                // with code 21 replaces the FinishActivityCallback used in the other branch.
                if (SharedPrefs.getInstance(this).getBoolean("is_play_text_voice", false)) {
                    adManager.showInterstitial(this, adManager.clickThreshold13, new ActionCallback(21, this));
                } else {
                    finish();
                }
            }
            // Count grows on every press in this branch, whichever of the three outcomes ran.
            SharedPrefs.getInstance(this).putInt(count + 1, "count_back_text_speak");
        } else {
            // Without a saved ringtone, no count is kept; an interstitial is shown if speech was
            // played, otherwise the activity finishes.
            if (SharedPrefs.getInstance(this).getBoolean("is_play_text_voice", false)) {
                adManager.showInterstitial(TextToSpeakActivity.this, adManager.clickThreshold13, new FinishActivityCallback(this));
            } else {
                finish();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_speak);
        ed = findViewById(R.id.ed);
        speak = findViewById(R.id.speak);
        create = findViewById(R.id.create);
        speak.setOnClickListener(this);
        create.setOnClickListener(this);
        adManager = AdManager.getInstance(TextToSpeakActivity.this);
        // Banner ad is placed only for non-premium users, while both interstitials are preloaded
        // for everyone.
        if (!PreferenceHelper.isPremium(TextToSpeakActivity.this)) {
            LinearLayout adMobView = findViewById(R.id.adMobView);
            adManager.showBanner(2, adMobView, 15);
        }
        adManager.loadInterstitial(adManager.clickThreshold4, adManager.adUnitId4);
        adManager.loadInterstitial(adManager.clickThreshold19, adManager.adUnitId19);

        ImageView back = (ImageView) findViewById(R.id.back);
        // Back arrow rotation is set to 0 only when the default language is Arabic.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            back.setRotation(0);
        }
        back.setOnClickListener(new BackClickListener(TextToSpeakActivity.this, 0));

        handler = new Handler();

        ImageView tutorial = (ImageView) findViewById(R.id.tutorial_text);

        tutorial.setOnClickListener(new androidx.appcompat.app.d_2(15, TextToSpeakActivity.this));

        handler = new Handler();
        getString(R.string.type_ringtone);
        title = (TextView) findViewById(R.id.title_ringtone);

        // Shows the current default ringtone's title, or the fallback string when it is empty. Any
        // failure while reading it is logged and leaves the label as laid out.
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(TextToSpeakActivity.this,
                    RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE));
            String titleRing = getString(R.string.custom_ringtone_contact);
            if (!ringtone.getTitle(this).equals("")) {
                titleRing = ringtone.getTitle(this);
            }
            title.setText(titleRing);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts the voice-data check whose result arrives in onActivityResult under request 111.
        // If no activity handles it, the error is logged and no engine is created here; onResume
        // still creates one.
        try {
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            startActivityForResult(checkIntent, 111);

        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout current_ringtone = (RelativeLayout) findViewById(R.id.currentRingtone);
        current_ringtone.setOnClickListener(new com.google.android.material.snackbar.a_2(15, TextToSpeakActivity.this, current_ringtone));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fakecall, menu);
        return true;
    }

    /**
     * Stops and shuts down the engine so its service binding does not outlive the activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }

    }

    /**
     * On success, the setLanguage result for the default locale is stored for onClick. On failure,
     * a dialog pointing to app settings appears only on Samsung devices whose display language is
     * Vietnamese; every other device gets a toast.
     */
    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            result = tts.setLanguage(Locale.getDefault());
        } else {
            String myversion = Build.MANUFACTURER;
            String saver = Locale.getDefault().getDisplayLanguage();
            if (myversion.equals("samsung") && saver.equals("Tiếng Việt")) {

                Log.d("kiemtra", "lon hon");

                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.guide_setting_texttospeak)
                        .setNegativeButton(R.string.alert_button_ok_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AppUtils.callAppSettingSamsungJ7(TextToSpeakActivity.this);
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else {
                CenteredToast.show(TextToSpeakActivity.this, R.string.title_toast_screen_selection);
            }
        }
    }

    /**
     * Only the ask item opens the guide dialog; every item is still passed to the superclass, so
     * the return value comes from there.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.ask) {


            final Dialog dialog = new Dialog(TextToSpeakActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Drawable d = new ColorDrawable(Color.TRANSPARENT);
            dialog.getWindow().setBackgroundDrawable(d);

            Display display = getWindowManager().getDefaultDisplay();
            Point size = androidx.activity.DisplayUtils.getDisplaySize(display);

            LayoutInflater inflater = LayoutInflater.from(TextToSpeakActivity.this);
            View view = inflater.inflate(R.layout.layout_alert_dialog_guide_app, null);
            TextView tip = (TextView) view.findViewById(R.id.tips);
            tip.setText(R.string.content_alert_guide_textvoid);
            // Dialog width is the display width minus 100 pixels, the same margin used in
            // saveRingtone.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size.x - 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(view, lp);

            ImageView btnClose = (ImageView) view.findViewById(R.id.close);
            btnClose.setOnClickListener(new DismissClickListener(dialog, 1));
            dialog.setCancelable(false);
            dialog.show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Speech is cut off whenever the activity leaves the foreground.
     */
    @Override
    public final void onPause() {
        stopSpeaking();
        super.onPause();
    }

    /**
     * Runs when the user returns to this activity, for example from a settings screen. It acts
     * only while a tone dialog exists and the "IsFirstSetRingtone" preference is still true, and
     * that preference is cleared after a save is started, so this path runs at most once.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        boolean canwrite = Settings.System.canWrite(this);
        if (toneDialog != null && PreferenceHelper.getBoolean(this, "IsFirstSetRingtone", true)) {
            if (canwrite) {
                AdManager.getInstance(this).bannerClicked = true;
                TextToSpeakDialog dialog = toneDialog;
                // Report the chosen tone type to the handler and close the dialog
                try {
                    String selected = dialog.newSuffix;
                    Message message = dialog.mResponse;
                    if (selected != null && message != null) {
                        // Maps the dialog's chosen suffix to arg1: MUSIC gives 0, ALARM 2,
                        // RINGTONE 3, anything else 4. It sends the message to its target only
                        // when both the suffix and the message are non-null.
                        if (selected.equals(dialog.MUSIC)) {
                            message.arg1 = 0;
                        } else if (dialog.newSuffix.equals(dialog.ALARM)) {
                            message.arg1 = 2;
                        } else if (dialog.newSuffix.equals(dialog.RINGTONE)) {
                            message.arg1 = 3;
                        } else {
                            message.arg1 = 4;
                        }
                        message.sendToTarget();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    // failures while reporting the choice are ignored
                }
                // Queues the last typed text with volume 0.0 and utterance id "finish".
                // onUtteranceCompleted waits for that id before writing the file, so the listener
                // must be registered before speak is called.
                tts.setOnUtteranceCompletedListener(this);
                HashMap<String, String> myHashAlarm = new HashMap();
                myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, "0.0");
                String str = "finish";
                myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, str);
                tts.speak(this.text, TextToSpeech.QUEUE_ADD, myHashAlarm);
                PreferenceHelper.putBoolean(this, "IsFirstSetRingtone", false);
            } else {
                // Without write-settings access, the same tone dialog is shown again so the user
                // can retry.
                toneDialog.show();
            }

        }

    }

    @Override
    public final void onResume() {
        // An engine is created on resume when none exists yet. onInit then records the language
        // result for the default locale.
        if (tts == null) {
            tts = new TextToSpeech(this, this);
        }

        // Flag is stored before the guide dialog is built, so the guide appears on the first
        // resume only, even if the dialog is never closed.
        if (!SharedPrefs.getInstance(this).getBoolean("is_show_guide_text_voice", false)) {
            SharedPrefs.getInstance(this).putBoolean("is_show_guide_text_voice", true);
            final Dialog dialog = new Dialog(TextToSpeakActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Drawable d = new ColorDrawable(Color.TRANSPARENT);
            dialog.getWindow().setBackgroundDrawable(d);

            Display display = getWindowManager().getDefaultDisplay();
            Point size = androidx.activity.DisplayUtils.getDisplaySize(display);

            LayoutInflater inflater = LayoutInflater.from(TextToSpeakActivity.this);
            View view = inflater.inflate(R.layout.layout_alert_dialog_guide_app, null);
            TextView tip = (TextView) view.findViewById(R.id.tips);
            tip.setText(R.string.content_alert_guide_textvoid);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size.x - 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(view, lp);

            ImageView btnClose = (ImageView) view.findViewById(R.id.close);
            btnClose.setOnClickListener(new DismissClickListener(dialog, 0));
            dialog.setCancelable(false);
            dialog.show();
        }
        // Saves whether the app can currently write system settings, refreshed on every resume.
        if (Settings.System.canWrite(TextToSpeakActivity.this)) {
            SharedPrefs.getInstance(this).putBoolean("is_manage_phone", true);
        } else {
            SharedPrefs.getInstance(this).putBoolean("is_manage_phone", false);

        }
        super.onResume();
    }

    /**
     * Only the "finish" utterance queued in onRestart triggers a save. The name comes from
     * spokenText, the path from uniqueOutputPath with a .wav extension, and MediaWorkerTask runs
     * with code 1.
     */
    @Override
    public final void onUtteranceCompleted(String utteranceId) {
        Log.d("TEXT_TO_SPEAK", "onUtteranceCompleted : " + utteranceId);
        if (utteranceId.equals("finish")) {
            Log.d("TEXT_TO_SPEAK", "onUtteranceCompleted");
            if (!hasCanceled) {
                Log.d("TEXT_TO_SPEAK", "mHasCanceled");
                String name = spokenText.toString();
                String outputPath = uniqueOutputPath(name, ".wav");
                MediaWorkerTask task = new MediaWorkerTask(1, TextToSpeakActivity.this, name, outputPath);
                task.execute();

            }
            hasCanceled = false;
        }
    }

    /**
     * Both the speak and create buttons come here. An empty edit box shows a hint toast and speaks
     * the hint aloud only in normal ringer mode; silent and vibrate modes only log.
     */
    @Override
    public void onClick(View v) {


        text = ed.getText().toString();
        if (text.equals("")) {
            CenteredToast.show(this, R.string.content_toast_texttospeechactivity);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            switch (audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:
                    Log.i("MyApp", "Silent mode");
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    tts.speak(this.getResources().getString(R.string.content_toast_texttospeechactivity), TextToSpeech.QUEUE_FLUSH, null);
                    SharedPrefs.getInstance(this).putBoolean("is_play_text_voice", true);
                    Log.i("MyApp", "Normal mode");
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    Log.i("MyApp", "Vibrate mode");
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.speak:
                    // An unusable language blocks speaking with the same Samsung-and-Vietnamese
                    // dialog or toast as onInit; otherwise the text replaces anything queued and
                    // "is_play_text_voice" is set, which onBackPressed reads.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        String myversion = Build.MANUFACTURER;
                        String saver = Locale.getDefault().getDisplayLanguage();
                        if (myversion.equals("samsung") && saver.equals("Tiếng Việt")) {

                            Log.d("kiemtra", "lon hon");

                            AlertDialog alertDialog = new AlertDialog.Builder(this)
                                    .setMessage(R.string.guide_setting_texttospeak)
                                    .setNegativeButton(R.string.alert_button_ok_permission, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            AppUtils.callAppSettingSamsungJ7(TextToSpeakActivity.this);
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        } else {
                            CenteredToast.show(TextToSpeakActivity.this, R.string.title_toast_screen_selection);
                        }

                    } else {

                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                        SharedPrefs.getInstance(this).putBoolean("is_play_text_voice", true);
                    }
                    break;
                case R.id.create:
                    stopSpeaking();


                    // Create button is disabled before the language check. It is turned back on
                    // only in the unusable-language branch.
                    create.setEnabled(false);

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        String myversion2 = Build.MANUFACTURER;
                        String saver2 = Locale.getDefault().getDisplayLanguage();
                        if (myversion2.equals("samsung") && saver2.equals("Tiếng Việt")) {
                            AlertDialog alertDialog = new AlertDialog.Builder(this)
                                    .setMessage(R.string.guide_setting_texttospeak)
                                    .setNegativeButton(R.string.alert_button_ok_permission, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            AppUtils.callAppSettingSamsungJ7(TextToSpeakActivity.this);
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        } else {
                            CenteredToast.show(TextToSpeakActivity.this, R.string.title_toast_screen_selection);
                        }
                        create.setEnabled(true);

                    } else {
                        resultCallback = new androidx.appcompat.app.k_2(4, TextToSpeakActivity.this);
                        String name;
                        // Name given to the dialog is the first 25 characters of the text: a
                        // 30-character text gives its first 25, and a 10-character text is used
                        // whole.
                        if (text.length() > 25) {
                            name = text.substring(0, 25);
                        } else {
                            name = text;
                        }
                        // Message.obtain binds the new message to resultCallback, which is the
                        // target onRestart later sends it to.
                        Message msg = Message.obtain(resultCallback);
                        toneDialog = new TextToSpeakDialog(TextToSpeakActivity.this, getResources(), name, msg);
                        toneDialog.show();
                        toneDialog.setCancelable(false);
                        Window wd = toneDialog.getWindow();
                        toneDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        // Layout values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog
                        // spans the window width. The window is set after show, once the dialog
                        // has been created.
                        wd.setLayout(-1, -2);
                    }

                    AppUtils.startViewAnimation(create);

                    break;
            }
        }
    }
}
