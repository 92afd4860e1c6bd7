package androidx.appcompat.app;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.android.R;
import com.wellatra.android.view.DismissClickListener;
import com.wellatra.android.view.TextToSpeakActivity;

/**
 * Click listener of several screens; kind picks the screen and the action. Kind 15: the
 * text-to-speech tutorial button shows the screen's guide.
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
            case 15: {
                TextToSpeakActivity activity = (TextToSpeakActivity) target;
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(1);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                View guide = LayoutInflater.from(activity).inflate(R.layout.layout_alert_dialog_guide_app, null);
                ((TextView) guide.findViewById(R.id.tips)).setText(R.string.content_alert_guide_textvoid);
                dialog.setContentView(guide, new LinearLayout.LayoutParams(
                        activity.getResources().getDisplayMetrics().widthPixels - 100, LinearLayout.LayoutParams.WRAP_CONTENT));
                ((ImageView) guide.findViewById(R.id.close)).setOnClickListener(new DismissClickListener(dialog, 1));
                dialog.show();
                return;
            }
            default:
        }
    }
}
