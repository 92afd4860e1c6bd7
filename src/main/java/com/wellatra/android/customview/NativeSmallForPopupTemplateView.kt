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
import databinding.NativeSmallForPopupBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import utils.NetworkUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy

class NativeSmallForPopupTemplateView : BaseNativeTemplateView {
    /**
     * Cached after the first access. bind(this) looks children up by ID, so it needs the layout
     * content already attached.
     */
    private val bindingLazy = lazy { NativeSmallForPopupBinding.inflate(LayoutInflater.from(context), this) }
    private val binding: NativeSmallForPopupBinding by bindingLazy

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
        // Hidden on the line above so a missing icon leaves no stale icon. Without a
        // network, the view becomes visible but no load is started.
        val adIcon = nativeAd.icon
        if (adIcon != null) {
            binding.iconImage.visibility = View.VISIBLE
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Both override sizes use the same dimension, giving a square request.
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
        if (adBody != null) {
            binding.bodyText.text = adBody
            // bodyView is set only when the ad has a body. Otherwise bodyText is left untouched.
            binding.nativeAdView.bodyView = binding.bodyText
        }
        // Asset views are assigned before this call, so the ad is attached with all of them in
        // place.
        binding.nativeAdView.setNativeAd(nativeAd)
    }

    /**
     * A null style field keeps the current look for that part.
     */
    override fun bindStyles(styles: AdViewConfig) {
        // Set card background color
        val cardBackgroundColor = styles.backgroundCta
        cardBackgroundColor?.let {
            // Color.parseColor throws IllegalArgumentException on unreadable strings. "#FF000000"
            // gives opaque black.
            binding.cardView.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(it)))
        }

        // Set border color
        val borderColor = styles.borderColor
        borderColor?.let {
            (binding.nativeAdView.background as GradientDrawable).apply {
                // The cast throws ClassCastException if the background is not a GradientDrawable.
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
            // Ordered after the border, so setting a frame background swaps out the drawable that
            // got the stroke.
            binding.nativeAdView.setBackgroundResource(it.toInt())
        }

        // Refresh the view
        invalidate()
        // Backgrounds may alter drawn content and padding, so both redraw and re-measure are
        // requested.
        requestLayout()
    }

    override fun releaseResources() {
        binding.nativeAdView.destroy()
    }
}
