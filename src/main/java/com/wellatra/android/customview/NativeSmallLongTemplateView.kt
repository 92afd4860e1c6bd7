/*
 * Fills an AdMob NativeAdView layout with an ad's headline, call-to-action text, optional icon and
 * optional body, and lets bindStyles recolor the card, border and backgrounds from an
 * AdViewConfig. The binding is inflated into this view the first time any method reads it.
 * setNativeAd finishes assigning asset views before it passes the ad to the NativeAdView, and
 * releaseResources destroys that NativeAdView.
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
import databinding.NativeSmallLongBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import utils.NetworkUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy

class NativeSmallLongTemplateView : BaseNativeTemplateView {
    private val bindingLazy = lazy { NativeSmallLongBinding.inflate(LayoutInflater.from(context), this) }
    private val binding: NativeSmallLongBinding by bindingLazy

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
        // The icon is hidden first, so an ad without one shows no icon left from an earlier ad;
        // offline, the view is made visible but no load starts.
        val adIcon = nativeAd.icon
        if (adIcon != null) {
            binding.iconImage.visibility = View.VISIBLE
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Glide.with(this) ties the request to the lifecycle of this view's host. The icon
                // is fetched at a fixed _34sdp square, cropped and rounded, and
                // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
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
            binding.nativeAdView.bodyView = binding.bodyText
        }
        binding.nativeAdView.setNativeAd(nativeAd)
    }

    override fun bindStyles(styles: AdViewConfig) {
        // Set card background color
        val cardBackgroundColor = styles.backgroundCta
        cardBackgroundColor?.let {
            binding.cardView.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(it)))
        }

        // Set border color
        val borderColor = styles.borderColor
        borderColor?.let {
            (binding.nativeAdView.background as GradientDrawable).apply {
                setStroke(resources.getDimensionPixelSize(R.dimen._1sdp), Color.parseColor(it))
            }
        }

        // Set logo background
        val logoBackgroundDrawable = styles.cornerBackgroundRes
        logoBackgroundDrawable?.let {
            // cornerBackgroundRes and strokeBackgroundRes are converted with toInt() and used as
            // drawable resource ids; a value that names no resource makes setBackgroundResource
            // throw.
            binding.logoView.setBackgroundResource(it.toInt())
        }

        // Set frame background
        val frameBackgroundDrawable = styles.strokeBackgroundRes
        frameBackgroundDrawable?.let {
            binding.nativeAdView.setBackgroundResource(it.toInt())
        }

        // Refresh the view
        invalidate()
        requestLayout()
    }

    override fun releaseResources() {
        // Reading binding here inflates the layout if no earlier call has done so.
        binding.nativeAdView.destroy()
    }
}
