/*
 * Serializable description of a folder: path, display name, a demo URI, an item count and a
 * no-media flag. Two models count as equal only by path.
 */
package com.wellatra.android.object;

import android.os.Build;

import java.io.Serializable;
import java.util.Arrays;

public class FolderModel implements Serializable {
    private String path;
    private String name;
    private String demoUri;
    private boolean isNoMediaFolder;
    private int quantity;

    public FolderModel() {
    }

    public FolderModel(String path, String name, String demoUri, int quantity) {
        this.path = path;
        this.name = name;
        this.demoUri = demoUri;
        this.quantity = quantity;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDemoUri() {
        return demoUri;
    }

    public void setDemoUri(String demoUri) {
        this.demoUri = demoUri;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isNoMediaFolder() {
        return isNoMediaFolder;
    }

    public void setNoMediaFolder(boolean noMediaFolder) {
        isNoMediaFolder = noMediaFolder;
    }

    /**
     * Name, URI, count and flag are ignored; two models with null paths are equal only when they
     * are the same instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FolderModel that = (FolderModel) o;
        return path != null && path.equals(that.path);
    }

    /**
     * Hashes the path alone, matching equals; Arrays.hashCode of a one-element array gives 31 +
     * path.hashCode(), or 31 for a null path, and below KitKat every model hashes to 0.
     */
    @Override
    public int hashCode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? Arrays.hashCode(new Object[]{this.path})
                : 0;
    }
}
