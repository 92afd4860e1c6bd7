/*
 * Converts the consent-request settings to and from JSON: an enable flag, a debug_is_eea flag and
 * a list of hashed test-device ids. The two booleans share one adapter, and the list uses an
 * adapter built for List<String>. fromJson selects the adapter by each key's index in options, and
 * toJson writes the keys in the same order.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Found by Moshi by name for the @JsonClass model; unknown keys are skipped, absent keys stay null.
 */
public class RequestConsentConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestConsentConfigModel>() {
    /**
     * Index 1, debug_is_eea, fills the property debugIsEEA, whose casing differs from the key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_enable", "debug_is_eea", "debug_list_test_device_hashed_id")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnable")

    /**
     * Types.newParameterizedType describes List<String> so that Moshi can build an adapter for
     * that element type. The JSON value must be an array of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "debugListTestDeviceHashedId")

    override fun toString(): String = "GeneratedJsonAdapter(RequestConsentConfigModel)"

    override fun fromJson(reader: JsonReader): RequestConsentConfigModel {
        var isEnable: Boolean? = null
        var debugIsEEA: Boolean? = null
        var debugListTestDeviceHashedId: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isEnable = this.booleanAdapter.fromJson(reader)
                1 -> debugIsEEA = this.booleanAdapter.fromJson(reader)
                // If the key appears again, the new list replaces the earlier one; the two are not
                // merged.
                2 -> debugListTestDeviceHashedId = this.listOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RequestConsentConfigModel(
            isEnable = isEnable,
            debugIsEEA = debugIsEEA,
            debugListTestDeviceHashedId = debugListTestDeviceHashedId,
        )
    }

    /**
     * A null model is written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: RequestConsentConfigModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("is_enable")
        this.booleanAdapter.toJson(writer, value.isEnable)
        writer.name("debug_is_eea")
        this.booleanAdapter.toJson(writer, value.debugIsEEA)
        writer.name("debug_list_test_device_hashed_id")
        this.listOfStringAdapter.toJson(writer, value.debugListTestDeviceHashedId)
        writer.endObject()
    }
}
