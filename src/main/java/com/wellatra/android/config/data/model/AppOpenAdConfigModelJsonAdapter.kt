/*
 * Reads and writes AppOpenAdConfigModel with Moshi's streaming API, sending both fields through
 * one boxed Long adapter. fromJson gathers values by option index and skips unknown keys, and
 * toJson writes the two keys in the same order as options.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
public class AppOpenAdConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppOpenAdConfigModel>() {
    /**
     * selectName returns 0 for time_millis_delay_before_show and 1 for time_interval, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time_millis_delay_before_show",
        "time_interval")

    /**
     * Boxed Long, so a JSON null maps to a null property, while a number with a fraction, such as
     * 1.5, makes the read throw.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "timeMillisDelayBeforeShow")

    override fun toString(): String = "GeneratedJsonAdapter(AppOpenAdConfigModel)"

    override fun fromJson(reader: JsonReader): AppOpenAdConfigModel {
        var timeMillisDelayBeforeShow: Long? = null
        var timeInterval: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> timeMillisDelayBeforeShow = this.longAdapter.fromJson(reader)
                1 -> timeInterval = this.longAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys never seen leave their locals null, so {} gives both properties null.
        return AppOpenAdConfigModel(
            timeMillisDelayBeforeShow = timeMillisDelayBeforeShow,
            timeInterval = timeInterval,
        )
    }

    override fun toJson(writer: JsonWriter, value: AppOpenAdConfigModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("time_millis_delay_before_show")
        this.longAdapter.toJson(writer, value.timeMillisDelayBeforeShow)
        writer.name("time_interval")
        this.longAdapter.toJson(writer, value.timeInterval)
        writer.endObject()
    }
}
