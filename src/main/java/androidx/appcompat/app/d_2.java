package androidx.appcompat.app;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.wellatra.android.view.ChooseContactActivity;
import com.wellatra.android.view.ChoosingRingtoneActivity;

import app.audio.SearchTextWatcher;

/**
 * Click listener of several screens; kind picks the screen and the action. The search icons
 * (5 contacts, 8 songs) focus the search field with the keyboard; the close icons (6 contacts,
 * 7 songs; target is the screen's SearchTextWatcher) clear the search.
 */
public final class d_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
                showSearch(((ChooseContactActivity) target).searchField);
                return;
            case 6:
                ((ChooseContactActivity) ((SearchTextWatcher) target).target).searchField.setText("");
                return;
            case 7:
                ((ChoosingRingtoneActivity) ((SearchTextWatcher) target).target).searchField.setText("");
                return;
            case 8:
                showSearch(((ChoosingRingtoneActivity) target).searchField);
                return;
            default:
        }
    }

    private static void showSearch(EditText field) {
        field.requestFocus();
        InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }
}
