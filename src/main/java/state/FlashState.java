package state;

/**
 * The flash blink type stored in type_flash_blink.type_flash.
 */
public final class FlashState {
    public final int kind;

    public FlashState(int kind) {
        this.kind = kind;
    }
}
