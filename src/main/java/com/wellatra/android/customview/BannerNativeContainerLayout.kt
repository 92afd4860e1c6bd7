/*
 * Shows a placeholder while an ad loads, choosing a loading animation that fits the layout of the
 * expected ad. Each constructor calls applyAttributes. It reads a background color and two
 * drawable resource ids from XML attributes, then starts the small adaptive banner animation.
 * Reading binding inside applyAttributes inflates the child layout during construction. Callers
 * can later call setAdSize to swap in the animation that fits the ad type and size.
 */
package com.wellatra.android.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.BannerNativeContainerBinding
import com.wellatra.android.R
import ads3.AdType
import ads3.BannerAdType
import ads3.BannerSize
import ads3.MediumCtaRightSize
import ads3.MediumCtaRightTopSize
import ads3.MediumCtaTopSize
import ads3.MediumSize
import ads3.NativeAdType
import ads3.SmallCtaRightSize
import ads3.SmallCtaTopSize
import ads3.SmallForPopupSize
import ads3.SmallLongBannerSize
import ads3.SmallSize

class BannerNativeContainerLayout : FrameLayout {

    /**
     * The lazy delegate inflates the layout into this view the first time binding is read, and
     * applyAttributes reads it from every constructor.
     */
    val binding: BannerNativeContainerBinding by lazy {
        BannerNativeContainerBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Lets this container take focus ahead of its children.
        descendantFocusability = FOCUS_BEFORE_DESCENDANTS
        // The default style attribute and default style resource are both 0, so values come only
        // from the XML attrs or the theme; with null attrs every lookup falls back to its default.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BannerNativeContainerLayout,
            0, 0
        )
        try {
            // Index 0 of the styleable is the background color, and the view stays transparent
            // when that attribute is absent.
            setBackgroundColor(
                typedArray.getColor(
                    0,
                    context.getColor(android.R.color.transparent)
                )
            )
        } finally {
            // The finally block returns the TypedArray even if getColor throws.
            typedArray.recycle()
        }
        // This default holds until setAdSize picks an animation for the real ad.
        binding.loadingAnim.setAnimation(R.raw.loading_banner_adaptive_small)
        binding.loadingAnim.playAnimation()

        val typedNativeTheme = context.theme.obtainStyledAttributes(
            attrs, R.styleable.BannerNativeContainerLayoutNative, 0, 0
        )

        // Each getResourceId falls back to the given drawable when its attribute is missing, so
        // both fields end up holding a real resource id.
        cornerBackgroundRes = typedNativeTheme.getResourceId(
            0,
            R.drawable.gnt_rounded_corners_shape
        )

        strokeBackgroundRes = typedNativeTheme.getResourceId(
            1,
            R.drawable.bg_gray_stroke_white
        )
        typedNativeTheme.recycle()
    }

    /**
     * Kotlin runs property initializers before any secondary constructor body, so this 0 is
     * overwritten by applyAttributes and never the other way round.
     */
    @Suppress("unused")
    var cornerBackgroundRes = 0

    @Suppress("unused")
    var strokeBackgroundRes = 0


    /**
     * Always passes false, so a detached child is removed at once with no removal animation,
     * whatever the caller asked for.
     */
    override fun removeDetachedView(child: View?, animate: Boolean) {
        super.removeDetachedView(child, false)
    }

    // Shows the loading animation that matches the layout of the expected ad
    fun setAdSize(adType: AdType, bannerNativeSize: BannerSize?) {
        // Banner ads and any type other than native get the small adaptive banner animation,
        // whatever the size. Native ads choose by size; for example, NativeAdType with
        // MediumCtaTopSize gives loading_banner_adaptive_big.
        val resource: Int = if (adType == BannerAdType.INSTANCE) {
            R.raw.loading_banner_adaptive_small
        } else if (adType == NativeAdType.INSTANCE) {
            if (bannerNativeSize == MediumSize.INSTANCE) {
                R.raw.loading_native_medium
            } else if (bannerNativeSize == MediumCtaRightSize.INSTANCE) {
                R.raw.loading_native_medium_cta_right
            } else if (bannerNativeSize == MediumCtaRightTopSize.INSTANCE) {
                R.raw.loading_native_medium_cta_right_top
            } else if (bannerNativeSize == MediumCtaTopSize.INSTANCE) {
                R.raw.loading_banner_adaptive_big
            } else if (bannerNativeSize == SmallSize.INSTANCE) {
                R.raw.loading_native_small
            } else if (bannerNativeSize == SmallCtaTopSize.INSTANCE) {
                R.raw.loading_native_small_cta_top
            } else if (bannerNativeSize == SmallCtaRightSize.INSTANCE) {
                R.raw.loading_native_small_cta_right
            } else if (bannerNativeSize == SmallForPopupSize.INSTANCE) {
                // The popup size reuses the plain small native animation.
                R.raw.loading_native_small
            } else if (bannerNativeSize == SmallLongBannerSize.INSTANCE) {
                R.raw.loading_native_small_long
            } else {
                // A null or unlisted size for a native ad also falls back to the small native
                // animation.
                R.raw.loading_native_small
            }
        } else {
            R.raw.loading_banner_adaptive_small
        }

        // Swaps in the chosen resource and starts it playing.
        binding.loadingAnim.setAnimation(resource)
        binding.loadingAnim.playAnimation()
    }

}
