/*
 * Turns horizontal drags on the fake-call buttons into answer or decline actions, with one mode
 * per button and writing direction. Each touch stores its origin in FakeCallFragment.startX on
 * action 0 and checks the drag distance on action 2; on release it resets the button when the drag
 * fell short. After each event the mode posts a UiTaskRunnable to the activity's UI thread. Modes
 * 0 and 2 answer by showing a ListenCallFragment, while modes 1 and 3 decline by stopping the call
 * and hiding the call layouts.
 */
package app.audio;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.anim.DelayedAction;
import app.dialog.UiTaskRunnable;
import app.common.DismissRunnable;

public final class SlideTouchListener implements View.OnTouchListener {
    /**
     * Chooses the branch in onTouch: 0 and 2 answer, 1 and 3 decline, and any other value makes
     * onTouch return false so the event is not consumed.
     */
    public final int mode;
    /**
     * Always treated as a FakeCallFragment; each branch casts it, so another type throws
     * ClassCastException on the first event.
     */
    public final Object target;

    public SlideTouchListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    // modes 0 and 1 serve right-to-left languages, 2 and 3 the others
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                int rawX = (int) motionEvent.getRawX();
                // The action is masked to its low byte, so pointer index bits do not change which
                // case runs.
                switch (motionEvent.getAction() & 255) {
                    case 0:
                        // startX is the touch point minus the current margin: rawX 300 and
                        // rightMargin 40 give 260, so a later rawX of 200 measures 60.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        ((FakeCallFragment) target).startX = rawX - layoutParams.rightMargin;
                        break;
                    case 1:
                        // On release, a value under 30 posts the reset runnable and shows the hint
                        // animation again. The value is the leftward distance, so a rightward drag
                        // always resets in this mode.
                        if (((FakeCallFragment) target).startX - rawX < 30) {
                            ((FakeCallFragment) target).activity.runOnUiThread(new DismissRunnable(17, this, view));
                            ((FakeCallFragment) target).rightAnimation.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            break;
                        }
                    case 2:
                        int i = ((FakeCallFragment) target).startX;
                        int i2 = i - rawX;
                        // Only a leftward drag of at most 400 pixels is acted on; 30 or more
                        // answers, and a shorter one goes to DelayedAction with the distance. For
                        // startX 600, rawX 580 gives 20, rawX 560 gives 40 and answers, and rawX
                        // 150 gives 450 and nothing happens.
                        if (rawX < i && i2 <= 400) {
                            if (i2 >= 30) {
                                // Answer sequence: start the countdown, show the listening screen,
                                // call stopCall(false), then update the state text.
                                ListenCallFragment listenCallFragment = new ListenCallFragment();
                                ((FakeCallFragment) target).activity.startCountDown();
                                ((FakeCallFragment) target).activity.showFragment(listenCallFragment);
                                ((FakeCallFragment) target).activity.stopCall(false);
                                ((FakeCallFragment) target).activity.setStateText();
                                break;
                            } else {
                                if (rawX < i) {
                                    ((FakeCallFragment) target).rightAnimation.setVisibility(View.GONE);
                                }
                                ((FakeCallFragment) target).activity.runOnUiThread(new DelayedAction(this, view, i2, 9));
                                break;
                            }
                        }
                        break;
                }
                ((FakeCallFragment) target).activity.runOnUiThread(new UiTaskRunnable(3, this));
                break;
            case 1:
                int rawX2 = (int) motionEvent.getRawX();
                switch (motionEvent.getAction() & 255) {
                    case 0:
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        ((FakeCallFragment) target).startX = rawX2 - layoutParams2.leftMargin;
                        break;
                    case 1:
                        // Release resets only when the rightward distance from startX is under 30;
                        // in mode 1 a leftward drag is negative and so always resets.
                        if (rawX2 - ((FakeCallFragment) target).startX < 30) {
                            ((FakeCallFragment) target).activity.runOnUiThread(new DismissRunnable(18, this, view));
                            ((FakeCallFragment) target).leftAnimation.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            break;
                        }
                    case 2:
                        int i3 = ((FakeCallFragment) target).startX;
                        int i4 = rawX2 - i3;
                        // Mirror of mode 0 in the other direction: a rightward drag of 30 to 400
                        // pixels declines. For startX 100, rawX 150 gives 50 and declines, while
                        // rawX 120 gives 20 and goes to DelayedAction.
                        if (i3 < rawX2 && i4 <= 400) {
                            // Decline sequence: stopCall(true), hide the caller block and the
                            // footer, then schedule the state update; no new fragment is shown.
                            if (i4 >= 30) {
                                ((FakeCallFragment) target).activity.stopCall(true);
                                ((FakeCallFragment) target).item1Layout.setVisibility(View.GONE);
                                ((FakeCallFragment) target).footerLayout.setVisibility(View.GONE);
                                ((FakeCallFragment) target).activity.scheduleStateUpdate();
                                break;
                            } else {
                                if (i3 < rawX2) {
                                    ((FakeCallFragment) target).leftAnimation.setVisibility(View.GONE);
                                }
                                ((FakeCallFragment) target).activity.runOnUiThread(new DelayedAction(this, view, i4, 10));
                                break;
                            }
                        }
                        break;
                }
                ((FakeCallFragment) target).activity.runOnUiThread(new UiTaskRunnable(4, this));
                break;
            case 2:
                int rawX3 = (int) motionEvent.getRawX();
                switch (motionEvent.getAction() & 255) {
                    case 0:
                        // Mode 2 measures from the left margin: rawX 500 and leftMargin 20 give
                        // startX 480.
                        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        ((FakeCallFragment) target).startX = rawX3 - layoutParams3.leftMargin;
                        break;
                    case 1:
                        // The value is the rightward distance here. A leftward drag gives a negative
                        // value, so release always resets.
                        if (rawX3 - ((FakeCallFragment) target).startX < 30) {
                            ((FakeCallFragment) target).activity.runOnUiThread(new DismissRunnable(19, this, view));
                            ((FakeCallFragment) target).leftAnimation.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            break;
                        }
                    case 2:
                        int i5 = ((FakeCallFragment) target).startX;
                        int i6 = rawX3 - i5;
                        // A rightward drag answers here, as a leftward one does in mode 0: for
                        // startX 480, rawX 560 gives 80 and answers, 500 gives 20 and only hides
                        // the left hint before DelayedAction, and 900 gives 420 and does nothing.
                        if (rawX3 > i5 && i6 <= 400) {
                            if (i6 >= 30) {
                                ListenCallFragment listenCallFragment2 = new ListenCallFragment();
                                ((FakeCallFragment) target).activity.startCountDown();
                                ((FakeCallFragment) target).activity.showFragment(listenCallFragment2);
                                ((FakeCallFragment) target).activity.stopCall(false);
                                ((FakeCallFragment) target).activity.setStateText();
                                break;
                            } else {
                                if (rawX3 > i5) {
                                    ((FakeCallFragment) target).leftAnimation.setVisibility(View.GONE);
                                }
                                ((FakeCallFragment) target).activity.runOnUiThread(new DelayedAction(this, view, i6, 11));
                                break;
                            }
                        }
                        break;
                }
                ((FakeCallFragment) target).activity.runOnUiThread(new UiTaskRunnable(5, this));
                break;
            case 3:
                int rawX4 = (int) motionEvent.getRawX();
                switch (motionEvent.getAction() & 255) {
                    case 0:
                        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        ((FakeCallFragment) target).startX = rawX4 - layoutParams4.leftMargin;
                        break;
                    case 1:
                        // Release resets when the leftward distance is under 30, so any rightward
                        // release resets as well.
                        if (((FakeCallFragment) target).startX - rawX4 < 30) {
                            ((FakeCallFragment) target).activity.runOnUiThread(new DismissRunnable(20, this, view));
                            ((FakeCallFragment) target).rightAnimation.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            break;
                        }
                    case 2:
                        int i7 = ((FakeCallFragment) target).startX;
                        int i8 = i7 - rawX4;
                        // A leftward drag of 30 to 400 pixels declines; this is the counterpart of
                        // mode 1 for the other languages.
                        if (rawX4 < i7 && i8 <= 400) {
                            if (i8 >= 30) {
                                ((FakeCallFragment) target).activity.stopCall(true);
                                ((FakeCallFragment) target).item1Layout.setVisibility(View.GONE);
                                ((FakeCallFragment) target).footerLayout.setVisibility(View.GONE);
                                ((FakeCallFragment) target).activity.scheduleStateUpdate();
                                break;
                            } else {
                                if (rawX4 < i7) {
                                    ((FakeCallFragment) target).rightAnimation.setVisibility(View.GONE);
                                }
                                ((FakeCallFragment) target).activity.runOnUiThread(new DelayedAction(this, view, i8, 12));
                                break;
                            }
                        }
                        break;
                }
                ((FakeCallFragment) target).activity.runOnUiThread(new UiTaskRunnable(6, this));
                break;
            default:
                return false;
        }
        return true;
    }
}
