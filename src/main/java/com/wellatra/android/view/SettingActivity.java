/*
 * Runs the settings screen. onCreate wires each row to a SettingClickListener whose integer
 * selects the action and shows the titles of the current default ringtone and notification sound.
 * It also shows or hides the update, purchase and EU consent rows based on remote config, the
 * premium flag and the injected ad manager. pickRingtone opens the system ringtone picker with a
 * request code equal to its type argument, and onActivityResult writes the picked sound as the
 * system default and updates the matching label. Back goes through an interstitial rather than the
 * default handling.
 */
package com.wellatra.android.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdManager;
import app.util.AppUtils;
import prefs.PreferenceHelper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.wellatra.android.R;
import com.wellatra.android.util.CenteredToast;

import callback.ActionCallback;

import javax.inject.Inject;

public class SettingActivity extends InjectableBaseActivity
{
    /**
     * Filled by injection; onCreate reads it for the consent check, so injection has to be done
     * before that point.
     */
    @Inject
    public ads2.AdManager adManager;
    public SettingActivity selfActivity;
    public TextView ringtoneText;
    public TextView notificationText;
    /**
     * When true, the next onPause hides the keyboard and clears the flag.
     */
    public boolean needsRefresh;
    
    /**
     * Request code for notification-sound picks, handled by the second branch of onActivityResult.
     */
    public final static int DEFAULT_REQUEST_CODE = 0;
    
    public SettingActivity() {
        needsRefresh = false;
    }
    
	/**
	 * type 1 opens the picker for phone ringtones (RingtoneManager.TYPE_RINGTONE) and any other
	 * value opens it for notification sounds (TYPE_NOTIFICATION), with the current default
	 * preselected. The request code is type itself, and onActivityResult handles only 1 and 0, so
	 * a notification pick is written back only when started with type 0.
	 */
	public final void pickRingtone(int type)
	{
		final Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
		Uri existingUri = null;
		try
		{
			if(type == 1) {
				intent.putExtra("android.intent.extra.ringtone.TYPE", 1);
				existingUri = RingtoneManager.getActualDefaultRingtoneUri(this.getApplicationContext(), 1);
			}
			else {
				intent.putExtra("android.intent.extra.ringtone.TYPE", 2);
				existingUri = RingtoneManager.getActualDefaultRingtoneUri(this.getApplicationContext(), 2);
			}
			intent.putExtra("android.intent.extra.ringtone.TITLE", "Select Ringtone");
			intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", existingUri);
			// Any failure, including no activity handling the picker intent, is swallowed, so
			// nothing opens and no error is shown.
			this.startActivityForResult(intent, type);
		}
		catch(Exception ex) {}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked; a null intent or a missing picked URI leaves the
		// settings untouched.
		if(requestCode == 1 && data != null) 
		{
			Uri ringtoneUri = data.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
			if(ringtoneUri != null) {
				try {
					// Writing the system default can throw; the exception is swallowed and the
					// label below is still updated to the picked sound.
					RingtoneManager.setActualDefaultRingtoneUri(this, 1, ringtoneUri);
					// Samsung devices get no confirmation toast.
					if(AppUtils.isSamsungDevice() == false) {
						CenteredToast.show(this, R.string.default_ringtone_success_message);
					}
				}
				catch(Exception e) {}
				Ringtone ringtone = RingtoneManager.getRingtone(this, ringtoneUri);
				// The label changes only when the picked sound has a non-blank title.
				if(!AppUtils.isBlankOrNull(ringtone.getTitle(this))) {
					ringtoneText.setText(ringtone.getTitle(this));
				}
			}
		}
		else if(requestCode == DEFAULT_REQUEST_CODE && data != null) 
		{
			Uri ringtoneUri = (Uri) data.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
			if(ringtoneUri != null) 
			{
				try {
					// Same flow as the ringtone branch, but for the notification default and its
					// label.
					RingtoneManager.setActualDefaultRingtoneUri(this, 2, ringtoneUri);
					if(AppUtils.isSamsungDevice() == false) {
						CenteredToast.show(this, R.string.default_notification_success_message);
					}
				}
				catch(Exception e) {}
				Ringtone ringtone = RingtoneManager.getRingtone(this, ringtoneUri);
				if(!AppUtils.isBlankOrNull(ringtone.getTitle(this))) {
					notificationText.setText(ringtone.getTitle(this));
				}
			}
		}
	}

