package app.ui;

/** The screen that hosts a RingtoneAdapter: the one that chooses a ringtone for a contact. */
public interface RingtoneChooser {
}
