/*
 * Reads and writes the interstitial ad settings: a wait-for-load flag, a per-session ad count and
 * two time values. fromJson matches each key by its index in options and feeds the value to a
 * boolean, Int or Long adapter. toJson writes the four keys in that same order.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Found by Moshi by name for the @JsonClass model; unknown keys are skipped, absent keys stay null.
 */
public class InterstitialAdConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InterstitialAdConfigModel>() {
    /**
     * This order must match the when branches in fromJson: 0 is the flag, 1 the count, and 2 and 3
     * the two time values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_wait_load_to_show", "ads_per_session", "time_per_session", "time_interval")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isWaitLoadToShow")

    /**
     * ads_per_session goes through the Int adapter, so a fractional value or one too large for an
     * Int fails the read.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "adsPerSession")

    /**
     * Both time values share this Long adapter, so unlike the count they accept numbers beyond the
     * Int range.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timePerSession")

    override fun toString(): String = "GeneratedJsonAdapter(InterstitialAdConfigModel)"

    override fun fromJson(reader: JsonReader): InterstitialAdConfigModel {
        var isWaitLoadToShow: Boolean? = null
        var adsPerSession: Int? = null
        var timePerSession: Long? = null
        var timeInterval: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Skipping both the name and the value leaves the reader on the next key, so
                    // the loop can go on.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isWaitLoadToShow = this.booleanAdapter.fromJson(reader)
                1 -> adsPerSession = this.intAdapter.fromJson(reader)
                2 -> timePerSession = this.longAdapter.fromJson(reader)
                3 -> timeInterval = this.longAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return InterstitialAdConfigModel(
            isWaitLoadToShow = isWaitLoadToShow,
            adsPerSession = adsPerSession,
            timePerSession = timePerSession,
            timeInterval = timeInterval,
        )
    }

    /**
     * A null model becomes a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: InterstitialAdConfigModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Keys are always written in the same order as the options table, whatever order they were
        // read in.
        writer.beginObject()
        writer.name("is_wait_load_to_show")
        this.booleanAdapter.toJson(writer, value.isWaitLoadToShow)
        writer.name("ads_per_session")
        this.intAdapter.toJson(writer, value.adsPerSession)
        writer.name("time_per_session")
        this.longAdapter.toJson(writer, value.timePerSession)
        writer.name("time_interval")
        this.longAdapter.toJson(writer, value.timeInterval)
        writer.endObject()
    }
}
