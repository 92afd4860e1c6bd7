package com.wellatra.android.config.data.model

import ga.m_2
import ga.p_2

/**
 * Every field is nullable, so a config key that is absent leaves its property null.
 */
@p_2(generateAdapter = true)
data class IapConfigModel(
    @m_2(name = "is_show_upgrade_premium")
    val isShowUpgradePremium: Boolean?,
    @m_2(name = "is_show_upgrade_premium_only_once_first_time_open_app")
    val isShowUpgradePremiumOnlyOnceFirstTimeOpenApp: Boolean?,
    @m_2(name = "upgrade_premium_disable_by_country")
    val upgradePremiumDisableByCountry: String?,
    @m_2(name = "is_show_days_count_free_trial")
    val isShowDaysCountFreeTrial: Boolean?,
    @m_2(name = "time_wait_to_show_close")
    val timeWaitToShowClose: Long?
)
