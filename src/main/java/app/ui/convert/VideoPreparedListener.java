package app.ui.convert;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.wellatra.android.R;
import com.wellatra.android.view.convert.VideoConvertActivity;

import app.util.AppUtils;

/**
 * Resizes the video view once playback is prepared, keeping the aspect ratio of the view's current
 * size.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoConvertActivity activity;

    public VideoPreparedListener(VideoConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int videoWidth = AppUtils.getScreenSize(activity).x;
        // 4:3 fallback, used when the view has no size yet.
        int videoHeight = videoWidth * 3 / 4;
        if (activity.videoView.getWidth() > 0 && activity.videoView.getHeight() > 0) {
            // Tính chiều cao để giữ tỷ lệ khung hình gốc
            videoHeight = (int) (videoWidth * ((activity.videoView.getWidth() > activity.videoView.getHeight()) ? ((float) activity.videoView.getHeight() / (float) activity.videoView.getWidth()) : ((float) activity.videoView.getWidth() / (float) activity.videoView.getHeight())));
        }
        android.view.ViewGroup.LayoutParams layoutParams = activity.videoView.getLayoutParams();
        // Wider views, and views with no height yet, fill the screen width; square or taller ones
        // get a fixed dimen_200 height with width scaled to match.
        if (activity.videoView.getWidth() > activity.videoView.getHeight() || activity.videoView.getHeight() == 0) {
            layoutParams.width = videoWidth;
            layoutParams.height = videoHeight;
        } else {
            int dp = AppUtils.sumDimensions(activity, R.dimen.dimen_200);
            layoutParams.width = (int) ((float) dp / (float) activity.videoView.getHeight() * (float) activity.videoView.getWidth());
            layoutParams.height = dp;
        }
        activity.videoView.setLayoutParams(layoutParams);
    }
}
