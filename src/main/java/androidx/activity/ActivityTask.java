package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.BackfillTask;
import androidx.appcompat.widget.ReflectionRunnable;
import androidx.emoji2.text.GcScheduler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.GcTask;
import androidx.fragment.app.TransitionCallback;
import androidx.fragment.app.TransitionHelper;
import androidx.fragment.app.TransitionImpl;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleInitializer;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.google.android.gms.internal.measurement.ConnectionHolder;
import com.google.android.material.carousel.CarouselSpec;
import com.wellatra.android.R;
import com.wellatra.android.view.AudioRecorderActivity;
import com.wellatra.android.view.AudioRecorderTimerTask;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.FileLoadThread;
import com.wellatra.android.view.FlashPollingRunnable;
import com.wellatra.android.view.convert.ActivityPlayAudio;

import app.dialog.UiTaskRunnable;
import mutation.MutationBatch;
import app.ui.AudioRowViewHolder;
import app.ui.MediaListAdapter;
import app.ui.MediaViewHolder;
import app.ui.RingtoneAdapter;

import ads.bridge.MultiTypeAdapter;
import expiry.ExpiryTimer;
import wrapper.ArrayWrapper;
import flash.FlashController;
import model.Query;
import online.OnlineState;
import localstore.Batches;
import localstore.GarbageCollector;
import localstore.ActiveTargets;
import localstore.GcResult;
import localstore.IndexBackfiller;
import localstore.Migrations;
import localstore.RowCallback;
import localstore.Overlays;
import localstore.RemoteDocs;
import localstore.LocalDocumentsView;
import localstore.LocalPersistence;
import localstore.SqlDatabase;

import net.ConnectionState;
import remote.ConnectionTimer;
import remote.ListenStream;
import remote.TimerCallback;

import logging.ErrorLog;

import asyncutil.Assert;
import asyncutil.AsyncQueue;
import asyncutil.DebugLog;
import asyncutil.Errors;
import asyncutil.TimerId;

import queue.QueueTask;

import compat.ActivityUtils;
import compat.ClickCallback;
import compat.RecreateCallbacks;
import compat.RecreateReflection;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

/**
 * Runnable that performs one of several small tasks, selected by [kind], on [target].
 */
