package androidx.lifecycle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ads2.AdManager
import app.config.remote.AdConfigRepository
import app.language.LanguageStore
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.google.android.ump.UserMessagingPlatform
import com.wellatra.android.R
import com.wellatra.android.customview.BannerNativeContainerLayout
import com.wellatra.android.customview.NativeMediumCtaRightTemplateView
import com.wellatra.android.customview.NativeMediumCtaRightTopTemplateView
import com.wellatra.android.customview.NativeMediumCtaTopTemplateView
import com.wellatra.android.customview.NativeMediumTemplateView
import com.wellatra.android.customview.NativeSmallCtaRightTemplateView
import com.wellatra.android.customview.NativeSmallCtaTopTemplateView
import com.wellatra.android.customview.NativeSmallForPopupTemplateView
import com.wellatra.android.customview.NativeSmallLongTemplateView
import com.wellatra.android.customview.NativeSmallTemplateView
import com.wellatra.android.view.HomeActivity
import com.wellatra.android.view.SplashActivity
import com.wellatra.android.view.changelanguage.ChangeLanguageActivity
import databinding.BannerNativeContainerBinding
import databinding.NativeMediumBinding
import databinding.NativeMediumCtaRightBinding
import databinding.NativeMediumCtaRightTopBinding
import databinding.NativeMediumCtaTopBinding
import databinding.NativeSmallBinding
import databinding.NativeSmallCtaRightBinding
import databinding.NativeSmallCtaTopBinding
import databinding.NativeSmallForPopupBinding
import databinding.NativeSmallLongBinding
import kotlin.jvm.internal.Lambda

// Merged function bodies; caseId picks the body that runs. The cases of the Kotlin runtime's own
// lambdas (0, 13, 15 to 19, 21 to 28: reflection and lifecycle internals) are not built.
class h1_2(@JvmField val caseId: Int, @JvmField val captured: Any) : Lambda<Any>(0), Function0<Any> {

