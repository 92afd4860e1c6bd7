/*
 * Bundle of ten int settings set once by the constructor and read back unchanged through getters.
 * There are no setters, and the package-private fields can be written only from this package.
 */
package com.wellatra.android.object;

import android.util.Log;

public class Notification {
    int all, notification, normal, vibrate, silent, tineflashon, timeflashoff, numberblink, onscreen, call;

    /**
     * Every parameter is an int, so arguments passed in the wrong order still compile; callers
     * must keep this exact sequence.
     */
    public Notification(int all, int notification, int normal, int vibrate, int silent, int tineflashon, int timeflashoff, int numberblink, int onscreen, int call) {
        this.all = all;
        this.notification = notification;
        this.normal = normal;
        this.vibrate = vibrate;
        this.silent = silent;
        this.tineflashon = tineflashon;
        this.timeflashoff = timeflashoff;
        this.numberblink = numberblink;
        this.onscreen = onscreen;
        this.call = call;
    }

    public int getAll() {
        return all;
    }

    public int getNotification() {
        return notification;
    }

    public int getNormal() {
        return normal;
    }

    public int getVibrate() {
        return vibrate;
    }

    public int getSilent() {
        return silent;
    }

    public int getTineflashon() {
        return tineflashon;
    }

    public int getTimeflashoff() {
        return timeflashoff;
    }

    public int getNumberblink() {
        return numberblink;
    }

    public int getOnscreen() {
        // Each call writes the onscreen value to the debug log before returning it.
        Log.d("FFFFFFFFFF", "onscreen : " + onscreen);
        return onscreen;
    }

    public int getCall() {
        return call;
    }
}
