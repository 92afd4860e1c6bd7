/*
 * Opens VideoConvertActivity for the list item at the bound position, passing the item's path,
 * title, thumbnail, size and duration as intent extras.
 */
package app.ui.convert;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.wellatra.android.object.MediaObj;
import com.wellatra.android.view.convert.VideoConvertActivity;

public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    /**
     * position is fixed when the adapter binds the row, and it indexes adapter.mediaList again on
     * each click.
     */
    public VideoItemClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // MediaObj fields carry other data here: name is sent as the path, album as title, thumbnail
        // as thumbnail, startOffset and endOffset as width and height.
        Intent intent = new Intent(adapter.videoActivity, VideoConvertActivity.class);
        intent.putExtra("path_video", ((MediaObj) adapter.mediaList.get(position)).name);
        intent.putExtra("title_video", ((MediaObj) adapter.mediaList.get(position)).album);
        intent.putExtra("thumb_nail", ((MediaObj) adapter.mediaList.get(position)).thumbnail);
        intent.putExtra("video_width", ((MediaObj) adapter.mediaList.get(position)).startOffset);
        intent.putExtra("video_height", ((MediaObj) adapter.mediaList.get(position)).endOffset);
        // genre must hold a decimal integer; anything else makes parseInt throw
        // NumberFormatException, and the click fails before the activity starts.
        intent.putExtra("video_duration", Integer.parseInt(((MediaObj) adapter.mediaList.get(position)).genre));
        // The intent is built with videoActivity as its context but started from the adapter's
        // separate activity field.
        adapter.activity.startActivity(intent);
        Log.d("test_convert", "thumb_nail = " + ((MediaObj) adapter.mediaList.get(position)).thumbnail);
    }
}
