/*
 * Shows a short toast centred on screen, taking the message as a string resource id.
 */
package com.wellatra.android.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class CenteredToast {

    public static void show(Context context, int message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
