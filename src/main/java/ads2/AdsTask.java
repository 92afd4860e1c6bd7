/*
 * Runs one of two manager actions when a task completes, chosen by kind. Kind 0 launches a
 * TaskDoneCoroutine in the manager's ad scope, and any other kind opens the ad inspector.
 */
package ads2;

import coroutines.Launcher;
import tasks.CompletionListener;

public final class AdsTask implements CompletionListener {

    public final int kind;
    public final AdManager manager;

    public AdsTask(AdManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int type = this.kind;
        AdManager manager = this.manager;
        switch (type) {
            case 0:
                TaskDoneCoroutine state = new TaskDoneCoroutine(manager, null);
                Launcher.launch(manager.adScope, null, state, 3);
                return;
            // Every kind other than 0 lands here, negative values included.
            default:
                manager.openAdInspector();
                return;
        }
    }
}
