/*
 * Backs a spinner with a list of strings. Rows are reused through a holder stored in each view's
 * tag, and a divider is drawn below every entry except the last.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatra.android.R;

import java.util.ArrayList;
import java.util.List;

public final class SpinnerAdapter extends BaseAdapter {
    public final List items;
    public final LayoutInflater inflater;

    public SpinnerAdapter(AppCompatActivity appCompatActivity, ArrayList arrayList) {
        // Gets the inflater from the activity by the system service name "layout_inflater".
        this.inflater = (LayoutInflater) appCompatActivity.getSystemService("layout_inflater");
        this.items = arrayList;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        // Items must be Strings, because getView casts them.
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every id is 0, so callers cannot tell items apart by id.
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        SpinnerViewHolder spinnerViewHolder;
        // Views are looked up only when a new row is inflated. A reused row returns the holder
        // stored in its tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_spinner, viewGroup, false);
            spinnerViewHolder = new SpinnerViewHolder(0);
            spinnerViewHolder.label = (TextView) view.findViewById(com.karumi.dexter.R.id.text);
            spinnerViewHolder.divider = view.findViewById(R.id.divider);
            view.setTag(spinnerViewHolder);
        } else {
            spinnerViewHolder = (SpinnerViewHolder) view.getTag();
        }
        spinnerViewHolder.label.setText((String) getItem(i));
        // With 4 items, positions 0 to 2 show the divider and position 3 hides it.
        if (i < getCount() - 1) {
            spinnerViewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            spinnerViewHolder.divider.setVisibility(View.GONE);
        }
        return view;
    }
}
