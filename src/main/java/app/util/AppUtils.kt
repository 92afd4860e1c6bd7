package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.wellatra.android.R
import com.wellatra.android.`object`.MediaObj
import com.wellatra.android.util.PermissionUtils
import com.wellatra.android.util.StoragePaths
import com.wellatra.android.view.CreatedActivity
import com.wellatra.android.view.FakeCallSettingActivity
import com.wellatra.android.view.RatingView
import java.io.File
import java.io.RandomAccessFile
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.ads.AdManager
import app.helper.AdHelper
import prefs.SharedPrefs
import com.wellatra.android.view.DismissClickListener
import app.ui.DismissWithCheckListener
import app.ui.MediaListAdapter
import app.ui.ViewAnimationRunner
import app.dialog.DialogHelper
import app.dialog.ConfirmClickListener
import app.dialog.ClickDispatcher
import app.dialog.LaterClickListener
import app.listener.CheckListener
import app.listener.CloseRingtoneDialogListener
import app.listener.DeleteClickListener
import app.listener.DeleteListener
import app.listener.FocusListener
import app.listener.LayoutWatcher
import app.listener.NeverAskListener
import app.listener.OtherCheckListener
import app.listener.RatingChangeListener
import app.listener.RatingListener
import app.listener.SettingsClickListener
import app.listener.SubmitClickListener
import app.listener.SubmitListener
import app.listener.UndoClickListener
import app.permission.PermissionConfirmListener

