/*
 * Holds the ad-click limiting settings read from JSON; each snake_case key maps to a nullable
 * property, so a missing key yields null.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreventAdClickConfigModel(
    @Json(name = "max_ad_click_per_session")
    val maxAdClickPerSession: Int?,
    @Json(name = "time_per_session")
    val timePerSession: Long?,
    @Json(name = "time_disable_ads_when_reached_max_ad_click")
    val timeDisableAdsWhenReachedMaxAdClick: Long?,
)
