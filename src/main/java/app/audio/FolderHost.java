package app.audio;

/** The activity that hosts the image folder list and shows the folder picked in it. */
public interface FolderHost {
    void showFolder(String path);
}
