package audio;

/**
 * Told how far a SoundFile load has come (0..1). Returning false stops the load.
 */
public interface ProgressListener {
    boolean onProgress(double fraction);
}
