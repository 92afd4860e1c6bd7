/*
 * Shows a gallery fragment and a folder list fragment in two stacked containers, and returns a
 * cropped image to the caller. The first showFolder call, made from onCreate, attaches both
 * fragments. Every later call flips which container is visible, tracked by folderState, and
 * reloads the gallery only when the chosen folder differs from currentFolder. A result with
 * request code 203 is passed back through setResult as the "uri" extra, and then the activity
 * finishes.
 */
package com.wellatra.android.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.audio.FolderHost;
import app.audio.FolderListFragment;
import app.audio.GalleryFragment;
import gallery.GalleryHost;

import com.wellatra.android.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.Locale;

public class GalleryActivity extends AppCompatActivity implements GalleryHost, FolderHost {
    public static final int DEFAULT_VALUE = 0;
    private static final int FOLDER_STATE_HIDDEN = 0;
    private static final int FOLDER_STATE_SHOWN = 1;
    public FrameLayout galleryContainer;
    public GalleryFragment galleryFragment;
    public FrameLayout folderContainer;
    public FolderListFragment folderFragment;
    public ImageView backButton;
    public TextView titleLabel;
    /**
     * Folder whose images the gallery shows. It starts empty, and that empty value becomes the
     * gallery fragment's "folder" argument on the first showFolder call.
     */
    public String currentFolder = "";
    public FragmentManager fragmentManager;
    /**
     * FOLDER_STATE_SHOWN while the folder list is visible and the gallery hidden,
     * FOLDER_STATE_HIDDEN otherwise. Only showFolder changes it.
     */
    public int folderState = FOLDER_STATE_HIDDEN;

    /**
     * A null fragmentManager marks the first call. That call only creates and adds the two
     * fragments and leaves visibility and folderState untouched, so the toggle starts on the
     * second call.
     */
    public final void showFolder(String data) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
            if (galleryFragment == null) {
                galleryFragment = new GalleryFragment();
                Bundle bundle = new Bundle();
                bundle.putString("folder", data);
                galleryFragment.setArguments(bundle);
                fragmentManager.beginTransaction().add(R.id.frl_gallery, galleryFragment).commit();
            }
            if (folderFragment == null) {
                folderFragment = new FolderListFragment();
                fragmentManager.beginTransaction().add(R.id.frl_folder, folderFragment).commit();
            }
        } else {
            // Going from hidden to shown swaps the containers and turns the title's dropdown arrow
            // up; the other branch reverses both.
            if (folderState == FOLDER_STATE_HIDDEN) {
                galleryContainer.setVisibility(View.GONE);
                folderContainer.setVisibility(View.VISIBLE);
                titleLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_white_up, 0);
                folderState = FOLDER_STATE_SHOWN;
            } else {
                folderContainer.setVisibility(View.GONE);
                galleryContainer.setVisibility(View.VISIBLE);
                titleLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_white, 0);
                // Picking the same folder again skips a reload. For example, with currentFolder
                // "Camera", data "Camera" just closes the list, while data "Download" calls
                // loadImages("Download") and stores it.
                if (!currentFolder.equals(data)) {
                    galleryFragment.loadImages(data);
                    currentFolder = data;
                }
                folderState = FOLDER_STATE_HIDDEN;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 203) {
            // The crop result is read only when an Intent came back; a null Intent leaves it null.
            CropImage.ActivityResult result = data == null ? null : (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = result.getUri();
                Intent intent = new Intent();
                intent.putExtra("uri", uri.toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        backButton = findViewById(R.id.back);
        // The ic_back_ar drawable replaces the back icon only when the default locale's language
        // is "ar".
        if (Locale.getDefault().getLanguage().equals("ar")) {
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_ar));
        }
        titleLabel = findViewById(R.id.lbl_title);
        galleryContainer = findViewById(R.id.frl_gallery);
        folderContainer = findViewById(R.id.frl_folder);
        backButton.setOnClickListener(new GalleryClickListener(this, 0));
        titleLabel.setOnClickListener(new GalleryClickListener(this, 1));
        // Runs after all views are found. Because fragmentManager is still null here, this call
        // only attaches the fragments.
        showFolder(currentFolder);
    }
}
