// Not built. The parts of the first commit's UiTaskRunnable.java that the built copy leaves out:
// decompiled library code that no built caller reaches and that does not compile with small mends
// (see README, "Library code cut from merged classes"). Kept here as it was; listed in build-excludes.txt.
// ---- first commit, lines 432-478 ----
                    adapter.handler.postDelayed(adapter.progressRunnable, 100L);
                }
                break;
            }
            case 24: {
                // Writes any buffered bytes, then closes the sink, then the source. Each step has
                // its own try, so a failure is reported to the listener and the later steps still
                // run.
                StreamCopyTask task = (StreamCopyTask) target;
                // the sink's write and close may throw IOException without declaring it
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    if (task.sink != null && task.buffer.size > 0L) {
                        task.sink.write(task.buffer, task.buffer.size);
                    }
                } catch (IOException e) {
                    ((AsyncTaskQueue) task.listener).onError(e);
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    if (task.sink != null) {
                        task.sink.close();
                    }
                } catch (IOException e) {
                    ((AsyncTaskQueue) task.listener).onError(e);
                }
                try {
                    if (task.source != null) {
                        task.source.close();
                    }
                } catch (IOException e) {
                    ((AsyncTaskQueue) task.listener).onError(e);
                }
                break;
            }
            // Submits the worker, then raises the limit to Integer.MAX_VALUE under the queue lock
            // before refreshing.
            default: {
                AsyncTaskQueue queue = (AsyncTaskQueue) target;
                queue.executor.execute(queue.worker);
                synchronized (queue.lock) {
                    queue.limit = Integer.MAX_VALUE;
                    queue.refresh();
