/*
 * Handles taps on the search controls of an AudioListFragment, and the mode given at construction
 * picks the action. Mode 0 empties the search text, shows the search icon again and hides the soft
 * keyboard for the search field's window. Any other mode focuses the search input, opens search
 * through AppUtils and forces the keyboard up.
 */
package app.audio;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.AppUtils;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final int mode;
    public final AudioListFragment owner;

    public ClearSearchClickListener(AudioListFragment audioListFragment, int i) {
        this.mode = i;
        this.owner = audioListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        AudioListFragment audioListFragment = this.owner;
        switch (i) {
            case 0:
                audioListFragment.searchInput.setText("");
                audioListFragment.searchIcon.setVisibility(View.VISIBLE);
                ((InputMethodManager) audioListFragment.getContext().getSystemService("input_method")).hideSoftInputFromWindow(audioListFragment.searchInput.getWindowToken(), 0);
                return;
            default:
                audioListFragment.searchInput.requestFocus();
                AppUtils.openSearch(audioListFragment.activity);
                AppUtils.showKeyboardForced(audioListFragment.getContext());
                return;
        }
    }
}
