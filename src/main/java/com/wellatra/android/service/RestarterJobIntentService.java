package com.wellatra.android.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import jobqueue.JobEnqueuer;

public class RestarterJobIntentService extends JobIntentService {
    /**
     * Every call uses job id 1000. The lookup and enqueue happen together under
     * JobIntentService.sLock.
     */
    public static void enqueueWork(Context ctx) {
        Intent it = new Intent(ctx, RestarterJobIntentService.class);
        ComponentName cn = new ComponentName(ctx, RestarterJobIntentService.class);
        synchronized (JobIntentService.sLock) {
            JobEnqueuer work = JobIntentService.getWorkEnqueuer(ctx, cn, true, 1000);
            work.ensureJobId(1000);
            work.enqueue(it);
        }
    }

    @Override
    public final void c() {
        RestarterService.restart(getApplicationContext());
    }
}
