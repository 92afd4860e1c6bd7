package app.model;

/** A folder row of the audio pickers: its path, shown name and number of files. */
public class FolderItem {
    public String path;
    public String name;
    public int quantity;

    public FolderItem(String path, String name, int quantity) {
        this.path = path;
        this.name = name;
        this.quantity = quantity;
    }
}
