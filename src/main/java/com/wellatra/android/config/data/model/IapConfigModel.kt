/*
 * Holds settings parsed from a JSON object, one nullable property per snake_case key, so an absent
 * key gives null instead of a parse error.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi finds IapConfigModelJsonAdapter by name for this class.
 */
@JsonClass(generateAdapter = true)
data class IapConfigModel(
    @Json(name = "is_show_upgrade_premium")
    val isShowUpgradePremium: Boolean?,
    @Json(name = "is_show_upgrade_premium_only_once_first_time_open_app")
    val isShowUpgradePremiumOnlyOnceFirstTimeOpenApp: Boolean?,
    @Json(name = "upgrade_premium_disable_by_country")
    val upgradePremiumDisableByCountry: String?,
    @Json(name = "is_show_days_count_free_trial")
    val isShowDaysCountFreeTrial: Boolean?,
    @Json(name = "time_wait_to_show_close")
    val timeWaitToShowClose: Long?
)
