/*
 * String constants used as key names, gathered in one class so every reader and writer spells each
 * key identically. The string value, not the constant name, is what a lookup matches, so renaming
 * a constant changes nothing at run time. Changing a value means lookups with the new string no
 * longer find anything saved under the old one.
 */
package com.wellatra.android.object;

public class PrefKey {

    /**
     * Unlike the keys below, this value holds a space and a digit rather than the lowercase
     * underscore pattern.
     */
    public static final String APP_PREF_NAME = "flash 3";

    // KEY
    public static final String IS_ON_MODE_SILENT = "is_on_mode_silent";
    /**
     * Every value from here on is distinct, so no two constants address the same entry.
     */
    public static final String IS_ON_MODE_VIBRATE = "is_on_mode_vibrate";
    public static final String IS_ON_MODE_TONE = "is_on_mode_tone";
    public static final String IS_ON_FLASH_FUN = "is_on_flash_fun";
    public static final String BATTERY_LEVEL = "battery_level";
    public static final String TIMER_START_FLASH = "timer_start_flash";
    public static final String TIMER_END_FLASH = "timer_end_flash";
    public static final String NUMBER_FLASH_CONTINUITY = "number_flash_continuity";
    public static final String TIME_OFF_FLASH_CONTINUITY = "time_off_flash_continuity";
    public static final String NUMBER_FLASH_STOPBREAK = "number_flash_stopbreak";
    public static final String TIME_DELAY_FLASH_STOPBREAK = "time_delay_flash_stopbreak";
    public static final String TIMER_FLASH = "timer_flash";
    public static final String TYPE_FLASH = "type_flash";
    public static final String IS_OFF_FLASH_WHEN_USE_DEVICE = "is_off_flash_when_use_device";
    public static final String IS_MANAGE_PHONE = "is_manage_phone";
    public static final String IS_ON_MANAGE_CALL = "is_on_manage_call";
    public static final String DID_SHOW_HELP_GUIDE = "did_show_help_guide";
    public static final String IS_PLAY_TEXT_VOICE = "is_play_text_voice";
    public static final String IS_CHECK_FILE = "is_check_file";
    public static final String STATE_SAVE_FILE_CUT = "state_save_file_cut";
    public static final String COUNT_BACK_FLASH_ALERT = "count_back_flash_alert";
    public static final String COUNT_BACK_TEXT_SPEAK = "count_back_text_speak";
    public static final String COUNT_CLICK_LATER = "count_click_later";
    public static final String COUNT_CONVERT_SUCCESS = "count_convert_success";
    public static final String COUNT_MERGE_SUCCESS = "count_merge_success";
    /**
     * Here, at DELAY_TIME_OFF_ADS and at IS_SHOW_ICON_ACTIVE_ITEM_CUT the value differs from the
     * constant name, so search for the string itself when tracing stored data.
     */
    public static final String NUM_CLICK_ADS = "number_click_ads";
    public static final String DELAY_TIME_OFF_ADS = "time_delay_off_ads";
    public static final String LIMIT_TIME_CLICK_ADS = "limit_time_click_ads";
    public static final String IS_CLICK_CANCEL_POPUP_PERMISSION = "is_click_cancel_popup_permission";
    public static final String MY_FILE_QUANTITY = "my_file_quantity";
    public static final String IS_ACTIVITY_MERGING_DESTROY = "is_activity_merging_destroy";
    public static final String IS_CONVERT_COMPLETE = "is_convert_complete";
    public static final String DID_DELETE_FILE_FROM_MY_FILE = "did_delete_file_from_my_file";
    public static final String COUNT_OPEN_MY_FILE_PAGE = "count_open_my_file_page";
    public static final String DID_SHOW_AUDIO_ITEM_GUIDE = "did_show_audio_item_guide";
    public static final String COUNT_CLICK_ITEM_AUDIO = "count_click_item_audio";
    public static final String IS_SHOW_INTRODUCE_NEW_VERSION = "is_show_introduce_new_version";
    public static final String COUNT_RATE_APP = "count_rate_app";
    public static final String COUNT_TEXT_VOICE_SUCCESS = "count_text_voice_success";
    public static final String IS_SHOW_GUIDE_TEXT_VOICE = "is_show_guide_text_voice";
    public static final String IS_SAVE_RINGTONE_TEXTVOICE = "is_save_ringtone_textvoice";
    /**
     * The value leaves out the word icon that the constant name contains.
     */
    public static final String IS_SHOW_ICON_ACTIVE_ITEM_CUT = "is_show_active_item_cut";
    public static final String ARRAY_NEW_CREATED_FILE = "array_new_created_file";
    public static final String ARRAY_SCANNED_FILE = "array_scanned_file";
    public static final String COUNT_SAVE_FILE_CUT_SUCCESS = "count_save_file_cut_success";
    public static final String HAS_NEW_FILE_CREATED = "has_new_file_created";
    public static final String LIST_FOLDER_HIDDEN = "list_folder_hidden";
    public static final String ARRAY_MY_FILES = "array_my_files";
}
