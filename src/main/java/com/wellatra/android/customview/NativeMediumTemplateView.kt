/*
 * Displays a native ad in the plain medium layout. bindStyles sets optional card color, border and
 * background resources. setNativeAd registers the call-to-action, headline and media views and
 * fills in the text. The icon is loaded only when the network is available, and the body is
 * registered only if present. Binding the ad to the ad view is the last step. releaseResources,
 * called by the base class on detach, destroys the ad view.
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
import databinding.NativeMediumBinding
import com.bumptech.glide.Glide
import com.wellatra.android.R
import com.google.android.gms.ads.nativead.NativeAd
import utils.NetworkUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

class NativeMediumTemplateView : BaseNativeTemplateView {

    private val binding: NativeMediumBinding by lazy {
        NativeMediumBinding.inflate(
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
     * Null fields are skipped. Non-null color strings must be valid for Color.parseColor, for
     * example "#000000", or it throws.
     */
    override fun bindStyles(styles: AdViewConfig) {
        styles.backgroundCta?.let {
            binding.cardView.setCardBackgroundColor(
                ColorStateList.valueOf(Color.parseColor(it))
            )
        }
        // The border is drawn onto the background drawable the ad view has right now. If
        // strokeBackgroundRes is also set, that later call replaces it.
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
        // Triggers a redraw and a fresh layout so the style changes appear.
        invalidate()
        requestLayout()
    }

    override fun releaseResources() {
        binding.adView.destroy()
    }

    override fun setNativeAd(nativeAd: NativeAd) {
        // Wiring the asset views before binding lets the ad view map each child to its role.
        binding.adView.callToActionView = binding.callToAction
        binding.adView.headlineView = binding.primary
        binding.adView.mediaView = binding.mediaView

        binding.primary.text = nativeAd.headline

        binding.callToAction.text = nativeAd.callToAction

        // Reset to GONE so that reusing the view for an iconless ad hides the old icon.
        binding.iconView.visibility = View.GONE
        val icon = nativeAd.icon
        if (icon != null) {
            binding.iconView.visibility = View.VISIBLE
            // Offline, the icon view is left visible with no load requested.
            if (NetworkUtils.isNetworkAvailable(context)) {
                // The 34sdp override fixes the decoded size in both directions before the center
                // crop and the 6sdp rounded corners.
                Glide.with(this).load(icon.uri).centerCrop().override(resources.getDimensionPixelSize(R.dimen._34sdp)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(
                        RoundedCorners(
                            context.resources.getDimensionPixelSize(R.dimen._6sdp)
                        )
                    ))
                    .into(binding.iconView)
            }
        }

        // The body view is registered only when the ad has a body.
        val body = nativeAd.body
        if (body != null) {
            binding.secondary.text = body
            binding.adView.bodyView = binding.secondary
        }
        // Attaches the ad once all views are registered.
        binding.adView.setNativeAd(nativeAd)
    }
}