public final class ActivityTask
implements Runnable
{
    public ActivityTask(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    //#region run()
    @Override
    public void run()
    {
        // The target must be of the type that each case casts it to. Kinds without a case, such as
        // 9, fall through to default.
        switch (kind)
        {
        case 0:
        {
            ComponentActivity activity = ((ComponentActivity)target);

            activity.invalidateMenu();

            break;
        }

        case 1:
        {
            ItemMenuListener listener = ((ItemMenuListener)target);

            // The callback runs at most once, because it is cleared after it runs.
            if (listener.callback != null)
            {
                listener.callback.run();
                listener.callback = null;
            }

            break;
        }

        case 2:
        {
            DetailListener.notifyDetail((DetailListener)target);

            break;
        }

        case 4:
        {
            Activity activity = ((Activity)target);
            int flags = ActivityUtils.flags;
            // A finishing activity is left alone.
            if (activity.isFinishing())
            {
                break;
            }

            boolean recreated = false;
            int sdk = Build.VERSION.SDK_INT;
            Class<?> activityThreadClass = RecreateReflection.activityThreadClass;
            // From API 28, recreate() is used directly.
            if (sdk >= 28)
            {
                activity.recreate();
                recreated = true;
            }
            else
            {
                boolean isOreoOrOreoMr1 = sdk == 26 || sdk == 27;
                Method dispatchMethod = RecreateReflection.requestRelaunchMethod;
                // Without the needed reflection entries the activity is simply recreated below
                if (!(isOreoOrOreoMr1 && dispatchMethod == null
                        || RecreateReflection.performStopActivityMethod == null && RecreateReflection.performStopMethod == null))
                {
                    try
                    {
                        Object token = RecreateReflection.tokenField.get(activity);
                        if (token != null)
                        {
                            Object instance = RecreateReflection.mainThreadField.get(activity);
                            if (instance != null)
                            {
                                Application application0 = activity.getApplication();
                                RecreateCallbacks callback = new RecreateCallbacks(activity);
                                // Callbacks are registered before the relaunch is requested.
                                application0.registerActivityLifecycleCallbacks(callback);
                                Handler handler = RecreateReflection.mainHandler;
                                handler.post(new ReflectionRunnable(callback, token, 3));
                                try
                                {
                                    if (isOreoOrOreoMr1)
                                    {
                                        // The arguments are passed by position and must match the
                                        // parameter order of the reflected method.
                                        dispatchMethod.invoke(instance, token, null, null, 0, false, null, null, false, false);
                                    }
                                    else
                                    {
                                        activity.recreate();
                                    }
                                }
                                finally
                                {
                                    // Posted in finally, so it is queued even when the relaunch
                                    // call throws.
                                    handler.post(new ReflectionRunnable(application0, callback, 4));
                                }
                                recreated = true;
                            }
                        }
                    }
                    catch (Throwable throwable)
                    {
                        // recreated stays false, so the activity is recreated below
                    }
                }
            }
            if (!recreated)
            {
                activity.recreate();
            }

            break;
        }

        case 5:
        {
            ArrayList startingTransitions = ((ArrayList)target);
            TransitionCallback tc = TransitionHelper.transitionCallback;

            TransitionImpl.setVisibility(4, startingTransitions);

            break;
        }

        case 6:
        {
            Fragment.runPosted((Fragment)target);

            break;
        }

        case 7:
        {
            ProcessLifecycleOwner processLifecycleOwner = ((ProcessLifecycleOwner)target);
            LifecycleInitializer lifecycleInitializer = ProcessLifecycleOwner.initializer;
            // ON_PAUSE is sent only when no activity is resumed, and ON_STOP only after a pause
            // has been sent and none is started. This keeps pause ahead of stop.
            if (processLifecycleOwner.resumedCounter == 0)
            {
                processLifecycleOwner.pauseSent = true;
                processLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
            if (processLifecycleOwner.startedCounter == 0 && processLifecycleOwner.pauseSent)
            {
                processLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                processLifecycleOwner.stopSent = true;
            }

            break;
        }

        case 8:
        {
            LottieTask task = ((LottieTask)target);
            LottieResult result = task.result;
            // Without a result, no listener is notified.
            if (result == null)
            {
                break;
            }

            // A non-null value means success; otherwise the exception goes to the failure
            // listeners.
            Object v = result.value;
            if (v != null)
            {
                synchronized (task)
                {
                    // The listeners are copied under the task's lock, so a listener that adds or
                    // removes listeners does not disturb the loop.
                    for (LottieListener listener : new ArrayList<LottieListener>(task.successListeners))
                    {
                        listener.onResult(v);
                    }
                }
            }
            else
            {
                Throwable t = result.exception;
                synchronized (task)
                {
                    ArrayList<LottieListener> failureListeners = new ArrayList<LottieListener>(task.failureListeners);
                    if (failureListeners.isEmpty())
                    {
                        // The error is only logged when nobody is listening for it.
                        ErrorLog.error("Lottie encountered an error but no failure listener was added:", t);
                    }
                    else
                    {
                        for (LottieListener failureListener : failureListeners)
                            failureListener.onResult(t);
                    }
                }
            }
            break;
        }

        case 10:
        {
            BackfillTask backfillTask = ((BackfillTask)target);
            IndexBackfiller backfiller = (IndexBackfiller)backfillTask.payload;
            ClickCallback runnable = new ClickCallback(5, backfiller);
            DebugLog.log(1, "IndexBackfiller", "Documents written: %s", ((Integer)backfiller.db.runTransaction("Backfill Indexes", runnable)).intValue());
            // Each run schedules the next one after BACKFILL_DELAY, and the new handle is stored
            // on the task.
            backfillTask.handle = ((AsyncQueue)backfillTask.queue).schedule(TimerId.INDEX_BACKFILL, IndexBackfiller.BACKFILL_DELAY, new ActivityTask(10, backfillTask));

            break;
        }

        case 11:
        {
            GcScheduler gcScheduler = ((GcScheduler)target);
            GarbageCollector garbageCollector = (GarbageCollector)gcScheduler.collector;
            ActiveTargets policy = (ActiveTargets)gcScheduler.policy;
            GcTask gcTask = new GcTask(3, garbageCollector, policy);
            GcResult result = (GcResult)garbageCollector.persistence.runTransaction("Collect garbage", gcTask);
            gcScheduler.scheduled = true;
            gcScheduler.schedule();

            break;
        }

        case 12:
        {
            MultiTypeAdapter multiTypeAdapter = ((MultiTypeAdapter)target);
            // A one-element array is passed to the row callback so the flag can be set from inside
            // it.
            Boolean[] containsRebuildTablesMigration = new Boolean[]
            {
                false
            };
            SqlDatabase database = (SqlDatabase)multiTypeAdapter.target;
            database.query("SELECT migration_name FROM data_migrations").forEachRow(new RowCallback(3, containsRebuildTablesMigration));
            if (containsRebuildTablesMigration[0])
            {
                HashSet<String> uids = new HashSet<>();
                database.query("SELECT DISTINCT uid FROM mutation_queues").forEachRow(new RowCallback(4, uids));
                for (String uid : uids)
                {
                    Query query0 = new Query(uid);
                    Batches batches0 = database.newBatchesFor(query0, database.indexFor(query0));
                    // A set keeps each document key once, even when several batches touch it.
                    Set documentKeys = new HashSet<>();
                    for (MutationBatch batch : (ArrayList<MutationBatch>)((ArrayWrapper)batches0).getValues())
                    {
                        documentKeys.addAll(batch.keys());
                    }
                    Overlays overlays = database.overlaysFor(query0);
                    RemoteDocs remoteDocs = database.indexFor(query0);
                    LocalPersistence persistence = database.persistence;
                    LocalDocumentsView localDocumentsView = new LocalDocumentsView(persistence, batches0, overlays, remoteDocs);
                    localDocumentsView.write(persistence.getAllDocuments(documentKeys));
                }
                int migrationsState = Migrations.initState;
                // The migration row is deleted only after every uid has been written. If a write
                // throws, the row stays and the rebuild runs again.
                database.execute("DELETE FROM data_migrations WHERE migration_name = ?", new Object[]
                {
                    "BUILD_OVERLAYS"
                });
            }

            break;
        }

        case 13:
        {
            ConnectionHolder connectionHolder = ((ConnectionHolder)target);
            ListenStream listenStream = (ListenStream)connectionHolder.value;
            DebugLog.log(1, listenStream.getClass().getSimpleName(), "(%x) Stream is open", System.identityHashCode(listenStream));
            ConnectionState state = ConnectionState.Open;
            listenStream.state = state;
            listenStream.backoff.reset();
            // The idle timer is started only when none is pending, so repeated opens do not stack
            // timers.
            if (listenStream.idleTimer == null)
            {
                TimerCallback idleCallback = new TimerCallback(listenStream, 1);
                long delay = ListenStream.IDLE_TIMEOUT;
                listenStream.idleTimer = listenStream.queue.schedule(listenStream.timerId, delay, idleCallback);
            }

            break;
        }

        case 14:
        {
            ConnectionTimer timerMonitor = ((ConnectionTimer)target);
            // The timer reference is cleared before the state check, and the state must still be
            // UNKNOWN.
            timerMonitor.timerTask = null;
            Assert.hardAssert(timerMonitor.onlineState == OnlineState.UNKNOWN,
                    "Timer should be canceled if we transitioned to a different state.");
            String errorMessage = "Backend didn't respond within %d seconds\n";
            // The reported timeout is fixed at 10 seconds in this message.
            String message = String.format(Locale.ENGLISH, errorMessage, 10);
            timerMonitor.logWarning(message);
            timerMonitor.setOnlineState(OnlineState.OFFLINE);

            break;
        }

        case 15:
        {
            Throwable throwable = ((Throwable)target);

            // This case always throws. An OutOfMemoryError stays an Error, with the original as
            // its cause, and anything else is wrapped in a RuntimeException.
            if (throwable instanceof OutOfMemoryError)
            {
                String errorMessage = "Firestore (24.9.1) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.";
                OutOfMemoryError outOfMemoryError = new OutOfMemoryError(errorMessage);
                outOfMemoryError.initCause(throwable);
                throw outOfMemoryError;
            }
            else
            {
                String errorMessage = "Internal error in Cloud Firestore (24.9.1).";
                throw new RuntimeException(errorMessage, throwable);
            }
        }

        case 16:
        {
            QueueTask timerMonitor = ((QueueTask)target);
            ((AsyncQueue)timerMonitor.queue).drain();
            if (((ScheduledFuture<?>)timerMonitor.timerFuture) != null)
            {
                timerMonitor.clearTimer();
                ((Runnable)timerMonitor.runnable).run();
            }

            break;
        }

        case 17:
        {
            RuntimeException runtimeException = ((RuntimeException)target);

            CarouselSpec errors = Errors.INSTANCE;

            // The target is rethrown unchanged.
            throw runtimeException;
        }

        case 18:
        {
            ExpiryTimer expiryTimer = ((ExpiryTimer)target);

            Object lock = ExpiryTimer.lock;
            expiryTimer.setEnabled(false);

            break;
        }

        case 19:
        {
            MediaViewHolder mediaViewHolder = ((MediaViewHolder)target);
            RingtoneAdapter ringtoneAdapter = mediaViewHolder.adapter;
            MediaPlayer mediaPlayer = ringtoneAdapter.player;
            // Without a player, nothing is reposted, so progress updates stop.
            if (mediaPlayer == null) {
                break;
            }

            int currentPosition = mediaPlayer.getCurrentPosition();
            ProgressBar progressBar = mediaViewHolder.seekBar;
            if (progressBar != null)
            {
                progressBar.setProgress(currentPosition);
            }

            TextView textView = mediaViewHolder.currentTimeView;
            if (textView != null) {
                // The position is in milliseconds. 3723500 ms shows as "01:02:03", and under an
                // hour only "MM:SS" is shown. Hours wrap at 24.
                int seconds = (currentPosition / 1000) % 60;
                int minutes = (currentPosition / (60 * 1000)) % 60;
                int hours = (currentPosition / (60 * 60 * 1000)) % 24;

                if (hours == 0 )
                    textView.setText(String.format("%02d:%02d", minutes, seconds));
                else
                    textView.setText(String.format("%02d:%02d:%02d", hours , minutes , seconds));


            }

            // Reposting every 100 ms keeps the progress display updating while a player exists.
            ringtoneAdapter.handler.postDelayed(ringtoneAdapter.progressRunnable, 100);

            break;
        }

        case 20:
        {
            Dialog progressDialog = ((Dialog)target);
            // Exceptions from checking or dismissing the dialog are ignored.
            try
            {
                if (progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            }
            catch (Exception ex)
            {
                // ignored
            }

            break;
        }

        case 21:
        {
            UiTaskRunnable runnable = (UiTaskRunnable)target;
            int beek = 1;
            // Odd steps switch the light off and wait 50 ms, even steps switch it on and wait
            // delay. A count of 4 gives off, on, off, on.
            while (beek <= ((FlashController)runnable.target).count)
            {
                if (beek % 2 == 0)
                {
                    try
                    {
                        FlashController.getInstance().flashOn();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        Thread.sleep(((FlashController)runnable.target).delay);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                }
                else
                {
                    try
                    {
                        FlashController.getInstance().flashOff();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        Thread.sleep(50);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                }
                beek++;
            }

            break;
        }

        case 22:
        {
            AudioRecorderTimerTask audioRecorderTimerTask = ((AudioRecorderTimerTask)target);
            AudioRecorderActivity audioRecorderActivity = audioRecorderTimerTask.activity;

            MediaRecorder mediaRecorder = audioRecorderActivity.recorder;
            if (mediaRecorder != null)
            {
                int value = (int)mediaRecorder.getMaxAmplitude();
                // Quieter readings are scaled up more: below 1000 ×6, below 3000 ×3, below 6000
                // ×2, below 10000 ×1.5, and from 10000 unchanged. 500 becomes 3000, 2000 becomes
                // 6000 and 8000 becomes 12000.
                if (value < 1000)
                {
                    value = value * 6;
                }
                else if (value < 3000)
                {
                    value = value * 3;
                }
                else if (value < 6000)
                {
                    value = value * 2;
                }
                else if (value < 10000)
                {
                    value = value + value / 2;
                }

                audioRecorderActivity.soundWave.setProgress(value, true);
            }

            break;
        }

        case 3:
        {
            // After a configuration change: the zoom level from before it, on the views set up again.
            EditActivity editActivity = ((EditActivity)target);
            editActivity.mWaveformView.setZoomLevel(editActivity.savedZoomLevel);
            editActivity.mMaxPos = editActivity.mWaveformView.lenByZoomLevel[editActivity.mWaveformView.zoomLevel];
            editActivity.updateDisplay();

            break;
        }

        case 23:
        {
            FileLoadThread fileLoadThread = ((FileLoadThread)target);

            EditActivity editActivity = fileLoadThread.activity;

            // Kinds 23, 24 and 26 do the same thing.
            EditActivity.setupWaveform(editActivity);

            break;
        }

        case 24: {

            FileLoadThread fileLoadThread = ((FileLoadThread)target);

            EditActivity editActivity = fileLoadThread.activity;

            EditActivity.setupWaveform(editActivity);

            break;
        }

        case 25: {

            ConnectionHolder connectionHolder = ((ConnectionHolder)target);

            EditActivity activity = (EditActivity)connectionHolder.value;

            // Resets both the progress bar and its percentage label to zero.
            ProgressBar progressBar = ((ProgressBar)activity.progressDialog.findViewById(R.id.progress));
            progressBar.setProgress(0);
            TextView textView = ((TextView)activity.progressDialog.findViewById(R.id.progress_number));
            textView.setText("0%");

            break;
        }

        case 26: {

            FileLoadThread fileLoadThread = ((FileLoadThread)target);
            EditActivity editActivity = fileLoadThread.activity;

            EditActivity.setupWaveform(editActivity);

            break;
        }

        case 27: {

            FlashPollingRunnable flashPollingRunnable = ((FlashPollingRunnable)target);

            int beek = 1;

            // Runs 8 steps for premium users and 2 otherwise, alternating off and on.
            while (beek <= (flashPollingRunnable.activity.isPremium ? 8 : 2)) {
                if (beek % 2 == 0) {
                    try {
                        FlashController.getInstance().flashOn();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Continuity stays on for its default off time of 450 ms.
                        Thread.sleep(flashPollingRunnable.activity.isPremium ? 50 : 450);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        FlashController.getInstance().flashOff();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                beek++;
            }

            break;
        }

        case 29:
        {
            // Case 19 for a row of MediaListAdapter (My files, the audio list): the playing row's
            // seek bar and time follow the adapter's player every 100 ms while it exists.
            AudioRowViewHolder rowHolder = ((AudioRowViewHolder)target);
            MediaListAdapter listAdapter = rowHolder.adapter;
            MediaPlayer rowPlayer = listAdapter.player;
            if (rowPlayer == null) {
                break;
            }
            int position = rowPlayer.getCurrentPosition();
            rowHolder.seekBar.setProgress(position);
            int seconds = (position / 1000) % 60;
            int minutes = (position / (60 * 1000)) % 60;
            int hours = (position / (60 * 60 * 1000)) % 24;
            rowHolder.timeCurrent.setText(hours == 0 ? String.format("%02d:%02d", minutes, seconds)
                    : String.format("%02d:%02d:%02d", hours, minutes, seconds));
            listAdapter.handler.postDelayed(listAdapter.updateRunnable, 100);
            break;
        }

        default:
        {
            // Any kind without its own case expects an ActivityPlayAudio target.
            ActivityPlayAudio activity = ((ActivityPlayAudio)target);
            int initState = ActivityPlayAudio.DEFAULT_STATE;
            activity.bindClickListeners();
        }
        }
    }

    public final int kind;
    public final Object target;
}
