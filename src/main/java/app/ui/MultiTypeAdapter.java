/*
 * One adapter class serves three kinds of list, chosen by the type given at construction. Type 0
 * shows avatar choices, type 1 shows image folders with a count, and any other value shows photos.
 * onCreateViewHolder and onBindViewHolder switch on the same type, so holder kind and item class
 * line up, and RecyclerView's view-type argument is ignored. Each holder keeps a reference back to
 * the adapter and reads its click handler while binding.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.a_2;
import com.wellatra.android.R;

import java.util.ArrayList;
import java.util.List;

import app.callback.ClickCallback;
import app.model.ActionItem;
import app.data.FolderItem2;
import app.model.ImageItem;
import app.util.AppUtils;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction; every override switches on it.
     */
    public final int type;
    /**
     * Held by reference, so changes the caller makes show up after the adapter is notified.
     */
    public final List items;
    /**
     * Stored as Object and cast back to ClickCallback whenever a row is bound.
     */
    public final Object clickHandler;

    public MultiTypeAdapter(ArrayList items, ClickCallback clickHandler, int i) {
        super();
        this.type = i;
        this.items = items;
        this.clickHandler = clickHandler;
    }

    /**
     * Every branch returns the size of the same list, so the count does not depend on type.
     */
    @Override
    public final int getItemCount() {
        List list;
        switch (this.type) {
            case 0:
                list = this.items;
                break;
            case 1:
                list = this.items;
                break;
            default:
                list = this.items;
                break;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        List list = this.items;
        // The holder cast and the item cast must agree with the type used in onCreateViewHolder.
        // The items list must hold ActionItem, FolderItem2 or ImageItem to match.
        switch (this.type) {
            case 0:
                final AvatarViewHolder avatarViewHolder = (AvatarViewHolder) holder;
                // Rows bind only when the list has items. A null item leaves the row with its
                // recycled content.
                if (getItemCount() > 0) {
                    final ActionItem actionItem = (ActionItem) list.get(i);
                    if (actionItem != null) {
                        avatarViewHolder.avatarImage.setImageResource(actionItem.iconRes);
                        // A GONE selection mark also gives up its layout space.
                        if (actionItem.visible) {
                            avatarViewHolder.selectedImage.setVisibility(View.VISIBLE);
                        } else {
                            avatarViewHolder.selectedImage.setVisibility(View.GONE);
                        }
                        avatarViewHolder.nameLabel.setText(actionItem.label);
                        // The handler is final and shared by all rows, so either every avatar gets
                        // a listener or none does.
                        if (((ClickCallback) avatarViewHolder.owner.clickHandler) != null) {
                            avatarViewHolder.avatarImage.setOnClickListener(new a_2(1, avatarViewHolder, actionItem));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                final FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                if (getItemCount() > 0) {
                    final FolderItem2 imageFolderItem = (FolderItem2) list.get(i);
                    if (imageFolderItem != null) {
                        AppUtils.loadImage(folderViewHolder.itemView.getContext(), folderViewHolder.thumbnail, imageFolderItem.uri);
                        folderViewHolder.nameLabel.setText(imageFolderItem.name);
                        // The count is turned into text first, because setText with a bare int
                        // would look it up as a string resource id.
                        folderViewHolder.quantityLabel.setText(String.valueOf(imageFolderItem.quantity));
                        if (((ClickCallback) folderViewHolder.owner.clickHandler) != null) {
                            folderViewHolder.itemView.setOnClickListener(new a_2(2, folderViewHolder, imageFolderItem));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                if (getItemCount() > 0) {
                    final ImageItem imageItem = (ImageItem) list.get(i);
                    if (imageItem != null) {
                        // Photos load from imagePath. Only the image view, not the whole cell,
                        // gets the click listener.
                        AppUtils.loadImage(photoViewHolder.itemView.getContext(), photoViewHolder.imageView, imageItem.imagePath);
                        if (((ClickCallback) photoViewHolder.owner.clickHandler) != null) {
                            photoViewHolder.imageView.setOnClickListener(new a_2(4, photoViewHolder, imageItem));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * The view-type argument is ignored; the type field picks one layout and holder class.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        switch (this.type) {
            case 0:
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_avatar_choosing, viewGroup, false);
                return new AvatarViewHolder(this, inflate);
            case 1:
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_folder_img, viewGroup, false);
                return new FolderViewHolder(this, inflate);
            default:
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery, viewGroup, false);
                return new PhotoViewHolder(this, inflate);
        }
    }
}
