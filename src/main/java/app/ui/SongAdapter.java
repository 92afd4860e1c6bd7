/*
 * Lists folders with a name, an item count and a divider below every row except the last. Each
 * SongViewHolder points back to its adapter, and binding reads the list through that reference.
 * Every bound row gets a click listener carrying the holder and its item.
 */
package app.ui;

import android.view.View;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.a_2;
import com.wellatra.android.R;

import java.util.ArrayList;
import java.util.List;

import app.model.FolderItem;

public final class SongAdapter extends RecyclerView.Adapter {
    public final SelectionListener selectionListener;
    public final boolean compact;
    /**
     * This empty list is replaced by the caller's list in the constructor.
     */
    public List items = new ArrayList();
    public final Context context;

    public SongAdapter(Context context, ArrayList items, SelectionListener selectionListener) {
        this.context = context;
        this.items = items;
        this.compact = false;
        this.selectionListener = selectionListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final SongViewHolder songViewHolder = (SongViewHolder) holder;
        if (getItemCount() > 0) {
            final SongAdapter musicAdapter = songViewHolder.owner;
            List list = musicAdapter.items;
            // The item is read at the holder's current adapter position, not at the index passed
            // in.
            final FolderItem folderItem = (FolderItem) list.get(songViewHolder.getAdapterPosition());
            if (folderItem != null) {
                songViewHolder.nameLabel.setText(folderItem.name);
                songViewHolder.quantityLabel.setText(String.valueOf(folderItem.quantity));
            }
            // The divider shows between rows only. With 3 items, positions 0 and 1 show it and
            // position 2 hides it.
            if (songViewHolder.getAdapterPosition() < musicAdapter.items.size() - 1) {
                songViewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                songViewHolder.divider.setVisibility(View.GONE);
            }
            // This runs even when the item is null, so the listener is built with a null item.
            songViewHolder.layout.setOnClickListener(new a_2(3, songViewHolder, folderItem));
        }
    }

    /**
     * Every view type gets the same row layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SongViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_folder_song, viewGroup, false));
    }
}
