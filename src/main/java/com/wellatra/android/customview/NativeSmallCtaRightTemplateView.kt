/*
 * Displays a native ad in a small layout with the call-to-action on the right. setNativeAd
 * registers only the call-to-action, headline and optional body views, with no media view. It
 * fills their text, loads the icon asynchronously when one exists and binds the ad last.
 * bindStyles applies optional colors and backgrounds. releaseResources destroys the ad view, and
 * the base class calls it on detach.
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
import databinding.NativeSmallCtaRightBinding
import com.bumptech.glide.Glide
import com.wellatra.android.R
import com.google.android.gms.ads.nativead.NativeAd
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

class NativeSmallCtaRightTemplateView : BaseNativeTemplateView {

    private val binding: NativeSmallCtaRightBinding by lazy {
        NativeSmallCtaRightBinding.inflate(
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
     * Only non-null fields apply. Each color string is parsed by Color.parseColor, so "#FFFFFF"
     * works and a malformed string throws.
     */
    override fun bindStyles(styles: AdViewConfig) {
        styles.backgroundCta?.let {
            binding.cardView.setCardBackgroundColor(
                ColorStateList.valueOf(Color.parseColor(it))
            )
        }
        // The 1sdp stroke lands on the ad view's existing background and is lost if
        // strokeBackgroundRes then sets a new one.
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
        // Redraws and remeasures after the styling changes.
        invalidate()
        requestLayout()
    }

    override fun releaseResources() {
        binding.adView.destroy()
    }

    override fun setNativeAd(nativeAd: NativeAd) {
        // No media view is registered for this small layout; only the call-to-action and headline
        // are wired before binding.
        binding.adView.callToActionView = binding.callToAction
        binding.adView.headlineView = binding.primary

        binding.primary.text = nativeAd.headline

        binding.callToAction.text = nativeAd.callToAction

        // Starting from GONE keeps an old icon from showing when the new ad has none.
        binding.iconView.visibility = View.GONE
        val icon = nativeAd.icon
        if (icon != null) {
            binding.iconView.visibility = View.VISIBLE
            // The load is asynchronous, center-cropped, rounded at 6sdp and cached on disk, and
            // there is no network check here.
            Glide.with(this).load(icon.uri).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(
                    RoundedCorners(context.resources.getDimensionPixelSize(R.dimen._6sdp))
                ))
                .into(binding.iconView)
        }

        // With a null body, secondary is neither updated nor registered.
        val body = nativeAd.body
        if (body != null) {
            binding.secondary.text = body
            binding.adView.bodyView = binding.secondary
        }
        // Binding comes last so the ad view sees every registered asset.
        binding.adView.setNativeAd(nativeAd)
    }
}
