package com.wellatra.android.logicFlash;

/**
 * State of the torch as last set or reported.
 */
public enum TorchMode {
    SwitchedOn,
    SwitchedOff,
    Unavailable
}
