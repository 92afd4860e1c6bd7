package coroutines;

import coroutinecontext.CoroutineContext;
import coroutinecore.ExecutorCoroutineDispatcher;

/**
 * Dispatcher that hands every block to the default scheduler as a blocking task.
 */
public final class DefaultDispatcher extends ExecutorCoroutineDispatcher
{
    private DefaultDispatcher() {}

    @Override
    public void dispatch(CoroutineContext context, Runnable block){
        // The context is not used; every block goes to the shared default scheduler as a blocking
        // task, including work forwarded from Dispatchers.IO.
        DefaultScheduler.instance
        .scheduler
        .dispatch(block, SchedulerConstants.BLOCKING_TASK_CONTEXT, false);
    }

    public final static DefaultDispatcher instance = new DefaultDispatcher();
}
