package androidx.appcompat.app;

import android.view.Window;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;

import com.wellatra.android.R;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.TextToSpeakActivity;

import java.util.HashMap;

import app.dialog.UiTaskRunnable;

/**
 * Receives a save dialog's answer on the main thread: obj holds the file name, arg1 the kind
 * (0 save, 2 alarm, 3 ringtone). Kind 3 serves the cutter's save dialog (arg1 0 music, 1 alarm,
 * 3 ringtone), kind 4 the text-to-speech screen.
 */
public final class k_2 extends Handler {
    public final int kind;
    public final Object target;

    public k_2(int kind, Object target) {
        super(Looper.getMainLooper());
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (kind) {
            case 3: {
                EditActivity editActivity = (EditActivity) target;
                editActivity.ringtoneType = msg.arg1;
                editActivity.saveRingtone((CharSequence) msg.obj);
                return;
            }
            case 4: {
                TextToSpeakActivity activity = (TextToSpeakActivity) target;
                activity.spokenText = (CharSequence) msg.obj;
                activity.mode = msg.arg1;
                // The wait dialog shows the progress that UiTaskRunnable 19 advances.
                activity.waitDialog = new Dialog(activity);
                activity.waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.waitDialog.setContentView(R.layout.dialog_progress_text_speak);
                activity.waitDialog.setCancelable(false);
                activity.waitDialog.show();
                activity.stepIndex = 0;
                activity.worker = new Thread(new UiTaskRunnable(19, activity));
                activity.worker.start();
                // The silent "finish" utterance starts the file (onUtteranceCompleted). After the
                // write-settings screen, onRestart has queued it already.
                if (!activity.tts.isSpeaking()) {
                    activity.tts.setOnUtteranceCompletedListener(activity);
                    HashMap<String, String> params = new HashMap<>();
                    params.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, "0.0");
                    params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "finish");
                    activity.tts.speak(activity.text, TextToSpeech.QUEUE_ADD, params);
                }
                return;
            }
            default:
        }
    }
}
