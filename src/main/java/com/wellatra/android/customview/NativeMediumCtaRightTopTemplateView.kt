package com.wellatra.android.customview

import a8.AdViewConfig
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import b8.NativeMediumCtaRightTopBinding
import com.bumptech.glide.Glide
import com.wellatra.android.R
import e4.NativeAd
import h8.RoundedCornersTransform
import n3.RequestOptions
import y2.t_2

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
     * Style fields are optional, and null leaves the layout default in place. An unparsable colour
     * string makes Color.parseColor throw.
     */
    override fun bindStyles(styles: AdViewConfig) {
        styles.backgroundColor?.let {
            binding.cardView.setCardBackgroundColor(
                ColorStateList.valueOf(Color.parseColor(it))
            )
        }
        // Requires adView's background to be a GradientDrawable at this point. A
        // strokeBackgroundRes applied below replaces that background, stroke included.
        styles.strokeColor?.let {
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
        invalidate()
        requestLayout()
    }

    override fun releaseResources() = binding.adView.a()

    override fun setNativeAd(nativeAd: NativeAd) {
        // Every asset is registered and filled before adView.setNativeAd, which must stay the
        // final call.
        binding.adView.callToActionView = binding.callToAction
        binding.adView.headlineView = binding.primary
        binding.adView.mediaView = binding.mediaView

        binding.primary.text = nativeAd.d()

        binding.callToAction.text = nativeAd.c()

        // Reset to hidden so an icon-less ad never inherits a visible icon from earlier content.
        binding.iconView.visibility = View.GONE
        val icon = nativeAd.e()
        if (icon != null) {
            binding.iconView.visibility = View.VISIBLE
            Glide.with(this).load(icon.b).m().e(t_2.a)
                .apply(RequestOptions.bitmapTransform(
                    RoundedCornersTransform(context.resources.getDimensionPixelSize(R.dimen._6sdp))
                ))
                .into(binding.iconView)
        }

        val body = nativeAd.b()
        // When the ad has no body, secondary is left unchanged and not registered as the body
        // view.
        if (body != null) {
            binding.secondary.text = body
            binding.adView.bodyView = binding.secondary
        }
        binding.adView.setNativeAd(nativeAd)
    }
}
