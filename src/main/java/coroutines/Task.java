package coroutines;

import tasks.TaskContext;

/**
 * Unit of work run by the coroutine scheduler, together with its submission time
 * and the [taskContext] it was submitted with.
 */
public abstract class Task
    implements Runnable
{
    public Task(long submissionTime, TaskContext taskContext)
    {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }

    public Task
    ( )
        {
            // With no arguments, the submission time is 0 and the context is non-blocking.
            this(0L, SchedulerConstants.NON_BLOCKING_TASK_CONTEXT);
    }


    /**
     * Neither field is final, so both can be reassigned after construction.
     */
    public long submissionTime;
    public TaskContext taskContext;
}
