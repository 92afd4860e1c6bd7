/*
 * Declares no properties, so every JSON object maps to an empty instance.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerAdConfigModel
