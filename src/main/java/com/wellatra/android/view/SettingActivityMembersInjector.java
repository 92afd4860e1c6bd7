package com.wellatra.android.view;

import ads2.AdManager;
import dagger.MembersInjector;

public abstract class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
    /**
     * Static setter that assigns the @Inject field adManager (the consent form and its check) on
     * the given activity.
     */
    public static void injectSetting(SettingActivity settingActivity, AdManager adManager) {
        settingActivity.adManager = adManager;
    }
}
