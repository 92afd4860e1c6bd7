/*
 * Shows the device's videos in a three-column grid with a search box, a tutorial button and an
 * optional banner ad. onCreate first checks connectivity to decide whether the gift icon appears.
 * It then queries MediaStore for videos with a duration above zero, newest first, and maps each
 * row into a MediaObj. The results are copied into allVideos, which backs the adapter, and the
 * banner is requested only when that list is not empty. A guide dialog appears while the
 * IsFirstActivityListVideo preference is true; onDestroy sets it to false. The back key first
 * clears a non-empty search and otherwise goes through AdManager.showInterstitial.
 */
package com.wellatra.android.view.convert;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.DisplayUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.utility.EventTrackingManager;
import com.wellatra.android.view.DismissClickListener;

import app.dialog.ClickDispatcher;
import app.ads.AdManager;
import app.audio.SearchTextWatcher;
import app.ui.convert.ListVideoClickListener;
import app.ui.convert.VideoListAdapter;
import ads.bridge.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import prefs.PreferenceHelper;

import app.util.AppUtils;

public class ActivityListVideo extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    public VideoListAdapter adapter;
    /**
     * Filled by the MediaStore query in onCreate and then copied into allVideos; the adapter is
     * given allVideos, not this list.
     */
    public ArrayList videos;
    public final ArrayList allVideos = new ArrayList<>();

    public RecyclerView videoList;
    public LinearLayout emptyView;

    public ImageView backButton;
    public ImageView tutorialButton;
    public ImageView closeButton;
    public ImageView searchButton;
    public EditText searchInput;

    public LinearLayout adContainer;


    /**
     * The container is shown only when the slot-10 banner unit id is not "nothing" (ignoring
     * case), ads are allowed and canShowAd returns true; every other combination hides it.
     */
    public final void updateAdVisibility() {

        AdManager adManager = AdManager.getInstance(this);

        if (!adManager.bannerUnitIdType10.equalsIgnoreCase("nothing")) {
            if (adManager.isAllowed) {
                if (adManager.canShowAd()) {
                    adContainer.setVisibility(View.VISIBLE);
                } else {
                    adContainer.setVisibility(View.GONE);
                }

            } else {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an untitled, transparent dialog from layout_alert_dialog_guide_app with the
     * sub_convert tip, sized to the display width minus 100 pixels.
     */
    public final void showGuideDialog() {
        Dialog alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Display display = getWindowManager().getDefaultDisplay();
        Point size = DisplayUtils.getDisplaySize(display);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.layout_alert_dialog_guide_app, null);

        TextView textView = view.findViewById(R.id.tips);
        textView.setText(R.string.sub_convert);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size.x - 100,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        alertDialog.setContentView(view, layoutParams);

        ImageView close = view.findViewById(R.id.close);
        // Since the dialog is not cancelable, the back key does not close it and this close icon
        // is the only control wired up.
        close.setOnClickListener(new DismissClickListener(alertDialog, 6));

        alertDialog.setCancelable(false);

        alertDialog.show();

    }


    @Override
    public final void onBackPressed() {
        // A non-empty query is cleared first, so the first back press only empties the box and a
        // later press, with it empty, reaches showInterstitial.
        if (!searchInput.getText().toString().equals("")) {
            searchInput.setText("");

            // isAcceptingText reports whether an input connection is active, and the keyboard is
            // hidden only then.
            InputMethodManager imm = (InputMethodManager) this.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                AppUtils.hideKeyboard(this);
            }
        } else {

            InputMethodManager imm = (InputMethodManager) this.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                AppUtils.hideKeyboard(this);
            }

            // This override never calls super.onBackPressed, so what happens after the
            // interstitial is decided by the callback passed here.
            AdManager.getInstance(ActivityListVideo.this).
                    showInterstitial(ActivityListVideo.this,
                            AdManager.getInstance(ActivityListVideo.this).clickThreshold13,
                            new MultiTypeAdapter(26, ActivityListVideo.this));
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        boolean isConnected = false;
        try {
            // Wi-Fi or mobile counts as online when either is connected or connecting.
            // getNetworkInfo returns null for a type the device lacks. A missing mobile type counts
            // as not connected; any other exception is caught and leaves isConnected false.
            ConnectivityManager cm =
                    (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo.State wifiConn = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State mobileCon = mobileInfo != null ? mobileInfo.getState() : null;
            if (mobileCon == NetworkInfo.State.CONNECTED || mobileCon == NetworkInfo.State.CONNECTING ||
                    wifiConn == NetworkInfo.State.CONNECTED || wifiConn == NetworkInfo.State.CONNECTING) {
                isConnected = true;
            }
        } catch (Exception e) {

        }

        final ImageView lbl_gift_box = findViewById(R.id.lbl_img_gift_box);
        AdManager adManager = AdManager.getInstance(this);

        // The gift icon is shown only for users who are not premium, are online, and whose ad
        // manager has nativeFlag and isAllowed both true; otherwise it keeps the visibility set in
        // the layout.
        if (!PreferenceHelper.isPremium(this))
            if (isConnected) {
                if (adManager.nativeFlag) {
                    if (adManager.isAllowed) {
                        lbl_gift_box.setVisibility(View.VISIBLE);
                        lbl_gift_box.setOnClickListener(new ClickDispatcher(10, this));
                    }
                }
            }

        adContainer = findViewById(R.id.adView);
        videoList = (RecyclerView) findViewById(R.id.rcl_video);
        backButton = (ImageView) findViewById(R.id.back_video_list);
        tutorialButton = (ImageView) findViewById(R.id.tutorial_convert);
        emptyView = (LinearLayout) findViewById(R.id.lbl_no_video);
        searchInput = (EditText) findViewById(R.id.txt_search);
        closeButton = (ImageView) findViewById(R.id.img_close);
        searchButton = (ImageView) findViewById(R.id.img_search);

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        videoList.setLayoutManager(mLayoutManager);
        videoList.setItemAnimator(new DefaultItemAnimator());

        videos = new ArrayList();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Video.Media.DURATION
                + " > ?";
        // Converting 0 seconds to milliseconds gives "0", so only rows whose duration is greater
        // than 0 are kept.
        String[] selectionArgs = {String.valueOf(TimeUnit.MILLISECONDS.convert(0, TimeUnit.SECONDS))};
        // DATA is listed twice, so myData and fodler resolve to the same column, and name and
        // thumbnail receive the same path.
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
        };
        // Sorted by date_added descending, newest first; the Audio constant names the same
        // date_added column that video rows have.
        Cursor musicCursor = getApplicationContext().getContentResolver()
                .query(uri, projection, selection, selectionArgs,
                        MediaStore.Audio.Media.DATE_ADDED + " DESC");
        int myData = musicCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int nameColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
        int key = musicCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        int fodler = musicCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int genreValue = musicCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
        int widthColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH);
        int heightColumn = musicCursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT);

        while (musicCursor.moveToNext()) {
            MediaObj mediaObj = new MediaObj();
            // MediaObj fields are reused for video data: name and thumbnail get the file path,
            // album the display name, key the row id, genre the duration in ms as text (e.g. 65000
            // becomes "65000"), and startOffset and endOffset the width and height.
            mediaObj.name = musicCursor.getString(myData);
            mediaObj.album = musicCursor.getString(nameColumn);
            mediaObj.key = musicCursor.getString(key);
            mediaObj.thumbnail = musicCursor.getString(fodler);
            mediaObj.genre = String.valueOf(musicCursor.getLong(genreValue));
            mediaObj.startOffset = musicCursor.getInt(widthColumn);
            mediaObj.endOffset = musicCursor.getInt(heightColumn);
            videos.add(mediaObj);
        }
        musicCursor.close();

        allVideos.addAll(videos);
        adapter = new VideoListAdapter(this, allVideos, this);
        videoList.setAdapter(adapter);

        AdManager adManager2 = AdManager.getInstance(this);

        // With no videos found, no banner is requested and adContainer keeps its visibility from
        // the layout.
        if(allVideos.size()>0){
            adManager2.showBanner(10, adContainer, 0);
            updateAdVisibility();
        }



        if (PreferenceHelper.getBoolean(this, "IsFirstActivityListVideo", true)) {
            showGuideDialog();
        }
        // The code given to each ListVideoClickListener tells the buttons apart: 0 for the
        // tutorial icon, 1 for back and 2 for search.
        tutorialButton.setOnClickListener(new ListVideoClickListener(this, 0));


        backButton.setOnClickListener(new ListVideoClickListener(this, 1));


        searchButton.setOnClickListener(new ListVideoClickListener(this, 2));

        // Enabling Search Filter
        searchInput.addTextChangedListener(new SearchTextWatcher
                (7, this));


        // Logged on every creation of the activity, including recreation.
        EventTrackingManager.newInstance(this).logEvent(EventTrackingManager.CLICK_CONVERT_VIDEO);


    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Written on every destroy, including recreation after a configuration change, so the
        // guide dialog appears only until this screen is destroyed for the first time.
        PreferenceHelper.putBoolean(getApplicationContext(), "IsFirstActivityListVideo", false);
    }
}
