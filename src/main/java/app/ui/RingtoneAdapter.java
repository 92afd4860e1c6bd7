/*
 * Binds MediaObj rows for ringtone choosing, using one adapter-wide MediaPlayer for previews and a
 * Handler-driven progress runnable. Binding fills the title, format, source and duration labels.
 * It shows play or pause and the progress bar according to isPlaying, and shows the default label
 * on the row matching the default ringtone found in the constructor. selectItem marks one row and
 * clears the first other selected row in both this list and the activity's displayedSongs.
 * stopPreview clears playing flags in both lists and then releases the player.
 */
package app.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.view.ChoosingRingtoneActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

/**
 * Adapter over MediaObj rows. isPlaying marks the row whose preview is playing: it gets the pause
 * icon and a progress bar. isSelected marks the chosen row.
 */
public final class RingtoneAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The caller's list itself, not a copy; its positions are the ones passed to
     * notifyItemChanged.
     */
    public final List items;
    /**
     * Cast to ChoosingRingtoneActivity by selectItem and stopPreview; when it is null, the
     * activity-side updates are skipped.
     */
    public final RingtoneChooser listener;
    /**
     * Shared by all rows. releasePlayer is the only method here that nulls it, and isPlaying and
     * stopPreview treat null as nothing playing.
     */
    public MediaPlayer player;
    public Handler handler;
    /**
     * Replaced, along with a new handler, each time a playing row is bound, after its previous
     * callbacks are removed.
     */
    public Runnable progressRunnable;
    /**
     * The tail of the default ringtone's path from its last "/audio", or empty when the path lacks
     * it or the lookup failed. When it is empty, binding compares the full path with item.name
     * instead.
     */
    public String ringtonePath = "";
    public Uri defaultRingtoneUri;

    public RingtoneAdapter(Context context, ArrayList items, RingtoneChooser listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        try {
            // Remember the current default ringtone so its row can be marked
            defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
            if (defaultRingtoneUri.getPath().contains("/audio")) {
                ringtonePath = defaultRingtoneUri.getPath().substring(defaultRingtoneUri.getPath().lastIndexOf("/audio"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_choose_ringtone, parent, false);
        return new MediaViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        if (getItemCount() > 0) {
            MediaObj item = (MediaObj) items.get(position);
            RingtoneAdapter adapter = holder.adapter;
            holder.titleView.setText(item.artist);
            String name = item.name;
            // The format label is the text after the last character with code 46 in name. When
            // that character is absent the index is -1, and the whole name is shown.
            int dotIndex = name.lastIndexOf(46);
            holder.formatView.setText(name.substring(dotIndex + 1));
            holder.artistView.setText(" | " + item.path);
            holder.checkedButton.setChecked(item.isSelected);

            if (!AppUtils.isBlankOrNull(item.genre)) {
                // genre holds milliseconds. "3725400" gives ceil(3725.4) = 3726 s, shown as
                // "01:02:06"; "125400" gives 126 s, shown as "02:06". Hours wrap at 24.
                int durationMs = Integer.parseInt(item.genre);
                int totalSecs = (int) Math.ceil(durationMs / 1000.0F);
                int secsRemainder = totalSecs % 60;
                int minutes = totalSecs / 60 % 60;
                int hours = totalSecs / 3600 % 24;
                if (hours == 0) {
                    // A "0" duration shows "-:-" in both labels instead of "00:00".
                    if (item.genre.equals("0")) {
                        holder.durationView.setText("-:-");
                        holder.totalTimeView.setText("-:-");
                    } else {
                        holder.durationView.setText(String.format("%02d:%02d", minutes, secsRemainder));
                        holder.totalTimeView.setText(String.format("%02d:%02d", minutes, secsRemainder));
                    }
                } else {
                    if (item.genre.equals("0")) {
                        holder.durationView.setText("-:-");
                        holder.totalTimeView.setText("-:-");
                    } else {
                        holder.durationView.setText(String.format("%02d:%02d:%02d", hours, minutes, secsRemainder));
                        holder.totalTimeView.setText(String.format("%02d:%02d:%02d", hours, minutes, secsRemainder));
                    }
                }
            }

            if (item.isPlaying) {
                holder.iconView.setImageResource(R.drawable.ic_button_pause);
                holder.progressFrame.setVisibility(View.VISIBLE);

                // The seek bar's maximum is the live player's duration when a player exists, and
                // otherwise the stored genre value.
                int duration = adapter.player != null ? adapter.player.getDuration() : Integer.parseInt(item.genre);
                holder.seekBar.setMax(duration);

                holder.seekBar.setOnSeekBarChangeListener(new SeekBarListener(0, holder));

                // The old runnable is removed from the old handler before both are replaced, so
                // callbacks from an earlier bind are not left queued. The new runnable runs once
                // right away.
                if (adapter.handler != null && adapter.progressRunnable != null) {
                    adapter.handler.removeCallbacks(adapter.progressRunnable);
                }

                adapter.handler = new Handler();
                adapter.progressRunnable = new androidx.activity.ActivityTask(19, holder);
                adapter.progressRunnable.run();
            } else {
                holder.iconView.setImageResource(R.drawable.ic_button_play);
                holder.progressFrame.setVisibility(View.GONE);
            }

            // Show the "default" label on the row matching the current default ringtone
            try {
                // With a non-empty ringtonePath, the row's mimeType field is parsed as a uri and
                // its tail compared.
                if (!adapter.ringtonePath.equals("")) {
                    final Uri uri = Uri.parse(item.mimeType);
                    // Uses the same "/audio" tail cut as the constructor so both sides compare
                    // alike. Any exception hides the label.
                    final String path = uri.getPath().substring(uri.getPath().lastIndexOf("/audio"));
                    if (adapter.ringtonePath.equals(path)) {
                        holder.defaultText.setVisibility(View.VISIBLE);
                    } else {
                        holder.defaultText.setVisibility(View.GONE);
                    }
                } else {
                    // Without a tail, the default uri's full path is compared with item.name. A
                    // null defaultRingtoneUri throws here, and the catch hides the label.
                    if (adapter.defaultRingtoneUri.getPath().equals(item.name)) {
                        holder.defaultText.setVisibility(View.VISIBLE);
                    } else {
                        holder.defaultText.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                holder.defaultText.setVisibility(View.GONE);
            }

            // Both backgrounds are set explicitly, because a recycled view may carry the other
            // one.
            if (item.isSelected) {
                holder.container.setBackgroundResource(R.drawable.br_shape_blue_active);
            } else {
                holder.container.setBackgroundResource(R.drawable.br_shape_blue);
            }

            // The three listeners share holder and item; codes 0, 1 and 2 tell the checkbox, the
            // whole row and the play icon apart.
            holder.checkedButton.setOnClickListener(new PlayClickListener(holder, item, 0));
            holder.container.setOnClickListener(new PlayClickListener(holder, item, 1));
            holder.iconView.setOnClickListener(new PlayClickListener(holder, item, 2));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * With row 0 selected, selecting row 1 clears and notifies row 0, then sets and notifies row
     * 1. An item that is already selected skips both loops.
     */
    public static void selectItem(RingtoneAdapter adapter, MediaObj item) {
        if (!item.isSelected) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                MediaObj mediaObj = (MediaObj) adapter.items.get(i);
                if (mediaObj.isSelected) {
                    mediaObj.isSelected = false;
                    // Only the first selected row is cleared, which is enough while at most one
                    // row is selected.
                    adapter.notifyItemChanged(i);
                    break;
                }
            }

            item.isSelected = true;

            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (((MediaObj) adapter.items.get(i)).isSelected) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        // Also runs for an already selected item, so the activity's selectedSong is updated on
        // every call when a listener is set.
        if (adapter.listener != null) {
            ChoosingRingtoneActivity activity = (ChoosingRingtoneActivity) adapter.listener;
            activity.selectedSong = item;
            // Clear the first other selected entry in the activity's list
            for (int idx = 0; idx < activity.displayedSongs.size(); idx++) {
                MediaObj obj = (MediaObj) activity.displayedSongs.get(idx);
                // Matching by key spares the entry for the item itself; the method returns after
                // clearing the first other selected entry.
                if (obj.isSelected && !obj.key.equals(item.key)) {
                    obj.isSelected = false;
                    return;
                }
            }
        }
    }

    public final boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Acts only while a player exists. With an empty list it releases the player and returns.
     * Exceptions are swallowed.
     */
    public final void stopPreview() {
        try {
            if (player != null) {
                if (items.size() == 0) {
                    releasePlayer();
                    return;
                }

                // Only rows whose flag was set are notified, so other rows are not rebound.
                for (int idx = 0; idx < items.size(); idx++) {
                    MediaObj obj = (MediaObj) items.get(idx);
                    if (obj.isPlaying) {
                        obj.isPlaying = false;
                        notifyItemChanged(idx);
                    }
                }

                // The activity's displayedSongs flags are cleared as well, with no change
                // notification.
                if (listener != null) {
                    ChoosingRingtoneActivity activity = (ChoosingRingtoneActivity) listener;
                    if (activity.displayedSongs.size() != 0) {
                        for (int idx = 0; idx < activity.displayedSongs.size(); idx++) {
                            MediaObj obj = (MediaObj) activity.displayedSongs.get(idx);
                            if (obj.isPlaying) {
                                obj.isPlaying = false;
                            }
                        }
                    }
                }

                releasePlayer();
            }
        } catch (Exception e) {}
    }

    /**
     * stop() runs before release(), then the field is nulled so isPlaying and stopPreview see no
     * player. Progress callbacks are removed even when there was no player, as long as the handler
     * and runnable exist.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }
}
