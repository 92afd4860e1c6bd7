package app.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Row menu of an audio list: delete (kind 0) or rename (kind 1) the row at position, through the
 * host's RingtoneActionListener (onItemSelected deletes, onItemPlayed renames).
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final AudioRowViewHolder holder;
    public final Dialog dialog;
    public final int position;
    public final int kind;

    public DeleteClickListener(AudioRowViewHolder holder, int position, Dialog dialog) {
        this(holder, dialog, position, 0);
    }

    public DeleteClickListener(AudioRowViewHolder holder, Dialog dialog, int position, int kind) {
        this.holder = holder;
        this.dialog = dialog;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        RingtoneActionListener listener = holder.adapter.stopCallback;
        if (kind == 0) {
            // Like My files' guide menu: the delete starts before the menu closes.
            if (listener != null) listener.onItemSelected(position);
            dialog.dismiss();
        } else {
            dialog.dismiss();
            if (listener != null) listener.onItemPlayed(position);
        }
    }
}
