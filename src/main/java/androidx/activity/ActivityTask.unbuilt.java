// Not built. The parts of the first commit's ActivityTask.java that the built copy leaves out:
// decompiled library code that no built caller reaches and that does not compile with small mends
// (see README, "Library code cut from merged classes"). Kept here as it was; listed in build-excludes.txt.
// ---- first commit, lines 13-29 ----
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
// ---- first commit, lines 43-45 ----
import ads.bridge.MultiTypeAdapter;
import expiry.ExpiryTimer;
import wrapper.ArrayWrapper;
// ---- first commit, lines 47-87 ----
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
// ---- first commit, lines 114-454 ----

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
