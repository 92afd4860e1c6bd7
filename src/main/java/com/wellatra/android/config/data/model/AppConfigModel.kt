/*
 * Carries app-wide switches and strings read from JSON, and all six properties are nullable, so
 * missing keys become null. The key for isShowSelectLanguageAfterSplashIfNeed ends in _v2, so
 * input that uses the name without that suffix leaves it null.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigModel(
    @Json(name = "is_hide_navigation_bar")
    val isHideNavigationBar: Boolean?,
    @Json(name = "current_version_name_menu")
    val currentVersionNameMenu: String?,
    @Json(name = "link_privacy_policy")
    val linkPrivacyPolicy: String?,
    @Json(name = "is_show_select_language_after_splash_if_need_v2")
    val isShowSelectLanguageAfterSplashIfNeed: Boolean?,
    @Json(name = "is_allow_show_reopen_ad_after_ad_clicked")
    val isAllowShowReopenAdAfterAdClicked: Boolean?,
    @Json(name = "is_show_text_done_change_language")
    val isShowTextDoneChangeLanguage: Boolean?,
)
