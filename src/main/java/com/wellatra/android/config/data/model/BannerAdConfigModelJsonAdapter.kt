/*
 * Maps BannerAdConfigModel to and from JSON. With an empty options list, selectName returns -1 for
 * every key, so fromJson skips each name and value and returns a fresh instance. toJson writes {}
 * for any non-null value.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
public class BannerAdConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BannerAdConfigModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = "GeneratedJsonAdapter(BannerAdConfigModel)"

    override fun fromJson(reader: JsonReader): BannerAdConfigModel {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerAdConfigModel()
    }

    /**
     * A null value becomes JSON null, not an empty object.
     */
    override fun toJson(writer: JsonWriter, value: BannerAdConfigModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.endObject()
    }
}
