package com.wellatra.android.view;

import consent.ConsentChecker;
import dagger.MembersInjector;

public abstract class SettingActivityMembersInjector implements MembersInjector {
    /**
     * Static setter that assigns consentChecker on the given activity.
     */
    public static void injectSetting(SettingActivity settingActivity, ConsentChecker consentChecker) {
        settingActivity.consentChecker = consentChecker;
    }
}
