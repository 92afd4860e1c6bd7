/*
 * Declares no properties, so every instance holds no data.
 */
package com.wellatra.android.config.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NativeAdConfigModel
