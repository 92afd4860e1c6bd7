/*
 * Converts [SplashScreenConfigModel] to and from a JSON object of eight snake_case keys. fromJson
 * walks the object once, matching each name against options by index. It reads each value through
 * one of four typed adapters into a local, skips unknown names, and then builds the model from
 * those locals. toJson writes the same eight keys in options order. Adapters are shared by type,
 * so all four Long fields go through longAdapter and both Boolean fields through booleanAdapter.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SplashScreenConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<SplashScreenConfigModel>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches in
   * fromJson depend on it. Inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max_time_to_wait_app_open_ad", "time_skip_app_open_ad_when_not_available", "ad_type",
      "min_time_wait_progress_before_show_ad", "is_enable_retry", "max_retry_count", "retry_fixed_delay",
      "is_load_before_eu_consent")
    /**
     * Boxed Long, so the JSON value may be null; shared by the four Long fields at indexes 0, 1, 3
     * and 6.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "maxTimeToWaitAppOpenAd")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "adType")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnableRetry")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxRetryCount")
    override fun fromJson(reader: JsonReader): SplashScreenConfigModel {
        // Each local starts null, so a key missing from the JSON leaves its property null. A key
        // that appears twice keeps its last value.
        var maxTimeToWaitAppOpenAd: Long? = null
        var timeSkipAppOpenAdWhenNotAvailable: Long? = null
        var adType: String? = null
        var minTimeWaitProgressBeforeShowAd: Long? = null
        var isEnableRetry: Boolean? = null
        var maxRetryCount: Int? = null
        var retryFixedDelay: Long? = null
        var isLoadBeforeEuConsent: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
          // For example, {"max_retry_count":3,"retry_fixed_delay":500,"extra":0} returns 5, then
          // 6, then -1. That gives maxRetryCount 3 and retryFixedDelay 500, skips extra, and
          // leaves the other six properties null.
          when (reader.selectName(options)) {
              0 -> maxTimeToWaitAppOpenAd = longAdapter.fromJson(reader)
              1 -> timeSkipAppOpenAdWhenNotAvailable = longAdapter.fromJson(reader)
              2 -> adType = stringAdapter.fromJson(reader)
              3 -> minTimeWaitProgressBeforeShowAd = longAdapter.fromJson(reader)
              4 -> isEnableRetry = booleanAdapter.fromJson(reader)
              5 -> maxRetryCount = nullableIntAdapter.fromJson(reader)
              6 -> retryFixedDelay = longAdapter.fromJson(reader)
              7 -> isLoadBeforeEuConsent = booleanAdapter.fromJson(reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
        }
        reader.endObject()
        return SplashScreenConfigModel(
            maxTimeToWaitAppOpenAd = maxTimeToWaitAppOpenAd,
            timeSkipAppOpenAdWhenNotAvailable = timeSkipAppOpenAdWhenNotAvailable,
            adType = adType,
            minTimeWaitProgressBeforeShowAd = minTimeWaitProgressBeforeShowAd,
            isEnableRetry = isEnableRetry,
            maxRetryCount = maxRetryCount,
            retryFixedDelay = retryFixedDelay,
            isLoadBeforeEuConsent = isLoadBeforeEuConsent
        )
    }
    override fun toString(): String = "GeneratedJsonAdapter(SplashScreenConfigModel)"

    override fun toJson(writer: JsonWriter, value: SplashScreenConfigModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Names are written in the same order as options, each followed by its adapter's output
        // for the property, null included.
        writer.beginObject()
        writer.name("max_time_to_wait_app_open_ad")
        longAdapter.toJson(writer, value.maxTimeToWaitAppOpenAd)
        writer.name("time_skip_app_open_ad_when_not_available")
        longAdapter.toJson(writer, value.timeSkipAppOpenAdWhenNotAvailable)
        writer.name("ad_type")
        stringAdapter.toJson(writer, value.adType)
        writer.name("min_time_wait_progress_before_show_ad")
        longAdapter.toJson(writer, value.minTimeWaitProgressBeforeShowAd)
        writer.name("is_enable_retry")
        booleanAdapter.toJson(writer, value.isEnableRetry)
        writer.name("max_retry_count")
        nullableIntAdapter.toJson(writer, value.maxRetryCount)
        writer.name("retry_fixed_delay")
        longAdapter.toJson(writer, value.retryFixedDelay)
        writer.name("is_load_before_eu_consent")
        booleanAdapter.toJson(writer, value.isLoadBeforeEuConsent)
        writer.endObject()
    }
}
