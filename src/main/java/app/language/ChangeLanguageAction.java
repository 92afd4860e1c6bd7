/*
 * Zero-argument callback tied to a ChangeLanguageActivity, whose mode picks what invoke does. Mode
 * 0 finishes the activity. Any other mode reads the launch intent's KEY_IS_OPEN_FROM_SPLASH flag.
 */
package app.language;

import android.os.BaseBundle;

import com.wellatra.android.view.changelanguage.ChangeLanguageActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChangeLanguageAction extends Lambda implements Function0 {
    public final int mode;
    public final ChangeLanguageActivity activity;

    public ChangeLanguageAction(ChangeLanguageActivity changeLanguageActivity, int n) {
        super(0);
        this.mode = n;
        this.activity = changeLanguageActivity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                activity.finish();
                return Unit.INSTANCE;
            }
            default: {
                final BaseBundle extras = activity.getIntent().getExtras();
                // No extras or no key both give false. The result is a boxed Boolean, while mode 0
                // returns Unit, so callers must cast per mode.
                return extras != null ? extras.getBoolean("KEY_IS_OPEN_FROM_SPLASH", false) : false;
            }
        }
    }
}
