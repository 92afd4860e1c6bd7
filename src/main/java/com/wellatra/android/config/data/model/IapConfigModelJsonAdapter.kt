package com.wellatra.android.config.data.model

import ga.i0_2
import ga.o_2
import ga.r_2
import t2.c_2

class IapConfigModelJsonAdapter(moshi: i0_2) : o_2<IapConfigModel>() {
    /**
     * Order must match the when branches below: index 0 fills isShowUpgradePremium, index 4 fills
     * timeWaitToShowClose.
     */
    private val options: c_2 = c_2.b("is_show_upgrade_premium", "is_show_upgrade_premium_only_once_first_time_open_app", "upgrade_premium_disable_by_country", "is_show_days_count_free_trial", "time_wait_to_show_close")
    /**
     * Boxed Boolean and Long types allow null; this one adapter reads all three Boolean fields.
     */
    private val booleanAdapter: o_2<Boolean?> = moshi.c(Boolean::class.javaObjectType, emptySet(), "isShowUpgradePremium")
    private val stringAdapter: o_2<String?> = moshi.c(String::class.java, emptySet(), "upgradePremiumDisableByCountry")
    private val longAdapter: o_2<Long?> = moshi.c(Long::class.javaObjectType, emptySet(), "timeWaitToShowClose")

    override fun toString(): String = "GeneratedJsonAdapter(IapConfigModel)"

    override fun a(reader: r_2): IapConfigModel {
        reader.b()
        // Each starts null so an absent key stays null; a repeated key keeps the last value read.
        var isShowUpgradePremium: Boolean? = null
        var isShowUpgradePremiumOnly: Boolean? = null
        var upgradePremiumDisableByCountry: String? = null
        var isShowDaysCountFreeTrial: Boolean? = null
        var timeWaitToShowClose: Long? = null
        while (reader.g()) {
            when (reader.E(options)) {
                0 -> isShowUpgradePremium = booleanAdapter.a(reader)
                1 -> isShowUpgradePremiumOnly = booleanAdapter.a(reader)
                2 -> upgradePremiumDisableByCountry = stringAdapter.a(reader)
                3 -> isShowDaysCountFreeTrial = booleanAdapter.a(reader)
                4 -> timeWaitToShowClose = longAdapter.a(reader)
                // Unknown key: skip its name and value
                -1 -> {
                    reader.J()
                    reader.R()
                }
            }
        }
        reader.e()
        // No field is required, so an empty object yields an all-null model.
        return IapConfigModel(
            isShowUpgradePremium = isShowUpgradePremium,
            isShowUpgradePremiumOnlyOnceFirstTimeOpenApp = isShowUpgradePremiumOnly,
            upgradePremiumDisableByCountry = upgradePremiumDisableByCountry,
            isShowDaysCountFreeTrial = isShowDaysCountFreeTrial,
            timeWaitToShowClose = timeWaitToShowClose
        )
    }
}
