/*
 * Displays a native ad in a medium layout with the call-to-action on the right. setNativeAd
 * registers the headline, call-to-action and media views with the ad view and copies the ad's text
 * into them. It loads the icon with Glide when there is one and registers the body only when
 * present. It hands the ad to the ad view last. bindStyles applies optional colors and backgrounds
 * from AdViewConfig. releaseResources destroys the ad view, and the base class calls it on detach.
 */
package com.wellatra.android.customview

import ads.AdViewConfig
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import databinding.NativeMediumCtaRightBinding
import com.bumptech.glide.Glide
import com.wellatra.android.R
import com.google.android.gms.ads.nativead.NativeAd
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

class NativeMediumCtaRightTemplateView : BaseNativeTemplateView {

    private val binding: NativeMediumCtaRightBinding by lazy {
        NativeMediumCtaRightBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    @Suppress("unused")
    constructor(context: Context) : super(context)
    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    @Suppress("unused")
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Each style field is applied only when non-null. Colors are strings for Color.parseColor, for
     * example "#FF0000" for red, and a string that does not parse throws.
     */
    override fun bindStyles(styles: AdViewConfig) {
        styles.backgroundCta?.let {
            binding.cardView.setCardBackgroundColor(
                ColorStateList.valueOf(Color.parseColor(it))
            )
        }
        // The 1sdp stroke goes onto the ad view's current background, so strokeBackgroundRes below
        // replaces it when both are set.
        styles.borderColor?.let {
            (binding.adView.background as GradientDrawable).setStroke(
                resources.getDimensionPixelSize(R.dimen._1sdp),
                Color.parseColor(it)
            )
        }
        styles.cornerBackgroundRes?.let {
            binding.cvBg.setBackgroundResource(it.toInt())
        }
        styles.strokeBackgroundRes?.let {
            binding.adView.setBackgroundResource(it.toInt())
        }
        // Redraws the new backgrounds and remeasures in case they change padding or size.
        invalidate()
        requestLayout()
    }

    override fun releaseResources() = binding.adView.destroy()

    override fun setNativeAd(nativeAd: NativeAd) {
        // Asset views are registered before setNativeAd at the end, so the ad view knows which
        // child plays which role when the ad is bound.
        binding.adView.callToActionView = binding.callToAction
        binding.adView.headlineView = binding.primary
        binding.adView.mediaView = binding.mediaView

        binding.primary.text = nativeAd.headline

        binding.callToAction.text = nativeAd.callToAction

        // The icon starts hidden and becomes visible only when the ad has one. Glide then loads it
        // asynchronously, center-cropped, with 6sdp rounded corners and disk caching.
        binding.iconView.visibility = View.GONE
        val icon = nativeAd.icon
        if (icon != null) {
            binding.iconView.visibility = View.VISIBLE
            Glide.with(this).load(icon.uri).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(
                    RoundedCorners(context.resources.getDimensionPixelSize(R.dimen._6sdp))
                ))
                .into(binding.iconView)
        }

        // Without a body, secondary keeps its previous text and is not registered as the body
        // view.
        val body = nativeAd.body
        if (body != null) {
            binding.secondary.text = body
            binding.adView.bodyView = binding.secondary
        }
        // Must follow every asset registration above.
        binding.adView.setNativeAd(nativeAd)

    }
}
