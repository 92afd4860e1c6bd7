/*
 * Converts one ad place between a JSON object with snake_case keys and AdPlaceModel. fromJson
 * reads the keys in any order: it matches each against the options table by index and passes the
 * value to one of three shared nullable adapters, for strings, booleans or ints. toJson writes the
 * same twelve keys back in the fixed order of that table, using the same adapters.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Found by Moshi by name for the @JsonClass model; unknown keys are skipped, absent keys stay null.
 */
public class AdPlaceModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdPlaceModel>() {
    /**
     * A key's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this exact order. A new key must be appended here and given a branch with
     * the next index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("place_name", "ad_id", "ad_type", "is_enable", "is_auto_load_after_dismiss", "is_ignore_interval", "banner_type", "is_collapsible", "native_template_size", "background_cta", "border_color", "limit_show")

    /**
     * One nullable adapter serves all seven string fields. The last argument only labels it, after
     * the first property that uses it, in Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "adPlace")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnable")

    /**
     * limit_show is read through Moshi's Int handling, so a number that is not a whole Int fails
     * the whole read.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "limitShow")

    override fun toString(): String = "GeneratedJsonAdapter(AdPlaceModel)"

    override fun fromJson(reader: JsonReader): AdPlaceModel {
        var adPlace: String? = null
        var adId: String? = null
        var adType: String? = null
        var isEnable: Boolean? = null
        var isAutoLoadAfterDismiss: Boolean? = null
        var isIgnoreInterval: Boolean? = null
        var bannerType: String? = null
        var isCollapsible: Boolean? = null
        var nativeTemplateSize: String? = null
        var backgroundCta: String? = null
        var borderColor: String? = null
        var limitShow: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key with the options without building a string and
            // returns its index, or -1. If a key appears twice, the later value overwrites the
            // earlier one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // The unmatched name and its whole value, including any nested object or
                    // array, are both consumed. Otherwise the next hasNext or selectName would
                    // start in the middle of a value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> adPlace = this.stringAdapter.fromJson(reader)
                1 -> adId = this.stringAdapter.fromJson(reader)
                2 -> adType = this.stringAdapter.fromJson(reader)
                3 -> isEnable = this.booleanAdapter.fromJson(reader)
                4 -> isAutoLoadAfterDismiss = this.booleanAdapter.fromJson(reader)
                5 -> isIgnoreInterval = this.booleanAdapter.fromJson(reader)
                6 -> bannerType = this.stringAdapter.fromJson(reader)
                7 -> isCollapsible = this.booleanAdapter.fromJson(reader)
                8 -> nativeTemplateSize = this.stringAdapter.fromJson(reader)
                9 -> backgroundCta = this.stringAdapter.fromJson(reader)
                10 -> borderColor = this.stringAdapter.fromJson(reader)
                11 -> limitShow = this.intAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AdPlaceModel(
            adPlace = adPlace,
            adId = adId,
            adType = adType,
            isEnable = isEnable,
            isAutoLoadAfterDismiss = isAutoLoadAfterDismiss,
            isIgnoreInterval = isIgnoreInterval,
            bannerType = bannerType,
            isCollapsible = isCollapsible,
            nativeTemplateSize = nativeTemplateSize,
            backgroundCta = backgroundCta,
            borderColor = borderColor,
            limitShow = limitShow,
        )
    }

    /**
     * A null model is written as a JSON null, not as an object.
     */
    override fun toJson(writer: JsonWriter, value: AdPlaceModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Null fields still go through the nullable adapters. Whether their keys appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("place_name")
        this.stringAdapter.toJson(writer, value.adPlace)
        writer.name("ad_id")
        this.stringAdapter.toJson(writer, value.adId)
        writer.name("ad_type")
        this.stringAdapter.toJson(writer, value.adType)
        writer.name("is_enable")
        this.booleanAdapter.toJson(writer, value.isEnable)
        writer.name("is_auto_load_after_dismiss")
        this.booleanAdapter.toJson(writer, value.isAutoLoadAfterDismiss)
        writer.name("is_ignore_interval")
        this.booleanAdapter.toJson(writer, value.isIgnoreInterval)
        writer.name("banner_type")
        this.stringAdapter.toJson(writer, value.bannerType)
        writer.name("is_collapsible")
        this.booleanAdapter.toJson(writer, value.isCollapsible)
        writer.name("native_template_size")
        this.stringAdapter.toJson(writer, value.nativeTemplateSize)
        writer.name("background_cta")
        this.stringAdapter.toJson(writer, value.backgroundCta)
        writer.name("border_color")
        this.stringAdapter.toJson(writer, value.borderColor)
        writer.name("limit_show")
        this.intAdapter.toJson(writer, value.limitShow)
        writer.endObject()
    }
}
