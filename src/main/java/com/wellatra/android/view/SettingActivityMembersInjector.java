/*
 * Dagger member-injection helper that writes the given ads2.AdManager into SettingActivity's
 * adManager field.
 */
package com.wellatra.android.view;

import dagger.MembersInjector;

public abstract class SettingActivityMembersInjector implements MembersInjector {
    public static void injectSetting(SettingActivity settingActivity, ads2.AdManager consentChecker) {
        settingActivity.adManager = consentChecker;
    }
}
