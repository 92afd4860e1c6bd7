/*
 * Base type for native ad template views. A subclass fills its layout from a NativeAd, applies
 * style settings and frees its ad view. Cleanup is tied to detaching from the window: children are
 * removed first, then releaseResources runs, and any exception is swallowed.
 */
package com.wellatra.android.customview

import ads.AdViewConfig
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

abstract class BaseNativeTemplateView : FrameLayout {
    @Suppress("unused")
    constructor(context: Context) : super(context)

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    abstract fun setNativeAd(nativeAd: NativeAd)

    abstract fun releaseResources()

    abstract fun bindStyles(styles: AdViewConfig)

    /**
     * Marked final so no template can skip or reorder the cleanup; super runs first, then children
     * are removed before the ad view is released.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            removeAllViews()
            releaseResources()
        } catch (e: Exception) {
            // ignore
        }
    }
}
