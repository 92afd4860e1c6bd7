/*
 * Binds audio rows from a list of MediaObj. Each bind takes a title, a duration text, a format and
 * an artist line from the item's fields, then wires the row, play and options listeners. Playback
 * state lives in the adapter: the player, the handler and updateRunnable are shared by all rows,
 * and releasePlayer tears them down. Binding the playing row runs updateRunnable once and sizes
 * the seek bar from the player, so the player must be ready before that row is redrawn. The
 * adapter also records the view and options button of the row at position 0.
 */
package app.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.ActivityTask;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

/**
 * Adapter for audio rows. At most one row at a time is expected to have isPlaying set; that row
 * shows the pause icon and the progress bar, and the adapter's shared player, handler and update
 * runnable serve it.
 */
public final class MediaListAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final List items;
    /**
     * Set from the row at position 0 the first time that row is bound, and never reset afterwards.
     */
    public FrameLayout firstItemView;
    /**
     * Captured under the same rule as firstItemView.
     */
    public ImageView firstImageView;
    public boolean isEnabled;
    /**
     * Overwritten on every bind, so it holds the item bound most recently, which is not
     * necessarily the one playing.
     */
    public MediaObj currentItem;
    /**
     * releasePlayer sets this to null, and nothing in this class creates a new player.
     */
    public MediaPlayer player = new MediaPlayer();
    /**
     * When set, each row's options button shows a close icon and a different click action instead
     * of the menu.
     */
    public boolean selectMode;
    /**
     * Bound to the looper of the thread that creates the adapter. releasePlayer removes
     * updateRunnable from it.
     */
    public final Handler handler = new Handler();
    /**
     * Replaced each time the playing row is bound, so release removes only the latest runnable.
     */
    public Runnable updateRunnable;
    /**
     * May be null. When it is set, releasePlayer calls onStop2 on it.
     */
    public final RingtoneActionListener stopCallback;
    /**
     * When set, a row is highlighted if its name is in the activity's list of newly created files.
     * When clear, the item's isNewlyScanned flag decides instead.
     */
    public boolean checkSelected;
    public boolean hasHeader = false;

    /**
     * Keeps the caller's list itself, so later changes to that list appear once the adapter is
     * notified.
     */
    public MediaListAdapter(Activity activity, ArrayList items, RingtoneActionListener stopCallback, boolean hasHeader) {
        this.activity = activity;
        this.items = items;
        this.stopCallback = stopCallback;
        this.hasHeader = hasHeader;
    }


    /**
     * Clears every isPlaying flag and redraws those rows, tells the listener that playback
     * stopped, and then stops and releases the player. With an empty list there are no flags to
     * clear, but the rest still runs. Exceptions are swallowed.
     */
    public final void releasePlayer() {
        List list = this.items;
        try {
            // With the player already null, nothing runs: flags stay set and the listener is not
            // called.
            if (this.player != null) {
                for (int i = 0; i < list.size(); i++) {
                    MediaObj item = (MediaObj) list.get(i);
                    if (item.isPlaying) {
                        item.isPlaying = false;
                        // The redraw takes the play branch of the bind, which restores the play
                        // icon and hides the progress view.
                        notifyItemChanged(i);
                    }
                }
                RingtoneActionListener ringtoneActionListener = this.stopCallback;
                if (ringtoneActionListener != null) {
                    ringtoneActionListener.onStop2();
                }
                MediaPlayer mediaPlayer = this.player;
                if (mediaPlayer != null) {
                    // If any of these calls throws, the remaining steps are skipped, including
                    // clearing the field.
                    mediaPlayer.pause();
                    this.player.stop();
                    this.player.release();
                    handler.removeCallbacks(updateRunnable);
                    // Nulling the field marks the player as released, so a second call does
                    // nothing.
                    this.player = null;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // With an empty list, nothing is bound.
        if (getItemCount() > 0) {
            final AudioRowViewHolder audioRowViewHolder = (AudioRowViewHolder) holder;
            final SeekBar seekBar = audioRowViewHolder.seekBar;
            final ImageView imageView = audioRowViewHolder.icon;
            final View itemList = audioRowViewHolder.itemList;
            final MediaListAdapter mediaListAdapter = audioRowViewHolder.adapter;
            // The item is read at the holder's current adapter position, not at the index passed
            // in.
            final MediaObj item = (MediaObj) mediaListAdapter.items.get(audioRowViewHolder.getAdapterPosition());
            mediaListAdapter.currentItem = item;
            if (item != null) {
                // A failure at any step leaves the rest of the row unbound
                try {
                    File file = new File(item.name);
                    // The name up to its last dot, e.g. "/music/song.mp3" gives "song". With no
                    // dot, the whole name is used.
                    String fileName = file.getName().lastIndexOf(".") < 0 ? file.getName() : file.getName().substring(0, file.getName().lastIndexOf("."));
                    // A blank title leaves whatever text the recycled view already had. The same
                    // goes for format and artist below.
                    if (!AppUtils.isBlankOrNull(fileName)) {
                        audioRowViewHolder.title.setText(fileName);
                    }
                    if (!AppUtils.isBlankOrNull(item.genre)) {
                        // The value is a length in milliseconds, shown as mm:ss or hh:mm:ss
                        String durationText = item.genre;
                        // Example: "3725000" gives 1 h, 2 min, 5 s, shown as "01:02:05". "185000"
                        // gives "03:05". Hours wrap at 24, and text that is not a number counts as 0.
                        int durationMs;
                        try {
                            durationMs = Integer.parseInt(durationText);
                        } catch (NumberFormatException e) {
                            durationMs = 0;
                        }
                        int seconds = (durationMs / 1000) % 60;
                        int minutes = (durationMs / 60000) % 60;
                        int hours = (durationMs / 3600000) % 24;
                        // Rows under an hour use mm:ss. A value of exactly "0" shows "-:-" in both
                        // views instead.
                        if (hours == 0) {
                            // Only the literal text "0" counts as unknown. For example, "00" or
                            // "abc" parses to 0 but prints "00:00".
                            if (item.genre.equals("0")) {
                                audioRowViewHolder.duration.setText("-:-");
                                audioRowViewHolder.timeDuration.setText("-:-");
                            } else {
                                audioRowViewHolder.duration.setText(String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)));
                                audioRowViewHolder.timeDuration.setText(String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)));
                            }
                        } else if (item.genre.equals("0")) {
                            audioRowViewHolder.duration.setText("-:-");
                            audioRowViewHolder.timeDuration.setText("-:-");
                        } else {
                            audioRowViewHolder.duration.setText(String.format("%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)));
                            audioRowViewHolder.timeDuration.setText(String.format("%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)));
                        }
                    }
                    String filePath = item.name;
                    if (!AppUtils.isBlankOrNull(filePath)) {
                        // Takes everything after the last dot, so "/music/song.mp3" gives "mp3".
                        // With no dot, lastIndexOf returns -1 and the whole path is shown.
                        String extension = filePath.substring(filePath.lastIndexOf('.') + 1);
                        audioRowViewHolder.format.setText(extension);
                    }
                    // The item's path field fills the artist line, shown after " | ".
                    String artist = item.path;
                    if (!AppUtils.isBlankOrNull(artist)) {
                        TextView textView = audioRowViewHolder.artist;
                        textView.setText(" | " + artist);
                    }
                    final String displayName = fileName;
                    // Listeners are set again on every bind, so a recycled row acts on the item it
                    // now shows.
                    itemList.setOnClickListener(new DialogActionClickListener(audioRowViewHolder, filePath, fileName, item, 0));
                    imageView.setOnClickListener(new PreviewClickListener(audioRowViewHolder, 0));
                    // Only the playing row starts progress updates. The runnable runs once here,
                    // and storing it in the adapter field makes it the one releasePlayer removes.
                    if (item.isPlaying) {
                        imageView.setImageResource(R.drawable.ic_button_pause);
                        final View view = audioRowViewHolder.progress;
                        view.setVisibility(View.VISIBLE);
                        mediaListAdapter.updateRunnable = new ActivityTask(29, audioRowViewHolder);
                        mediaListAdapter.updateRunnable.run();
                        // The seek bar range is the player's duration in milliseconds. If the
                        // player is null, the exception is swallowed and the listener below is
                        // never set.
                        seekBar.setMax(mediaListAdapter.player.getDuration());
                        seekBar.setOnSeekBarChangeListener(new SeekBarListener(1, audioRowViewHolder));
                    } else {
                        imageView.setImageResource(R.drawable.ic_button_play);
                        // Hiding the progress view here resets a recycled row that had been
                        // showing playback.
                        audioRowViewHolder.progress.setVisibility(View.GONE);
                    }
                    if (mediaListAdapter.selectMode) {
                        audioRowViewHolder.optionsButton.setImageResource(R.drawable.ic_close_new);
                        audioRowViewHolder.optionsButton.setOnClickListener(new PreviewClickListener(audioRowViewHolder, 1));
                    } else {
                        ImageView imageView2 = audioRowViewHolder.optionsButton;
                        // The tag holds the title, or a string resource id when the title is
                        // blank. Code reading this tag can therefore get either a String or an
                        // Integer.
                        imageView2.setTag(R.string.cursorPosition, AppUtils.isBlankOrNull(displayName) ? Integer.valueOf(com.karumi.dexter.R.string.app_name) : displayName);
                        audioRowViewHolder.optionsButton.setImageResource(R.drawable.ic_more_vertical);
                        audioRowViewHolder.optionsButton.setOnClickListener(new MenuClickListener(audioRowViewHolder, displayName, item, 1));
                    }
                    if (mediaListAdapter.checkSelected) {
                        // The list of newly created files is read from the activity again on every
                        // bind while checkSelected is set.
                        if (AppUtils.getNewCreatedFiles(mediaListAdapter.activity).contains(item.name)) {
                            itemList.setBackgroundResource(R.drawable.br_shape_blue_active);
                        } else {
                            itemList.setBackgroundResource(R.drawable.br_shape_blue);
                        }
                    } else if (item.isNewlyScanned) {
                        itemList.setBackgroundResource(R.drawable.br_shape_blue_active);
                    } else {
                        itemList.setBackgroundResource(R.drawable.br_shape_blue);
                    }
                } catch (Exception ignored) {
                }
            }
            // Runs even when the item is null or binding failed. The first holder to bind position
            // 0 wins, and later rebinds do not replace it.
            if (audioRowViewHolder.getAdapterPosition() == 0 && mediaListAdapter.firstItemView == null) {
                // The cast only works when the root of the item_media layout is a FrameLayout.
                mediaListAdapter.firstItemView = (FrameLayout) audioRowViewHolder.itemView;
            }
            if (audioRowViewHolder.getAdapterPosition() == 0 && mediaListAdapter.firstImageView == null) {
                mediaListAdapter.firstImageView = audioRowViewHolder.optionsButton;
            }
        }
    }

    /**
     * Every view type gets the same item_media row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AudioRowViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media, viewGroup, false));
    }
}
