/*
 * Maps the ad-click limit settings between JSON and PreventAdClickConfigModel: a maximum click
 * count per session and two time values. fromJson accepts the keys in any order and picks each one
 * by its index in options. toJson writes all three keys in a fixed order, each through the
 * nullable Int or Long adapter.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Found by Moshi by name for the @JsonClass model; unknown keys are skipped, absent keys stay null.
 */
public class PreventAdClickConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PreventAdClickConfigModel>() {
    /**
     * The order matters: selectName's index 0, 1 or 2 selects the branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("max_ad_click_per_session", "time_per_session", "time_disable_ads_when_reached_max_ad_click")

    /**
     * The click count is read as an Int, so a number that is not a whole Int fails the read.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxAdClickPerSession")

    /**
     * The two time values share this Long adapter.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timePerSession")

    override fun toString(): String = "GeneratedJsonAdapter(PreventAdClickConfigModel)"

    override fun fromJson(reader: JsonReader): PreventAdClickConfigModel {
        var maxAdClickPerSession: Int? = null
        var timePerSession: Long? = null
        var timeDisableAdsWhenReachedMaxAdClick: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> maxAdClickPerSession = this.intAdapter.fromJson(reader)
                1 -> timePerSession = this.longAdapter.fromJson(reader)
                2 -> timeDisableAdsWhenReachedMaxAdClick = this.longAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PreventAdClickConfigModel(
            maxAdClickPerSession = maxAdClickPerSession,
            timePerSession = timePerSession,
            timeDisableAdsWhenReachedMaxAdClick = timeDisableAdsWhenReachedMaxAdClick,
        )
    }

    /**
     * A null model is written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PreventAdClickConfigModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("max_ad_click_per_session")
        this.intAdapter.toJson(writer, value.maxAdClickPerSession)
        writer.name("time_per_session")
        this.longAdapter.toJson(writer, value.timePerSession)
        writer.name("time_disable_ads_when_reached_max_ad_click")
        this.longAdapter.toJson(writer, value.timeDisableAdsWhenReachedMaxAdClick)
        writer.endObject()
    }
}
