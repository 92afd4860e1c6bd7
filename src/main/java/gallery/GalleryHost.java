package gallery;

/** The activity that hosts the gallery grid; a picked picture goes on to the crop from there. */
public interface GalleryHost {
}
