/*
 * Displays a native ad in a medium layout with the call-to-action at the right top. The binding,
 * style and release logic matches the other medium templates. setNativeAd wires the asset views to
 * the ad view and copies in the headline, call-to-action and optional body. It starts an
 * asynchronous icon load when an icon exists and finally binds the ad. The base class calls
 * releaseResources on detach.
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
import databinding.NativeMediumCtaRightTopBinding
import com.bumptech.glide.Glide
import com.wellatra.android.R
import com.google.android.gms.ads.nativead.NativeAd
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

class NativeMediumCtaRightTopTemplateView: BaseNativeTemplateView {
    private val binding: NativeMediumCtaRightTopBinding by lazy {
        NativeMediumCtaRightTopBinding.inflate(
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
     * Only non-null style fields change anything. Color strings go through Color.parseColor, which
     * throws on a malformed value.
     */
    override fun bindStyles(styles: AdViewConfig) {
        styles.backgroundCta?.let {
            binding.cardView.setCardBackgroundColor(
                ColorStateList.valueOf(Color.parseColor(it))
            )
        }
        // The stroke is applied to whatever GradientDrawable is the ad view's background at this
        // moment. Setting strokeBackgroundRes afterwards discards that stroke.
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
        // Requests a redraw and a new layout pass so the changed backgrounds show.
        invalidate()
        requestLayout()
    }

    override fun releaseResources() = binding.adView.destroy()

    override fun setNativeAd(nativeAd: NativeAd) {
        // Registration comes before binding the ad, because the ad view uses these references when
        // the ad is attached.
        binding.adView.callToActionView = binding.callToAction
        binding.adView.headlineView = binding.primary
        binding.adView.mediaView = binding.mediaView

        binding.primary.text = nativeAd.headline

        binding.callToAction.text = nativeAd.callToAction

        // The icon is reset to GONE on every call, so a reused view never shows a stale icon for
        // an ad without one.
        binding.iconView.visibility = View.GONE
        val icon = nativeAd.icon
        if (icon != null) {
            binding.iconView.visibility = View.VISIBLE
            // The icon is center-cropped, rounded at 6sdp and cached on disk with every strategy.
            Glide.with(this).load(icon.uri).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(
                    RoundedCorners(context.resources.getDimensionPixelSize(R.dimen._6sdp))
                ))
                .into(binding.iconView)
        }

        // A null body leaves secondary untouched and unregistered.
        val body = nativeAd.body
        if (body != null) {
            binding.secondary.text = body
            binding.adView.bodyView = binding.secondary
        }
        // Binds the ad only after all views are set up.
        binding.adView.setNativeAd(nativeAd)
    }
}
