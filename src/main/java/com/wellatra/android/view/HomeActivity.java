/*
 * Runs the home menu, where each button reaches a feature screen through a permission check and
 * then an ad check. Without media access, an open method stores the screen's name in pendingScreen
 * and requests permission with code 11; the permission and activity result callbacks then call
 * that open method again. Once openCount, read from "NumberGoHome" in onCreate, reaches the ad
 * manager's maxShowsTotal, opening goes through AdManager.showInterstitial with a task object
 * instead of starting the screen. onResume refreshes the My Files badge, icon and guide.
 * onBackPressed exits on a quick second press or shows an exit dialog with a native ad.
 */
package com.wellatra.android.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.ads.AdManager;
import app.db.PromoDatabaseHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatra.android.R;
import com.wellatra.android.util.MediaWorkerTask;
import com.wellatra.android.util.PermissionUtils;
import com.wellatra.android.util.StoragePaths;
import com.wellatra.android.view.convert.ActivityListVideo;
import com.wellatra.android.view.merge.ActivityAudioList;
import com.wellatra.android.view.merge.ActivityProgressMerging;
import com.wellatra.android.view.merge.MergeService;

import app.util.AppUtils;
import convert.ConvertTaskHost;
import dialogs.ExitClickListener;
import dialogs.ExitKeyListener;
import prefs.PreferenceHelper;
import prefs.SharedPrefs;

import java.util.concurrent.TimeUnit;

