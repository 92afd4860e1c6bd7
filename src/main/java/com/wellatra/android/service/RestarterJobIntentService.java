/*
 * Turns a restart request into background work: enqueueWork queues an intent for this
 * JobIntentService, and the later onHandleWork calls RestarterService.restart with the application
 * context.
 */
package com.wellatra.android.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

public class RestarterJobIntentService extends JobIntentService {
    /**
     * Every call uses job id 1000.
     */
    public static void enqueueWork(Context ctx) {
        Intent it = new Intent(ctx, RestarterJobIntentService.class);
        JobIntentService.enqueueWork(ctx, RestarterJobIntentService.class, 1000, it);
    }

    @Override
    protected final void onHandleWork(@NonNull Intent intent) {
        RestarterService.restart(getApplicationContext());
    }
}
