/*
 * A subclass of DispatcherBase that adds no members or behaviour of its own.
 */
package coroutines;

import coroutineinternal.DispatcherBase;

public final class ParallelIoDispatcher extends DispatcherBase {}
