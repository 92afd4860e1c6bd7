package app.model;

/** One picture of the gallery grid: its file path or content uri. */
public class ImageItem {
    public String imagePath;

    public ImageItem(String imagePath) {
        this.imagePath = imagePath;
    }
}
