/*
 * Shows the audio files of one folder. The folder path arrives as the "folder" intent extra and
 * its last path segment becomes the toolbar title. An AudioListFragment placed in frl_audios
 * receives the same path under the same key.
 */
package com.wellatra.android.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.audio.AudioListFragment;
import app.dialog.ClickDispatcher;

import com.wellatra.android.R;

public class AudiosActivity extends AppCompatActivity 
{
    public static final int INITIAL_FOLDER = 0;
    public String folder;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audios);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("folder")) 
        {
            this.folder = extras.getString("folder");
        }
        toolbar = findViewById(R.id.toolbar);
        // Example: "/storage/Music/Rock" gives "Rock". A path without a slash is kept whole, since
        // lastIndexOf returns -1 and substring starts at 0. With no extra, folder is null and the
        // title is empty.
        String title = this.folder != null ? this.folder.substring(this.folder.lastIndexOf("/") + 1) : "";
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) 
        {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(title);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = new AudioListFragment();
        Bundle args = new Bundle();
        // Passes null when the extra was missing.
        args.putString("folder", this.folder);
        fragment.setArguments(args);
        fragmentTransaction.add(R.id.frl_audios, fragment, null);
        fragmentTransaction.commit();
        // Navigation-icon taps go to ClickDispatcher with selector 5.
        toolbar.setNavigationOnClickListener(new ClickDispatcher(5, this));
    }
}
