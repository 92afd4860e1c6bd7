package com.wellatra.android.customview

import ads.AdViewConfig
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.wellatra.android.R
import databinding.NativeSmallLongBinding
import transform.RoundedCornersTransform
import utils.NetworkUtils
import y2.t_2

class NativeSmallLongTemplateView : BaseNativeTemplateView {
    /**
     * Lazily bound and cached. bind(this) resolves children by ID, so it must run after the layout
     * content is attached.
     */
    private val bindingLazy = lazy { NativeSmallLongBinding.bind(this) }
    private val binding: NativeSmallLongBinding by bindingLazy

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setNativeAd(nativeAd: NativeAd) {
        // Set all the native views
        binding.nativeAdView.callToActionView = binding.callToActionButton
        binding.nativeAdView.headlineView = binding.headlineText
        // Set the native ad info
        binding.headlineText.text = nativeAd.d()
        binding.callToActionButton.text = nativeAd.c()
        // Set the presence of optional elements or hide them
        binding.iconImage.visibility = View.GONE
        // The icon was hidden just above so a reused view drops an earlier icon when e() returns
        // null. When offline, the view is shown but no image is loaded.
        val adIcon = nativeAd.e()
        if (adIcon != null) {
            binding.iconImage.visibility = View.VISIBLE
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Same dimension for width and height, so the request is square.
                Glide.with(this)
                    .l(adIcon.b)
                    .override(resources.getDimensionPixelSize(R.dimen._34sdp), resources.getDimensionPixelSize(R.dimen._34sdp))
                    .m()
                    .e(t_2.a)
                    .s(RequestOptions.r(RoundedCornersTransform(context.resources.getDimensionPixelSize(R.dimen._6sdp))))
                    .into(binding.iconImage)
            }
        }

        val adBody = nativeAd.b()
        if (adBody != null) {
            binding.bodyText.text = adBody
            // Registered as bodyView only with non-null text. On null, bodyText keeps its earlier
            // content.
            binding.nativeAdView.bodyView = binding.bodyText
        }
        // All asset views are assigned first, so they are in place when the ad is attached.
        binding.nativeAdView.setNativeAd(nativeAd)
    }

    override fun bindStyles(styles: AdViewConfig) {
        // Set card background color
        val cardBackgroundColor = styles.cardBackgroundColor
        cardBackgroundColor?.let {
            // Color.parseColor accepts "#RRGGBB" and "#AARRGGBB", e.g. "#FF00FF00" is opaque
            // green. Other strings throw IllegalArgumentException.
            binding.cardView.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(it)))
        }

        // Set border color
        val borderColor = styles.borderColor
        borderColor?.let {
            (binding.nativeAdView.background as GradientDrawable).apply {
                // ClassCastException unless the background is currently a GradientDrawable.
                setStroke(resources.getDimensionPixelSize(R.dimen._1sdp), Color.parseColor(it))
            }
        }

        // Set logo background
        val logoBackgroundDrawable = styles.logoBackground
        logoBackgroundDrawable?.let {
            // The value must convert to a drawable resource ID.
            binding.logoView.setBackgroundResource(it.toInt())
        }

        // Set frame background
        val frameBackgroundDrawable = styles.frameBackground
        frameBackgroundDrawable?.let {
            // Comes after the border step, so it replaces the drawable the stroke was set on.
            binding.nativeAdView.setBackgroundResource(it.toInt())
        }

        // Refresh the view
        invalidate()
        requestLayout()
    }

    override fun releaseResources() {
        binding.nativeAdView.a()
    }
}
