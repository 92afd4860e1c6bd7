/*
 * Converts IapConfigModel to and from a JSON object by hand. fromJson walks the object's keys and
 * matches each one by index against a fixed list of options. It hands each value to one of three
 * type adapters, built once from the Moshi instance and shared. toJson writes the same five keys
 * in a fixed order through those adapters. The key strings in options, the index branches in
 * fromJson and the names in toJson must stay in step.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IapConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<IapConfigModel>() {
    /**
     * Order matters here: selectName returns a position in this list, so the branches 0 to 4 in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_show_upgrade_premium", "is_show_upgrade_premium_only_once_first_time_open_app", "upgrade_premium_disable_by_country", "is_show_days_count_free_trial", "time_wait_to_show_close")
    /**
     * The boxed Boolean type keeps null possible, and this one adapter serves all three Boolean
     * keys; the trailing name is used in error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isShowUpgradePremium")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "upgradePremiumDisableByCountry")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timeWaitToShowClose")

    override fun toString(): String = "GeneratedJsonAdapter(IapConfigModel)"

    override fun fromJson(reader: JsonReader): IapConfigModel {
        reader.beginObject()
        var isShowUpgradePremium: Boolean? = null
        var isShowUpgradePremiumOnly: Boolean? = null
        var upgradePremiumDisableByCountry: String? = null
        var isShowDaysCountFreeTrial: Boolean? = null
        var timeWaitToShowClose: Long? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. A key that never
            // appears leaves its variable null, so a missing key is not an error.
            when (reader.selectName(options)) {
                0 -> isShowUpgradePremium = booleanAdapter.fromJson(reader)
                1 -> isShowUpgradePremiumOnly = booleanAdapter.fromJson(reader)
                2 -> upgradePremiumDisableByCountry = stringAdapter.fromJson(reader)
                3 -> isShowDaysCountFreeTrial = booleanAdapter.fromJson(reader)
                4 -> timeWaitToShowClose = longAdapter.fromJson(reader)
                // Unknown key: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IapConfigModel(
            isShowUpgradePremium = isShowUpgradePremium,
            isShowUpgradePremiumOnlyOnceFirstTimeOpenApp = isShowUpgradePremiumOnly,
            upgradePremiumDisableByCountry = upgradePremiumDisableByCountry,
            isShowDaysCountFreeTrial = isShowDaysCountFreeTrial,
            timeWaitToShowClose = timeWaitToShowClose
        )
    }

    /**
     * Null properties are still passed to their adapters; whether the key then appears depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: IapConfigModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("is_show_upgrade_premium")
        booleanAdapter.toJson(writer, value.isShowUpgradePremium)
        writer.name("is_show_upgrade_premium_only_once_first_time_open_app")
        booleanAdapter.toJson(writer, value.isShowUpgradePremiumOnlyOnceFirstTimeOpenApp)
        writer.name("upgrade_premium_disable_by_country")
        stringAdapter.toJson(writer, value.upgradePremiumDisableByCountry)
        writer.name("is_show_days_count_free_trial")
        booleanAdapter.toJson(writer, value.isShowDaysCountFreeTrial)
        writer.name("time_wait_to_show_close")
        longAdapter.toJson(writer, value.timeWaitToShowClose)
        writer.endObject()
    }
}
