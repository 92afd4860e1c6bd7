/*
 * Fills an AdMob NativeAdView layout with an ad's headline, call-to-action text, optional icon and
 * optional body, and lets bindStyles recolor the card, border and backgrounds from an
 * AdViewConfig. The binding is inflated into this view by whichever method reads it first.
 * setNativeAd assigns the asset views before passing the ad to the NativeAdView, and bindStyles
 * changes only properties whose config value is non-null.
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.wellatra.android.R
import databinding.NativeSmallCtaTopBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import utils.NetworkUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy

class NativeSmallCtaTopTemplateView : BaseNativeTemplateView {
    /**
     * Inflating with this as the parent attaches the layout as a child of this view, and lazy
     * delays that until binding is first read.
     */
    private val bindingLazy = lazy { NativeSmallCtaTopBinding.inflate(LayoutInflater.from(context), this) }
    private val binding: NativeSmallCtaTopBinding by bindingLazy

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setNativeAd(nativeAd: NativeAd) {
        // Set all the native views
        binding.nativeAdView.callToActionView = binding.callToActionButton
        binding.nativeAdView.headlineView = binding.headlineText
        // Set the native ad info
        binding.headlineText.text = nativeAd.headline
        binding.callToActionButton.text = nativeAd.callToAction
        // Set the presence of optional elements or hide them
        binding.iconImage.visibility = View.GONE
        // The icon was hidden just above, so a reused view shows none when the ad has no icon.
        // Offline, the view is made visible but nothing new is loaded into it.
        val adIcon = nativeAd.icon
        if (adIcon != null) {
            binding.iconImage.visibility = View.VISIBLE
            if (NetworkUtils.isNetworkAvailable(context)) {
                Glide.with(this)
                    .load(adIcon.uri)
                    .override(resources.getDimensionPixelSize(R.dimen._34sdp), resources.getDimensionPixelSize(R.dimen._34sdp))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelSize(R.dimen._6sdp))))
                    .into(binding.iconImage)
            }
        }

        val adBody = nativeAd.body
        // With a null body, bodyText and bodyView keep whatever an earlier call set on this view.
        if (adBody != null) {
            binding.bodyText.text = adBody
            binding.nativeAdView.bodyView = binding.bodyText
        }
        // The SDK needs the asset views registered before this call, which is why the headline,
        // call-to-action and body views are assigned above it.
        binding.nativeAdView.setNativeAd(nativeAd)
    }

    override fun bindStyles(styles: AdViewConfig) {
        // Set card background color
        val cardBackgroundColor = styles.backgroundCta
        cardBackgroundColor?.let {
            // parseColor accepts strings such as "#1E88E5" or "#801E88E5" and throws
            // IllegalArgumentException on an unknown format; valueOf gives that one color for
            // every state.
            binding.cardView.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(it)))
        }

        // Set border color
        val borderColor = styles.borderColor
        // The frame background must already be a GradientDrawable, or the cast throws
        // ClassCastException; the stroke width comes from the _1sdp dimension.
        borderColor?.let {
            (binding.nativeAdView.background as GradientDrawable).apply {
                setStroke(resources.getDimensionPixelSize(R.dimen._1sdp), Color.parseColor(it))
            }
        }

        // Set logo background
        val logoBackgroundDrawable = styles.cornerBackgroundRes
        logoBackgroundDrawable?.let {
            binding.logoView.setBackgroundResource(it.toInt())
        }

        // Set frame background
        val frameBackgroundDrawable = styles.strokeBackgroundRes
        frameBackgroundDrawable?.let {
            binding.nativeAdView.setBackgroundResource(it.toInt())
        }

        // Refresh the view
        invalidate()
        // A new background can change padding and size, so a layout pass is requested along with
        // the redraw.
        requestLayout()
    }

    override fun releaseResources() {
        binding.nativeAdView.destroy()
    }
}
