/*
 * Backs a list that mixes section title rows with app rows. Each app row shows an icon, a label
 * and a switch for whether flash notifications are on for that package. getItemViewType picks the
 * layout by checking whether the item is an AppTitleItem, and getView fills that layout. App rows
 * are pre-checked by matching packageName against the static FlashLightActivity.appList. Switch
 * changes go to NotificationCheckListener and row taps go to MenuClickListener kind 0, which
 * writes through the shared PromoDatabaseHelper and reloads that static list.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.db.PromoDatabaseHelper;
import app.model.AppEntry;
import app.model.AppTitleItem;

import com.wellatra.android.R;
import com.wellatra.android.view.FlashLightActivity;

import java.util.ArrayList;
import java.util.List;

public final class AppListAdapter extends BaseAdapter {
    /**
     * Holds both AppTitleItem and AppEntry objects in display order; the raw List type lets them
     * share one list, and getView casts each one according to getItemViewType.
     */
    public final List items;
    public LayoutInflater inflater = null;
    /**
     * Created once per adapter; the row listeners reach it through this field to read, insert and
     * delete stored notification packages.
     */
    public final PromoDatabaseHelper db;

    public AppListAdapter(Context context, ArrayList list) {
        this.items = list;
        this.db = new PromoDatabaseHelper(context);
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE, so this yields the system
        // LayoutInflater.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override  
    public final int getCount() {
        return this.items.size();
    }

    @Override  
    public final Object getItem(int index) {
        return this.items.get(index);
    }

    @Override  
    public final long getItemId(int index) {
        return 0;
    }

    // Title rows are type 1, app rows type 0
    @Override  
    public final int getItemViewType(int index) {
        List list = this.items;
        if (list.size() > 0) {
            // An index past the end yields null, which is not an AppTitleItem, so out-of-range
            // positions report type 0 instead of throwing.
            return (list.size() > index ? list.get(index) : null) instanceof AppTitleItem ? 1 : 0;
        }
        return 0;
    }

    @Override  
    public final View getView(int index, View view, ViewGroup parent) {
        List
         items;
        View headerView;
        // The convertView argument is never reused, so each call inflates a new row of the
        // matching type.
        if (this.getItemViewType(index) == 1) {
            headerView = this.inflater.inflate(R.layout.title_list_app, parent, false);
            TextView textView = (TextView) headerView.findViewById(R.id.titleAppSelect);
            items = this.items;
            // With an out-of-range index the header keeps the layout's own text.
            if (!(items.size() <= index) && items.size() > 0) {
                textView.setText(((AppTitleItem) items.get(index)).title);
            }
            return headerView;
        }
        headerView = this.inflater.inflate(R.layout.item_app, parent, false);
        
        LinearLayout itemLayout = (LinearLayout) headerView.findViewById(R.id.item);
        ImageView imageView = (ImageView) headerView.findViewById(com.karumi.dexter.R.id.icon);
        TextView textView = (TextView) headerView.findViewById(R.id.appName);
        SwitchCompat isCheck = (SwitchCompat) headerView.findViewById(R.id.isCheck);
        items = this.items;
        // An out-of-range index returns the app row unfilled instead of throwing.
        if (items.size() <= index) return headerView;
        if (!(items.size() > 0)) return headerView;

        AppEntry appEntry = (AppEntry) items.get(index);
        // The view is freshly inflated, so the switch starts in the layout's default state and is
        // only ever set to checked here. If appList holds the same package twice, setChecked(true)
        // simply runs twice.
        List<AppEntry> appList = FlashLightActivity.appList;
        for (AppEntry enabled : appList) {
            if (enabled != null) {
                String packageName = enabled.packageName;
                if (packageName != null && packageName.equals(appEntry.packageName)) {
                    isCheck.setChecked(true);
                }
            }
        }
        itemLayout.setBackgroundResource(appEntry.backgroundRes);
        imageView.setImageDrawable(appEntry.icon);
        textView.setText(appEntry.label);
        // Listeners are attached after the pre-check above, so setting the initial state does not
        // fire NotificationCheckListener.
        isCheck.setOnCheckedChangeListener(new NotificationCheckListener(this, appEntry));
        // Tapping anywhere on the row runs MenuClickListener kind 0, which flips this switch
        // itself.
        itemLayout.setOnClickListener(new MenuClickListener(this, isCheck, appEntry, 0));
        return headerView;
    }
}
