/*
 * A Task that carries a Runnable and runs it directly. Its toString lists the block's simple class
 * name, its hex address, the submission time and the task context.
 */
package coroutines;

import coroutinecore.DebugStrings;
import tasks.TaskContext;

public final class RunnableTask extends Task {
    public RunnableTask(Runnable block, long submissionTime, TaskContext taskContext){
        super(submissionTime, taskContext);

        this.block = block;
    }

    @Override
    public void run(){
        block.run();
    }

    @Override
    public String toString(){
        return "Task[" + block.getClass().getSimpleName() + "@" + DebugStrings.hexAddress(block) + ", "
            + submissionTime + ", " + this.taskContext + "]";
    }

    public final Runnable block;
}
