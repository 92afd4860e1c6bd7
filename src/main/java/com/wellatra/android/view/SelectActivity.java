/*
 * Picks an audio file for the cutter. Both tabs share the frame frl_select: selectTab builds a new
 * fragment each time, swaps it in and recolours the two labels. A file chosen in the system picker
 * comes back through pickFileLauncher to openEditor. A folder tapped in tab 1 comes back through
 * onFolderSelected.
 */
package com.wellatra.android.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.audio.AudioListFragment;
import app.audio.FolderCallback;
import app.audio.FolderListFragment2;
import com.wellatra.android.R;

/**
 * The cutter's file picker: tab 0 lists every audio file (AudioListFragment), tab 1 the audio
 * folders (FolderListFragment2), whose files open in AudiosActivity. The options menu scans hidden
 * folders or opens the system file picker; a picked file opens in the cutter.
 */
public class SelectActivity extends AppCompatActivity implements FolderCallback {
    public static int selectMode;

    /**
     * The tab last passed to selectTab, 0 or 1.
     */
    public int currentTab;
    public AudioListFragment audioListFragment;
    public FolderListFragment2 folderListFragment;
    public TextView allTab;
    public TextView folderTab;
    public ImageView optionsButton;
    /**
     * Registered in a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. Results other than RESULT_OK, or results with no data
     * Uri, open nothing.
     */
    public final ActivityResultLauncher<Intent> pickFileLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                    openEditor(result.getData().getData());
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        allTab = findViewById(R.id.tab_all);
        folderTab = findViewById(R.id.tab_folder);
        optionsButton = findViewById(R.id.img_options);
        findViewById(R.id.back).setOnClickListener(new SelectClickListener(this, 0));
        optionsButton.setOnClickListener(new SelectClickListener(this, 1));
        allTab.setOnClickListener(view -> selectTab(0));
        folderTab.setOnClickListener(view -> selectTab(1));
        findViewById(R.id.lbl_title).setOnClickListener(new SelectActionClickListener(this, 0));
        // Every onCreate starts on tab 0, including after a recreation.
        selectTab(0);
    }

    public final void selectTab(int tab) {
        currentTab = tab;
        Fragment fragment;
        // Any tab other than 0 is treated as the folder tab.
        if (tab == 0) {
            audioListFragment = new AudioListFragment();
            fragment = audioListFragment;
        } else {
            folderListFragment = new FolderListFragment2();
            fragment = folderListFragment;
        }
        // The selected tab's label is white and the other gray; for example, tab 1 gives gray then
        // white.
        allTab.setTextColor(ContextCompat.getColor(this, tab == 0 ? R.color.white : R.color.textColorGray));
        folderTab.setTextColor(ContextCompat.getColor(this, tab == 1 ? R.color.white : R.color.textColorGray));
        // replace removes whatever fragment frl_select holds. commit schedules the change rather
        // than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.frl_select, fragment).commit();
    }

    public final void showOptions() {
        PopupMenu menu = new PopupMenu(this, optionsButton);
        menu.getMenuInflater().inflate(R.menu.select_options, menu.getMenu());
        menu.setOnMenuItemClickListener(item -> {
            // The scan item gives kind 1 and any other item gives kind 2. The title uses the same
            // listener with kind 0, and optionsButton stands in as the clicked view.
            new SelectActionClickListener(this, item.getItemId() == R.id.action_scan ? 1 : 2).onClick(optionsButton);
            return true;
        });
        menu.show();
    }

    @Override
    public void onFolderSelected(String path) {
        Intent intent = new Intent(this, AudiosActivity.class);
        // AudiosActivity receives the folder path under the extra "folder".
        intent.putExtra("folder", path);
        startActivity(intent);
    }

    public final void openEditor(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(uri, "audio/*");
        intent.setClass(this, EditActivity.class);
        startActivity(intent);
    }
}
