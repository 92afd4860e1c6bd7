/*
 * A coroutine dispatcher that owns its own CoroutineScheduler, built from the given pool sizes,
 * keep-alive time and name, or from the SchedulerConstants defaults. It submits every block to
 * that scheduler as a non-blocking task, and closing the dispatcher closes the scheduler.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import coroutinecontext.CoroutineContext;
import coroutinecore.CoroutineDispatcher;
import tasks.TaskContext;

public class SchedulerDispatcher
    extends  CoroutineDispatcher
{
    //#region constructor(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)
    public SchedulerDispatcher
    ( int corePoolSize
    , int maxPoolSize
    , long idleWorkerKeepAliveNs
    , String schedulerName)
        {
            scheduler = new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    //#region constructor()
    public SchedulerDispatcher()
    {
        this
        ( SchedulerConstants.CORE_POOL_SIZE
        , SchedulerConstants.MAX_POOL_SIZE
        , SchedulerConstants.IDLE_WORKER_KEEP_ALIVE_NS
        , "CoroutineScheduler");
    }

    //#region close()
    @Override
    public void close()
    {
        scheduler.close();
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block){
        AtomicLongFieldUpdater stateUpdater = CoroutineScheduler.stateUpdater;
        TaskContext taskContext = SchedulerConstants.NON_BLOCKING_TASK_CONTEXT;
        // This matches DefaultDispatcher's call, same false flag included, except for the task
        // context: non-blocking here, blocking there.
        scheduler.dispatch(block, taskContext, false);
    }

    public final CoroutineScheduler scheduler;
}
