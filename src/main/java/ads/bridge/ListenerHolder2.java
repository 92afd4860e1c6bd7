/*
 * CallbackTask carrying a load callback, a value and an index, all fixed at construction; its
 * release step does nothing.
 */
package ads.bridge;

import sdk.LoadCallback;

public final class ListenerHolder2 extends CallbackTask {
    public final int index;
    public final LoadCallback listener;
    public final Object value;

    public ListenerHolder2(LoadCallback listener, Object value, int index) {
        this.index = index;
        this.listener = listener;
        this.value = value;
    }

    @Override // CallbackTask
    public final void release() {
    }
}
