/*
 * Holds the Firebase Analytics event names the app logs and a process-wide logger that sends them.
 * newInstance must run once with a Context before logEvent does anything, because that is when the
 * FirebaseAnalytics handle is fetched. Both the instance and the handle are static and are reused
 * on every later call.
 */
package com.wellatra.android.utility;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class EventTrackingManager {
    public static final String CUT_FILE_ = "cut_file_";
    /**
     * Event names for the first through fifth successful audio cuts.
     */
    public static final String FIRST_CUT_AUDIO_SUCCESS = "first_cut_audio_success";
    public static final String SECOND_CUT_AUDIO_SUCCESS = "second_cut_audio_success";
    public static final String THIRD_CUT_AUDIO_SUCCESS = "third_cut_audio_success";
    public static final String FOUR_CUT_AUDIO_SUCCESS = "four_cut_audio_success";
    public static final String FIVE_CUT_AUDIO_SUCCESS = "five_cut_audio_success";

    public static final String CONVERTED_VIDEO_SUCCESS = "converted_video_success";
    public static final String CUT_AUDIO_SUCCESS = "cut_audio_success";
    public static final String MERGED_AUDIO_SUCCESS = "merged_audio_success";
    public static final String CUT_AS_ALARM= "cut_as_alarm";
    public static final String CUT_AS_MUSIC = "cut_as_music";
    public static final String CUT_AS_RINGTONE = "cut_as_ringtone";


    public static final String CLICK_CONVERT_VIDEO = "click_convert_video";
    public static final String CLICK_FAKE_CALL = "click_fake_call";
    public static final String CLICK_TEXT_VOICE = "click_text_voice";
    public static final String CLICK_CUT_AUDIO= "click_cut_audio";
    public static final String CLICK_MERGE_AUDIO = "click_merge_audio";
    public static final String CLICK_RECORDING = "click_recording";
    public static final String CLICK_SCAN = "click_scan";
    public static final String CLICK_SCAN_WITH_ZERO_FILE = "click_scan_with_zero_file";
    public static final String CLICK_FLASH = "click_flash";
    public static final String CLICK_CONTACT_MANAGEMENT = "click_contact_management";
    public static final String CLICK_MY_FILE = "click_my_file";
    public static final String CLICK_SETTINGS = "click_settings";
    public static final String CLICK_OPTIONS_MENU = "click_options_menu";

    /**
     * Shared across the process: the first call to newInstance creates it and every later call
     * returns the same object.
     */
    private static EventTrackingManager ourInstance;
    /**
     * Fetched only on the first newInstance call, so any Context passed later is ignored. It stays
     * null until then, which makes logEvent do nothing.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static EventTrackingManager newInstance(Context mContext) {
        if (ourInstance == null) {
            ourInstance = new EventTrackingManager();
        }
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        }
        return ourInstance;
    }

    /**
     * Logs the event with no parameters. The event is dropped if newInstance has not yet run.
     */
    public void logEvent(String event){
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(event, null);
        }
    }

}
