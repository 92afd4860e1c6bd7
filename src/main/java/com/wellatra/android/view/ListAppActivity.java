/*
 * Builds and shows a searchable, sectioned list of the device's launchable apps, keeping all list
 * data in static lists on FlashLightActivity. A fresh load runs loadLaunchableApps, which fills
 * selectedApps from the package manager and copies it, sorted, into pendingApps. buildAppList then
 * rebuilds pendingApps as up to three sections, each led by a title row, and setupAdapter binds
 * that list to the ListView. filterApps narrows pendingApps by label prefix, and an empty query
 * rebuilds the sections from the cached selectedApps without querying the package manager again.
 */
package com.wellatra.android.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatra.android.R;

import app.support.TitleComparator;
import app.audio.SearchTextWatcher;
import app.model.AppEntry;
import app.model.AppTitleItem;
import app.ui.AppListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class ListAppActivity extends AppCompatActivity 
{
    /**
     * Static, so they outlive any one instance; each onCreate reassigns appListView and
     * loadingLayout, and setupAdapter replaces the adapter.
     */
    public static AppListAdapter  adapter;
    public static ListView        appListView;
    public static LinearLayout    loadingLayout;
    
    public EditText               searchInput;
    public ImageView              searchButton;
    public TextView               titleText;
    public LinearLayout           searchLayout;
    public LinearLayout           actionSearchLayout;

    /**
     * One sort order shared by the full list and by filtered results.
     */
    public static final TitleComparator sortComparator =
            new TitleComparator(15);

    /* ========================================================
     *  Helpers
     * ======================================================== */
     
    public static void filterApps(ListAppActivity activity, String query) 
    {
        // query must be non-null; an empty query falls to reloadApps(false), which restores the
        // full sectioned list from selectedApps.
        if (!query.equals("")) {
        	ArrayList<Object> pendingApps = FlashLightActivity.pendingApps;
            if (pendingApps != null) pendingApps.clear();

            // Filtering always starts from the full selectedApps cache, not from the current
            // pendingApps, so both narrowing and widening a query work.
            for (AppEntry e : (ArrayList<AppEntry>) FlashLightActivity.selectedApps) {
                // Case-insensitive prefix test: Pattern.quote makes characters such as "." or "+"
                // in the query literal, and the trailing ".*" lets the label go on, so "wh"
                // matches "WhatsApp" but not "New WhatsApp".
                if (e.label.matches("(?i)(" + Pattern.quote(query) + ").*")) {
                	FlashLightActivity.pendingApps.add(e);
                }
            }
            // Filtered results are sorted but not passed through buildAppList, so they show no
            // section titles; their backgroundRes is whatever the selectedApps entries hold, since
            // assignRowBackgrounds only touches the copies made in buildAppList.
            Collections.sort(FlashLightActivity.pendingApps, sortComparator);
            // Posted through runOnUiThread so the refresh runs on the UI thread whichever thread
            // calls this.
            activity.runOnUiThread(new RefreshListRunnable());
        } else {
            activity.reloadApps(false);
        }
    }

    /**
     * Splits pendingApps into selected, suggested and other sections and writes them back in that
     * order, each preceded by an AppTitleItem; entries keep their relative order within a section.
     */
    public static void buildAppList(Context context) 
    {
        ArrayList<AppEntry> sectionSelected = new ArrayList<AppEntry>();
        ArrayList<AppEntry> sectionSuggested = new ArrayList<AppEntry>();
        ArrayList<AppEntry> sectionOther = new ArrayList<AppEntry>();

        // Stays "" if the lookup throws; getDefaultSmsPackage may also return null, and since
        // equals(null) is false, no entry then counts as the SMS app.
        String smsPackage = "";
        try {
            smsPackage = Telephony.Sms.getDefaultSmsPackage(context);
        } catch (Exception ignored) {}

        ArrayList<Object> pendingApps = FlashLightActivity.pendingApps;
        for (int idx = 0; idx < pendingApps.size(); idx++) 
        {
            Object item = pendingApps.get(idx);
            // Skips title rows, so the method can run on a list that already holds sections from
            // an earlier build.
            if (!(item instanceof AppEntry)) continue;

            AppEntry entry = (AppEntry) item;
            String selectedPkg = "";
            
            /* check selected */
            for (AppEntry sel : (ArrayList<AppEntry>) FlashLightActivity.appList) {
                if (entry.packageName.equals(sel.packageName)) {
                    selectedPkg = entry.packageName;
                    sectionSelected.add(new AppEntry(selectedPkg, entry.label, entry.icon));
                }
            }
            // Selected entries are kept out of the suggested and other sections.
            if (entry.packageName.equals(selectedPkg)) continue;

            /* messaging apps and the default SMS app are suggested */
            boolean isSuggested = ((entry.packageName.equals("com.zing.zalo")) ||
                                   (entry.packageName.equals("com.kakao.talk")) ||
                                   (entry.packageName.equals("com.facebook.orca")) ||
                                   (entry.packageName.equals("com.twitter.android")) ||
                                   (entry.packageName.equals("com.instagram.android")) ||
                                   (entry.packageName.equals("com.whatsapp")) ||
                                   (entry.packageName.equals("com.viber.voip")) ||
                                   (entry.packageName.equals("com.linecorp.linelite")) ||
                                   (entry.packageName.equals("com.tencent.mm")) ||
                                   (entry.packageName.equals("jp.naver.line.android")) ||
                                   (entry.packageName.equals("org.telegram.messenger")) ||
                                   (entry.packageName.equals("com.skype.raider")) ||
                                   (entry.packageName.equals("com.google.android.talk")) ||
                                   (entry.packageName.equals("com.vkontakte.android")) ||
                                   (entry.packageName.equals(smsPackage)));
            // New AppEntry copies are made so the backgroundRes written later lands on these
            // section entries and not on the shared selectedApps objects.
            if (isSuggested) {
                sectionSuggested.add(new AppEntry(entry.packageName, entry.label, entry.icon));
            } else {
                sectionOther.add(new AppEntry(entry.packageName, entry.label, entry.icon));
            }
        }

        // pendingApps is emptied only after every entry has been read into the section lists.
        if (pendingApps != null) pendingApps.clear();

        // Sections are inserted at index 0 in reverse order (other, then suggested, then
        // selected), so the final order is selected, suggested, other, each after its title; an
        // empty section gets no title. Example: 1 selected, 0 suggested and 3 other give 6 rows:
        // title, selected row, title, 3 other rows.
        if (sectionOther.size() > 0) {
            assignRowBackgrounds(sectionOther);
            pendingApps.addAll(0, sectionOther);
            pendingApps.add(0, new AppTitleItem(context.getString(R.string.title_list_app_other)));
        }
        if (sectionSuggested.size() > 0) {
            assignRowBackgrounds(sectionSuggested);
            pendingApps.addAll(0, sectionSuggested);
            pendingApps.add(0, new AppTitleItem(context.getString(R.string.title_list_app_sugges)));
        }
        if (sectionSelected.size() > 0) {
            assignRowBackgrounds(sectionSelected);
            pendingApps.addAll(0, sectionSelected);
            pendingApps.add(0, new AppTitleItem(context.getString(R.string.title_list_app_select)));
        }
    }

    /**
     * Appends one entry per launcher activity to selectedApps, so an app with two launcher
     * activities appears twice; callers must clear selectedApps first, as reloadApps(true) does.
     */
    public static void loadLaunchableApps(Context context) 
    {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        FlashLightActivity.pendingList =
                context.getPackageManager().queryIntentActivities(mainIntent, 0);

        PackageManager pm = context.getPackageManager();
        for (ResolveInfo ri : (List<ResolveInfo>) FlashLightActivity.pendingList) {
            String pkgName = ri.activityInfo.packageName;
            try {
                // The label comes from the application, but the icon from the resolved activity,
                // so an activity with its own icon shows that icon.
                ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                String label = (String) pm.getApplicationLabel(appInfo);
                AppEntry entry = new AppEntry();
                entry.packageName = pkgName;
                entry.label = label;
                entry.icon = ri.loadIcon(pm);
                FlashLightActivity.selectedApps.add(entry);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        ArrayList<AppEntry> selected = FlashLightActivity.selectedApps;
        Collections.sort(selected, sortComparator);
        // The sorted entries are appended to whatever pendingApps already holds; reloadApps clears
        // it beforehand.
        FlashLightActivity.pendingApps.addAll(selected);
    }

    /**
     * Sets each row's background by its position in the section: a single row gets the radius
     * drawable, two rows get top and bottom, and longer lists get top, plain middles and bottom,
     * e.g. 4 rows become top, row, row, bottom. An empty list reaches the loop and is left
     * unchanged.
     */
    public static void assignRowBackgrounds(ArrayList<AppEntry> list) 
    {
        if (list.size() == 1) {
            list.get(0).backgroundRes = R.drawable.bg_row_app_radius;
        } else if (list.size() == 2) {
            list.get(0).backgroundRes = R.drawable.bg_row_app_top;
            list.get(1).backgroundRes = R.drawable.bg_row_app_bottom;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    list.get(i).backgroundRes = R.drawable.bg_row_app_top;
                } else if (i < list.size() - 1) {
                    list.get(i).backgroundRes = R.drawable.bg_row_app;
                } else {
                    list.get(i).backgroundRes = R.drawable.bg_row_app_bottom;
                }
            }
        }
    }
    
    /**
     * An empty pendingApps triggers a fresh load, which ends by calling back into this method with
     * the built list.
     */
    public final void setupAdapter(Context context)    
    {
    	ArrayList<Object> pendingApps = FlashLightActivity.pendingApps;
        if (pendingApps.size() == 0) {
            reloadApps(true);
            return;
        }
        // The loading view is hidden only once there is data to bind.
        loadingLayout.setVisibility(View.GONE);
        // A new adapter is created each time over the shared pendingApps list.
        adapter = new AppListAdapter(context, pendingApps);
        appListView.setAdapter(adapter);
    }
    
    /**
     * freshLoad true re-queries the package manager and binds a new adapter; false rebuilds the
     * sections from the cached selectedApps and only refreshes the current adapter, so
     * setupAdapter must have run before.
     */
    public final void reloadApps(boolean freshLoad) 
    {
    	ArrayList<Object> pendingApps = FlashLightActivity.pendingApps;
        // Both branches append, so clearing first keeps the reload from duplicating entries.
        pendingApps.clear();
        if (freshLoad) {
        	FlashLightActivity.selectedApps.clear();
            loadLaunchableApps(getApplicationContext());
        } else {
        	pendingApps.addAll(FlashLightActivity.selectedApps);
        }
        // Both paths leave an unsectioned list in pendingApps, so the sections are built once here
        // for either.
        buildAppList(getApplicationContext());

        if (freshLoad) {
            setupAdapter(getApplicationContext());
        } else {
            runOnUiThread(new RefreshListRunnable());
        }
    }

    /* ========================================================
     *  Activity Lifecycle & Overrides
     * ======================================================== */
    
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) 
    {
        getMenuInflater().inflate(R.menu.menu_select_app, menu);
        // Screen width in pixels, used below to size the expanded search field.
        Point screenTool = androidx.activity.DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
	        
        /**** setup action view ****/
        MenuItem item = menu.findItem(R.id.menu_search);
        View actionView = item.getActionView();

        actionSearchLayout = (LinearLayout)actionView.findViewById(R.id.layout);
        // The search box is hidden while FlashLightActivity.isFlashEnabled is false, matching
        // onCreate, which then shows only the loading view.
        if(FlashLightActivity.isFlashEnabled == false) {
        	actionSearchLayout.setVisibility(View.GONE);
        }
        final ImageView imgSearch = (ImageView) actionView.findViewById(R.id.img_search);
        final EditText searchEdit = (EditText) actionView.findViewById(R.id.search);
        final ImageView clearIcon = (ImageView) actionView.findViewById(R.id.clear);
        final LinearLayout.LayoutParams paramsLayoutSearch = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, actionSearchLayout.getLayoutParams().height);
        // The expanded width is the screen width minus 200 pixels, e.g. 880 on a 1080-pixel-wide
        // screen; the collapsed paramsLayoutSearch wraps its content, and both keep the action
        // layout's current height.
        final LinearLayout.LayoutParams paramsLayoutClearIcon = new LinearLayout.LayoutParams(screenTool.x - 200, actionSearchLayout.getLayoutParams().height);
        clearIcon.setAlpha(0.5f);
        // The same listener class serves both the clear icon and the search icon; the argument
        // order decides which layout params each receives.
        clearIcon.setOnClickListener(new ToolbarClickListener(ListAppActivity.this, searchEdit, paramsLayoutSearch, clearIcon));
        imgSearch.setOnClickListener(new ToolbarClickListener(ListAppActivity.this, paramsLayoutClearIcon, searchEdit, clearIcon));
        searchEdit.addTextChangedListener(new SearchTextWatcher(5, this));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_app);

        titleText    = (TextView)   findViewById(R.id.txt_title);
        searchLayout = (LinearLayout) findViewById(R.id.ln_search_app);
        searchInput  = (EditText)   findViewById(R.id.txt_search_app);
        // Removes the EditText's default background.
        searchInput.setBackground(null);
        
        String filter = searchInput.getText().toString();

        searchButton = (ImageView) findViewById(R.id.search_app);
        // The second argument tells the shared ListAppClickListener which button was tapped: 0
        // search, 1 close, 2 back.
        searchButton.setOnClickListener(new ListAppClickListener(this, 0));
        
        ImageView closeButton = (ImageView) findViewById(R.id.exit);
        closeButton.setOnClickListener(new ListAppClickListener(this, 1));
        
        ImageView backButton = (ImageView) findViewById(R.id.back);
        // Rotation is reset to 0 only for an Arabic locale; other locales keep the rotation set in
        // the layout.
        if(Locale.getDefault().getLanguage().equals("ar")){
        	backButton.setRotation(0);
        }
        backButton.setOnClickListener(new ListAppClickListener(this, 2));
        
        appListView   = (ListView)   findViewById(R.id.listApp);
        loadingLayout = (LinearLayout) findViewById(R.id.loading);

        // While isFlashEnabled is false, no list is built here: the loading view stays up and
        // isCallActive is set true. Otherwise the adapter is set up now, loading apps first if
        // pendingApps is empty.
        if (!FlashLightActivity.isFlashEnabled) {
            loadingLayout.setVisibility(View.VISIBLE);
            FlashLightActivity.isCallActive = true;
        } else {
            setupAdapter(this);
        }
    }
    
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) 
    {
    	boolean result = false;
    	// Only the done item is handled; any other item returns false without calling super, so it
    	// is not consumed here.
    	if (item.getItemId() == R.id.done) {
    		finish();
    		result = true;
        }
    	return result;
    }
}
