/*
 * Immutable holder for six app-wide settings: four flags, a version-name string and a
 * privacy-policy link string. Equality and hashing cover every field in declaration order, so two
 * configs built from the same values compare equal and hash alike.
 */
package ads3;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfig {
    public final boolean isHideNavigationBar;
    public final String currentVersionNameMenu;
    public final boolean isShowSelectLanguageAfterSplashIfNeed;
    public final String linkPrivacyPolicy;
    public final boolean isAllowShowReopenAdAfterAdClicked;
    public final boolean isShowTextDoneChangeLanguage;

    /**
     * Stores the arguments as given with no checks, so either string may arrive as null.
     */
    public AppConfig(boolean isHideNavigationBar, String currentVersionNameMenu, boolean isShowSelectLanguageAfterSplashIfNeed, String linkPrivacyPolicy, boolean isAllowShowReopenAdAfterAdClicked, boolean isShowTextDoneChangeLanguage) {
        this.isHideNavigationBar = isHideNavigationBar;
        this.currentVersionNameMenu = currentVersionNameMenu;
        this.isShowSelectLanguageAfterSplashIfNeed = isShowSelectLanguageAfterSplashIfNeed;
        this.linkPrivacyPolicy = linkPrivacyPolicy;
        this.isAllowShowReopenAdAfterAdClicked = isAllowShowReopenAdAfterAdClicked;
        this.isShowTextDoneChangeLanguage = isShowTextDoneChangeLanguage;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AppConfig)) {
            return false;
        }
        AppConfig appConfig = (AppConfig) object;
        if (this.isHideNavigationBar != appConfig.isHideNavigationBar) {
            return false;
        }
        // Strings are compared with Intrinsics.areEqual, which treats two nulls as equal instead
        // of throwing.
        if (!Intrinsics.areEqual(this.currentVersionNameMenu, appConfig.currentVersionNameMenu)) {
            return false;
        }
        if (this.isShowSelectLanguageAfterSplashIfNeed != appConfig.isShowSelectLanguageAfterSplashIfNeed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkPrivacyPolicy, appConfig.linkPrivacyPolicy)) {
            return false;
        }
        if (this.isAllowShowReopenAdAfterAdClicked != appConfig.isAllowShowReopenAdAfterAdClicked) {
            return false;
        }
        return this.isShowTextDoneChangeLanguage == appConfig.isShowTextDoneChangeLanguage;
    }

    @Override
    public final int hashCode() {
        // Booleans count as 1 or 0, and each step multiplies the running value by 31 before adding
        // the next field. Unlike equals, this calls hashCode on both strings directly, so they
        // must be non-null when it runs.
        return ((((((((((this.isHideNavigationBar ? 1 : 0) * 31) + this.currentVersionNameMenu.hashCode()) * 31) + (this.isShowSelectLanguageAfterSplashIfNeed ? 1 : 0)) * 31) + this.linkPrivacyPolicy.hashCode()) * 31) + (this.isAllowShowReopenAdAfterAdClicked ? 1 : 0)) * 31) + (this.isShowTextDoneChangeLanguage ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order, for example
        // AppConfig(isHideNavigationBar=true, ...).
        return "AppConfig(isHideNavigationBar=" + this.isHideNavigationBar + ", currentVersionNameMenu=" + this.currentVersionNameMenu + ", isShowSelectLanguageAfterSplashIfNeed=" + this.isShowSelectLanguageAfterSplashIfNeed + ", linkPrivacyPolicy=" + this.linkPrivacyPolicy + ", isAllowShowReopenAdAfterAdClicked=" + this.isAllowShowReopenAdAfterAdClicked + ", isShowTextDoneChangeLanguage=" + this.isShowTextDoneChangeLanguage + ")";
    }
}
