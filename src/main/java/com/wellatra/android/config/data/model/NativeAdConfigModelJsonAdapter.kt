/*
 * Reads and writes [NativeAdConfigModel] as a JSON object with no fields. fromJson consumes
 * whatever object it is given and returns a new instance built with no arguments. toJson writes an
 * empty object, or JSON null for a null value.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [NativeAdConfigModel] has no properties, so every name in the object is skipped.
 */
class NativeAdConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NativeAdConfigModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): NativeAdConfigModel {
        reader.beginObject()
        while (reader.hasNext()) {
            // With an empty options list, selectName matches nothing and returns -1 for each name.
            // On a miss it leaves the name unconsumed, so skipName has to run before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NativeAdConfigModel()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NativeAdConfigModel)"

    override fun toJson(writer: JsonWriter, value: NativeAdConfigModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.endObject()
    }
}