    /**
     * Each case casts captured to the one type its body expects, so a mismatched pairing of caseId
     * and captured throws ClassCastException.
     */
    override fun invoke(): Any = when (caseId) {
        1 -> {
            // The consent information of the AdManager's context (its lazy consentInformation).
            UserMessagingPlatform.getConsentInformation((captured as AdManager).context)
        }
        2 -> {
            val root = captured as BannerNativeContainerLayout
            val layoutInflater = LayoutInflater.from(root.context)
            // With attachToRoot set to true, the layout's children are added directly under the
            // template view. The lookups below therefore search root, and root itself becomes the
            // binding's root.
            layoutInflater.inflate(R.layout.layout_banner_native, root, true)
            val id = R.id.ltLoadingAds
            // A missing child stops binding with an NPE that names the resource, so a layout edit
            // that drops or renames an id fails at inflation rather than later.
            var viewLtLoadingAds: LottieAnimationView? = root.findViewById(id)
            if (viewLtLoadingAds == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            BannerNativeContainerBinding(root, viewLtLoadingAds)
        }
        3 -> {
            val root = captured as NativeMediumCtaRightTemplateView
            val layoutInflater = LayoutInflater.from(root.context)
            // The layout is attached to this view. Every lookup below must succeed before the
            // binding is built, or the first missing id throws.
            layoutInflater.inflate(R.layout.gnt_medium_cta_right, root, true)
            var id = R.id.ad_notification_view
            var viewAdNotificationView: MaterialTextView? = root.findViewById(id)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? = root.findViewById(id)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = root.findViewById(id)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = root.findViewById(id)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.icon
            var viewIcon: AppCompatImageView? = root.findViewById(id)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = root.findViewById(id)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.media_view
            var viewMediaView: MediaView? = root.findViewById(id)
            if (viewMediaView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = root.findViewById(id)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = root.findViewById(id)
            if (viewPrimary == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            // The arguments follow the binding constructor's parameter order, and views of the
            // same type would be swapped silently if that order changed.
            NativeMediumCtaRightBinding(
                root,
                viewAdNotificationView,
                viewBackground,
                viewBody,
                viewCta,
                viewIcon,
                viewLayoutCta,
                viewMediaView,
                viewNativeAdView,
                viewPrimary
            )
        }
        4 -> {
            val root = captured as NativeMediumCtaRightTopTemplateView
            val layoutInflater = LayoutInflater.from(root.context)
            // Same contract as the cta-right medium template: nine required children, in the
            // binding's parameter order.
            layoutInflater.inflate(R.layout.gnt_medium_cta_right_top, root, true)
            var id = R.id.ad_notification_view
            var viewAdNotificationView: MaterialTextView? = root.findViewById(id)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? = root.findViewById(id)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = root.findViewById(id)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = root.findViewById(id)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.icon
            var viewIcon: AppCompatImageView? = root.findViewById(id)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = root.findViewById(id)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.media_view
            var viewMediaView: MediaView? = root.findViewById(id)
            if (viewMediaView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = root.findViewById(id)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = root.findViewById(id)
            if (viewPrimary == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            NativeMediumCtaRightTopBinding(
                root,
                viewAdNotificationView,
                viewBackground,
                viewBody,
                viewCta,
                viewIcon,
                viewLayoutCta,
                viewMediaView,
                viewNativeAdView,
                viewPrimary
            )
        }
        5 -> {
            val root = captured as NativeMediumCtaTopTemplateView
            // Unlike the other medium templates, this layout's text views are looked up as
            // AppCompatTextView. The declared types must match what NativeMediumCtaTopBinding
            // takes.
            LayoutInflater.from(root.context).inflate(R.layout.gnt_medium_cta_top_template_view, root, true)
            var id = R.id.ad_notification_view
            var viewAdNotificationView: AppCompatTextView? = root.findViewById(id)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? = root.findViewById(id)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: AppCompatTextView? = root.findViewById(id)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: AppCompatTextView? = root.findViewById(id)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.icon
            var viewIcon: AppCompatImageView? = root.findViewById(id)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = root.findViewById(id)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.media_view
            var viewMediaView: MediaView? = root.findViewById(id)
            if (viewMediaView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = root.findViewById(id)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: AppCompatTextView? = root.findViewById(id)
            if (viewPrimary == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            NativeMediumCtaTopBinding(
                root,
                viewAdNotificationView,
                viewBackground,
                viewBody,
                viewCta,
                viewIcon,
                viewLayoutCta,
                viewMediaView,
                viewNativeAdView,
                viewPrimary
            )
        }
        6 -> {
            val root = captured as NativeMediumTemplateView
            val layoutInflater = LayoutInflater.from(root.context)
            // This medium layout needs the full set of nine children, media_view included.
            layoutInflater.inflate(R.layout.gnt_medium_template_view, root, true)
            var id = R.id.ad_notification_view
            var viewAdNotificationView: MaterialTextView? = root.findViewById(id)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? = root.findViewById(id)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = root.findViewById(id)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = root.findViewById(id)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.icon
            var viewIcon: AppCompatImageView? = root.findViewById(id)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = root.findViewById(id)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.media_view
            var viewMediaView: MediaView? = root.findViewById(id)
            if (viewMediaView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = root.findViewById(id)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = root.findViewById(id)
            if (viewPrimary == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            NativeMediumBinding(
                root,
                viewAdNotificationView,
                viewBackground,
                viewBody,
                viewCta,
                viewIcon,
                viewLayoutCta,
                viewMediaView,
                viewNativeAdView,
                viewPrimary
            )
        }
        7 -> {
            val root = captured as NativeSmallCtaRightTemplateView
            val layoutInflater = LayoutInflater.from(root.context)
            // Small templates have no media_view, so their bindings take eight children instead of
            // nine.
            layoutInflater.inflate(R.layout.gnt_small_cta_right, root, true)
            var id = R.id.ad_notification_view
            var viewAdNotificationView: MaterialTextView? = root.findViewById(id)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? = root.findViewById(id)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = root.findViewById(id)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = root.findViewById(id)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.icon
            var viewIcon: AppCompatImageView? = root.findViewById(id)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = root.findViewById(id)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = root.findViewById(id)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = root.findViewById(id)
            if (viewPrimary == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            NativeSmallCtaRightBinding(
                root,
                viewAdNotificationView,
                viewBackground,
                viewBody,
                viewCta,
                viewIcon,
                viewLayoutCta,
                viewNativeAdView,
                viewPrimary
            )
        }
        8 -> {
            val root = captured as NativeSmallCtaTopTemplateView
            val layoutInflater = LayoutInflater.from(root.context)
            // Same eight required children as the other small templates. A missing one throws
            // before the binding exists.
            layoutInflater.inflate(R.layout.gnt_small_cta_top_template_view, root, true)
            var id = R.id.ad_notification_view
            var viewAdNotificationView: MaterialTextView? = root.findViewById(id)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? = root.findViewById(id)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = root.findViewById(id)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = root.findViewById(id)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.icon
            var viewIcon: AppCompatImageView? = root.findViewById(id)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = root.findViewById(id)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = root.findViewById(id)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = root.findViewById(id)
            if (viewPrimary == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            NativeSmallCtaTopBinding(
                root,
                viewAdNotificationView,
                viewBackground,
                viewBody,
                viewCta,
                viewIcon,
                viewLayoutCta,
                viewNativeAdView,
                viewPrimary
            )
        }
        9 -> {
            val root = captured as
                NativeSmallForPopupTemplateView
            val layoutInflater = LayoutInflater.from(root.context)
            // Popup variant of the small template. It binds the same eight children in the same
            // order.
            layoutInflater.inflate(R.layout.gnt_small_for_popup_template_view, root, true)
            var id = R.id.ad_notification_view
            var viewAdNotificationView: MaterialTextView? =
                root.findViewById(id)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? =
                root.findViewById(id)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = root.findViewById(id)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = root.findViewById(id)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.icon
            var viewIcon: AppCompatImageView? = root.findViewById(id)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = root.findViewById(id)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = root.findViewById(id)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = root.findViewById(id)
            if (viewPrimary == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            NativeSmallForPopupBinding(
                root,
                viewAdNotificationView,
                viewBackground,
                viewBody,
                viewCta,
                viewIcon,
                viewLayoutCta,
                viewNativeAdView,
                viewPrimary
            )
        }
        10 -> {
            val root = captured as NativeSmallLongTemplateView
            val layoutInflater = LayoutInflater.from(root.context)
            // Long small template. Its required children and their order match the other small
            // bindings.
            layoutInflater.inflate(R.layout.gnt_small_long_template_view, root, true)
            var id = R.id.ad_notification_view
            var viewAdNotificationView: MaterialTextView? =
                root.findViewById(id)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? =
                root.findViewById(id)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = root.findViewById(id)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = root.findViewById(id)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.icon
            var viewIcon: AppCompatImageView? = root.findViewById(id)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = root.findViewById(id)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = root.findViewById(id)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = root.findViewById(id)
            if (viewPrimary == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            NativeSmallLongBinding(
                root,
                viewAdNotificationView,
                viewBackground,
                viewBody,
                viewCta,
                viewIcon,
                viewLayoutCta,
                viewNativeAdView,
                viewPrimary
            )
        }
        11 -> {
            val root = captured as NativeSmallTemplateView
            val layoutInflater = LayoutInflater.from(root.context)
            // Base small template. It binds the same eight children as its small siblings.
            layoutInflater.inflate(R.layout.gnt_small_template_view, root, true)
            var id = R.id.ad_notification_view
            var viewAdNotificationView: MaterialTextView? =
                root.findViewById(id)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? =
                root.findViewById(id)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = root.findViewById(id)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = root.findViewById(id)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.icon
            var viewIcon: AppCompatImageView? = root.findViewById(id)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = root.findViewById(id)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = root.findViewById(id)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = root.findViewById(id)
            if (viewPrimary == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            NativeSmallBinding(
                root,
                viewAdNotificationView,
                viewBackground,
                viewBody,
                viewCta,
                viewIcon,
                viewLayoutCta,
                viewNativeAdView,
                viewPrimary
            )
        }
        12 -> {
            val activity = captured as SplashActivity
            // A null timer means none was started, and cancelling is skipped. The flag is set
            // while holding the timer's own monitor, so code that reads it under the same lock
            // sees the change. The inner block takes a monitor this thread already holds, which
            // Kotlin's synchronized allows.
            val timer = activity.progressTimer
            if (timer != null) {
                synchronized(timer) {
                    synchronized(timer) {
                        timer.cancelled = true
                    }
                }
            }
            // The app-open ad is marked as not showing before the splash hands over to the next
            // screen.
            activity.appOpenAdManager.isShowingAd = false
            // The cached config is used when present; the repository's appConfig is read only
            // when appConfigCache is null.
            val adConfig = with(activity.remoteConfigRepository as AdConfigRepository) {
                appConfigCache ?: appConfig
            }
            var isShowLanguage = adConfig.isShowSelectLanguageAfterSplashIfNeed
            // When the language screen is switched off, the app language is applied here, before
            // the next activity starts.
            if (!isShowLanguage) {
                SplashActivity.applyAppLanguage(activity)
            }
            // The language screen opens only when no language has been picked yet and the remote
            // flag asks for it. Every other combination goes straight to HomeActivity.
            var intent = if (
                LanguageStore.getSaved(activity).isBlank() &&
                isShowLanguage
            ) {
                Intent(activity, ChangeLanguageActivity::class.java).apply {
                    val bundle = Bundle()
                    // This extra tells ChangeLanguageActivity that it was opened from the splash.
                    bundle.putBoolean("KEY_IS_OPEN_FROM_SPLASH", true)
                    putExtras(bundle)
                }
            } else {
                Intent(activity, HomeActivity::class.java)
            }
            // NEW_TASK together with CLEAR_TASK removes the existing task, this splash included,
            // so Back from the next screen cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            // The splash finishes itself right after starting the next activity.
            activity.finish()
        }
        14 -> {
            // Each invocation returns a fresh iterator over the captured Iterable.
            val iterator = (captured as Iterable<*>).iterator()
            iterator
        }
        20 -> {
            // Sum over entries of (127 * key hash) xor the content hash of the value
            val map = captured as Map<String, Any>
            // Starting from zero means an empty map hashes to 0.
            var result = 0
            for ((key, value) in map) {
                // Primitive and object arrays are hashed by content rather than identity, so two
                // arrays with equal elements count as equal values. Array<*> hashes its elements
                // with their own hashCode, so an array nested inside an array still hashes by
                // identity.
                val hashCode = when (value) {
                    is BooleanArray -> value.contentHashCode()
                    is CharArray -> value.contentHashCode()
                    is ByteArray -> value.contentHashCode()
                    is ShortArray -> value.contentHashCode()
                    is IntArray -> value.contentHashCode()
                    is FloatArray -> value.contentHashCode()
                    is LongArray -> value.contentHashCode()
                    is DoubleArray -> value.contentHashCode()
                    is Array<*> -> value.contentHashCode()
                    else -> value.hashCode()
                }
                // The sum makes the result independent of iteration order, so two maps with the
                // same entries hash alike however they are ordered. For example, a key hash of 1
                // and a value hash of 2 add (1 * 127) xor 2 = 127 xor 2 = 125. The Int sum wraps
                // silently on overflow.
                result += (key.hashCode() * 127) xor hashCode
            }
            result
        }
        else -> throw IllegalArgumentException("h1_2 has no case $caseId")
    }
}
