/*
 * Shows video items in cells sized so that three fit across the screen, each with a thumbnail,
 * duration and title; tapping a cell opens the convert screen. Cell size is computed once in the
 * constructor from the screen width and applied to every row on bind. Thumbnails load from local
 * file paths through Glide.
 */
package app.ui.convert;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.view.convert.ActivityListVideo;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

public final class VideoListAdapter extends RecyclerView.Adapter {
    public final ActivityListVideo videoActivity;
    public final List mediaList;
    public final Activity activity;
    public int itemWidth = 0;
    public int itemHeight = 0;

    public VideoListAdapter(ActivityListVideo videoActivity, ArrayList mediaList, Activity activity) {
        this.videoActivity = videoActivity;
        this.mediaList = mediaList;
        this.activity = activity;
        // tính toán width layout
        itemWidth = (AppUtils.getScreenSize(videoActivity).x - AppUtils.sumDimensions(videoActivity, R.dimen.dimen_8, R.dimen.dimen_8, R.dimen.dimen_12)) / 3;
        // A 4:3 cell: 332 px wide gives 332 * 3 / 4 = 249 px tall, with integer division dropping
        // any fraction.
        itemHeight = itemWidth * 3 / 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(videoActivity).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        VideoViewHolder holder = (VideoViewHolder) holder2;
        // set width, height cho layout
        holder.itemLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));

        Glide.with(videoActivity)
                .asBitmap()
                .load("file://" + ((MediaObj) mediaList.get(position)).thumbnail)
                .into(holder.thumbView);

        holder.thumbView.setBackgroundResource(R.drawable.br_item_video);
        Log.d("test_convert", "thumb_nail = " + ((MediaObj) mediaList.get(position)).thumbnail);

        int currentSecondOfMinute = 0;
        int currentMinutes = 0;
        int currentHours = 0;
        int duration = Integer.parseInt(((MediaObj) mediaList.get(position)).genre);
        //Tính thời gian
        if (duration > 1000) {
            currentSecondOfMinute = ((duration / 1000) % 60);
            currentMinutes = ((duration / (1000 * 60)) % 60);
            currentHours = ((duration / (1000 * 60 * 60)) % 24);
        } else {
            currentSecondOfMinute = duration % 60;
            currentMinutes = (duration / 60) % 60;
            currentHours = (duration / 3600) % 24;
        }
        // Hours appear only when non-zero, so videos of an hour or more show three fields and
        // shorter ones show two.
        if (currentHours == 0) {
            holder.durationView.setText(String.format("%02d:%02d", currentMinutes, currentSecondOfMinute));
        } else {
            holder.durationView.setText(String.format("%02d:%02d:%02d", currentHours, currentMinutes, currentSecondOfMinute));
        }
        String title = ((MediaObj) mediaList.get(position)).album;
        holder.titleView.setText(title);
        // A new listener on each bind captures this row's current position.
        holder.itemLayout.setOnClickListener(new VideoItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

}
