/*
 * Maps [RewardedInterstitialAdConfigModel] to and from a one-key JSON object. fromJson scans names
 * against options, keeps the last is_wait_load_to_show value and skips every other name. toJson
 * writes that key back, or JSON null for a null model.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RewardedInterstitialAdConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardedInterstitialAdConfigModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_wait_load_to_show")
    /**
     * Uses the boxed Boolean type so the flag can be null, matching the nullable constructor
     * parameter.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isWaitLoadToShow")
    override fun fromJson(reader: JsonReader): RewardedInterstitialAdConfigModel {
        var isWaitLoadToShow: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> isWaitLoadToShow = booleanAdapter.fromJson(reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
        }
        reader.endObject()
        return RewardedInterstitialAdConfigModel(
            isWaitLoadToShow = isWaitLoadToShow
        )
    }
    override fun toString(): String = "GeneratedJsonAdapter(RewardedInterstitialAdConfigModel)"

    override fun toJson(writer: JsonWriter, value: RewardedInterstitialAdConfigModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("is_wait_load_to_show")
        booleanAdapter.toJson(writer, value.isWaitLoadToShow)
        writer.endObject()
    }
}
