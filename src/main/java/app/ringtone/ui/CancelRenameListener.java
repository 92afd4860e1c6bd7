package app.ringtone.ui;

/**
 * The screen that hosts the merge picker's audio list (ActivityAudioList). AudioListAdapter and
 * its row listeners keep it under this type and cast it back to the screen.
 */
public interface CancelRenameListener {
}
