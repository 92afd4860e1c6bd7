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
import databinding.NativeSmallForPopupBinding
import transform.RoundedCornersTransform
import utils.NetworkUtils
import y2.t_2

class NativeSmallForPopupTemplateView : BaseNativeTemplateView {
    /**
     * Cached after the first access. bind(this) looks children up by ID, so it needs the layout
     * content already attached.
     */
    private val bindingLazy = lazy { NativeSmallForPopupBinding.bind(this) }
    private val binding: NativeSmallForPopupBinding by bindingLazy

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
        // Hidden on the line above so a null result from e() leaves no stale icon. Without a
        // network, the view becomes visible but no load is started.
        val adIcon = nativeAd.e()
        if (adIcon != null) {
            binding.iconImage.visibility = View.VISIBLE
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Both override sizes use the same dimension, giving a square request.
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
            // bodyView is set only when b() is non-null. Otherwise bodyText is left untouched.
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
        val cardBackgroundColor = styles.cardBackgroundColor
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
        val logoBackgroundDrawable = styles.logoBackground
        logoBackgroundDrawable?.let {
            binding.logoView.setBackgroundResource(it.toInt())
        }

        // Set frame background
        val frameBackgroundDrawable = styles.frameBackground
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
        binding.nativeAdView.a()
    }
}
