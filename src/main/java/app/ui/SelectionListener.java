/*
 * Single callback that receives a chosen FolderItem.
 */
package app.ui;

import app.model.FolderItem;

public interface SelectionListener {
    void onItemSelected(FolderItem folderItem);
}
