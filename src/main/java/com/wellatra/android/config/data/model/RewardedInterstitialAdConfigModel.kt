package com.wellatra.android.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing or null is_wait_load_to_show key gives null.
 */
@JsonClass(generateAdapter = true)
data class RewardedInterstitialAdConfigModel(
    @Json(name = "is_wait_load_to_show")
    val isWaitLoadToShow: Boolean?,
)
