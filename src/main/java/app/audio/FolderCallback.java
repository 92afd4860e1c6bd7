package app.audio;

/**
 * The host of FolderListFragment2: told which audio folder was picked ("" for all files).
 */
public interface FolderCallback {
    void onFolderSelected(String path);
}
