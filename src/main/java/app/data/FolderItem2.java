package app.data;

import app.model.FolderItem;

/**
 * A folder found on the device: an image bucket with its cover image uri (gallery), or an audio
 * folder found by the hidden-file scan, marked hidden when it holds a .nomedia file.
 */
public class FolderItem2 extends FolderItem {
    public boolean hidden;
    public String uri;

    public FolderItem2() {
        super(null, null, 0);
    }

    public FolderItem2(String path, String name, String uri, int quantity) {
        super(path, name, quantity);
        this.uri = uri;
    }

    /** Folders are the same when their paths are; the scan keeps each folder once. */
    @Override
    public boolean equals(Object o) {
        return o instanceof FolderItem2 && path != null && path.equals(((FolderItem2) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
