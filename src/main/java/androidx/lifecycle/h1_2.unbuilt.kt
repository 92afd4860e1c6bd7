// Not built. The parts of the first commit's h1_2.kt that the built copy leaves out:
// decompiled library code that no built caller reaches and that does not compile with small mends
// (see README, "Library code cut from merged classes"). Kept here as it was; listed in build-excludes.txt.
// ---- first commit, lines 5-8 ----
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
// ---- first commit, lines 10-28 ----
import binaryclasses.BinaryClass
import builtins.BuiltinFqNames
import builtins.ModuleCapabilities
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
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
// ---- first commit, lines 32-83 ----
import components.JavaComponents
import constants.EnumConstant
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
import erasure.ErasureRequest
import errors.ErrorKind
import errors.ErrorTypes
import fragments.ScopeProvider
import iteration.IteratorSupport
import javaannotations.AnnotationArgumentMapper
import javaannotations.AnnotationParameterNames
import javaannotations.RetentionAnnotation
import javaannotations.TargetAnnotation
import javaelements.JavaArrayArgument
import javaelements.JavaEnumArgument
import loading.PackageScopeBuilder
import locale.LocaleUtils
import modules.ModuleImpl
import modules.PackageViewImpl
import naming.Identifier
import naming.QualifiedClassId
import network.NetworkUtils
import nullability.NullabilitySettings
import platform.BuiltinsHolder
import platform.BuiltinsSettings
import reflectjava.ReflectArrayArgument
import reflectjava.ReflectEnumArgument
import reflection.AnnotationReader
import reflection.CallableHolder
import reflection.Property0
import reflection.Property0Getter
import reflection.Property1
import reflection.Property1Getter
import reflection.Property2
import reflection.Property2Getter
import reflection.TypeImpl
import reflection.TypeParameterImpl
import repository.RemoteConfigRepositoryImpl
import resolution.ClassRequest
import resolution.RetentionKind
import scopes.Scope
import support.ServiceLocator
import support.compact
import views.ViewLookup
// ---- first commit, lines 90-106 ----
     * Only caseId 21 reads the scope from the module's PACKAGE_SCOPE capability. Every other
     * caseId, 23 included, treats captured as a PackageViewImpl.
     */
    fun computeScope(): Scope = when (caseId) {
        21 -> {
            ((captured as ModuleImpl).getCapability(ModuleCapabilities.PACKAGE_SCOPE) as ScopeProvider).scope
        }
        else -> {
            val packageView = captured as PackageViewImpl
            // The cache is asked with the package's own fqName, so every call for the same package
            // view uses the same key. The result is cast to Scope, so a cache entry of any other
            // type throws ClassCastException.
            packageView.scopeCache.compute(packageView.fqName) as Scope
        }
    }

    /**
// ---- first commit, lines 112-117 ----
        0 -> {
            // Delegates to g1_2.c with the captured y1_2.
            g1_2.c(
                captured as y1_2
            )
        }
// ---- first commit, lines 119-770 ----
            with((captured as AdManager)) {
                // The config is built through ServiceLocator from the AdManager's context on each
                // invocation.
                val adConfig = ServiceLocator.get(context).build()
                adConfig
            }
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
            var viewLtLoadingAds: LottieAnimationView? = ViewLookup.findChildById(id, root)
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
            var viewAdNotificationView: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? = ViewLookup.findChildById(id, root)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = com.karumi.dexter.R.id.icon
            var viewIcon: AppCompatImageView? = ViewLookup.findChildById(id, root)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = ViewLookup.findChildById(id, root)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.media_view
            var viewMediaView: MediaView? = ViewLookup.findChildById(id, root)
            if (viewMediaView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = ViewLookup.findChildById(id, root)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = ViewLookup.findChildById(id, root)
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
            var viewAdNotificationView: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? = ViewLookup.findChildById(id, root)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = com.karumi.dexter.R.id.icon
            var viewIcon: AppCompatImageView? = ViewLookup.findChildById(id, root)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = ViewLookup.findChildById(id, root)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.media_view
            var viewMediaView: MediaView? = ViewLookup.findChildById(id, root)
            if (viewMediaView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = ViewLookup.findChildById(id, root)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = ViewLookup.findChildById(id, root)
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
            var viewAdNotificationView: AppCompatTextView? = ViewLookup.findChildById(id, root)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? = ViewLookup.findChildById(id, root)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: AppCompatTextView? = ViewLookup.findChildById(id, root)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: AppCompatTextView? = ViewLookup.findChildById(id, root)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = com.karumi.dexter.R.id.icon
            var viewIcon: AppCompatImageView? = ViewLookup.findChildById(id, root)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = ViewLookup.findChildById(id, root)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.media_view
            var viewMediaView: MediaView? = ViewLookup.findChildById(id, root)
            if (viewMediaView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = ViewLookup.findChildById(id, root)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: AppCompatTextView? = ViewLookup.findChildById(id, root)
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
            var viewAdNotificationView: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? = ViewLookup.findChildById(id, root)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = com.karumi.dexter.R.id.icon
            var viewIcon: AppCompatImageView? = ViewLookup.findChildById(id, root)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = ViewLookup.findChildById(id, root)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.media_view
            var viewMediaView: MediaView? = ViewLookup.findChildById(id, root)
            if (viewMediaView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = ViewLookup.findChildById(id, root)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = ViewLookup.findChildById(id, root)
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
            var viewAdNotificationView: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? = ViewLookup.findChildById(id, root)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = com.karumi.dexter.R.id.icon
            var viewIcon: AppCompatImageView? = ViewLookup.findChildById(id, root)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = ViewLookup.findChildById(id, root)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = ViewLookup.findChildById(id, root)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = ViewLookup.findChildById(id, root)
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
            var viewAdNotificationView: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? = ViewLookup.findChildById(id, root)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = com.karumi.dexter.R.id.icon
            var viewIcon: AppCompatImageView? = ViewLookup.findChildById(id, root)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = ViewLookup.findChildById(id, root)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = ViewLookup.findChildById(id, root)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = ViewLookup.findChildById(id, root)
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
                ViewLookup.findChildById(id, root)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? =
                ViewLookup.findChildById(id, root)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = com.karumi.dexter.R.id.icon
            var viewIcon: AppCompatImageView? = ViewLookup.findChildById(id, root)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = ViewLookup.findChildById(id, root)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = ViewLookup.findChildById(id, root)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = ViewLookup.findChildById(id, root)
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
                ViewLookup.findChildById(id, root)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? =
                ViewLookup.findChildById(id, root)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = com.karumi.dexter.R.id.icon
            var viewIcon: AppCompatImageView? = ViewLookup.findChildById(id, root)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = ViewLookup.findChildById(id, root)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = ViewLookup.findChildById(id, root)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = ViewLookup.findChildById(id, root)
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
                ViewLookup.findChildById(id, root)
            if (viewAdNotificationView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.background
            var viewBackground: ConstraintLayout? =
                ViewLookup.findChildById(id, root)
            if (viewBackground == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.body
            var viewBody: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewBody == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.cta
            var viewCta: MaterialTextView? = ViewLookup.findChildById(id, root)
            if (viewCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = com.karumi.dexter.R.id.icon
            var viewIcon: AppCompatImageView? = ViewLookup.findChildById(id, root)
            if (viewIcon == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.layout_cta
            var viewLayoutCta: MaterialCardView? = ViewLookup.findChildById(id, root)
            if (viewLayoutCta == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.native_ad_view
            var viewNativeAdView: NativeAdView? = ViewLookup.findChildById(id, root)
            if (viewNativeAdView == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            id = R.id.primary
            var viewPrimary: MaterialTextView? = ViewLookup.findChildById(id, root)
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
// ---- first commit, lines 824-829 ----
        13 -> {
            // The iterator walks the captured array as it stands. It is typed as Array<Any?>, so
            // null elements are allowed.
            val iterator = IteratorSupport.ofArray(captured as Array<Any?>)
            iterator
        }
// ---- first commit, lines 834-854 ----
        }
        15 -> {
            // Annotations are read from the holder's descriptor.
            AnnotationReader.read((captured as CallableHolder).descriptor())
        }
        16 -> {
            // Each call wraps the captured property in a new getter. The same holds for cases 17
            // and 18.
            Property0Getter(captured as Property0)
        }
        17 -> {
            Property1Getter(captured as Property1)
        }
        18 -> {
            Property2Getter(captured as Property2)
        }
        19 -> {
            // Each upper bound becomes its own TypeImpl, in the declared order. A type parameter
            // with no bounds gives an empty list.
            val upperBounds = (captured as TypeParameterImpl).descriptor.upperBounds
            upperBounds.map { TypeImpl(it, null) }
// ---- first commit, lines 886-910 ----
        21 -> {
            // caseId 21 and caseId 23 share computeScope, which picks its branch by caseId.
            computeScope()
        }
        22 -> {
            val holder = captured as BuiltinsHolder
            // The initializer is consumed once. It is cleared only after invoke returns, so an
            // initializer that throws stays set and a later call runs it again. A call after a
            // successful run finds null and throws the AssertionError.
            val initializer = holder.initializer
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val settings = initializer.invoke() as BuiltinsSettings
            // Clearing the reference lets the initializer and everything it captured be released
            // once the settings exist.
            holder.initializer = null
            settings
        }
        23 -> {
            computeScope()
        }
        24 -> {
            with((captured as ClassRequest)) {
                // The class is looked up by its classId through the request's resolver, and its
                // default type is returned.
                resolver.findClass(classId).getDefaultType()
// ---- first commit, lines 913-1020 ----
        25 -> {
            val settings = captured as NullabilitySettings
            val lowerRendered = buildList {
                add(settings.globalLevel.description)
                val migrationLevel = settings.migrationLevel
                if (migrationLevel != null) {
                    // The migration entry appears only when a migration level is set.
                    add("under-migration:".plus(migrationLevel.description))
                }
                for ((key, value) in settings.userDefinedLevels) {
                    add("@".plus(key).plus(":").plus(value.description))
                }
            }
            // Entries come out in a fixed order: the global level first, then the migration level
            // if set, then each user-defined level. For example, a global "strict", a migration
            // "warn" and one entry a.B to "ignore" give ["strict", "under-migration:warn",
            // "@a.B:ignore"].
            lowerRendered.toTypedArray()
        }
        26 -> {
            // caseId 26 and caseId 27 share computeAnnotationArguments, which picks Retention or
            // Target by caseId.
            computeAnnotationArguments()
        }
        27 -> {
            computeAnnotationArguments()
        }
        28 -> {
            val builder = captured as PackageScopeBuilder
            val iterable = builder.packageFragment.binaryClasses.values
            val destination = ArrayList<Scope>()
            for (element in iterable) {
                val scope = (builder.context.components as JavaComponents).scopeFactory.create(
                    builder.packageFragment,
                    element as BinaryClass
                )
                // Binary classes for which the factory returns no scope are skipped rather than
                // stored as null.
                if (scope != null) {
                    destination.add(scope)
                }
            }
            // The collected scopes are compacted before becoming the returned array.
            destination.compact().toTypedArray()
        }
        else -> {
            // Builds an error type whose text is the request's toString, so the failing request
            // can be seen in the resulting type.
            ErrorTypes.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, (captured as ErasureRequest).toString())
        }
    }

    /**
     * caseId 26 handles a Retention annotation, and every other caseId, 27 in practice, handles
     * Target. Both return an empty map rather than null when the argument cannot be mapped.
     */
    fun computeAnnotationArguments(): Map<*, *> = when (caseId) {
        26 -> {
            val argument = (captured as RetentionAnnotation).argument
            val enumArgument = argument as? JavaEnumArgument
            // A Retention argument that is not an enum constant gives no retention and so an empty
            // map.
            val retention = if (enumArgument != null) {
                // The enum entry's name goes through Identifier before the lookup. A name with no
                // entry in retentionByName yields null and, in the end, an empty map. An enum
                // argument must be a ReflectEnumArgument here, or the cast throws.
                AnnotationArgumentMapper.retentionByName[
                    Identifier.of((enumArgument as ReflectEnumArgument).value.name).asString()
                ] as RetentionKind?
            } else {
                null
            }
            val constant = if (retention != null) {
                EnumConstant(
                    QualifiedClassId.topLevel(BuiltinFqNames.ANNOTATION_RETENTION),
                    Identifier.of(retention.name)
                )
            } else {
                null
            }
            val map = if (constant != null) {
                mapOf(Pair(AnnotationParameterNames.retentionArgumentName, constant))
            } else {
                null
            }
            map ?: emptyMap<Any, Any>()
        }
        else -> {
            val argument = (captured as TargetAnnotation).argument
            // An array argument maps all of its elements, and a single enum constant is wrapped in
            // a one-element list so both shapes go through mapTargets. Any other argument kind, or
            // a null from mapTargets, ends as an empty map.
            val constant = if (argument is JavaArrayArgument) {
                AnnotationArgumentMapper.mapTargets((argument as ReflectArrayArgument).elements())
            } else if (argument is JavaEnumArgument) {
                AnnotationArgumentMapper.mapTargets(listOf(argument))
            } else {
                null
            }
            val map = if (constant != null) {
                mapOf(Pair(AnnotationParameterNames.targetArgumentName, constant))
            } else {
                null
            }
            map ?: emptyMap<Any, Any>()
        }
    }
}
