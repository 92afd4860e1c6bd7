/*
 * Lets the user pick an avatar from four built-in images in a horizontal list, or take one handed
 * back by another screen. onCreate builds the list, marks and scrolls to the entry matching the
 * saved "UriImage" preference, and shows a banner ad unless the user is premium. The back and
 * gallery buttons go to AvatarChoosingClickListener with selectors 0 and 1, and list taps go to
 * ClickCallback with selector 19. A result for request 256 carrying a "uri" string is copied into
 * this activity's own result before it finishes.
 */
package com.wellatra.android.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ui.MultiTypeAdapter;

import com.karumi.dexter.Dexter;
import com.wellatra.android.R;
import com.wellatra.android.util.PermissionUtils;

import app.model.ActionItem;
import prefs.PreferenceHelper;

import app.callback.ClickCallback;

import java.util.ArrayList;
import java.util.Locale;

public class AvatarChoosingActivity extends AppCompatActivity 
{
    public static final int INITIAL_SELECTION = 0;
    
	public TextView openGalleryButton;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public MultiTypeAdapter adapter;
    public ArrayList avatars;

    /**
     * Asks for read and write external storage through Dexter, or on Android 13+ for read media
     * images. The outcome goes to PermissionResultListener with selector 0.
     */
    public final void requestStoragePermission() 
	{
        Dexter.withActivity(this).withPermissions(PermissionUtils.isAndroid13OrNewer() ? new String[]{Manifest.permission.READ_MEDIA_IMAGES} : new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }).withListener(new PermissionResultListener(0, this)).check();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
        // Only request 256 with RESULT_OK is handled here, and other results go to super. If data
        // or its "uri" extra is missing, the method returns without setting a result or finishing,
        // and super is not called.
        if (requestCode == 256 && resultCode == RESULT_OK) 
		{
            if (data != null) 
			{
                Bundle extras = data.getExtras();
                if (extras != null && extras.containsKey("uri"))
				{
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("uri", extras.getString("uri"));
                    setResult(RESULT_OK,resultIntent);
                    finish();
                    return;
                }
                return;
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_avatar);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Premium users see no banner.
        if (!PreferenceHelper.isPremium(this)) 
		{
            LinearLayout adMobView = (LinearLayout) findViewById(R.id.adMobView);
            AdManager adManager = AdManager.getInstance(this);
            adManager.showBanner(3, adMobView, 15);
        }
        this.backButton = (ImageView) findViewById(R.id.back);
        // An Arabic ("ar") default locale gets the separate ic_back_ar drawable.
        if (Locale.getDefault().getLanguage().equals("ar")) 
		{
            this.backButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_ar));
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.rcl_avt);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.setHasFixedSize(true);
        this.openGalleryButton = (TextView) findViewById(R.id.btn_open_gallery);
        // Stays 0, the first entry, when no stored key matches.
        int position = 0;
        if (this.avatars == null) 
		{
            // The saved key picks both the scroll position and which item is flagged as selected:
            // "pizza_uri" 0, "girl_friend_uri" 1, "mom_uri" 2, "boy_friend_uri" 3. Example:
            // "mom_uri" sets isMotherAndChild and position 2, and only the third item is flagged.
            // An unknown or missing key flags none.
            String name = PreferenceHelper.getString(this, "UriImage", null);
            boolean isPizza = name != null && name.equals("pizza_uri");
            boolean isGreatWoman = name != null && name.equals("girl_friend_uri");
            boolean isMotherAndChild = name != null && name.equals("mom_uri");
            boolean isLoveBirds = name != null && name.equals("boy_friend_uri");
            if (isPizza) 
			{
                position = 0;
                
			} 
			else if (isGreatWoman) 
			{
                position = 1;
            } 
			else if (isMotherAndChild) 
			{
                position = 2;
            } 
			else if (isLoveBirds) 
			{
                position = 3;
            }
            
            // Items are added in the same order as the positions above, each with an image, a
            // label, a number string and its selected flag.
            this.avatars = new ArrayList();
            ArrayList arrayList = this.avatars;
            String string = getString(R.string.fakecall_select_2);
            arrayList.add(new ActionItem(R.drawable.img_pizza, string, "(555) 010-100", isPizza));
            arrayList = this.avatars;
            string = getString(R.string.my_love_symbol);
            arrayList.add(new ActionItem(R.drawable.img_girl, string, "(555) 010-200", isGreatWoman));
            arrayList = this.avatars;
            string = getString(R.string.fakecall_select_4);
            arrayList.add(new ActionItem(R.drawable.img_mom, string, "(555) 010-0300", isMotherAndChild));
			arrayList = this.avatars;
            string = getString(R.string.fakecall_select_5);
            arrayList.add(new ActionItem(R.drawable.img_man, string, "(555) 010-0400", isLoveBirds));
        }
        if (this.adapter == null) 
		{
            // Created only when no adapter exists yet, over the avatars list.
            this.adapter = new MultiTypeAdapter(this.avatars, new ClickCallback(19, this), 0);
        }
        this.recyclerView.setAdapter(this.adapter);
        // Scrolls so the stored avatar is in view.
        this.recyclerView.smoothScrollToPosition(position);
        this.backButton.setOnClickListener(new AvatarChoosingClickListener(this, 0));
        this.openGalleryButton.setOnClickListener(new AvatarChoosingClickListener(this, 1));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) 
	{
        // -1 is PERMISSION_DENIED. For request code 0, any state other than denied for read
        // external storage starts the Dexter request again; every other case goes to super.
        if ((requestCode == 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != -1)) 
		{
            requestStoragePermission();
            return;
        }
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
    }

    @Override
    public final void onResume()
	{
        super.onResume();
        // Re-enabled on every resume, whatever state the gallery button was left in.
        this.openGalleryButton.setEnabled(true);
    }
}
