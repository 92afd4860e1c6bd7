/*
 * Displays a native ad in a medium layout with the call-to-action on top. It follows the shared
 * template flow: bindStyles applies optional colors and backgrounds, and setNativeAd registers the
 * asset views, fills their text and binds the ad last. The base class calls releaseResources on
 * detach. Unlike the right-aligned templates, the icon is fetched only when NetworkUtils reports a
 * connection, and it is loaded at a fixed 34sdp size.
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
import databinding.NativeMediumCtaTopBinding
import com.bumptech.glide.Glide
import com.wellatra.android.R
import com.google.android.gms.ads.nativead.NativeAd
import utils.NetworkUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

class NativeMediumCtaTopTemplateView : BaseNativeTemplateView {
    private val binding: NativeMediumCtaTopBinding by lazy {
        NativeMediumCtaTopBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    @Suppress("unused")
    constructor(context: Context) : super(context)

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each non-null field restyles one part. Colors such as "#00FF00" are parsed with
     * Color.parseColor, and a value that does not parse throws.
     */
    override fun bindStyles(styles: AdViewConfig) {
        styles.backgroundCta?.let {
            binding.cardView.setCardBackgroundColor(
                ColorStateList.valueOf(Color.parseColor(it))
            )
        }
        // Setting the stroke on the current background only lasts until a later
        // setBackgroundResource replaces that drawable, as strokeBackgroundRes does just below.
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
        // Invalidates and relayouts so the new styling takes effect at once.
        invalidate()
        requestLayout()
    }

    override fun releaseResources() = binding.adView.destroy()

    override fun setNativeAd(nativeAd: NativeAd) {
        // The headline, call-to-action and media views must be registered before the final
        // setNativeAd call.
        binding.adView.callToActionView = binding.callToAction
        binding.adView.headlineView = binding.primary
        binding.adView.mediaView = binding.mediaView

        binding.primary.text = nativeAd.headline

        binding.callToAction.text = nativeAd.callToAction

        // Hidden first, so an ad without an icon clears any earlier one.
        binding.iconView.visibility = View.GONE
        val icon = nativeAd.icon
        if (icon != null) {
            binding.iconView.visibility = View.VISIBLE
            // The view is made visible before this check, so with no network it stays visible and
            // no load is started.
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Glide's single-argument override requests a square bitmap whose side is the
                // 34sdp dimension in pixels. The image is then center-cropped, rounded at 6sdp and
                // cached on disk.
                Glide.with(this).load(icon.uri)
                    .override(resources.getDimensionPixelSize(R.dimen._34sdp)).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(
                                context.resources.getDimensionPixelSize(
                                    R.dimen._6sdp
                                )
                            )
                        )
                    )
                    .into(binding.iconView)
            }
        }

        // A null body keeps secondary's old text and leaves it unregistered.
        val body = nativeAd.body
        if (body != null) {
            binding.secondary.text = body
            binding.adView.bodyView = binding.secondary
        }
        // Binds the ad after every view is registered.
        binding.adView.setNativeAd(nativeAd)
    }
}