object AppUtils {
    /**
     * Lowercase hex digits indexed by nibble value: 0 to 9 map to '0' to '9', 10 to 'a', 15 to
     * 'f'.
     */
    @JvmField
    val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /**
     * Sources are tried in this order: SIM country; then either the home operator's mobile country
     * code (CDMA) or the network country (otherwise); then the first configured locale; then "us".
     * Only two-letter values are accepted, and every result is lowercased.
     */
    @JvmStatic
    fun getCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        if (tm != null) {
            val simCountryIso: String? = tm.simCountryIso
            if (simCountryIso != null && simCountryIso.length == 2) {
                return simCountryIso.lowercase(Locale.getDefault())
            }

            var code: String?
            if (tm.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                try {
                    // android.os.SystemProperties is a hidden class, so it is reached through
                    // reflection. The caught failures fall through to the locale.
                    val c = Class.forName("android.os.SystemProperties")
                    val get = c.getMethod("get", String::class.java)
                    val homeOperator =
                        get.invoke(c, "ro.cdma.home.operator.numeric") as String
                    // The first three digits of the operator numeric are the mobile country code.
                    // Codes missing from the table give null and fall through.
                    val mcc = homeOperator.substring(0, 3).toInt()

                    code = when (mcc) {
                        204 -> "NL"
                        232 -> "AT"
                        247 -> "LV"
                        255 -> "UA"
                        262 -> "DE"
                        283 -> "AM"
                        310, 311, 312, 316 -> "US"
                        330 -> "PR"
                        414 -> "MM"
                        434 -> "UZ"
                        450 -> "KR"
                        455 -> "MO"
                        460 -> "CN"
                        619 -> "SL"
                        634 -> "SD"
                        else -> null
                    }
                } catch (e: ClassNotFoundException) {
                    code = null
                } catch (e: NoSuchMethodException) {
                    code = null
                } catch (e: IllegalAccessException) {
                    code = null
                } catch (e: InvocationTargetException) {
                    code = null
                } catch (e: NullPointerException) {
                    code = null
                }
            } else {
                code = tm.networkCountryIso
            }

            if (code != null && code.length == 2) {
                return code.lowercase(Locale.getDefault())
            }
        }
        val country: String? = context.resources.configuration.locales[0].country
        if (country != null && country.length == 2) {
            return country.lowercase(Locale.getDefault())
        }
        return "us"
    }

    @JvmStatic
    fun exitApp(activity: Activity) {
        AdManager.showTime = Calendar.getInstance().time.time
        AdManager.getInstance(activity)
        AdManager.showCount = 0
        AdManager.getInstance(activity).destroy()
        if (AdHelper.instance == null) {
            AdHelper.instance = AdHelper(activity)
        }
        if (AdHelper.instance != null) {
            AdHelper.instance = null
        }
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity. System.exit then ends the process and never returns.
        activity.finishAffinity()
        System.exit(0)
    }

    @JvmStatic
    fun isBlankOrNull(content: String?): Boolean {
        if (content == null) {
            return true
        }

        try {
            // The predicate treats every char up to U+0020 as blank, control characters included,
            // so "\t \n" counts as blank.
            return content.trim { it <= ' ' }.isEmpty()
        } catch (ignored: Exception) {
        }

        return false
    }

    @JvmStatic
    fun findClassOrNotFound(module: ua.h0_2, classId: sb.c_2, notFoundClasses: y1.h_2): ua.g_2 {
        return findClassOrNull(module, classId)
            ?: notFoundClasses.l(
                classId,
                v9.w_2.e(sc.t_2.k(sc.t_2.h(sc.p_2.b(classId, ua.y_2.v), ua.z_2.n)))
            )
    }

    @JvmStatic
    fun findClassOrNull(module: ua.h0_2, classId: sb.c_2): ua.g_2? {
        return findClassByClassId(module, classId) as? ua.g_2
    }

    @JvmStatic
    fun findClassByClassId(module: ua.h0_2, classId: sb.c_2): ua.i_2? {
        androidx.activity.f_2.t(module.b0(vb.x_2.a))

        val packageFqName = classId.h()
        val packageViewDescriptor = module.B(packageFqName)

        val pathSegments = classId.i().a.f()
        val scope = (packageViewDescriptor as xa.b0_2).s

        // Resolve the first segment
        val firstSegment = v9.e0_2.q(pathSegments) as sb.g_2
        val lookupLocation = bb.d_2.FROM_DESERIALIZATION

        // A miss on the first segment returns null at once.
        var descriptor: ua.i_2 = scope.c(firstSegment, lookupLocation) ?: return null

        // Resolve the remaining segments
        for (segment in pathSegments.subList(1, pathSegments.size)) {
            // Each later segment is resolved inside the previous class's n0() scope. A miss, or a
            // non-ua.g_2 at any level, returns null.
            if (descriptor !is ua.g_2) return null

            descriptor = descriptor.n0().c(segment as sb.g_2, lookupLocation) as? ua.g_2 ?: return null
        }

        return descriptor
    }

    @JvmStatic
    fun throwOnFailure(result: Any?) {
        // Any u9.l_2, such as one built by envelopeError, makes this throw its m. Every other
        // value, null included, passes through.
        if (result is u9.l_2) {
            throw result.m
        }
    }

    @JvmStatic
    fun wrapIfNeeded(caller: pa.e_2, descriptor: ua.b0_2, isDefault: Boolean): pa.e_2 {
        // A wrapper is needed as soon as an inline class shows up in the signature
        val needsWrapper = vb.m_2.a(descriptor)
            || descriptor.E0().any { vb.m_2.c((it as xa.e1_2).b()) }
            || descriptor.h().let { it != null && vb.m_2.c(it) }
            || (caller !is pa.d_2 && getReceiverType(descriptor).let { it != null && vb.m_2.c(it) })

        return if (needsWrapper) pa.w_2(caller, descriptor, isDefault) else caller
    }

    @JvmStatic
    fun createAnnotationInstance(
        annotationClass: Class<*>,
        valueMap: Map<*, *>?,
        methods: List<*>
    ): Any {
        val valuesLazy = u9.h_2.b(androidx.lifecycle.h1_2(20, valueMap))
        val classValuesLazy = u9.h_2.b(oa.o0_2(2, annotationClass, valueMap))

        // The proxy is defined in the annotation class's own loader. That loader must see the
        // interface, or newProxyInstance throws IllegalArgumentException.
        return Proxy.newProxyInstance(
            annotationClass.classLoader,
            arrayOf<Class<*>>(annotationClass),
            pa.b_2(annotationClass, valueMap, classValuesLazy, valuesLazy, methods)
        )
    }

    @JvmStatic
    fun openEditor(activity: Activity, path: String?, title: String?) {
        try {
            val intent =
                Intent(Intent.ACTION_EDIT, Uri.parse(path))
            intent.putExtra("title", title)
            intent.setClassName(
                "com.wellatra.android",
                "com.wellatra.android.view.EditActivity"
            )
            // Request code 1 identifies the result in onActivityResult. Any failure to launch is
            // swallowed, so nothing is reported.
            activity.startActivityForResult(intent, 1)
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        // A null context counts as offline.
        if (context == null) {
            return false
        }
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From Android 10 on, the active network must report one of the listed transports. Older
        // versions use the deprecated NetworkInfo check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            return (capabilities != null
                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)))
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }
    }

    @JvmStatic
    fun isSamsungDevice(): Boolean {
        // Case-insensitive, so "Samsung" and "SAMSUNG" both match.
        return Build.MANUFACTURER.equals(
            "samsung",
            ignoreCase = true
        )
    }

    @JvmStatic
    fun startViewAnimation(view: View) {
        ViewAnimationRunner(view).start()
    }

    /**
     * A null filePath clears the whole list instead of touching one entry. Adding also records the
     * path in my files, where duplicates are skipped, but this list itself accepts duplicates.
     * Removal drops only the first match.
     */
    @JvmStatic
    fun updateNewCreatedFiles(context: Context?, filePath: String?, isAdd: Boolean) {
        val arrayList = getNewCreatedFiles(context)
        if (filePath != null) {
            if (isAdd) {
                arrayList.add(filePath)
                updateMyFiles(context, filePath, true)
            } else {
                for (i in arrayList.indices) {
                    val text = arrayList[i]
                    if (text == filePath) {
                        arrayList.removeAt(i)
                        break
                    }
                }
            }
        } else {
            arrayList.clear()
        }
        // An empty list is stored as null.
        SharedPrefs.getInstance(context).setList(
            "array_new_created_file",
            if (arrayList.size == 0) null else arrayList
        )
    }

    @JvmStatic
    fun getNewCreatedFiles(context: Context?): java.util.ArrayList<String> {
        return SharedPrefs.getInstance(context)
            .getArrayList("array_new_created_file")
    }

    @JvmStatic
    fun setMyFileQuantity(context: Context?, quantity: Int) {
        // putInt takes the value first and the key second.
        SharedPrefs.getInstance(context).putInt(
            quantity,
            "my_file_quantity"
        )
    }

    /**
     * There is no duplicate check, so the same path can be appended repeatedly. A null path just
     * rewrites the current list.
     */
    @JvmStatic
    fun addScannedFile(context: Context?, filePath: String?) {
        val listFile = SharedPrefs.getInstance(context).getArrayList("array_scanned_file")
        if (filePath != null) {
            listFile.add(filePath)
        }
        SharedPrefs.getInstance(context).setList("array_scanned_file", listFile)
    }

    @JvmStatic
    fun updateMyFiles(context: Context?, filePath: String?, isAdd: Boolean) {
        val arrayList = getMyFiles(context)
        if (filePath != null) {
            if (isAdd) {
                if (!arrayList.contains(filePath)) {
                    arrayList.add(filePath)
                }
            } else {
                for (i in arrayList.indices) {
                    val text = arrayList[i]
                    if (text == filePath) {
                        arrayList.removeAt(i)
                        break
                    }
                }
            }
        }
        SharedPrefs.getInstance(context).setList(
            "array_my_files",
            if (arrayList.size == 0) null else arrayList
        )
    }

    @JvmStatic
    fun getMyFiles(context: Context?): java.util.ArrayList<String> {
        return SharedPrefs.getInstance(context).getArrayList("array_my_files")
    }

    /**
     * Returns the last element reached from [start] towards [end] with the given [step].
     *
     * @throws IllegalArgumentException if the step is zero.
     */
    @JvmStatic
    fun progressionLastElement(start: Int, end: Int, step: Int): Int {
        if (step > 0) {
            if (start < end) {
                // Kotlin's mod is never negative for a positive divisor, so negative bounds work
                // too. Example: start 0, end 10, step 3 gives (1 - 0) mod 3 = 1, so the result is
                // 9 (0, 3, 6, 9). With start 1 the remainder is 0 and the result is 10.
                val remainder: Int = (end.mod(step) - start.mod(step)).mod(step)
                return end - remainder
            }
        } else if (step < 0) {
            if (start > end) {
                // Mirror of the positive case. Example: start 10, end 0, step -3 gives (1 - 0) mod
                // 3 = 1, so the result is 1 (10, 7, 4, 1).
                val remainder: Int = (start.mod(-step) - end.mod(-step)).mod(-step)
                return end + remainder
            }
        } else {
            throw IllegalArgumentException("Step is zero.")
        }
        // An empty progression, where start lies past end in the step's direction, returns end
        // unchanged. So does start equal to end.
        return end
    }

    @JvmStatic
    fun getPropertyName(methodName: sb.g_2, prefix: String, addPrefix: String?, defaultsMask: Int): sb.g_2? {
        // Bit 4 of defaultsMask turns on prefix removal, and bit 8 discards addPrefix. Both bits
        // can be set at once.
        val removePrefix = (defaultsMask and 4) != 0
        var newPrefix = addPrefix
        if ((defaultsMask and 8) != 0) {
            newPrefix = null
        }
        if (methodName.n) {
            return null
        }
        val identifier = methodName.c()
        // The identifier must be strictly longer than the prefix. The prefix on its own yields
        // null.
        if (!tc.r_2.f(identifier, prefix) || identifier.length == prefix.length) {
            return null
        }
        // A lowercase letter right after the prefix means the prefix is only part of a longer word
        val next = identifier[prefix.length]
        // Example with prefix "is": "issue" gives null because 's' follows, while "isValid" passes
        // this check.
        if (next in 'a'..'z') {
            return null
        }
        // A replacement prefix, when present, wins over both the unchanged and the stripped forms.
        if (newPrefix != null) {
            return sb.g_2.e(newPrefix + tc.s_2.n(prefix, identifier))
        }
        if (!removePrefix) {
            return methodName
        }
        var name = tc.s_2.n(prefix, identifier)
        if (name.isNotEmpty() && y4.f_2.u(0, name)) {
            if (name.length != 1 && y4.f_2.u(1, name)) {
                // Lowercase the leading run of uppercase characters except its last one
                val firstNotUpper = name.indices.firstOrNull { !y4.f_2.u(it, name) }
                if (firstNotUpper != null) {
                    // end sits one before the first failing index, so the last character of the
                    // run starts the tail. With the first failure at index 4, characters 0 to 2 go
                    // through y4.f_2.P and index 3 onward is kept.
                    val end = firstNotUpper - 1
                    name = y4.f_2.P(name.substring(0, end)) + name.substring(end)
                } else {
                    name = y4.f_2.P(name)
                }
            } else if (name.isNotEmpty()) {
                val first = name[0]
                // Only ASCII A to Z is lowercased here. Any other leading character stays as it
                // is.
                if (first in 'A'..'Z') {
                    name = first.lowercaseChar().toString() + name.substring(1)
                }
            }
        }
        // The name is returned only if sb.g_2.f accepts it, otherwise null.
        return if (sb.g_2.f(name)) sb.g_2.e(name) else null
    }

    @JvmStatic
    fun childFqName(fqName: sb.f_2, name: String): sb.d_2 {
        return fqName.b(sb.g_2.e(name)).h()
    }

    @JvmStatic
    fun hasAnnotation(annotations: va.i_2, fqName: sb.d_2): Boolean {
        return annotations.l(fqName) != null
    }

    @JvmStatic
    fun getPolymorphicElement(element: y9.h_2, key: y9.i_2): y9.h_2? =
        if (element.key == key) element else null

    @JvmStatic
    fun shareFile(activity: Activity, file: File) {
        try {
            val intent =
                Intent(Intent.ACTION_SEND)
            // The read grant lets the receiving app open the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            val uri: Uri =
                FileProvider.b(activity, file)
            intent.setDataAndType(uri, activity.contentResolver.getType(uri))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // With no matching activity nothing is started and no error is shown.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(
                    Intent.createChooser(
                        intent,
                        "Share Sound File"
                    )
                )
            }
        } catch (ignored: java.lang.Exception) {
            Toast.makeText(
                activity,
                R.string.err_merging_audio,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    @JvmStatic
    fun findPropertyByName(
        name: sb.g_2,
        annotationClass: ua.g_2,
    ): ua.n1_2? {
        val constructors = annotationClass.G()
        // Only a class with exactly one constructor is searched. None, or several, gives null.
        if (constructors.size != 1) {
            return null
        }
        for (parameter in (constructors.iterator().next() as xa.y_2).E0()) {
            if ((parameter as xa.p_2).name == name) {
                return parameter as ua.n1_2
            }
        }
        return null
    }

    @JvmStatic
    fun buildTypeSubstitution(
        from: ua.g_2,
        to: xa.b_2
    ): jc.n1_2 {
        from.t().size
        to.t().size
        val companion = jc.p1_2.b
        val source = from.t().map { (it as ua.h1_2).j() }
        val target = to.t().map {
            y4.f_2.c((it as ua.h1_2).l())
        }

        return jc.o1_2.c(companion, v9.p0_2.g(v9.e0_2.P(source, target)))
    }

    @JvmStatic
    fun showKeyboard(activity: AppCompatActivity) {
        try {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var view = activity.currentFocus
            if (view == null) {
                view = View(activity)
            }
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        try {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            var view = activity.currentFocus
            if (view == null) {
                view = View(activity)
            }
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun sumDimensions(context: Context, vararg dimensionRes: Int): Int {
        // Each dimension is truncated to an int before summing, so 10.5 and 10.5 give 20, not 21.
        return dimensionRes.sumOf { context.resources.getDimension(it).toInt() }
    }

    @JvmStatic
    fun showKeyboardForced(context: Context?) {
        try {
            val imm = context!!.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun hideKeyboardCreated(activity: CreatedActivity?) {
        try {
            val imm = activity!!.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            var view = activity.currentFocus
            if (view == null) {
                view = View(activity)
            }
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun addAllAnnotations(container: ua.n0_2, fqName: sb.d_2, result: ArrayList<Any?>) {
        if (container is ua.r0_2) {
            container.b(fqName, result)
        } else {
            result.addAll(container.c(fqName) as Collection<Any?>)
        }
    }

    @JvmStatic
    fun unboxInlineClassValue(value: Any?, descriptor: ua.d_2): Any? {
        if (descriptor is ua.v0_2 && vb.m_2.d(descriptor as ua.o1_2)) {
            return value
        }
        val type = getReceiverType(descriptor)
        if (type != null) {
            val inlineClass = getRuntimeClass(type)
            if (inlineClass != null) {
                // value must be an instance of the inline class, or the reflective call throws.
                return getUnboxMethod(inlineClass, descriptor).invoke(value)
            }
        }
        return value
    }

    @JvmStatic
    fun getUnboxMethod(inlineClass: Class<*>, descriptor: ua.d_2): Method {
        try {
            // The method is found by its fixed name "unbox-impl". A class without it throws
            // oa.a2_2 naming both the class and the descriptor.
            return inlineClass.getDeclaredMethod("unbox-impl")
        } catch (e: NoSuchMethodException) {
            throw oa.a2_2("No unbox method found in inline class: $inlineClass (calling $descriptor)")
        }
    }

    @JvmStatic
    fun getAnnotationList(container: ua.n0_2, fqName: sb.d_2): ArrayList<Any?> =
        ArrayList<Any?>().also { addAllAnnotations(container, fqName, it) }

    @JvmStatic
    fun hasNoAnnotations(container: ua.n0_2, fqName: sb.d_2): Boolean {
        return if (container is ua.r0_2) {
            container.a(fqName)
        } else {
            getAnnotationList(container, fqName).isEmpty()
        }
    }

    @JvmStatic
    fun asCollection(array: Array<Any?>): v9.d_2 = v9.d_2(array)

    @JvmStatic
    fun createLazy(initializer: fa.a_2): oa.d2_2 = oa.d2_2(initializer)

    @JvmStatic
    fun createLazySoft(initializer: fa.a_2): oa.c2_2 = oa.c2_2(null, initializer)

    @JvmStatic
    fun createAnnotations(context: n2.j_2, annotationsOwner: jb.d_2): fb.d_2 {
        return fb.d_2(context, annotationsOwner, false)
    }

    @JvmStatic
    fun resolveOverrides(
        name: sb.g_2,
        membersFromSupertypes: Collection<*>,
        membersFromCurrent: Collection<*>,
        classDescriptor: ua.g_2,
        errorReporter: fc.v_2,
        overridingUtil: vb.v_2,
        isStaticContext: Boolean
    ): LinkedHashSet<Any?> {
        // LinkedHashSet keeps the order in which members are added and drops duplicates.
        val result = LinkedHashSet<Any?>()
        overridingUtil.h(
            name, membersFromSupertypes, membersFromCurrent, classDescriptor,
            db.a_2(errorReporter, result, isStaticContext)
        )
        return result
    }

    @JvmStatic
    fun resolveOverridesForNonStaticMembers(
        name: sb.g_2,
        membersFromSupertypes: java.util.AbstractCollection<*>,
        membersFromCurrent: Collection<*>,
        classDescriptor: ua.g_2,
        errorReporter: fc.v_2,
        overridingUtil: vb.v_2
    ): LinkedHashSet<Any?> {
        return resolveOverrides(
            name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter,
            overridingUtil, false
        )
    }

    @JvmStatic
    fun resolveOverridesForStaticMembers(
        name: sb.g_2,
        membersFromSupertypes: Collection<*>,
        membersFromCurrent: java.util.AbstractCollection<*>,
        classDescriptor: gb.k_2,
        errorReporter: fc.v_2,
        overridingUtil: vb.v_2
    ): LinkedHashSet<Any?> {
        return resolveOverrides(
            name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter,
            overridingUtil, true
        )
    }

    @JvmStatic
    fun setAccessibleForCallable(callable: ma.c_2) {
        // The ma.k_2 branch must stay ahead of the ma.s_2 branch. It casts the same object to
        // ma.s_2, so such a callable would also match the next test and never get its i() member
        // made accessible.
        if (callable is ma.k_2) {
            val property = callable as ma.s_2
            ma.c0_2.B(property)?.isAccessible = true
            ma.c0_2.C(property.c())?.isAccessible = true
            ma.c0_2.C(callable.i())?.isAccessible = true
        } else if (callable is ma.s_2) {
            ma.c0_2.B(callable)?.isAccessible = true
            ma.c0_2.C(callable.c())?.isAccessible = true
        } else if (callable is ma.n_2) {
            ma.c0_2.B(callable.a())?.isAccessible = true
            ma.c0_2.C(callable as ma.g_2)?.isAccessible = true
        } else if (callable is ma.h_2) {
            ma.c0_2.B(callable.a())?.isAccessible = true
            ma.c0_2.C(callable as ma.g_2)?.isAccessible = true
        } else {
            if (callable !is ma.g_2) {
                // Only the four kinds tested above and ma.g_2 are handled. Anything else throws
                // instead of quietly leaving members inaccessible.
                throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
            }
            ma.c0_2.C(callable)?.isAccessible = true
            val member = oa.n2_2.a(callable)?.x()?.b()
            (member as? AccessibleObject)?.isAccessible = true
            val constructorMember = oa.n2_2.a(callable)?.g()?.b()
            (constructorMember as? Constructor<*>)?.isAccessible = true
        }
    }

    @JvmStatic
    fun hasNavigationBar(activity: Activity): Boolean {
        val rectangle = Rect()
        val displayMetrics = DisplayMetrics()

        // Compares the real display height with the bottom of the visible frame. Example: a real
        // height of 2400 against a frame with top 80 and height 2194 ends at 2274, so the result
        // is true.
        activity.window.decorView.getWindowVisibleDisplayFrame(rectangle)
        activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)

        val screenHeight = displayMetrics.heightPixels

        return screenHeight != rectangle.height() + rectangle.top
    }

    @JvmStatic
    fun containsInvalidFileNameChar(name: String): Boolean {
        for (i in name.indices) {
            // Example: "a#b" and "x:y" both count as invalid.
            if ("*\\/\":?<>|#%".contains(name[i].toString())) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun getScreenSize(context: Context): Point {
        val size = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        // getSize reports the area available to the app, which can be smaller than the full
        // display that getRealMetrics measures.
        display.getSize(size)
        return size
    }

    @SuppressLint("Range")
    @JvmStatic
    fun getAudioIdByPath(context: Context, path: String): Long {
        var audioId: Long = -1
        val contentResolver: ContentResolver = context.contentResolver
        val audioUri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val selection: String = MediaStore.Audio.Media.DATA + "=?"
        val selectionArgs = arrayOf(path)
        val projection = arrayOf(MediaStore.Audio.Media._ID)
        val sortOrder = MediaStore.Audio.Media.TITLE + " ASC"
        val cursor: Cursor? = contentResolver.query(audioUri, projection, selection, selectionArgs, sortOrder)
        Log.d("TEXT_TO_SPEAK", path)
        if (cursor != null) {
            // When several rows match the path, the last one in title order wins. -1 means no
            // match, and an id that doesn't parse is skipped.
            while (cursor.moveToNext()) {
                val pathId: Int = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                try {
                    val id: String? = cursor.getString(pathId)
                    if (id != null) {
                        audioId = id.toLong()
                    }
                } catch (e: Exception) {
                }
            }
        }
        return audioId
    }

    @JvmStatic
    fun queryAudioFiles(context: Activity): ArrayList<MediaObj> {
        val arrayList: ArrayList<MediaObj> = ArrayList()
        // These fill the placeholders in order: a minimum duration of 1000 ms, a display-name
        // pattern for .wav files, a title that must differ from "0", and a DATA prefix under the
        // external storage root.
        val selectionArguments: Array<String> = arrayOf(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS).toString(),
                "%.wav", 0.toString(), StoragePaths.externalRoot + "%")

        val projection = arrayOf<String?>(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DISPLAY_NAME)

        val cursor: Cursor? = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                "(" + MediaStore.Audio.Media.DURATION + " >= ? OR " + MediaStore.Audio.Media.DISPLAY_NAME + " like ?) AND " + MediaStore.Audio.Media.TITLE + " != ? AND " + MediaStore.Audio.Media.DATA + " like ? OR " + MediaStore.Audio.Media.DATA + " like ?",
                selectionArguments,
                MediaStore.Audio.Media.TITLE + " ASC")

        try {
            if (cursor != null) {
                val idIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val titleIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                val durationIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                val sizeIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                val fileNameIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                val artistIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                val displayCol: Int = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)

                val supportedFileTypes: ArrayList<String> = AdManager.getInstance(context).getSupportedFileTypes()

                while (cursor.moveToNext()) {
                    var isSupported: Boolean = false
                    val scrollId: Long = cursor.getLong(idIndex)
                    val scrollPath: String? = cursor.getString(artistIndex)

                    val title: String? = cursor.getString(titleIndex)
                    val duration: Int = cursor.getInt(durationIndex)
                    val size: Int = cursor.getInt(sizeIndex)

                    val displayName: String? = cursor.getString(displayCol)
                    val file: String? = cursor.getString(fileNameIndex)

                    val audioUri: Uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, scrollId)
                    // An empty supported-type list accepts every file. Otherwise the lowercased
                    // text after the last dot of the display name must be in the list, and a name
                    // with no dot is rejected.
                    if (supportedFileTypes.size == 0) {
                        isSupported = true
                    }
                    if (!isSupported && displayName!!.contains(".")) {
                        val fileType: String = displayName.substring(displayName.lastIndexOf(".") + 1)
                        isSupported = supportedFileTypes.contains(fileType.lowercase(Locale.getDefault()))
                    }
                    if (isSupported) {
                        var scrollTitle: String = title!!
                        // Only a trailing ".mp3" is stripped. "Song.mp3" becomes "Song", while
                        // "Song.wav" stays as it is.
                        if (title.endsWith(".mp3")) {
                            scrollTitle = title.substring(0, title.length - 4)
                        }

                        val mediaObj = MediaObj()

                        mediaObj.id = scrollId.toString()
                        mediaObj.width = duration.toString()
                        mediaObj.filePath = file
                        mediaObj.title = scrollTitle
                        mediaObj.artist = scrollPath
                        mediaObj.source = scrollTitle
                        // The mimeType field carries the item's content URI string, and
                        // getUriOrNull parses it back from there.
                        mediaObj.mimeType = audioUri.toString()
                        mediaObj.fileSize = size.toString()
                        if (!arrayList.contains(mediaObj)) {
                            arrayList.add(mediaObj)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        } finally {
            cursor?.close()
        }
        return arrayList
    }

    @JvmStatic
    fun loadImage(context: Context?, imageView: ImageView?, pathUrl: String?) {
        // A null or empty path does nothing. Otherwise context and imageView must be non-null or
        // !! throws.
        if (pathUrl != null && !pathUrl.isEmpty()) {
            Glide.with(context!!).load(pathUrl).into(imageView!!)
        }
    }

    @JvmStatic
    fun loadCallerImage(activity: FakeCallSettingActivity, imageView: ImageView, image: String?) {
        if (image != null && !image.isEmpty()) {
            var path: String? = image
            var drawableRes = 0
            // Built-in callers are shown from bundled drawables instead of a path
            when (image) {
                "pizza_uri" -> {
                    drawableRes = R.drawable.img_pizza
                    path = null
                }
                "girl_friend_uri" -> {
                    drawableRes = R.drawable.img_girl
                    path = null
                }
                "mom_uri" -> {
                    drawableRes = R.drawable.img_mom
                    path = null
                }
                "boy_friend_uri" -> {
                    drawableRes = R.drawable.img_man
                    path = null
                }
            }
            val requestManager = Glide.with(activity)
            if (path != null) {
                requestManager.load(path).apply(n3.f_2.s()).into(imageView)
            } else {
                requestManager.load(drawableRes).apply(n3.f_2.s()).into(imageView)
            }
        }
    }

    @JvmStatic
    fun getUniqueFilePath(baseName: String, extension: String): String? {
        var ringtoneDir = StoragePaths.ringtoneDir
        // Android 11 and newer write to the public ringtone directory.
        if (PermissionUtils.isAndroid11OrNewer()) {
            ringtoneDir = StoragePaths.publicRingtoneDir
        }
        val file = File(ringtoneDir)
        file.mkdirs()
        // mkdirs also returns false when the directory already exists, so the result is checked
        // through isDirectory. Only a missing directory falls back to "/sdcard".
        if (!file.isDirectory) {
            ringtoneDir = "/sdcard"
        }
        // At most 100 names are probed: base+ext first, then base1+ext through base99+ext.
        // Example: "tone" and ".mp3" with tone.mp3 present returns <dir>/tone1.mp3. Once all 100
        // exist the result is null.
        var i = 0
        while (i < 100) {
            val name: String = if (i > 0) {
                "$ringtoneDir/$baseName$i$extension"
            } else {
                "$ringtoneDir/$baseName$extension"
            }

            // Opening for read is the existence test. Any failure to open, not only absence, makes
            // the name count as free.
            try {
                RandomAccessFile(File(name), "r")
                i++
            } catch (unused: Exception) {
                return name
            }
        }
        return null
    }

    @JvmStatic
    fun showPermissionRequest(activity: Activity) {
        DialogHelper.showConfirmation(
            activity,
            activity.getString(R.string.alert_title_request_permission),
            false,
            activity.getString(R.string.alert_message_request_permission),
            PermissionConfirmListener(16, activity)
        )
    }

    @JvmStatic
    fun showSettingsPermissionDialog(activity: AppCompatActivity) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val screenSize = androidx.activity.f_2.i(activity.windowManager.defaultDisplay)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_settings_permission, null)
        // Width is the screen width minus 100 px, e.g. 980 px on a 1080 px screen. Height follows
        // the content.
        dialog.setContentView(view, LinearLayout.LayoutParams(screenSize.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT))
        view.findViewById<Button>(R.id.cancel).setOnClickListener(DismissClickListener(dialog, 0))
        view.findViewById<Button>(R.id.gotosetting).setOnClickListener(SettingsClickListener(dialog, activity))
        dialog.setCancelable(false)
        dialog.show()
    }

    @JvmStatic
    fun getUriOrNull(mediaObj: MediaObj): Uri? {
        try {
            val uriString: String? = mediaObj.mimeType
            if (uriString != null) {
                return Uri.parse(uriString)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun setRingtoneIfPermitted(ringtoneType: Int, activity: Activity, uri: Uri?) {
        // A null uri does nothing.
        if (uri == null) {
            return
        }
        try {
            // Changing default sounds needs the WRITE_SETTINGS grant. Without it the user is asked
            // instead and nothing is set.
            if (!Settings.System.canWrite(activity)) {
                showPermissionRequest(activity)
            } else {
                setDefaultRingtone(ringtoneType, activity, uri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun showManualPermissionDialog(context: Context, activity: Activity?, lblTitle: Int, lblContent: Int) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val screenSize = androidx.activity.f_2.i(activity?.windowManager?.defaultDisplay)

        val view = LayoutInflater.from(context).inflate(R.layout.alert_ask_manual_permission, null)
        dialog.setContentView(view, LinearLayout.LayoutParams(screenSize.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT))

        val title = view.findViewById<TextView>(R.id.lbl_title)
        title.text = context.getString(lblTitle)

        val content = view.findViewById<TextView>(R.id.lbl_permission)
        content.text = context.getString(lblContent)

        view.findViewById<Button>(R.id.allow).setOnClickListener(androidx.appcompat.app.s0_2(dialog, activity, context))
        view.findViewById<Button>(R.id.cancel).setOnClickListener(DismissClickListener(dialog, 1))
        dialog.setCancelable(false)
        dialog.show()
    }

    @JvmStatic
    fun checkDelete() {
        Log.d("check_delete", "1")
        try {
            // Always logs "1" then "catch". The thrown exception never leaves this method.
            throw NullPointerException()
        } catch (e: Exception) {
            Log.d("check_delete", "catch")
        }
    }

    @JvmStatic
    fun showNativeAdDialog(activity: AppCompatActivity) {
        val nativeAdDialog = Dialog(activity, R.style.MyDialogTheme)
        nativeAdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        nativeAdDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val screenSize = androidx.activity.f_2.i(activity.windowManager.defaultDisplay)

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_native_ads, null)

        nativeAdDialog.setContentView(view, LinearLayout.LayoutParams(screenSize.x, ViewGroup.LayoutParams.MATCH_PARENT))

        val container = view.findViewById<RelativeLayout>(com.google.android.material.R.id.layout)

        if (hasNavigationBar(activity)) {
            val resources = activity.resources
            // The dimension is looked up by name in the framework package. When it is missing the
            // id is 0 and no bottom padding is added.
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")

            var bottomHeight = 0

            if (resourceId > 0) {
                bottomHeight = resources.getDimensionPixelSize(resourceId)
            }
            container.setPadding(0, 0, 0, bottomHeight)
        }

        val btnClose = view.findViewById<ImageView>(R.id.close)

        btnClose.setOnClickListener(DismissClickListener(nativeAdDialog, 7))

        val adLabel = view.findViewById<TextView>(R.id.lbl_ad)
        val adLoading = view.findViewById<LottieAnimationView>(R.id.animation_view)

        val adManager: AdManager = AdManager.getInstance(activity)

        val container2 = view.findViewById<LinearLayout>(R.id.adMobView)

        val viewHolder = y1.h_2(adManager, container2, adLoading, btnClose)

        // Loading starts under the manager's lock, and only when ads are allowed, not disabled and
        // enabled.
        synchronized(adManager) {
            if (adManager.isAllowed && !adManager.isDisabled && adManager.isEnabled) {
                adManager.loadNative(1, viewHolder, adManager.nativeAdConfig)
            }
        }

        // The dialog shows only if canShowAd, whether or not a load was started above. Otherwise a
        // toast appears and the dialog is never displayed.
        if (adManager.canShowAd()) {
            nativeAdDialog.show()
        } else {
            Toast.makeText(activity, "No ads", Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun findJavaAnnotation(annotations: Array<Annotation>, fqName: sb.d_2): ab.h_2? {
        // The first matching annotation wins, and later ones are ignored.
        for (annotation in annotations) {
            if (ab.g_2.a(ma.c0_2.A(ma.c0_2.u(annotation))).b() == fqName) {
                return ab.h_2(annotation)
            }
        }
        return null
    }

    @JvmStatic
    fun findAnnotation(annotations: va.i_2, fqName: sb.d_2): va.c_2? {
        val iterator = annotations.iterator()
        while (iterator.hasNext()) {
            val annotation = iterator.next() as va.c_2
            // The first matching annotation wins.
            if (annotation.a() == fqName) {
                return annotation
            }
        }
        return null
    }

    @JvmStatic
    fun getRuntimeClass(type: jc.g0_2): Class<*>? {
        val inlineClass = getInlineClass(type.L0().r()) ?: return null
        if (!jc.a2_2.f(type)) {
            return inlineClass
        }
        val underlyingType = vb.m_2.e(type) ?: return null
        if (!jc.a2_2.f(underlyingType) && !ra.l_2.H(underlyingType)) {
            return inlineClass
        }
        return null
    }

    @JvmStatic
    fun getInlineClass(descriptor: ua.m_2?): Class<*>? {
        if (descriptor is ua.g_2 && vb.m_2.b(descriptor)) {
            return oa.n2_2.j(descriptor)
                ?: throw oa.a2_2(
                    "Class object for the class " + descriptor.name + " cannot be found (classId="
                            + zb.e_2.f(descriptor as ua.i_2) + ")"
                )
        }
        return null
    }

    @JvmStatic
    fun getReceiverType(descriptor: ua.d_2): jc.g0_2? {
        val extensionReceiver = descriptor.K()
        val dispatchReceiver = descriptor.C()
        // An extension receiver takes precedence over the dispatch receiver.
        if (extensionReceiver != null) {
            return extensionReceiver.b()
        }
        if (dispatchReceiver != null) {
            // For ua.l_2 the dispatch receiver's own type is used. Otherwise the containing
            // class's type is used, or null when the container isn't a ua.g_2.
            if (descriptor is ua.l_2) {
                return dispatchReceiver.b()
            }
            val containingClass = descriptor.r_4() as? ua.g_2
            if (containingClass != null) {
                return containingClass.l()
            }
        }
        return null
    }

    @JvmStatic
    fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<ab.h_2> {
        val list = ArrayList<ab.h_2>(annotations.size)
        for (annotation in annotations) {
            list.add(ab.h_2(annotation))
        }
        return list
    }

    @JvmStatic
    fun loadClassOrNull(loader: ClassLoader, fqName: String): Class<*>? {
        // With initialize set to false, static initializers don't run during lookup. Only
        // ClassNotFoundException maps to null; linkage errors still propagate.
        val loadClassOrNull = try {
            Class.forName(fqName, false, loader)
        } catch (e: ClassNotFoundException) {
            null
        }
        return loadClassOrNull
    }

    @JvmStatic
    fun setDefaultRingtone(ringtoneType: Int, activity: Activity, uri: Uri?) {
        var oldRingtoneUri: Uri? = null
        if (uri == null) {
            return
        }
        // 3 sets the phone ringtone, 4 the notification sound, and any other value the alarm
        // sound.
        if (ringtoneType == 3) {
            var oldUri: Uri? = null
            // The current default is read before it is overwritten so the undo button can restore
            // it. A failed read leaves null for the undo.
            try {
                oldUri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            try {
                // Only this branch catches a failing setter. In the notification and alarm
                // branches the exception propagates to the caller.
                RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Not cancelable, so the dialog closes only through its own buttons.
            dialog.setCancelable(false)

            val view = activity.layoutInflater.inflate(R.layout.dialog_alert_success_ringtone_simple, null)

            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

            dialog.setContentView(view, RelativeLayout.LayoutParams(displayMetrics.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT))

            val lblTitle = view.findViewById<TextView>(R.id.lbl_title)
            lblTitle.setText(R.string.default_ringtone_success_message_1)

            val button = view.findViewById<Button>(R.id.cancel_change_ringtone)
            button.setOnClickListener(CloseRingtoneDialogListener(activity, dialog, 1))

            val undo = view.findViewById<Button>(R.id.btn_undo)
            undo.visibility = View.VISIBLE
            undo.setOnClickListener(UndoClickListener(dialog, activity, oldUri, 0))

            dialog.show()

        } else if (ringtoneType == 4) {
            try {
                oldRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION, uri)

            val dialog2 = Dialog(activity)
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog2.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog2.setCancelable(false)

            val view2 = activity.layoutInflater.inflate(R.layout.dialog_alert_success_ringtone_simple, null)

            val displayMetrics2 = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics2)
            dialog2.setContentView(view2, RelativeLayout.LayoutParams(displayMetrics2.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT))

            val lblTitle2 = view2.findViewById<TextView>(R.id.lbl_title)
            lblTitle2.setText(R.string.default_notification_success_message)

            val button2 = view2.findViewById<Button>(R.id.cancel_change_ringtone)
            button2.setOnClickListener(CloseRingtoneDialogListener(activity, dialog2, 2))

            val undo = view2.findViewById<Button>(R.id.btn_undo)
            undo.visibility = View.VISIBLE
            undo.setOnClickListener(UndoClickListener(dialog2, activity, oldRingtoneUri, 1))

            dialog2.show()

        } else {
            try {
                oldRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM)
            } catch (ignored: Exception) {
            }
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM, uri)
            val dialog3 = Dialog(activity)
            dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog3.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog3.setCancelable(false)

            val view3 = activity.layoutInflater.inflate(R.layout.dialog_alert_success_ringtone_simple, null)

            val displayMetrics3 = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics3)
            dialog3.setContentView(view3, RelativeLayout.LayoutParams(displayMetrics3.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT))

            val lblTitle3 = view3.findViewById<TextView>(R.id.lbl_title)
            lblTitle3.setText(R.string.default_notification_success_alarm)

            val button3 = view3.findViewById<Button>(R.id.cancel_change_ringtone)
            button3.setOnClickListener(CloseRingtoneDialogListener(activity, dialog3, 3))

            val undo = view3.findViewById<Button>(R.id.btn_undo)
            undo.visibility = View.VISIBLE
            undo.setOnClickListener(UndoClickListener(dialog3, activity, oldRingtoneUri, 2))
            dialog3.show()
        }
    }

    @JvmStatic
    fun envelopeError(exception: Throwable): u9.l_2 {
        return u9.l_2(exception)
    }

    @JvmStatic
    fun showRateAppDialog(activity: Activity, ignoreCountReview: Boolean, isShowNeverAsk: Boolean, ratingListener: RatingListener) {
        val view: View
        val preferences = SharedPrefs.getInstance(activity)
        // getInt takes the default first. -1 means no count has been stored.
        val appRateCount = preferences.getInt(-1, "count_rate_app")

        // The dialog shows while the count is below 1 (unset or 0), or whenever the caller ignores
        // the count. Otherwise the listener is told to dismiss at once, so the caller's flow still
        // continues.
        if (appRateCount < 1 || ignoreCountReview) {

            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val screenSize = androidx.activity.f_2.i(activity.windowManager.defaultDisplay)
            view = LayoutInflater.from(activity).inflate(R.layout.alert_rate_app, null)

            dialog.setContentView(view, LinearLayout.LayoutParams(screenSize.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT))

            val rate = view.findViewById<LinearLayout>(R.id.rate)

            val lblRate = view.findViewById<TextView>(R.id.lbl_rate)
            val lblRecommend5Star = view.findViewById<TextView>(R.id.lbl_recommend_5star)

            val chkNeverAsk = view.findViewById<CheckBox>(R.id.is_dismiss)
            val lblCancel = view.findViewById<TextView>(R.id.lbl_text_cancel)

            val ratingView = view.findViewById<RatingView>(R.id.rating_bar)

            ratingView.setOnRatingChangedListener(RatingChangeListener(lblRate, rate, dialog, activity, appRateCount, ratingListener, lblRecommend5Star, lblCancel, chkNeverAsk))

            view.findViewById<LinearLayout>(R.id.cancel).setOnClickListener(LaterClickListener(activity, dialog, ratingListener))

            if (isShowNeverAsk) {
                val remindCount = SharedPrefs.getInstance(activity).getInt(-1, "count_click_later")
                // The never-ask box appears only when requested and either the count is 0 or
                // "later" has been chosen at least twice.
                if (appRateCount == 0 || remindCount >= 2) {
                    chkNeverAsk.visibility = View.VISIBLE

                    chkNeverAsk.setOnCheckedChangeListener(NeverAskListener(activity, dialog, ratingListener))
                }
            }

            dialog.setCancelable(false)
            dialog.show()

        } else {
            ratingListener.onDismiss()
        }
    }

    @JvmStatic
    fun showDeleteDialog(activity: Activity, content: String, arrayList: ArrayList<String?>, position: Int, adapter: MediaListAdapter, deleteListener: DeleteListener?) {
        activity.getString(R.string.confirm_delete)
        val message = content.toString()

        val listener = DeleteClickListener(activity, arrayList, position, adapter, deleteListener)

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        val view = activity.layoutInflater.inflate(R.layout.dialog_delete_file, null)
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        dialog.setContentView(view, ConstraintLayout.LayoutParams(displayMetrics.widthPixels - 100))
        dialog.setCancelable(false)
        val nameSong = dialog.findViewById<TextView>(R.id.lbl_song_name)
        val btnDelete = dialog.findViewById<TextView>(R.id.btn_delete)
        val btnCancel = dialog.findViewById<TextView>(R.id.btn_cancel)
        nameSong.text = message
        btnDelete.setOnClickListener(ConfirmClickListener(dialog, listener, 2))
        btnCancel.setOnClickListener(DismissClickListener(dialog, 6))
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    @JvmStatic
    fun minusKey(element: y9.h_2, key: y9.i_2): y9.k_2 =
            if (element.key == key) y9.l_2.m else element

    @JvmStatic
    fun showRatingDialog(activity: Activity, ratingListener: RatingListener?, rating: Float) {

        val arrayList = ArrayList<String?>()

        // A one-element array, so every listener built below shares and updates the same flag.
        val isChecked = booleanArrayOf(false)

        val ratingDialog = Dialog(activity)
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        ratingDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val screenSize = androidx.activity.f_2.i(activity.windowManager.defaultDisplay)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_send_low_rating, null)

        ratingDialog.setContentView(view, LinearLayout.LayoutParams(screenSize.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT))

        ratingDialog.setCancelable(false)

        val root = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)

        root.viewTreeObserver.addOnGlobalLayoutListener(LayoutWatcher(root, isChecked))

        val chkDifficult = view.findViewById<CheckBox>(R.id.ckb_difficult)
        val chkLanguageNotGood = view.findViewById<CheckBox>(R.id.ckb_languages_not_good)
        val chkOther = view.findViewById<CheckBox>(R.id.ckb_another)
        val edtOther = view.findViewById<EditText>(R.id.txt_another)

        edtOther.onFocusChangeListener = FocusListener(chkOther)

        edtOther.setOnClickListener(ClickDispatcher(4, chkOther))

        val submitButton = view.findViewById<TextView>(R.id.btn_submit)
        val cancelButton = view.findViewById<TextView>(R.id.btn_cancel)

        chkDifficult.setOnCheckedChangeListener(CheckListener(chkDifficult, chkLanguageNotGood, chkOther, submitButton, cancelButton, activity, 0))

        chkLanguageNotGood.setOnCheckedChangeListener(CheckListener(chkDifficult, chkLanguageNotGood, chkOther, submitButton, cancelButton, activity, 1))

        chkOther.setOnCheckedChangeListener(OtherCheckListener(chkDifficult, chkLanguageNotGood, chkOther, submitButton, cancelButton, activity, edtOther, isChecked))

        val submitListener = SubmitListener(chkDifficult, chkLanguageNotGood, chkOther, arrayList, edtOther, activity, ratingListener, rating, isChecked, ratingDialog)

        submitButton.setOnClickListener(SubmitClickListener(submitListener))

        cancelButton.setOnClickListener(DismissWithCheckListener(isChecked, activity, edtOther, ratingDialog, ratingListener))

        if (!ratingDialog.isShowing) {
            ratingDialog.show()
        }
    }
}
