/*
 * Inflates the incoming-call screen and attaches a SlideTouchListener to the listen and cancel
 * controls, picking the listener modes from the device language. The listeners read and write this
 * fragment's public fields: startX holds the drag origin, and the layouts are hidden or shown as
 * the drag goes on.
 */
package app.audio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.wellatra.android.R;
import com.wellatra.android.view.FakeCallActivity;

import java.util.Locale;

public class FakeCallFragment extends Fragment {
    public FakeCallActivity activity;
    public ViewGroup root;

    public RelativeLayout item1Layout;
    public LinearLayout footerLayout;
    public LinearLayout leftAnimation, rightAnimation;

    /**
     * Drag origin in raw screen pixels, set by SlideTouchListener when a touch begins and compared
     * with the raw X of later events.
     */
    public int startX;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        activity = (FakeCallActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_face_call, viewGroup, false);
        Handler handler = new Handler(Looper.getMainLooper());
        root = (ViewGroup) view.findViewById(R.id.root);
        item1Layout = (RelativeLayout) view.findViewById(R.id.item1);
        footerLayout = (LinearLayout) view.findViewById(R.id.footer);
        leftAnimation = (LinearLayout) view.findViewById(R.id.animation_left);
        rightAnimation = (LinearLayout) view.findViewById(R.id.animation_right);
        String s = Locale.getDefault().getLanguage();
        // Arabic, Persian and Urdu get modes 0 and 1, whose slides run the opposite way to modes 2
        // and 3.
        if (s.equals("ar") || s.equals("fa") || s.equals("ur")) {
            view.findViewById(R.id.listen).setOnTouchListener(new SlideTouchListener(0, this));
            view.findViewById(R.id.cancel).setOnTouchListener(new SlideTouchListener(1, this));
        } else {
            view.findViewById(R.id.listen).setOnTouchListener(new SlideTouchListener(2, this));
            view.findViewById(R.id.cancel).setOnTouchListener(new SlideTouchListener(3, this));
        }
        return view;
    }
}
