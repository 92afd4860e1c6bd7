/*
 * Routes IO work, given through dispatch or execute, to one static dispatcher chosen at class
 * load. That dispatcher is the shared DefaultDispatcher, which submits blocks as blocking tasks,
 * possibly wrapped in a parallelism limit.
 */
package coroutines;

import java.util.concurrent.Executor;

import coroutinecontext.CoroutineContext;
import coroutinecontext.EmptyCoroutineContext;
import coroutinecore.CoroutineDispatcher;
import coroutinecore.ExecutorCoroutineDispatcher;
import coroutineinternal.LimitingDispatcher;
import coroutineinternal.ProcessorInfo;
import limits.Parallelism;
import systemprops.SystemProperties;

/**
 * Dispatcher for blocking IO work. It forwards to the default dispatcher, limited to the
 * parallelism read from "kotlinx.coroutines.io.parallelism".
 */
public final class IoDispatcher extends CoroutineDispatcher implements Executor
{
    private IoDispatcher() {}

    @Override
    public void close(){
        // This always throws, so the shared instance cannot be shut down through close.
        throw new IllegalStateException("Cannot be invoked on "+this);
    }

    @Override
    public void execute(Runnable runnable){
        // The Executor entry point: it sends the runnable through dispatch with an empty context.
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }

    @Override
    public String toString(){
        return "Dispatchers.IO";
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block){
        dispatcher.dispatch(context, block);
    }

    public final static IoDispatcher instance = new IoDispatcher();

    public static final ExecutorCoroutineDispatcher dispatcher;

    static {
        DefaultDispatcher defaultDispatcher = DefaultDispatcher.instance;
        ExecutorCoroutineDispatcher limited = defaultDispatcher;
        int processors = ProcessorInfo.availableProcessors;
        // At least 64 threads, or one per processor when there are more
        int parallelism = SystemProperties.systemProp("kotlinx.coroutines.io.parallelism",
                64 >= processors ? 64 : processors, 0, 0, 12);
        Parallelism.check(parallelism);
        // A parallelism at or above MAX_POOL_SIZE uses the bare default dispatcher. Below that,
        // the default dispatcher is wrapped in a LimitingDispatcher of that size; e.g. 8
        // processors and no property give a limit of 64.
        if (parallelism < SchedulerConstants.MAX_POOL_SIZE) {
            Parallelism.check(parallelism);
            limited = new LimitingDispatcher(defaultDispatcher, parallelism);
        }
        dispatcher = limited;
    }
}
