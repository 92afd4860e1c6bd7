/*
 * Lists FileSong folders with name, file count and a divider between rows. A tap is routed by
 * isMoveScreen. When it is true, the adapter starts PlaylistsByFolderActivity for a result with
 * the folder's name and path as extras. When it is false, the folder goes to ClickFolderListener.
 * The tapped row is disabled right away, and AppUtils.onPreventDoubleClickButton is then given it.
 */
package com.wellatra.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.object.FileSong;
import com.wellatra.android.utility.AppUtils;
import com.wellatra.android.view.PlaylistsByFolderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Folder song adapter
 */
public class FolderSongAdapter extends RecyclerView.Adapter<FolderSongAdapter.ItemHolder> {

    /**
     * The empty list is replaced by the one passed to the constructor.
     */
    private List<FileSong> list = new ArrayList<>();
    private Context context;
    /**
     * Request code the host Activity receives in onActivityResult when PlaylistsByFolderActivity
     * returns.
     */
    private static final int REQUEST_CODE_EDIT = 1;
    private boolean isMoveScreen;
    private ClickFolderListener listener;

    public interface ClickFolderListener {
        void onClickFolder(FileSong song);
    }

    /**
     * Takes a raw List, which is assigned to List<FileSong> unchecked. The elements must be
     * FileSong, or bind fails with a cast error.
     */
    public FolderSongAdapter(Context context, List list, boolean move, ClickFolderListener listener) {
        this.context = context;
        this.list = list;
        this.isMoveScreen = move;
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_song, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FolderSongAdapter.ItemHolder holder, int position) {
        if (getItemCount() > 0) {
            // bind takes no arguments and reads the row from getAdapterPosition() instead of this
            // position parameter.
            holder.bind();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        private TextView txt;
        private TextView lblQuantity;
        private View divider;
        private ConstraintLayout item;

        public ItemHolder(View v) {
            super(v);
            item = v.findViewById(R.id.layout);
            txt = v.findViewById(R.id.lbl_name);
            lblQuantity = v.findViewById(R.id.lbl_quantity);
            divider = v.findViewById(R.id.divider);
        }

        public void bind() {
            final FileSong data = list.get(getAdapterPosition());

            if (data != null) {
                txt.setText(data.getName());
                lblQuantity.setText(String.valueOf(data.getFileQuantity()));
            }

            // Only the last row hides its divider. With three folders, rows 0 and 1 show it (0 and
            // 1 are below 2) and row 2 hides it.
            if (getAdapterPosition() < list.size() - 1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

            item.setOnClickListener(v -> {
                // Disabling the row at once stops a second tap from starting the activity or
                // firing the listener again while this one is handled.
                item.setEnabled(false);
                if (isMoveScreen) {
                    // The cast requires the adapter's context to be an Activity.
                    Intent intent = new Intent(context, PlaylistsByFolderActivity.class);
                    // Name and path are read at click time from the current adapter position, not
                    // from the data captured at bind.
                    intent.putExtra("name", list.get(getAdapterPosition()).getName());
                    intent.putExtra("path", list.get(getAdapterPosition()).getPath());
                    ((Activity) context).startActivityForResult(intent, REQUEST_CODE_EDIT);
                } else {
                    if (listener != null) {
                        listener.onClickFolder(data);
                    }
                }
                AppUtils.onPreventDoubleClickButton(item);
            });
        }
    }

}
