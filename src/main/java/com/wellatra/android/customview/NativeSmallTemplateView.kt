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
import databinding.NativeSmallBinding
import transform.RoundedCornersTransform
import utils.NetworkUtils
import y2.t_2

class NativeSmallTemplateView : BaseNativeTemplateView {
    /**
     * Bound on first access and reused afterwards. bind(this) finds children by ID, so the layout
     * content must already be attached.
     */
    private val bindingLazy = lazy { NativeSmallBinding.bind(this) }
    private val binding: NativeSmallBinding by bindingLazy

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setNativeAd(nativeAd: NativeAd) {
        binding.nativeAdView.callToActionView = binding.callToActionButton // Set Ads button
        binding.nativeAdView.headlineView = binding.headlineText // Set Ads title

        // Set the native ad info
        binding.headlineText.text = nativeAd.d()
        binding.callToActionButton.text = nativeAd.c()

        // Set the presence of optional elements or hide them
        binding.iconImage.visibility = View.GONE
        // iconImage was set to GONE on the line above, so a null from e() leaves no earlier icon
        // showing. Offline, the view is shown but Glide is not called.
        val adIcon = nativeAd.e()
        adIcon?.let {
            binding.iconImage.visibility = View.VISIBLE
            if (NetworkUtils.isNetworkAvailable(context)) {
                // One dimension serves as both width and height, so the icon request is square.
                Glide.with(this)
                    .l(adIcon.b)
                    .m()
                    .override(resources.getDimensionPixelSize(R.dimen._34sdp), resources.getDimensionPixelSize(R.dimen._34sdp))
                    .e(t_2.a)
                    .s(RequestOptions.r(RoundedCornersTransform(context.resources.getDimensionPixelSize(R.dimen._6sdp))))
                    .into(binding.iconImage)
            }
        }

        val adBody = nativeAd.b()
        adBody?.let {
            binding.bodyText.text = adBody
            // bodyView is only assigned when b() returns non-null. bodyText keeps its prior text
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
        val cardBackgroundColor = styles.cardBackgroundColor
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
        val logoBackgroundDrawable = styles.logoBackground
        logoBackgroundDrawable?.let {
            binding.logoView.setBackgroundResource(it.toInt())
        }

        // Set frame background
        val frameBackgroundDrawable = styles.frameBackground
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
        binding.nativeAdView.a()
    }
}
