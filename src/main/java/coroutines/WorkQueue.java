/*
 * A task queue with three kinds of user. A producer appends with addLast, consumers take from the
 * head with poll, and stealers clear one slot by index with trySteal. The producer and consumer
 * indices only grow and are masked into the buffer, so their difference is the number of
 * handed-out but unconsumed positions. blockingTasksInBuffer counts mode-1 tasks in the buffer:
 * addLast raises it, and poll or a blocking steal lowers it.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Ring buffer of 128 task slots; indices wrap with the mask 0x7f.
 * A task whose context has mode 1 counts as blocking.
 */
public final class WorkQueue {
    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(
            WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(
            WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(
            WorkQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(
            WorkQueue.class, "blockingTasksInBuffer");
    private volatile int blockingTasksInBuffer;
    private volatile int consumerIndex;
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;
    public final AtomicReferenceArray buffer;

    public WorkQueue() {
        this.buffer = new AtomicReferenceArray<>(128);
    }

    /**
     * Appends the task. Returns the task itself when the buffer is full, otherwise null.
     */
    public Task addLast(Task task){
        // The queue counts as full at 127 outstanding, one below capacity. The task is then
        // returned unqueued and no counter changes.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127)
        {
            return task;
        }

        // The count is raised before the slot is written, so it can briefly include a task that is
        // not yet visible.
        if (task.taskContext.taskMode == 1) {
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }

        // The index is masked into a slot; e.g. producerIndex 130 maps to slot 2.
        int index = producerIndexUpdater.get(this) & 0x7f;
        AtomicReferenceArray buffer;
        // Wait until the slot has been cleared by its consumer
        while (true) {
            buffer = this.buffer;
            if (buffer.get(index) == null) {
                break;
            }
            Thread.yield();
        }

        // The slot is written before producerIndex advances, so a consumer that sees the new index
        // finds the task already in place.
        buffer.lazySet(index, task);
        producerIndexUpdater.incrementAndGet(this);

        return null;
    }

     public Task poll(){
        while (true){
            int head = consumerIndexUpdater.get(this);
            // Equal indices mean empty. Only the indices are compared here, not the slot contents.
            if (head - producerIndexUpdater.get(this) == 0)
                return null;

            int index = head & 0x7f;
            // The CAS claims the head index; a thread that loses re-reads the head and tries
            // again.
            if (consumerIndexUpdater.compareAndSet(this, head, head + 1)) {
                Task task = (Task) buffer.getAndSet(index, null);
                // A null slot was already emptied by trySteal, which never moves consumerIndex, so
                // the claimed index is skipped and the loop moves on.
                if (task == null)
                    continue;

                if (task.taskContext.taskMode == 1) {
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return task;
            }
        }
    }

     /**
      * Takes the task at the given index if its blocking mode matches.
      * @param blockingOnly whether only a blocking task may be taken
      */
    public Task trySteal(int index, boolean blockingOnly)
    {
        // Nothing is taken when the slot is empty or the mode differs; e.g. blockingOnly true with
        // a mode-0 task returns null.
        int slot = index & 0x7f;
        AtomicReferenceArray buffer = this.buffer;
        Task task = (Task) buffer.get(slot);
        if (task != null) {
            boolean blocking = task.taskContext.taskMode == 1;
            if (blocking == blockingOnly) {
                boolean taken = false;
                do {
                    // The CAS repeats only while the same task still sits in the slot. If another
                    // thread removed it, the steal gives up and returns null.
                    if (buffer.compareAndSet(slot, task, null)) {
                        taken = true;
                        break;
                    }
                } while (buffer.get(slot) == task);
                if (taken) {
                    // Because blocking equals blockingOnly here, this lowers the count exactly
                    // when a mode-1 task leaves, as poll does.
                    if (blockingOnly) {
                        blockingTasksInBufferUpdater.decrementAndGet(this);
                    }
                    return task;
                }
                return null;
            }
        }
        return null;
    }
}
