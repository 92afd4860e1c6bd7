/*
 * Shows the player guide screen with a toolbar and a back button, and ties leaving it to an
 * interstitial ad. onCreate preloads the interstitial with clickThreshold9 and adUnitId9.
 * onBackPressed shows it with the same threshold and hands what follows to ActionCallback(18,
 * this) instead of calling super.
 */
package com.wellatra.android.view;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;
import app.dialog.ClickDispatcher;

import com.wellatra.android.R;

import callback.ActionCallback;

import java.util.Locale;

public class PlayerGuideActivity extends AppCompatActivity
{
	public static final int DEFAULT_VALUE = 0;

	/* show an interstitial before leaving */
	@Override
	public final void onBackPressed() {
		// super.onBackPressed is not called, so the back press does not finish the activity in
		// this method.
		AdManager.getInstance(this).showInterstitial(PlayerGuideActivity.this, AdManager.getInstance(this).clickThreshold9, new ActionCallback(18, this));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_guide_activity);

		AdManager manager = AdManager.getInstance(this);
		// Loaded at creation so it can be ready by the time back is pressed.
		manager.loadInterstitial(manager.clickThreshold9, manager.adUnitId9);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ImageView backButton = (ImageView) findViewById(R.id.back);
		if (Locale.getDefault().getLanguage().equals("ar")) {
			backButton.setRotation(0);
		}
		backButton.setOnClickListener(new ClickDispatcher(8, this));
	}
}