public class HomeActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    // Screen to open once the requested permission is granted
    public String pendingScreen = "";
    public FrameLayout guideFrame;
    public RelativeLayout selectButton;
    public LinearLayout mergeButton;
    public LinearLayout contactButton;
    public LinearLayout flashButton;
    public LinearLayout txtSpeakButton;
    public LinearLayout fakeCallButton;
    public ImageView croppedImage;
    public TextView newFilesLabel;
    public ImageView settingButton;
    public LinearLayout convertButton;
    public LinearLayout txtCallButton;
    public PromoDatabaseHelper fileList;
    public ConstraintLayout guideContainer;
    public ImageView guideImage;
    public Animation guideAnimation;
    /**
     * Launch count stored as "NumberGoHome" and read only once, in onCreate. While it is at or
     * above maxShowsTotal, the open methods route through an interstitial ad, so changes to the
     * preference during this activity's life are not seen.
     */
    public int openCount;
    // Time of the last back press that did not exit, for the press-back-twice check.
    public long lastBackPressTime;

    /**
     * VISIBLE shows the guide and starts the hint animation. Any other value acts only if an
     * animation was started before; it then stops the animation and opens CreatedActivity, or asks
     * for media access first.
     */
    public final void showGuide(int visibility) {
        if (guideContainer != null) {
            guideContainer.setVisibility(visibility);
        }
        if (visibility == View.VISIBLE) {
            guideAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_try_now);
            // Fill-after keeps the animation's final frame applied once it ends, instead of
            // snapping the frame back.
            guideAnimation.setFillAfter(true);
            guideFrame.startAnimation(guideAnimation);
        } else if (guideAnimation != null) {
            // Without a prior VISIBLE call, guideAnimation is null, so hiding only changes
            // visibility and opens nothing.
            guideAnimation.cancel();
            guideAnimation.reset();
            if (guideFrame != null) {
                guideFrame.clearAnimation();
            }

            // Dismissing the guide uses the same permission gate as openCreated but skips the ad
            // check.
            if (PermissionUtils.hasAudioPermission(this)) {
                startActivity(new Intent(HomeActivity.this, CreatedActivity.class));
            } else {
                pendingScreen = "CreatedActivity";
                PermissionUtils.requestMediaPermissions(HomeActivity.this, 11);
            }
        }
    }

    /**
     * Same gate as the other open methods, but it shows the clickThreshold7 interstitial, the slot
     * that onCreate preloads every time.
     */
    public final void openCreated() {
        if (PermissionUtils.hasAudioPermission(this)) {
             if (openCount >= AdManager.getInstance(this).maxShowsTotal) {
                 AdManager.getInstance(this).showInterstitial(this, AdManager.getInstance(this).clickThreshold7, new HomeNavigationTask(this, 0));
             } else {
                 startActivity(new Intent(HomeActivity.this, CreatedActivity.class));
             }
        } else {
            pendingScreen = "CreatedActivity";
            PermissionUtils.requestMediaPermissions(HomeActivity.this, 11);
        }
    }

    public final void openSelect() {
        if (PermissionUtils.hasAudioPermission(this)) {
            if (openCount >= AdManager.getInstance(this).maxShowsTotal) {
                AdManager.getInstance(this).showInterstitial(this, AdManager.getInstance(this).clickThreshold1, new HomeMenuTask(this, 2));
            } else {
                startScreen(SelectActivity.class);
            }
        } else {
            pendingScreen = "SelectActivity";
            PermissionUtils.requestMediaPermissions(HomeActivity.this, 11);
        }
    }

    /**
     * A running merge takes priority: the progress screen opens with EXTRA_MERGING set to true and
     * no ad, whatever openCount is.
     */
    public final void openAudioList() {
        if (PermissionUtils.hasAudioPermission(this)) {
            if (MergeService.isRunning) {
                Intent i = new Intent(HomeActivity.this, ActivityProgressMerging.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("EXTRA_MERGING", true);
                startActivity(i);
            } else {
                if (openCount >= AdManager.getInstance(this).maxShowsTotal) {
                    AdManager.getInstance(this).showInterstitial(this, AdManager.getInstance(this).clickThreshold1, new HomeMenuTask(this, 3));
                } else {
                    startScreen(ActivityAudioList.class);
                }
            }
        } else {
            pendingScreen = "AudioListActivity";
            PermissionUtils.requestMediaPermissions(HomeActivity.this, 11);
        }
    }

    /**
     * Returns the cached "my_file_quantity" when it is non-zero; only a stored 0 triggers a
     * MediaStore count. For example, a stored 5 returns 5 with no query. A stored 0 returns the
     * number of matching rows, or 0 again if the query throws or yields no cursor.
     */
    public final int countMyFiles() {
        int recordCount = SharedPrefs.getInstance(this).getInt(DEFAULT_VALUE, "my_file_quantity");
        if (recordCount == DEFAULT_VALUE) {
            Cursor cursor = null;
            try {
                String[] projection = {MediaStore.Audio.Media._ID};

                // Placeholders bind in order to selectionArgs: minimum duration, name pattern,
                // excluded title, then four folder prefixes. Reordering either the clauses or the
                // arguments breaks the match.
                String selection = "(" + MediaStore.Audio.Media.DURATION + " >= ? OR " + MediaStore.Audio.Media.DISPLAY_NAME
                        + " like ? )"
                        + " AND " + MediaStore.Audio.Media.TITLE + " != ? " + "AND " + MediaStore.Audio.Media.DATA + " like ? "
                        + "OR " + MediaStore.Audio.Media.DATA + " like ? "
                        + "OR " + MediaStore.Audio.Media.DATA + " like ? "
                        + "OR " + MediaStore.Audio.Media.DATA + " like ? ";

                // One second converted to milliseconds gives "1000". "%.wav" matches any name
                // ending in .wav, DEFAULT_VALUE becomes the title "0" that rows must not have, and
                // each folder path gets a trailing "%" so LIKE matches everything beneath it.
                String[] selectionArgs = {
                        String.valueOf(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)), "%.wav",
                        String.valueOf(DEFAULT_VALUE),
                        StoragePaths.ringtoneDir + "%",
                        StoragePaths.mergedDir + "%",
                        StoragePaths.publicRingtoneDir + "%",
                        StoragePaths.publicMergedDir + "%"};

                cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                if (cursor != null) {
                    return cursor.getCount();
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return recordCount;
    }

    /**
     * Starts the screen from the application context. CLEAR_TOP with SINGLE_TOP reuses an instance
     * already in the back stack and removes the activities above it, instead of stacking a
     * duplicate.
     */
    public final void startScreen(Class mClass) {
        Intent intent = new Intent(getApplicationContext(), mClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Needs video access rather than audio, so it builds its own permission request instead of
     * calling requestMediaPermissions.
     */
    public final void openVideoList() {
        if (PermissionUtils.hasVideoPermission(this)) {
            if (openCount >= AdManager.getInstance(this).maxShowsTotal) {
                AdManager.getInstance(this).showInterstitial(this, AdManager.getInstance(this).clickThreshold1, new HomeNavigationTask(this, 4));
            } else {
                startScreen(ActivityListVideo.class);
            }
        } else {
            pendingScreen = "ActivityListVideo";
            // Android 13 and newer ask for READ_MEDIA_VIDEO; older versions ask for read and write
            // external storage. Both use code 11 so the shared callback can retry.
            if (PermissionUtils.isAndroid13OrNewer()) {
                PermissionUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_VIDEO}, 11);
            } else {
                PermissionUtils.checkAndRequestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
            }
        }
    }

    public final void openTextVoice() {
        if (PermissionUtils.hasAudioPermission(this)) {
            if (openCount >= AdManager.getInstance(this).maxShowsTotal) {
                AdManager.getInstance(this).showInterstitial(this, AdManager.getInstance(this).clickThreshold1, new HomeNavigationTask(this, 3));
            } else {
                startScreen(TextToSpeakActivity.class);
            }
        } else {
            pendingScreen = "TextVoiceActivity";
            PermissionUtils.requestMediaPermissions(HomeActivity.this, 11);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 with RESULT_OK carries a picked video, which is converted into a WAV
        // file in the same folder.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            Uri uri = data.getData();
            if (uri != null) {
                String projection[] = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};
                String decodedUri = Uri.decode(uri.toString());
                String selection;
                String[] selectionArgs;
                // Content URIs are looked up by _ID, taken after the last ":" of the decoded
                // string (".../video:42" gives "42"). Other schemes match DISPLAY_NAME against the
                // text after the last "/".
                if (uri.getScheme().equals("content")) {
                    selection = MediaStore.Video.Media._ID + " = ?";
                    selectionArgs = new String[]{decodedUri.substring(decodedUri.lastIndexOf(":") + 1)};
                } else {
                    selection = MediaStore.Video.Media.DISPLAY_NAME + " = ?";
                    selectionArgs = new String[]{decodedUri.substring(decodedUri.lastIndexOf("/") + 1)};
                }
                Cursor cursor = getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection,
                        selectionArgs, null);
                if (cursor != null) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    if (cursor.moveToFirst()) {
                        String musicName = cursor.getString(column_index);

                        // Keeps the video's directory with its trailing slash and appends
                        // "output-<millis>.wav". For example, "/x/Movies/clip.mp4" at millis 12345
                        // becomes "/x/Movies/output-12345.wav".
                        int idx = musicName.lastIndexOf("/");
                        String path = musicName.substring(0, idx + 1);
                        String timeStamp = System.currentTimeMillis() + "";
                        String nameFile = "output-" + timeStamp + ".wav";
                        path += nameFile;

                        ConvertTaskHost convertAsyncTaskHost = new ConvertTaskHost(HomeActivity.this, 0);
                        String input = musicName;
                        String output = path;

                        Log.e("xxxx", "convertVideoToAudio-input: " + input);
                        Log.e("xxxx", "convertVideoToAudio-output: " + output);
                        // The conversion runs in a MediaWorkerTask, which receives a
                        // ConvertTaskHost built on this activity along with the input and output
                        // paths.
                        new MediaWorkerTask(0, convertAsyncTaskHost, input, output).execute();
                    } else {
                        Toast.makeText(HomeActivity.this, "Lay sai duong dan", Toast.LENGTH_SHORT).show();
                    }

                    // The cursor is closed after the row is read. A null cursor, or no matching
                    // row apart from the toast, skips the conversion.
                    cursor.close();
                }
            }
        } else if (requestCode == 11) {
            // Re-dispatches only the four audio screens; "ChooseContactActivity" and
            // "ActivityListVideo" are retried only through onRequestPermissionsResult.
            switch (pendingScreen) {
                case "CreatedActivity":
                    openCreated();
                    break;
                case "SelectActivity":
                    openSelect();
                    break;
                case "AudioListActivity":
                    openAudioList();
                    break;
                case "TextVoiceActivity":
                    openTextVoice();
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Exits when this press comes within 2500 ms of the last recorded one. For example, with
        // the last press at 10000 ms, a press at 12000 exits (12500 > 12000), while one at 13000
        // does not and becomes the new reference.
        if (lastBackPressTime + 2500L > System.currentTimeMillis()) {
            AppUtils.exitApp(this);
        } else {
            lastBackPressTime = System.currentTimeMillis();
            // Show exit dialog with native ads for back button press
            AdManager ad = AdManager.getInstance(this);
            // The exit dialog appears only when ads may show, the exit native ad has loaded and the
            // user is not ad-free. Otherwise the app exits at once.
            if (ad.canShowAd() && ad.nativeLoaded && !PreferenceHelper.isAdFree(this)) {
                Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog is as wide as the display in pixels, and its height wraps the
                // content.
                Point size = androidx.activity.DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
                LayoutInflater inflater = LayoutInflater.from(this);
                View contentView = inflater.inflate(R.layout.alert_exit_app, null);
                dialog.setContentView(contentView, new LinearLayout.LayoutParams(size.x, LinearLayout.LayoutParams.WRAP_CONTENT));
                RelativeLayout rlLayout = contentView.findViewById(R.id.layout);

                // With a navigation bar, the layout is padded at the bottom by the system's
                // navigation_bar_height dimension, or by 0 when that resource id is not found, so
                // the dialog content sits above the bar.
                if (AppUtils.hasNavigationBar(this)) {
                    Resources resources = this.getResources();
                    int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                    int height = 0;
                    if (resourceId > 0) {
                        height = resources.getDimensionPixelSize(resourceId);
                    }
                    rlLayout.setPadding(0, 0, 0, height);
                }
                // The outer layout gets a DismissClickListener holding the dialog. The exit text
                // and the dialog's key events get exit listeners that hold both the dialog and
                // this activity.
                rlLayout.setOnClickListener(new DismissClickListener(dialog, 2));
                TextView txtExit = contentView.findViewById(R.id.exit);
                txtExit.setOnClickListener(new ExitClickListener(dialog, this));
                
                LinearLayout nativeAdContainer = contentView.findViewById(R.id.nativeAd);

                // Native placement 0 is the exit dialog's.
                AdManager.getInstance(this).showNative(nativeAdContainer, 0);

                dialog.setOnKeyListener(new ExitKeyListener(dialog, this));
                dialog.show();
            } else {
                AppUtils.exitApp(this);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The count is read before setContentView and before any view exists, since only the open
        // methods and the ad preload below use it.
        openCount = PreferenceManager.getDefaultSharedPreferences(this).getInt("NumberGoHome", 0);
        setContentView(R.layout.activity_home);

        // Load ads for home screen
        final AdManager adManager = AdManager.getInstance(this);
        // AdManager is a shared instance, so this screen becomes its context for the loads below.
        adManager.context = this;
        // Slot 1 is preloaded only when the launch count has already reached maxShowsTotal. That
        // is the same condition under which openSelect, openAudioList, openVideoList and
        // openTextVoice show it.
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt("NumberGoHome", 0) >= adManager.maxShowsTotal)
            adManager.loadInterstitial(adManager.clickThreshold1, adManager.adUnitId1);
        // Slots 7 (file icon), 6 (simple popup OK), 13 (back home) and 14 (fake call popup cancel).
        adManager.loadInterstitial(adManager.clickThreshold7, adManager.adUnitId7);
        adManager.loadInterstitial(adManager.clickThreshold6, adManager.adUnitId6);
        adManager.loadInterstitial(adManager.clickThreshold13, adManager.adUnitId13);
        adManager.loadInterstitial(adManager.clickThreshold14, adManager.adUnitId14);
        // Checks the flags and starts the exit dialog's native load (slot 0) under the manager's
        // own lock, so the check and the start form one step for code that locks the manager too.
        synchronized (adManager) {
            if (adManager.isAllowed && !adManager.disabled && adManager.enabled) {
                adManager.loadNative(0, null, adManager.nativeUnitIdExit);
            }
        }

        fileList = new PromoDatabaseHelper(HomeActivity.this);

        selectButton = findViewById(R.id.select);
        mergeButton = findViewById(R.id.merge);
        contactButton = findViewById(R.id.contact);
        flashButton = findViewById(R.id.flash);
        txtSpeakButton = findViewById(R.id.txtSpeak);
        fakeCallButton = findViewById(R.id.fakecall);
        croppedImage = findViewById(R.id.cropped);
        newFilesLabel = findViewById(R.id.lbl_new_files);
        settingButton = findViewById(R.id.setting);
        convertButton = findViewById(R.id.convert);
        txtCallButton = findViewById(R.id.txt_call);
        guideContainer = findViewById(R.id.cst_guide_my_file);
        guideImage = findViewById(R.id.img_guide_my_file);
        guideFrame = findViewById(R.id.ll_guide_my_file);
        LottieAnimationView activeItem = findViewById(R.id.lbl_active);
        // The animated marker on the cut item shows, looping without end, while
        // "is_show_active_item_cut" is true, which is also its default when unset.
        if (SharedPrefs.getInstance(HomeActivity.this).getBoolean("is_show_active_item_cut", true)) {
            activeItem.setRepeatCount(Animation.INFINITE);
            activeItem.setVisibility(View.VISIBLE);
        }

        selectButton.setOnClickListener(new com.google.android.material.snackbar.a_2(12, this, activeItem));

        // All HomeMenuClickListener instances share one class and are told apart only by the
        // index, 0 to 7.
        mergeButton.setOnClickListener(new HomeMenuClickListener(this, 0));

        contactButton.setOnClickListener(new HomeMenuClickListener(this, 1));

        flashButton.setOnClickListener(new HomeMenuClickListener(this, 2));
        txtSpeakButton.setOnClickListener(new HomeMenuClickListener(this, 3));

        txtCallButton.setOnClickListener(new HomeMenuClickListener(this, 4));
        // Fake call opens its settings screen directly, with no permission or ad check.
        fakeCallButton.setOnClickListener(v -> startActivity(new Intent(this, FakeCallSettingActivity.class)));
        croppedImage.setOnClickListener(new HomeMenuClickListener(this, 5));
        convertButton.setOnClickListener(new androidx.appcompat.app.d_2(11, this));
        settingButton.setOnClickListener(new HomeMenuClickListener(this, 6));
        guideImage.setOnClickListener(new HomeMenuClickListener(this, 7));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 11 is handled here; the super call runs for every code.
        if (requestCode == 11) {
            Log.d("fbajsbf", "dfghn");
            // An empty result means the request was interrupted, so nothing is retried or shown.
            if (grantResults.length > 0) {
                // For each pending screen, a granted permission retries the same open method. A
                // denial when the system would no longer show a rationale opens a dialog that
                // tells the user to grant access by hand.
                switch (pendingScreen) {
                    case "CreatedActivity":
                        if (PermissionUtils.hasAudioPermission(this)) {
                            openCreated();
                        } else {
                            if (!shouldShowRequestPermissionRationale(PermissionUtils.getReadMediaPermission())) {
                                AppUtils.showManualPermissionDialog(this, HomeActivity.this, R.string.storage_access, R.string.storage_access_guide);
                            }
                        }
                        break;
                    case "SelectActivity":
                        if (PermissionUtils.hasAudioPermission(this)) {
                            openSelect();
                        } else {
                            if (!shouldShowRequestPermissionRationale(PermissionUtils.getReadMediaPermission())) {
                                AppUtils.showManualPermissionDialog(this, HomeActivity.this, R.string.storage_access, R.string.storage_access_guide);
                            }
                        }
                        break;
                    case "AudioListActivity":
                        if (PermissionUtils.hasAudioPermission(this)) {
                            openAudioList();
                        } else {
                            if (!shouldShowRequestPermissionRationale(PermissionUtils.getReadMediaPermission())) {
                                AppUtils.showManualPermissionDialog(this, HomeActivity.this, R.string.storage_access, R.string.storage_access_guide);
                            }
                        }
                        break;
                    case "TextVoiceActivity":
                        if (PermissionUtils.hasAudioPermission(this)) {
                            openTextVoice();
                        } else {
                            if (!shouldShowRequestPermissionRationale(PermissionUtils.getReadMediaPermission())) {
                                AppUtils.showManualPermissionDialog(this, HomeActivity.this, R.string.storage_access, R.string.storage_access_guide);
                            }
                        }
                        break;
                    case "ChooseContactActivity":
                        // Contacts are checked inline against READ_CONTACTS and opened here,
                        // through the slot 1 interstitial once openCount reaches maxShowsTotal.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                            if (openCount >= AdManager.getInstance(this).maxShowsTotal) {
                                AdManager.getInstance(this).showInterstitial(this, AdManager.getInstance(this).clickThreshold1, new HomeMenuTask(this, 1));
                            } else {
                                startScreen(ChooseContactActivity.class);
                            }
                        } else {
                            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                                AppUtils.showManualPermissionDialog(this, HomeActivity.this, R.string.contacts_access, R.string.contacts_access_guide);
                            }
                        }
                        break;
                    case "ActivityListVideo":
                        if (PermissionUtils.hasVideoPermission(this)) {
                            openVideoList();
                        } else {
                            // The rationale check uses the same permission openVideoList asked for
                            // on this Android version.
                            String readPermission = PermissionUtils.isAndroid13OrNewer() ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
                            if (!shouldShowRequestPermissionRationale(readPermission)) {
                                AppUtils.showManualPermissionDialog(this, HomeActivity.this, R.string.storage_access, R.string.storage_access_guide);
                            }
                        }
                        break;
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // These buttons are set enabled again each time the screen resumes.
        selectButton.setEnabled(true);
        mergeButton.setEnabled(true);
        contactButton.setEnabled(true);
        flashButton.setEnabled(true);
        txtSpeakButton.setEnabled(true);
        fakeCallButton.setEnabled(true);
        croppedImage.setEnabled(true);
        settingButton.setEnabled(true);

        // A "count_open_my_file_page" of exactly 1 shows the guide when fewer than 2 files exist,
        // then raises the counter to 2, so this branch runs once. Any other value takes the badge
        // path.
        if (SharedPrefs.getInstance(HomeActivity.this).getInt(DEFAULT_VALUE, "count_open_my_file_page") == 1) {
            if (countMyFiles() < 2) {
                showGuide(View.VISIBLE);
            }
            int countOpenMyFilePage = SharedPrefs.getInstance(HomeActivity.this).getInt(DEFAULT_VALUE, "count_open_my_file_page");
            if (countOpenMyFilePage < 2) {
                SharedPrefs.getInstance(HomeActivity.this).putInt(++countOpenMyFilePage, "count_open_my_file_page");
            }
        } else {
            // The badge shows how many files were newly created. With none, the My Files icon is
            // filled when countMyFiles is positive or a file was deleted from My Files before, and
            // empty otherwise.
            if (AppUtils.getNewCreatedFiles(HomeActivity.this).size() > 0) {
                newFilesLabel.setVisibility(View.VISIBLE);
                newFilesLabel.setText(String.valueOf(AppUtils.getNewCreatedFiles(HomeActivity.this).size()));
            } else {
                newFilesLabel.setVisibility(View.GONE);
                int count = countMyFiles();
                if (count > 0 || SharedPrefs.getInstance(HomeActivity.this).getBoolean("did_delete_file_from_my_file", false)) {
                    croppedImage.setImageResource(R.drawable.ic_my_file);
                    croppedImage.setBackgroundResource(R.drawable.ripple);
                } else {
                    croppedImage.setImageResource(R.drawable.ic_my_file_empty);
                    croppedImage.setBackgroundResource(R.color.transparent);
                }
            }
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout when neither call
        // preference is on.
        if (SharedPrefs.getInstance(HomeActivity.this).getBoolean("is_on_manage_call", false) || SharedPrefs.getInstance(HomeActivity.this).getBoolean("is_manage_phone", false)) {
            fakeCallButton.setVisibility(View.VISIBLE);
        } else {
            fakeCallButton.setVisibility(View.INVISIBLE);
        }
    }
}
