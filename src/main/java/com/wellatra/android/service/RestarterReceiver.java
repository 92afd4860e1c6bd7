/*
 * Passes every broadcast it receives to RestarterJobIntentService.enqueueWork whatever its action,
 * skipping a null context.
 */
package com.wellatra.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RestarterReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context ctx, Intent it) {
        if (ctx != null) {
            RestarterJobIntentService.enqueueWork(ctx);
        }
    }
}
