package callback;

/** A click's work, run through ClickDispatcher's 500 ms double-click guard (kind 3). */
public interface ClickAction {
    void perform();
}