	/**
	 * Back shows an interstitial with clickThreshold13 and hands the follow-up to
	 * ActionCallback(20, this); super.onBackPressed is not called here.
	 */
	@Override
	public final void onBackPressed()
	{
		/* show an interstitial before leaving */
		AdManager.getInstance(this).showInterstitial(SettingActivity.this, AdManager.getInstance(this).clickThreshold13, new ActionCallback(20, this));
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		 
		selfActivity = this;
		
        (findViewById(R.id.rate_app)).setOnClickListener(new SettingClickListener(this, 0));
        (findViewById(R.id.share)).setOnClickListener(new androidx.appcompat.app.d_2(14, this));
        
        String versionName = "";
    	try {
    		// Read from the installed package; if the lookup fails, the name stays "".
    		versionName = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
    	} catch (PackageManager.NameNotFoundException e1) {
    		e1.printStackTrace();
    	}
    	LinearLayout layoutNewVersion = (LinearLayout) findViewById(R.id.update);
    	AdManager manager = AdManager.getInstance(this);
    	/* remote value, 1.0 when the config is missing or fails */
    	double latest_app_version;
    	try {
    		FirebaseRemoteConfig config = manager.remoteConfig;
    		if (config != null) {
    			latest_app_version = config.getDouble("latest_app_version");
    		} else {
    			latest_app_version = 1.0;
    		}
    	} catch (Exception e) {
    		latest_app_version = 1.0;
    	}
    	// versionName must parse as a double. With the 1.0 fallback, any installed version of
    	// 1.0 or above (e.g. "2.5") hides the update row.
    	if(latest_app_version > Double.parseDouble(versionName)){
            // The divider and the row are shown together, and only then does the row get its click
            // action (code 2).
            findViewById(R.id.line_below_update).setVisibility(View.VISIBLE);
            layoutNewVersion.setVisibility(View.VISIBLE);
            ((LinearLayout) layoutNewVersion).setOnClickListener(new SettingClickListener(this, 2));
    	}
        (findViewById(R.id.privacy)).setOnClickListener(new SettingClickListener(this, 3));
        View v1 = (LinearLayout) findViewById(R.id.buy);
        // Premium users do not see the purchase row.
        if (PreferenceHelper.isPremium(this) == true) {
            v1.setVisibility(View.GONE);
        }

        ((LinearLayout) v1).setOnClickListener(new com.google.android.material.snackbar.a_2(13, this, v1));
        
        (findViewById(R.id.moreApp)).setOnClickListener(new SettingClickListener(this, 4));
        (findViewById(R.id.img_back)).setOnClickListener(new SettingClickListener(this, 5));
        (findViewById(R.id.ll_feedback)).setOnClickListener(new SettingClickListener(this, 6));

	    this.ringtoneText = (TextView)findViewById(R.id.lbl_text_current_rt);
	    this.notificationText = (TextView)findViewById(R.id.lbl_text_current_ntf);

		Ringtone ringtoneFromUri = null;
		try {
			// Reads the current system defaults (type 1 ringtone, type 2 notification) to fill the
			// labels; any failure, such as no default being set, leaves the layout's text in
			// place.
			ringtoneFromUri = RingtoneManager.getRingtone(this, RingtoneManager.getActualDefaultRingtoneUri(this, 1));
			if (!AppUtils.isBlankOrNull(ringtoneFromUri.getTitle(this))) {
				this.ringtoneText.setText(ringtoneFromUri.getTitle(this));
			}
		} catch (Exception e) { }

		try {
			ringtoneFromUri = RingtoneManager.getRingtone(this, RingtoneManager.getActualDefaultRingtoneUri(this, 2));
			if (!AppUtils.isBlankOrNull(ringtoneFromUri.getTitle(this))) {
				this.notificationText.setText(ringtoneFromUri.getTitle(this));
			}
		} catch (Exception e) { e.printStackTrace(); }

        (findViewById(R.id.lbl_ringtone)).setOnClickListener(new SettingClickListener(this, 7));
        (findViewById(R.id.lbl_ntf)).setOnClickListener(new SettingClickListener(this, 8));
        
        /* button to change language */
        (findViewById(R.id.layout_change_language)).setOnClickListener(new SettingClickListener(this, 9));
        
        /* EU consent option, shown only when consent applies */
        View layoutEUConsent = findViewById(R.id.layout_eu_consent);
        // The consent row is visible only when the injected ad manager reports that privacy
        // options are required; its listener (code 1) is attached either way, but a GONE view
        // receives no taps.
        if (this.adManager.isPrivacyOptionsRequired()) {
            layoutEUConsent.setVisibility(View.VISIBLE);
        } else {
            layoutEUConsent.setVisibility(View.GONE);
        }
        layoutEUConsent.setOnClickListener(new SettingClickListener(this, 1));
    }
    
    @Override
    public final void onPause() {
    	// Hides the keyboard on the way out only when a refresh was flagged, and resets the flag
    	// so this happens once.
    	if (this.needsRefresh) {
        	AppUtils.hideKeyboard(this);
        	this.needsRefresh = false;
    	}
    	super.onPause();
    }
}
