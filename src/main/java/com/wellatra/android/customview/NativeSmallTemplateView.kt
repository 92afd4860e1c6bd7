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
import databinding.NativeSmallBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import utils.NetworkUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy

class NativeSmallTemplateView : BaseNativeTemplateView {
    /**
     * Inflated into this view on first access and reused afterwards.
     */
    private val bindingLazy = lazy { NativeSmallBinding.inflate(LayoutInflater.from(context), this) }
    private val binding: NativeSmallBinding by bindingLazy

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setNativeAd(nativeAd: NativeAd) {
        binding.nativeAdView.callToActionView = binding.callToActionButton // Set Ads button
        binding.nativeAdView.headlineView = binding.headlineText // Set Ads title

        // Set the native ad info
        binding.headlineText.text = nativeAd.headline
        binding.callToActionButton.text = nativeAd.callToAction

        // Set the presence of optional elements or hide them
        binding.iconImage.visibility = View.GONE
        // iconImage was set to GONE on the line above, so a missing icon leaves no earlier icon
        // showing. Offline, the view is shown but Glide is not called.
        val adIcon = nativeAd.icon
        adIcon?.let {
            binding.iconImage.visibility = View.VISIBLE
            if (NetworkUtils.isNetworkAvailable(context)) {
                // One dimension serves as both width and height, so the icon request is square.
                Glide.with(this)
                    .load(adIcon.uri)
                    .centerCrop()
                    .override(resources.getDimensionPixelSize(R.dimen._34sdp), resources.getDimensionPixelSize(R.dimen._34sdp))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelSize(R.dimen._6sdp))))
                    .into(binding.iconImage)
            }
        }

        val adBody = nativeAd.body
        binding.bodyText.text = ""
        binding.nativeAdView.bodyView = null
        adBody?.let {
            binding.bodyText.text = adBody
            // bodyView is only assigned when the ad has a body. bodyText is left empty
            // otherwise.
            binding.nativeAdView.bodyView = binding.bodyText
        }
        // Set the native ad
        binding.nativeAdView.setNativeAd(nativeAd)
    }

    /**
     * Each style field is optional. Null leaves that part as it is.
     */
    override fun bindStyles(styles: AdViewConfig) {
        // Set card background color
        val cardBackgroundColor = styles.backgroundCta
        cardBackgroundColor?.let {
            // Color.parseColor takes "#RRGGBB" or "#AARRGGBB", e.g. "#80000000" is black at half
            // alpha. It throws IllegalArgumentException on anything else.
            binding.cardView.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(it)))
        }

        // Set border color
        val borderColor = styles.borderColor
        borderColor?.let {
            (binding.nativeAdView.background as GradientDrawable).apply {
                // Throws ClassCastException unless the background is a GradientDrawable.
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
            // Runs after the border step, so a frame background replaces the stroked drawable.
            binding.nativeAdView.setBackgroundResource(it.toInt())
        }

        // Refresh the view
        invalidate()
        // Background changes can affect drawing and padding, hence both calls.
        requestLayout()
    }

    override fun releaseResources() {
        binding.nativeAdView.destroy()
    }
}
