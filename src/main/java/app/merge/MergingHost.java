package app.merge;

/**
 * The screen that hosts the ordered merge list (ActivityAudioMergingList). The list's adapter and
 * its row listeners keep it under this type and cast it back to the screen.
 */
public interface MergingHost {
}
