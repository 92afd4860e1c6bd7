/*
 * Builds the incoming-call screen, where the user drags the listen or cancel button sideways to
 * answer or reject. The drag direction is mirrored when the default locale language is fa, ar or
 * ur. Each of the four touch listeners works the same way: it records an anchor in the shared
 * _xDelta on ACTION_DOWN, moves the button by rewriting its RelativeLayout margins on ACTION_MOVE,
 * and on ACTION_UP snaps a short drag back and shows a hint animation. A drag of at least
 * numMoveHorizontal pixels on listen swaps FragmentListenCall into FakeCallActivity, and on cancel
 * it hides the screen and finishes the activity.
 */
package com.wellatra.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.wellatra.android.R;
import com.wellatra.android.view.FakeCallActivity;

import java.util.Locale;

public class FragmentFakeCall extends Fragment {
    /**
     * Host activity, cast in onCreateView; the fragment must be attached to a FakeCallActivity or
     * the cast throws ClassCastException.
     */
    private FakeCallActivity mActivity;
    private ViewGroup _root;
    /**
     * Anchor for the current drag: the finger's raw X minus the button's margin at ACTION_DOWN, so
     * the drag distance of each later event is rawX minus _xDelta, or _xDelta minus rawX for
     * leftward drags. One field serves both buttons, so a new press on either one overwrites it.
     */
    private int _xDelta;

    private RelativeLayout item1;
    private LinearLayout footer, animation_left, animation_right;

