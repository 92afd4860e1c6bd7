/*
 * Builds a ListView of section headers (TitleListApp) mixed with installed-app rows (PackageName).
 * Each app row has a switch that shows whether its package is in the static
 * FlashLightActivity.packageNameList. Flipping the switch adds or deletes the package in the
 * Database app-notification table. The static list is then reloaded from the database, so the
 * screen and FlashLightActivity read the same stored set.
 */
package com.wellatra.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.wellatra.android.R;
import com.wellatra.android.object.PackageName;
import com.wellatra.android.object.TitleListApp;
import com.wellatra.android.sqldatabase.Database;
import com.wellatra.android.view.FlashLightActivity;

import java.util.List;

public class ListAppAdapter extends BaseAdapter {
    /**
     * Values returned by getItemViewType; getView picks the layout by them. For data [Title, Pkg,
     * Pkg], position 0 gives 1 and positions 1 and 2 give 0.
     */
    private static final int TITLE_VIEW_TYPE = 1;
    private static final int ITEM_VIEW_TYPE = 0;
    private List<Object> data = null;
    private LayoutInflater inflater = null;
    /**
     * One Database per adapter, used by the switch and row click handlers.
     */
    private Database database;
    private Context context;

    public ListAppAdapter(Context context, List<Object> d) {
        this.context = context;
        data = d;
        database = new Database(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(final int position) {
        // Any element that is not a TitleListApp is treated as an item, and getView then casts it
        // to PackageName.
        if (data.size() > 0 && (data.size() >= position ? data.get(position) : null) instanceof TitleListApp)
            return TITLE_VIEW_TYPE;
        else
            return ITEM_VIEW_TYPE;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TITLE_VIEW_TYPE) {
            // A new view is inflated on every call and convertView is ignored, so no listener from
            // an earlier row carries over to this one.
            View vi = inflater.inflate(R.layout.title_list_app, parent, false);
            TextView title = vi.findViewById(R.id.titleAppSelect);
            if (data.size() >= position && data.size() > 0) {
                title.setText(((TitleListApp) data.get(position)).getTitle());
            }
            return vi;
        } else {
            View vi = inflater.inflate(R.layout.item_app, parent, false);
            LinearLayout item = vi.findViewById(R.id.item);
            ImageView icon = vi.findViewById(R.id.icon);
            TextView appName = vi.findViewById(R.id.appName);
            SwitchCompat isCheck = vi.findViewById(R.id.isCheck);

            if (data.size() >= position && data.size() > 0) {
                PackageName packageName = (PackageName) data.get(position);
                // Linear scan of the stored packages. The switch is checked here, before its
                // listener is attached below, so showing the saved state does not write to the
                // database.
                for (PackageName p : FlashLightActivity.packageNameList) {
                    if (p != null && p.getPackage_name() != null) {
                        if (p.getPackage_name().equals(packageName.getPackage_name()))
                            isCheck.setChecked(true);
                    }
                }

                item.setBackgroundResource(packageName.getItemBackground());

                icon.setImageDrawable(packageName.getIcon());
                appName.setText(packageName.getApp_name());

                // Checking adds the package name. Unchecking deletes every stored row whose name
                // matches, so duplicates are all removed.
                isCheck.setOnCheckedChangeListener((compoundButton, b) -> {
                    if (b) {
                        database.add_app_notification(packageName.getPackage_name());
                    } else {
                        for (PackageName p : database.getDataAppNotification()) {
                            if (p.getPackage_name().equals(packageName.getPackage_name()))
                                database.delete_app_notification(p.getId());
                        }
                    }
                    // Reloaded after each change so the static list matches the table that later
                    // rows and FlashLightActivity read.
                    FlashLightActivity.packageNameList = database.getDataAppNotification();
                });

                // A tap on the row flips the switch, which runs the listener above and its
                // database write. The static list is then reloaded again.
                item.setOnClickListener(view -> {
                    if (!isCheck.isChecked()) {
                        isCheck.setChecked(true);
                    } else {
                        isCheck.setChecked(false);
                        for (PackageName p : database.getDataAppNotification()) {
                            if (p.getPackage_name().equals(packageName.getPackage_name()))
                                database.delete_app_notification(p.getId());
                        }
                    }
                    FlashLightActivity.packageNameList = database.getDataAppNotification();
                });
            }
            return vi;
        }
    }
}
