/*
 * Converts AppConfigModel to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object key by key, matches each name against a fixed option list, hands the value to a
 * shared Boolean or String adapter, and then builds the model from the collected locals. toJson
 * names the same six keys in the same order. The option order and the index numbers in fromJson
 * must stay in step, so a new field needs both extended.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
public class AppConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppConfigModel>() {
    /**
     * The position of each name here is what selectName returns: 0 is is_hide_navigation_bar and 5
     * is is_show_text_done_change_language. Reordering this list means renumbering the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_hide_navigation_bar",
        "current_version_name_menu", "link_privacy_policy",
        "is_show_select_language_after_splash_if_need_v2",
        "is_allow_show_reopen_ad_after_ad_clicked",
        "is_show_text_done_change_language")

    /**
     * One adapter serves all four Boolean fields, and javaObjectType requests the boxed Boolean so
     * a JSON null is accepted as a null property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isHideNavigationBar")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "currentVersionNameMenu")

    override fun toString(): String = "GeneratedJsonAdapter(AppConfigModel)"

    override fun fromJson(reader: JsonReader): AppConfigModel {
        var isHideNavigationBar: Boolean? = null
        var currentVersionNameMenu: String? = null
        var linkPrivacyPolicy: String? = null
        var isShowSelectLanguageAfterSplashIfNeed: Boolean? = null
        var isAllowShowReopenAdAfterAdClicked: Boolean? = null
        var isShowTextDoneChangeLanguage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // -1 means the name is not in options, and skipping both the name and its
                    // value lets unknown keys pass without failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key repeated in the input is assigned again, so its last occurrence wins.
                0 -> isHideNavigationBar = this.booleanAdapter.fromJson(reader)
                1 -> currentVersionNameMenu = this.stringAdapter.fromJson(reader)
                2 -> linkPrivacyPolicy = this.stringAdapter.fromJson(reader)
                3 -> isShowSelectLanguageAfterSplashIfNeed = this.booleanAdapter.fromJson(reader)
                4 -> isAllowShowReopenAdAfterAdClicked = this.booleanAdapter.fromJson(reader)
                5 -> isShowTextDoneChangeLanguage = this.booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Fields never seen stay null, so an empty object {} yields a model with all six
        // properties null.
        return AppConfigModel(
            isHideNavigationBar = isHideNavigationBar,
            currentVersionNameMenu = currentVersionNameMenu,
            linkPrivacyPolicy = linkPrivacyPolicy,
            isShowSelectLanguageAfterSplashIfNeed = isShowSelectLanguageAfterSplashIfNeed,
            isAllowShowReopenAdAfterAdClicked = isAllowShowReopenAdAfterAdClicked,
            isShowTextDoneChangeLanguage = isShowTextDoneChangeLanguage,
        )
    }

    override fun toJson(writer: JsonWriter, value: AppConfigModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Every key is named, but for a null property the adapter writes a null value, and Moshi's
        // writer drops that value together with its name unless serializeNulls is on.
        writer.beginObject()
        writer.name("is_hide_navigation_bar")
        this.booleanAdapter.toJson(writer, value.isHideNavigationBar)
        writer.name("current_version_name_menu")
        this.stringAdapter.toJson(writer, value.currentVersionNameMenu)
        writer.name("link_privacy_policy")
        this.stringAdapter.toJson(writer, value.linkPrivacyPolicy)
        writer.name("is_show_select_language_after_splash_if_need_v2")
        this.booleanAdapter.toJson(writer, value.isShowSelectLanguageAfterSplashIfNeed)
        writer.name("is_allow_show_reopen_ad_after_ad_clicked")
        this.booleanAdapter.toJson(writer, value.isAllowShowReopenAdAfterAdClicked)
        writer.name("is_show_text_done_change_language")
        this.booleanAdapter.toJson(writer, value.isShowTextDoneChangeLanguage)
        writer.endObject()
    }
}