    private Handler handler;
    /**
     * Drag distance in pixels at which a swipe is accepted. Shorter MOVE distances only shift the
     * button, so the drag itself shifts it by at most 29 px before the action fires.
     */
    private final int numMoveHorizontal = 30;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mActivity = (FakeCallActivity) getActivity();
        View inflate = inflater.inflate(R.layout.fragment_face_call, container, false);
        handler = new Handler(Looper.getMainLooper());
        this._root = inflate.findViewById(R.id.root);
        this.item1 = inflate.findViewById(R.id.item1);
        this.footer = inflate.findViewById(R.id.footer);
        this.animation_left = inflate.findViewById(R.id.animation_left);
        this.animation_right = inflate.findViewById(R.id.animation_right);
        // getLanguage returns the lowercase language code, so only these three exact codes select
        // the mirrored listeners; every other language takes the else branch.
        String language = Locale.getDefault().getLanguage();
        // Right-to-left languages swipe in the opposite direction
        if (language.equals("fa") || language.equals("ar") || language.equals("ur")) {
            // Listen button for the mirrored layout, dragged leftwards: the anchor is taken from
            // rightMargin, and the distance _xDelta minus rawX is positive only when the finger
            // moves left.
            inflate.findViewById(R.id.listen).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    final int rawX = (int) motionEvent.getRawX();
                    // Masking drops the pointer-index bits, so events from a secondary pointer
                    // compare equal to the base action constants. Other actions, such as
                    // ACTION_CANCEL, match no case and only trigger the redraw below.
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_DOWN:
                            RelativeLayout.LayoutParams _lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            // Example: a press at rawX 500 with rightMargin 0 gives _xDelta 500,
                            // and a move to 480 then gives a distance of 20.
                            _xDelta = rawX - _lParams.rightMargin;
                            break;
                        case MotionEvent.ACTION_UP:
                            // True unless the finger ended at least 30 px right of the anchor.
                            // Short or leftward releases put the button back at left -250, right
                            // 0, bottom -250 and show the right-hand hint again.
                            if (rawX - _xDelta < numMoveHorizontal) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                        lParams.leftMargin = -250;
                                        lParams.rightMargin = 0;
                                        lParams.bottomMargin = -250;
                                        view.setLayoutParams(lParams);
                                    }
                                });
                                animation_right.setVisibility(View.VISIBLE);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int x_cord = _xDelta - rawX;
                            // Ignores events where the finger is at or right of the anchor, and
                            // single jumps of more than 400 px; the button stays where it was.
                            if (rawX >= _xDelta || x_cord > 400) break;
                            // Example with _xDelta 500: a move to 470 gives 30 and answers, while
                            // a move to 480 gives 20 and only shifts the button.
                            if (x_cord >= numMoveHorizontal){
                                // The listener is removed first, so the remaining MOVE events of
                                // the same gesture cannot replace the fragment a second time. The
                                // activity calls then run in this order: onStarTimer,
                                // replaceFragment with FragmentListenCall, stopPlayer(false),
                                // changerState.
                                view.setOnTouchListener(null);
                                FragmentListenCall listenCall = new FragmentListenCall();
                                mActivity.onStarTimer();
                                mActivity.replaceFragment(listenCall);
                                mActivity.stopPlayer(false);
                                mActivity.changerState();
                            }else{
                                if (rawX < _xDelta){
                                    // Hides the hint animation while the button is being dragged.
                                    animation_right.setVisibility(View.GONE);
                                }
                                // Copied into an effectively final local so the Runnable can
                                // capture it.
                                int finalX_cord = x_cord;
                                // runOnUiThread runs the Runnable at once when called on the UI
                                // thread, where touch callbacks arrive, so the new rightMargin (1
                                // to 29) is applied before this event returns.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                        lParams.leftMargin = -250;
                                        lParams.rightMargin = finalX_cord;
                                        lParams.bottomMargin = -250;
                                        view.setLayoutParams(lParams);
                                    }
                                });
                            }
                            break;
                    }
                    // Runs after every event, ignored ones included, to request a redraw of the
                    // whole root.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            _root.invalidate();
                        }
                    });
                    // Consuming every event, ACTION_DOWN included, keeps the MOVE and UP events of
                    // the gesture coming to this listener.
                    return true;
                }
            });

            // Cancel button for the mirrored layout, dragged rightwards: the anchor comes from
            // leftMargin and the distance is X minus _xDelta. Reaching 30 px calls
            // stopPlayer(true), hides item1 and footer, and calls onFinishActivity; this listener
            // stays attached.
            inflate.findViewById(R.id.cancel).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    final int X = (int) motionEvent.getRawX();

                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            _xDelta = X - lParams.leftMargin;
                            break;
                        case MotionEvent.ACTION_UP:
                            // Unless the finger ended 30 px or more left of the anchor, the button
                            // snaps back to left 0, right -250, bottom -250 and the left hint
                            // reappears.
                            if (X - _xDelta < numMoveHorizontal) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                        lParams.leftMargin = 0;
                                        lParams.rightMargin = -250;
                                        lParams.bottomMargin = -250;
                                        view.setLayoutParams(lParams);
                                    }
                                });
                                animation_left.setVisibility(View.VISIBLE);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int x_cord = X - _xDelta;
                            if (_xDelta >= X || x_cord > 400) break;
                            if (x_cord >= numMoveHorizontal){
                                mActivity.stopPlayer(true);
                                item1.setVisibility(View.GONE);
                                footer.setVisibility(View.GONE);
                                mActivity.onFinishActivity();
                            }else{
                                if (_xDelta < X){
                                    animation_left.setVisibility(View.GONE);
                                }
                                int finalX_cord = x_cord;
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                        // Below 30 px the drag distance becomes leftMargin, with
                                        // the other margins held at -250.
                                        lParams.leftMargin = finalX_cord;
                                        lParams.rightMargin = -250;
                                        lParams.bottomMargin = -250;
                                        view.setLayoutParams(lParams);
                                    }
                                });
                            }
                            break;
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            _root.invalidate();
                        }
                    });
                    return true;
                }
            });
        }else{
            // Listen button for the default layout, dragged rightwards. The anchor comes from
            // leftMargin, shorter drags set leftMargin to 1–29 px, and reaching 30 px answers the
            // call exactly as the mirrored listen listener does.
            inflate.findViewById(R.id.listen).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    final int X = (int) motionEvent.getRawX();

                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            _xDelta = X - lParams.leftMargin;
                            break;
                        case MotionEvent.ACTION_UP:
                            // _xDelta minus X is negative for any position right of the anchor. A
                            // release therefore snaps the button back to left 0, right -250 and
                            // shows animation_left, unless the finger ended 30 px or more left of
                            // the anchor.
                            if (_xDelta - X < numMoveHorizontal) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                        lParams.leftMargin = 0;
                                        lParams.rightMargin = -250;
                                        lParams.bottomMargin = -250;
                                        view.setLayoutParams(lParams);
                                    }
                                });
                                animation_left.setVisibility(View.VISIBLE);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int x_cord = X - _xDelta;
                            if (X <= _xDelta || x_cord > 400) break;
                            if (x_cord >= numMoveHorizontal){
                                // Same answer sequence and order as the mirrored listener; the
                                // listener is removed for the same reason.
                                view.setOnTouchListener(null);
                                FragmentListenCall listenCall = new FragmentListenCall();
                                mActivity.onStarTimer();
                                mActivity.replaceFragment(listenCall);
                                mActivity.stopPlayer(false);
                                mActivity.changerState();
                            }else{
                                if (X > _xDelta){
                                    animation_left.setVisibility(View.GONE);
                                }
                                int finalX_cord = x_cord;
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                        lParams.leftMargin = finalX_cord;
                                        lParams.rightMargin = -250;
                                        lParams.bottomMargin = -250;
                                        view.setLayoutParams(lParams);
                                    }
                                });
                            }
                            break;
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            _root.invalidate();
                        }
                    });
                    return true;
                }
            });

            // Cancel button for the default layout, dragged leftwards. The anchor is taken from
            // leftMargin, but the distance _xDelta minus rawX is applied to rightMargin, with
            // leftMargin set to -250. Reaching 30 px dismisses the screen as the mirrored cancel
            // listener does.
            inflate.findViewById(R.id.cancel).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    final int rawX = (int) motionEvent.getRawX();
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_DOWN:
                            RelativeLayout.LayoutParams _lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            _xDelta = rawX - _lParams.leftMargin;
                            break;
                        case MotionEvent.ACTION_UP:
                            // Unless the finger ended 30 px or more right of the anchor, release
                            // resets the margins to left 0, right 0, bottom -250 and shows
                            // animation_right.
                            if (_xDelta - rawX < numMoveHorizontal) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                        lParams.leftMargin = 0;
                                        lParams.rightMargin = 0;
                                        lParams.bottomMargin = -250;
                                        view.setLayoutParams(lParams);
                                    }
                                });
                                animation_right.setVisibility(View.VISIBLE);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int x_cord = _xDelta - rawX;
                            if (rawX >= _xDelta || x_cord > 400) break;
                            if (x_cord >= numMoveHorizontal){
                                mActivity.stopPlayer(true);
                                item1.setVisibility(View.GONE);
                                footer.setVisibility(View.GONE);
                                mActivity.onFinishActivity();
                            }else{
                                if (rawX < _xDelta){
                                    animation_right.setVisibility(View.GONE);
                                }
                                int finalX_cord = x_cord;
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                        lParams.leftMargin = -250;
                                        lParams.rightMargin = finalX_cord;
                                        lParams.bottomMargin = -250;
                                        view.setLayoutParams(lParams);
                                    }
                                });
                            }
                            break;
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            _root.invalidate();
                        }
                    });
                    return true;
                }
            });
        }

        return inflate;
    }
}
