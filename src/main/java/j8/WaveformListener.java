package j8;

/**
 * The editor's side of the waveform: drags and flings of the wave, and each redraw.
 */
public interface WaveformListener {
    void waveformTouchStart(float x);

    void waveformTouchMove(float x);

    void waveformTouchEnd();

    void waveformFling(float velocityX);

    void waveformDraw();
}
