/*
 * Collects stateless helpers used across the app's screens: finding a country code from the SIM,
 * the network operator or the locale; showing and hiding the keyboard; MediaStore audio lookups
 * that fill MediaObj records; file path lists kept in SharedPrefs; and dialogs for permissions,
 * rating, deletion, native ads and ringtone changes. Each helper acts at once on the Activity or
 * Context it is given, and the object itself holds no state beyond the hex digit table. The stored
 * file lists are read whole, edited in memory and written back whole under fixed keys.
 * setRingtoneIfPermitted checks the write-settings permission before it calls setDefaultRingtone,
 * which replaces a system default and offers an undo that restores the old URI.
 */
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
import app.callback.CancelCallback
import app.holder.AdViewHolder
import app.ui.CallbackTimer
import com.bumptech.glide.request.RequestOptions
import prefs.SharedPrefs
import com.wellatra.android.view.DismissClickListener
import app.ui.DismissWithCheckListener
import app.ui.MediaListAdapter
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
import app.listener.SettingsClickListener
import app.listener.SubmitClickListener
import app.listener.SubmitListener
import app.listener.UndoClickListener
import app.permission.PermissionConfirmListener

object AppUtils {
    /**
     * Lowercase hexadecimal digits indexed by nibble value, so HEX_DIGITS[10] is 'a'. The array is
     * a single shared instance, so a write through it changes what every reader sees.
     */
    @JvmField
    val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /**
     * Returns a lowercase two-letter country code and tries its sources in order: the SIM country;
     * then, on CDMA phones, the home operator's country code read through reflection, or else the
     * network country; then the first configured locale; and finally "us". A source counts only
     * when it gives exactly two characters, so an empty or longer value falls through to the next
     * source.
     */
    @JvmStatic
    fun getCountryCode(context: Context): String {
        // The cast allows null, so a device with no telephony service skips straight to the locale
        // check.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        if (tm != null) {
            val simCountryIso: String? = tm.simCountryIso
            if (simCountryIso != null && simCountryIso.length == 2) {
                return simCountryIso.lowercase(Locale.getDefault())
            }

            var code: String?
            if (tm.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                try {
                    // SystemProperties is a hidden platform class, so it is reached through
                    // reflection. Any failure on the way lands in one of the catches below, which
                    // leave code null and pass control to the locale fallback.
                    val c = Class.forName("android.os.SystemProperties")
                    val get = c.getMethod("get", String::class.java)
                    val homeOperator =
                        get.invoke(c, "ro.cdma.home.operator.numeric") as String
                    // The first three digits of the operator numeric are the mobile country code.
                    // For example, "310260" gives 310, which the table maps to "US" and the method
                    // returns as "us". A value shorter than three characters makes substring throw
                    // IndexOutOfBoundsException, which is caught below.
                    val mcc = homeOperator.substring(0, 3).toInt()

                    // A country code missing from this table gives null, so the method goes on to
                    // the locale.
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
                } catch (e: IndexOutOfBoundsException) {
                    code = null
                } catch (e: NumberFormatException) {
                    code = null
                }
            } else {
                code = tm.networkCountryIso
            }

            if (code != null && code.length == 2) {
                return code.lowercase(Locale.getDefault())
            }
        }
        // locales[0] is the user's first preferred locale. If it names only a language, its
        // country has length zero and the method returns "us".
        val country: String? = context.resources.configuration.locales[0].country
        if (country != null && country.length == 2) {
            return country.lowercase(Locale.getDefault())
        }
        return "us"
    }

    /**
     * Resets the ad counters: the last reset time becomes the current epoch milliseconds and the
     * shown count becomes zero. It then destroys the shared AdManager and clears the AdHelper
     * singleton, finishes every activity in this task's affinity, and ends the process.
     */
    @JvmStatic
    fun exitApp(activity: Activity) {
        AdManager.lastResetTime = Calendar.getInstance().time.time
        AdManager.getInstance(activity)
        AdManager.shownCount = 0
        AdManager.getInstance(activity).destroy()
        if (AdHelper.instance == null) {
            AdHelper.instance = AdHelper(activity)
        }
        if (AdHelper.instance != null) {
            AdHelper.instance = null
        }
        activity.finishAffinity()
        // System.exit ends the process immediately and does not wait for the finishing activities
        // to run their later lifecycle callbacks.
        System.exit(0)
    }

    /**
     * Returns true for null or for text made only of characters whose code is at or below the
     * space character, such as spaces, tabs and newlines. For example, " \t" gives true and " a "
     * gives false.
     */
    @JvmStatic
    fun isBlankOrNull(content: String?): Boolean {
        if (content == null) {
            return true
        }

        try {
            return content.trim { it <= ' ' }.isEmpty()
        } catch (ignored: Exception) {
        }

        return false
    }

    /**
     * Starts the edit screen for the given path and names its class explicitly, so only that
     * activity receives the intent. The result arrives in the caller's onActivityResult with
     * request code 1. Any failure, including a null path that makes Uri.parse throw, is swallowed,
     * and in that case nothing opens.
     */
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
            activity.startActivityForResult(intent, 1)
        } catch (ignored: Exception) {
        }
    }

    /**
     * A null context counts as offline.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From Android 10 on, the active network must carry Wi-Fi, cellular, Ethernet or Bluetooth
        // transport; a network that has none of these four counts as disconnected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            return (capabilities != null
                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)))
        } else {
            // Older versions fall back to the NetworkInfo connected flag.
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }
    }

    /** Opens the system text-to-speech settings, where a missing voice can be installed. */
    @JvmStatic
    fun callAppSettingSamsungJ7(activity: Activity) {
        activity.startActivity(Intent("com.android.settings.TTS_SETTINGS"))
    }

    /**
     * Compares Build.MANUFACTURER ignoring case, so any capitalization of the value matches.
     */
    @JvmStatic
    fun isSamsungDevice(): Boolean {
        return Build.MANUFACTURER.equals(
            "samsung",
            ignoreCase = true
        )
    }

    @JvmStatic
    fun startViewAnimation(view: View) {
        // The timer is started here and no reference to it is kept, so the caller cannot cancel it
        // through this method.
        CallbackTimer(view).start()
    }

    /**
     * Edits the list of newly created files stored under "array_new_created_file". A non-null path
     * is either added, and also recorded through updateMyFiles, or has its first equal entry
     * removed. A null path clears the whole list. Adding does not check for duplicates, unlike
     * updateMyFiles.
     */
    @JvmStatic
    fun updateNewCreatedFiles(context: Context?, filePath: String?, isAdd: Boolean) {
        val arrayList = getNewCreatedFiles(context)
        if (filePath != null) {
            if (isAdd) {
                arrayList.add(filePath)
                updateMyFiles(context, filePath, true)
            } else {
                // Only the first equal entry is removed. The break also stops the loop before it
                // indexes the shortened list again.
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
        // An empty list is written as null rather than as an empty list, and the same rule applies
        // in updateMyFiles.
        SharedPrefs.getInstance(context).setList(
            "array_new_created_file",
            if (arrayList.size == 0) null else arrayList
        )
    }

    @JvmStatic
    fun getNewCreatedFiles(context: Context?): java.util.ArrayList<String> {
        // Reads the same key that updateNewCreatedFiles writes.
        return SharedPrefs.getInstance(context)
            .getArrayList("array_new_created_file")
    }

    @JvmStatic
    fun setMyFileQuantity(context: Context?, quantity: Int) {
        // This putInt call passes the value first and the key second.
        SharedPrefs.getInstance(context).putInt(
            quantity,
            "my_file_quantity"
        )
    }

    /**
     * Appends the path to the scanned list without checking for duplicates. It writes the list
     * back even when the path is null, and in that case the list is stored unchanged. Unlike the
     * other list helpers, it stores an empty list as is rather than as null.
     */
    @JvmStatic
    fun addScannedFile(context: Context?, filePath: String?) {
        val listFile = SharedPrefs.getInstance(context).getArrayList("array_scanned_file")
        if (filePath != null) {
            listFile.add(filePath)
        }
        SharedPrefs.getInstance(context).setList("array_scanned_file", listFile)
    }

    /**
     * Adds a path only if it is not already present, so the list keeps each path once, in
     * insertion order. Removal drops the first equal entry. A null path leaves the list as it was
     * read and still writes it back, which turns an empty list into null.
     */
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
        // Reads the list that updateMyFiles and updateNewCreatedFiles write.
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
                // Kotlin's mod gives a non-negative result for a positive divisor, so the
                // remainder is how far end lies past the last reachable value. For example, start
                // 1, end 10 and step 4 give (10 mod 4 − 1 mod 4) mod 4 = (2 − 1) mod 4 = 1, so the
                // result is 9, the last of 1, 5, 9. With start −3, end 6 and step 4: (2 − 1) mod 4
                // = 1, so the result is 5.
                val remainder: Int = (end.mod(step) - start.mod(step)).mod(step)
                return end - remainder
            }
        } else if (step < 0) {
            if (start > end) {
                // This mirrors the positive case using the absolute step. For example, start 10,
                // end 1 and step −4 give (10 mod 4 − 1 mod 4) mod 4 = 1, so the result is 2, the
                // last of 10, 6, 2.
                val remainder: Int = (start.mod(-step) - end.mod(-step)).mod(-step)
                return end + remainder
            }
        } else {
            throw IllegalArgumentException("Step is zero.")
        }
        // Reached when the range is empty or holds a single point, that is, start >= end for a
        // positive step or start <= end for a negative one. For example, start 5, end 2 and step 1
        // return 2 unchanged.
        return end
    }

    /**
     * Shares the file as a FileProvider content URI and puts a read grant on the intent, so the
     * receiving app reads the file through that grant rather than through a file path.
     */
    @JvmStatic
    fun shareFile(activity: Activity, file: File) {
        try {
            val intent =
                Intent(Intent.ACTION_SEND)
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for this provider authority. That exception lands in the catch, which
            // shows the error toast.
            val uri: Uri =
                FileProvider.getUriForFile(activity, "com.wellatra.android.fileprovider", file)
            intent.setDataAndType(uri, activity.contentResolver.getType(uri))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // If no installed app can handle the send intent, nothing is shown and no error is
            // reported.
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
    fun showKeyboard(activity: AppCompatActivity) {
        try {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var view = activity.currentFocus
            if (view == null) {
                view = View(activity)
            }
            // toggleSoftInput flips the current state, so calling this while the keyboard is
            // already up hides it.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun openSearch(activity: Activity) {
        // The search field has just taken focus: the keyboard is shown for it.
        try {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // showSoftInput needs a focused view; when nothing has focus, no request is made.
            activity.currentFocus?.let { inputMethodManager.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        try {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            // When nothing has focus, a new View is created only so that a token can be read from
            // it; a view that is not attached to a window returns a null token.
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
        // Each dimension is converted to pixels and truncated before the values are added. For
        // example, 10.6 px plus 10.6 px gives 20, not 21.
        return dimensionRes.sumOf { context.resources.getDimension(it).toInt() }
    }

    @JvmStatic
    fun showKeyboardForced(context: Context?) {
        try {
            // A null context throws at !!, and the catch turns the call into a no-op.
            val imm = context!!.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // The keyboard is shown forcibly when it is hidden; when it is already up, the toggle
            // hides it only if it was shown implicitly.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun hideKeyboardCreated(activity: CreatedActivity?) {
        try {
            // A null activity throws at !! and lands in the catch.
            val imm = activity!!.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            var view = activity.currentFocus
            if (view == null) {
                view = View(activity)
            }
            // First hides the keyboard by window token, then issues a toggle with an implicit-only
            // flag for the same input method.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Compares the full physical display height with the bottom edge of the window's visible
     * frame, and treats any gap as a navigation bar. For example, a 2340 px display with a frame
     * top of 80 and a frame height of 2130 reaches only 2210, so the result is true. Anything else
     * that shortens the visible frame, such as the soft keyboard, also gives true.
     */
    @JvmStatic
    fun hasNavigationBar(activity: Activity): Boolean {
        val rectangle = Rect()
        val displayMetrics = DisplayMetrics()

        activity.window.decorView.getWindowVisibleDisplayFrame(rectangle)
        activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)

        val screenHeight = displayMetrics.heightPixels

        return screenHeight != rectangle.height() + rectangle.top
    }

    /**
     * Returns true if any character is one of the eleven listed below. For example, "a:b" gives
     * true, while "song 1" and an empty name give false.
     */
    @JvmStatic
    fun containsInvalidFileNameChar(name: String): Boolean {
        for (i in name.indices) {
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
        // getSize reports the app's usable area, which can leave out system bars, whereas
        // hasNavigationBar measures with getRealMetrics.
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
            while (cursor.moveToNext()) {
                val pathId: Int = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                try {
                    // An id that cannot be parsed as a number is skipped, and the previous value
                    // is kept.
                    val id: String? = cursor.getString(pathId)
                    if (id != null) {
                        audioId = id.toLong()
                    }
                } catch (e: Exception) {
                }
            }
            cursor.close()
        }
        return audioId
    }

    @JvmStatic
    fun queryAudioFiles(context: Activity): ArrayList<MediaObj> {
        val arrayList: ArrayList<MediaObj> = ArrayList()
        // These fill the placeholders in order: a minimum duration of 1000 ms, a display-name
        // pattern for .wav files, a title that must differ from "0", and a DATA prefix under the
        // external storage root for each of the two path conditions.
        val selectionArguments: Array<String> = arrayOf(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS).toString(),
                "%.wav", 0.toString(), StoragePaths.externalRoot + "%", StoragePaths.externalRoot + "%")

        // Only these seven columns are fetched; each index below is looked up by name, so their
        // order here does not matter.
        val projection = arrayOf<String?>(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DISPLAY_NAME)

        val cursor: Cursor? = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                "(" + MediaStore.Audio.Media.DURATION + " >= ? OR " + MediaStore.Audio.Media.DISPLAY_NAME + " like ?) AND " + MediaStore.Audio.Media.TITLE + " != ? AND (" + MediaStore.Audio.Media.DATA + " like ? OR " + MediaStore.Audio.Media.DATA + " like ?)",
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

                val supportedFileTypes: ArrayList<String> = AdManager.getInstance(context).getExtensionWhiteList() as ArrayList<String>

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
                    // An empty whitelist accepts every row.
                    if (supportedFileTypes.size == 0) {
                        isSupported = true
                    }
                    if (!isSupported && displayName!!.contains(".")) {
                        // The extension is the text after the last dot, lowercased before the
                        // lookup, so "Song.MP3" gives "mp3". When a whitelist exists, a display
                        // name with no dot is rejected.
                        val fileType: String = displayName.substring(displayName.lastIndexOf(".") + 1)
                        isSupported = supportedFileTypes.contains(fileType.lowercase(Locale.getDefault()))
                    }
                    if (isSupported) {
                        var scrollTitle: String = title!!
                        // Trims only a lowercase ".mp3" suffix from the title, so "track.mp3"
                        // becomes "track" while "track.MP3" stays as it is.
                        if (title.endsWith(".mp3")) {
                            scrollTitle = title.substring(0, title.length - 4)
                        }

                        val mediaObj = MediaObj()

                        // The app's MediaObj layout: name = file path, artist = title, path =
                        // artist, genre = duration in ms, source = size.
                        mediaObj.id = scrollId
                        mediaObj.key = scrollId.toString()
                        mediaObj.genre = duration.toString()
                        mediaObj.name = file
                        mediaObj.title = scrollTitle
                        mediaObj.artist = scrollTitle
                        mediaObj.path = scrollPath
                        // mimeType holds the content URI string built above, and getUriOrNull
                        // parses it back.
                        mediaObj.mimeType = audioUri.toString()
                        mediaObj.source = size.toString()
                        // The duplicate check relies on MediaObj's equality.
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
        // Does nothing for a null or empty path. Otherwise Glide loads the image asynchronously
        // into the view, and a null context or view throws at !!.
        if (pathUrl != null && !pathUrl.isEmpty()) {
            Glide.with(context!!).load(pathUrl).into(imageView!!)
        }
    }

    @JvmStatic
    fun loadCallerImage(activity: AppCompatActivity, imageView: ImageView, image: String?) {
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
            // Both branches apply a circle crop. The four built-in keys load a drawable resource,
            // and any other string is handed to Glide as a path or URL.
            val requestManager = Glide.with(activity)
            if (path != null) {
                requestManager.load(path).apply(RequestOptions.circleCropTransform()).into(imageView)
            } else {
                requestManager.load(drawableRes).apply(RequestOptions.circleCropTransform()).into(imageView)
            }
        }
    }

    /**
     * Up to Android 6 the fake call rings from onResume to onPause; from Android 7 on, where a
     * paused window can still be seen beside another, from onStart to onStop.
     */
    @JvmStatic
    fun shouldRingOnResume(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M

    /**
     * Returns the first path in the ringtone directory that cannot be opened for reading. It tries
     * baseName + extension first, then baseName1 through baseName99, and returns null if all 100
     * names are taken. For example, if "tone.mp3" and "tone1.mp3" exist, base "tone" with
     * extension ".mp3" gives ".../tone2.mp3". The extension must include its dot.
     */
    @JvmStatic
    fun getUniqueFilePath(baseName: String, extension: String): String? {
        var ringtoneDir = StoragePaths.ringtoneDir
        if (PermissionUtils.isAndroid11OrNewer()) {
            ringtoneDir = StoragePaths.publicRingtoneDir
        }
        val file = File(ringtoneDir)
        file.mkdirs()
        // If the directory could not be created, the method falls back to "/sdcard".
        if (!file.isDirectory) {
            ringtoneDir = "/sdcard"
        }
        var i = 0
        while (i < 100) {
            val name: String = if (i > 0) {
                "$ringtoneDir/$baseName$i$extension"
            } else {
                "$ringtoneDir/$baseName$extension"
            }

            try {
                // Opening the file for reading serves as an existence test: success means the name
                // is taken. Any failure, including a permission error, counts as the name being
                // free.
                RandomAccessFile(File(name), "r").close()
                i++
            } catch (unused: Exception) {
                return name
            }
        }
        return null
    }

    @JvmStatic
    fun showPermissionRequest(activity: Activity) {
        // setRingtoneIfPermitted shows this when the app cannot yet write system settings.
        // PermissionConfirmListener receives 16 and the activity.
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
        // Builds a dialog with no title and a transparent background, 100 px narrower than the
        // screen. Because it is not cancelable, back presses and outside touches do not close it,
        // so one of its two buttons has to.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val screenSize = getScreenSize(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_settings_permission, null)
        dialog.setContentView(view, LinearLayout.LayoutParams(screenSize.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT))
        view.findViewById<Button>(R.id.cancel)!!.setOnClickListener(DismissClickListener(dialog, 0))
        view.findViewById<Button>(R.id.gotosetting)!!.setOnClickListener(SettingsClickListener(dialog, activity))
        dialog.setCancelable(false)
        dialog.show()
    }

    @JvmStatic
    fun getUriOrNull(mediaObj: MediaObj): Uri? {
        try {
            // Reads back the content URI string that queryAudioFiles stored in mimeType; a null
            // field gives null.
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
        if (uri == null) {
            return
        }
        try {
            // RingtoneManager can change system defaults only with write-settings access. Without
            // it, the user is asked instead and nothing is set, so the caller must call again
            // after the permission is granted. Exceptions from setDefaultRingtone are caught here.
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

        // The dialog width comes from the activity when one is given, and from the context
        // otherwise.
        val screenSize = getScreenSize(activity ?: context)

        val view = LayoutInflater.from(context).inflate(R.layout.alert_ask_manual_permission, null)
        dialog.setContentView(view, LinearLayout.LayoutParams(screenSize.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT))

        val title = view.findViewById<TextView>(R.id.lbl_title)!!
        title.text = context.getString(lblTitle)

        val content = view.findViewById<TextView>(R.id.lbl_permission)!!
        content.text = context.getString(lblContent)

        view.findViewById<Button>(R.id.allow)!!.setOnClickListener {
            // Opens this app's settings page, where the user grants the permission by hand.
            dialog.dismiss()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // NEW_TASK lets a plain Context start the screen. NO_HISTORY and EXCLUDE_FROM_RECENTS
            // keep the settings page out of the back stack and the recents list after the user
            // leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            (activity ?: context).startActivity(intent)
        }
        view.findViewById<Button>(R.id.cancel)!!.setOnClickListener(DismissClickListener(dialog, 1))
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Logs "1" and then "catch" under the tag check_delete. The exception it throws is caught at
     * once, so the method always returns normally.
     */
    @JvmStatic
    fun checkDelete() {
        Log.d("check_delete", "1")
        try {
            throw NullPointerException()
        } catch (e: Exception) {
            Log.d("check_delete", "catch")
        }
    }

    @JvmStatic
    fun showNativeAdDialog(activity: AppCompatActivity) {
        // Shows a full-width native ad dialog. The ad load and the showing of the dialog depend on
        // separate checks, so an ad can be requested even when the dialog ends up replaced by the
        // "No ads" toast.
        val nativeAdDialog = Dialog(activity, R.style.MyDialogTheme)
        nativeAdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        nativeAdDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val screenSize = getScreenSize(activity)

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_native_ads, null)

        nativeAdDialog.setContentView(view, LinearLayout.LayoutParams(screenSize.x, ViewGroup.LayoutParams.MATCH_PARENT))

        val container = view.findViewById<RelativeLayout>(com.google.android.material.R.id.layout)!!

        if (hasNavigationBar(activity)) {
            val resources = activity.resources
            // getIdentifier returns 0 when the platform defines no such dimension, and the bottom
            // padding then stays 0.
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")

            var bottomHeight = 0

            if (resourceId > 0) {
                bottomHeight = resources.getDimensionPixelSize(resourceId)
            }
            // The padding keeps the ad content clear of the navigation bar detected above.
            container.setPadding(0, 0, 0, bottomHeight)
        }

        val btnClose = view.findViewById<ImageView>(R.id.close)!!

        btnClose.setOnClickListener(DismissClickListener(nativeAdDialog, 7))

        val adLabel = view.findViewById<TextView>(R.id.lbl_ad)!!
        val adLoading = view.findViewById<LottieAnimationView>(R.id.animation_view)!!

        val adManager: AdManager = AdManager.getInstance(activity)

        val container2 = view.findViewById<LinearLayout>(R.id.adMobView)!!

        val viewHolder = AdViewHolder(adManager, container2, adLoading, btnClose)

        // Holding the AdManager monitor keeps the three flag reads and the load request together
        // with respect to other code that synchronizes on the same instance.
        synchronized(adManager) {
            if (adManager.isAllowed && !adManager.disabled && adManager.enabled) {
                adManager.loadNative(1, viewHolder, adManager.nativeUnitIdMyFile)
            }
        }

        if (adManager.canShowAd()) {
            nativeAdDialog.show()
        } else {
            Toast.makeText(activity, "No ads", Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun loadClassOrNull(loader: ClassLoader, fqName: String): Class<*>? {
        val loadClassOrNull = try {
            // Passing false for initialize loads the class without running its static
            // initializers. Only ClassNotFoundException is turned into null; other linkage errors
            // propagate.
            Class.forName(fqName, false, loader)
        } catch (e: ClassNotFoundException) {
            null
        }
        return loadClassOrNull
    }

    /**
     * Replaces a system default sound and shows a success dialog with an undo button. Type 3 sets
     * the phone ringtone, type 4 the notification sound, and any other value the alarm. Each
     * branch first reads the current default so that UndoClickListener can restore it; the undo
     * listener gets 0, 1 or 2 and the close listener gets 1, 2 or 3 for ringtone, notification and
     * alarm.
     */
    @JvmStatic
    fun setDefaultRingtone(ringtoneType: Int, activity: Activity, uri: Uri?) {
        var oldRingtoneUri: Uri? = null
        if (uri == null) {
            return
        }
        // In this branch, a failed set is caught and the dialog still appears. In the other two
        // branches the set call is not wrapped, so a failure skips the dialog and reaches the
        // caller.
        if (ringtoneType == 3) {
            var oldUri: Uri? = null
            try {
                oldUri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            try {
                RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)

            val view = activity.layoutInflater.inflate(R.layout.dialog_alert_success_ringtone_simple, null)

            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

            // The dialog is 100 px narrower than the display width reported by getMetrics.
            dialog.setContentView(view, RelativeLayout.LayoutParams(displayMetrics.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT))

            val lblTitle = view.findViewById<TextView>(R.id.lbl_title)!!
            lblTitle.setText(R.string.default_ringtone_success_message_1)

            val button = view.findViewById<Button>(R.id.cancel_change_ringtone)!!
            button.setOnClickListener(CloseRingtoneDialogListener(activity, dialog, 1))

            val undo = view.findViewById<Button>(R.id.btn_undo)!!
            // undo is made visible explicitly before its listener is set, in all three branches.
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

            val lblTitle2 = view2.findViewById<TextView>(R.id.lbl_title)!!
            lblTitle2.setText(R.string.default_notification_success_message)

            val button2 = view2.findViewById<Button>(R.id.cancel_change_ringtone)!!
            button2.setOnClickListener(CloseRingtoneDialogListener(activity, dialog2, 2))

            val undo = view2.findViewById<Button>(R.id.btn_undo)!!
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

            val lblTitle3 = view3.findViewById<TextView>(R.id.lbl_title)!!
            lblTitle3.setText(R.string.default_notification_success_alarm)

            val button3 = view3.findViewById<Button>(R.id.cancel_change_ringtone)!!
            button3.setOnClickListener(CloseRingtoneDialogListener(activity, dialog3, 3))

            val undo = view3.findViewById<Button>(R.id.btn_undo)!!
            undo.visibility = View.VISIBLE
            undo.setOnClickListener(UndoClickListener(dialog3, activity, oldRingtoneUri, 2))
            dialog3.show()
        }
    }

    /**
     * Shows the rating dialog only while count_rate_app is below 1 (a missing key reads as −1) or
     * when ignoreCountReview is set. Otherwise it calls onCancel at once, so the caller carries on
     * as if the dialog had been dismissed.
     */
    @JvmStatic
    fun showRateAppDialog(activity: Activity, ignoreCountReview: Boolean, isShowNeverAsk: Boolean, ratingListener: CancelCallback) {
        val view: View
        val preferences = SharedPrefs.getInstance(activity)
        val appRateCount = preferences.getInt(-1, "count_rate_app")

        if (appRateCount < 1 || ignoreCountReview) {

            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val screenSize = getScreenSize(activity)
            view = LayoutInflater.from(activity).inflate(R.layout.alert_rate_app, null)

            dialog.setContentView(view, LinearLayout.LayoutParams(screenSize.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT))

            val rate = view.findViewById<LinearLayout>(R.id.rate)!!

            val lblRate = view.findViewById<TextView>(R.id.lbl_rate)!!
            val lblRecommend5Star = view.findViewById<TextView>(R.id.lbl_recommend_5star)!!

            val chkNeverAsk = view.findViewById<CheckBox>(R.id.is_dismiss)!!
            val lblCancel = view.findViewById<TextView>(R.id.lbl_text_cancel)!!

            val ratingView = view.findViewById<RatingView>(R.id.rating_bar)!!

            ratingView.setOnRatingChangedListener(RatingChangeListener(lblRate, rate, dialog, activity, appRateCount, ratingListener, lblRecommend5Star, lblCancel, chkNeverAsk))

            view.findViewById<LinearLayout>(R.id.cancel)!!.setOnClickListener(LaterClickListener(activity, dialog, ratingListener))

            if (isShowNeverAsk) {
                val remindCount = SharedPrefs.getInstance(activity).getInt(-1, "count_click_later")
                // The never-ask checkbox appears when the stored count is exactly 0, or when
                // "later" has been chosen at least twice. For example, a count of −1 with one
                // "later" click shows no checkbox, while a count of 0 always shows it.
                if (appRateCount == 0 || remindCount >= 2) {
                    chkNeverAsk.visibility = View.VISIBLE

                    chkNeverAsk.setOnCheckedChangeListener(NeverAskListener(activity, dialog, ratingListener))
                }
            }

            dialog.setCancelable(false)
            dialog.show()

        } else {
            ratingListener.onCancel()
        }
    }

    @JvmStatic
    fun showDeleteDialog(activity: Activity, content: String, arrayList: ArrayList<*>, position: Int, adapter: MediaListAdapter, deleteListener: DeleteListener?) {
        activity.getString(R.string.confirm_delete)
        val message = content.toString()

        val listener = DeleteClickListener(activity, arrayList, position, adapter, deleteListener)

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        val view = activity.layoutInflater.inflate(R.layout.dialog_delete_file, null)
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        dialog.setContentView(view, ConstraintLayout.LayoutParams(displayMetrics.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.setCancelable(false)
        // dialog.findViewById works only after setContentView above, so these lookups must stay
        // below that call.
        val nameSong = dialog.findViewById<TextView>(R.id.lbl_song_name)!!
        val btnDelete = dialog.findViewById<TextView>(R.id.btn_delete)!!
        val btnCancel = dialog.findViewById<TextView>(R.id.btn_cancel)!!
        nameSong.text = message
        // ConfirmClickListener is given the code 2 and the delete listener; the cancel button only
        // dismisses the dialog.
        btnDelete.setOnClickListener(ConfirmClickListener(dialog, listener, 2))
        btnCancel.setOnClickListener(DismissClickListener(dialog, 6))
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    @JvmStatic
    fun showRatingDialog(activity: Activity, ratingListener: CancelCallback?, rating: Float) {

        val arrayList = ArrayList<String?>()

        // A one-element array serves as a mutable flag shared by the layout watcher, the "other"
        // checkbox listener, the submit listener and the cancel listener, so a change made by one
        // is seen by the rest.
        val isChecked = booleanArrayOf(false)

        val ratingDialog = Dialog(activity)
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        ratingDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val screenSize = getScreenSize(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_send_low_rating, null)

        ratingDialog.setContentView(view, LinearLayout.LayoutParams(screenSize.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT))

        ratingDialog.setCancelable(false)

        val root = (activity.findViewById<View>(android.R.id.content)!! as ViewGroup).getChildAt(0)

        // The watcher is attached to the activity's root content view, not to the dialog, and it
        // is not removed by this method.
        root.viewTreeObserver.addOnGlobalLayoutListener(LayoutWatcher(root, isChecked, ratingDialog))

        val chkDifficult = view.findViewById<CheckBox>(R.id.ckb_difficult)!!
        val chkLanguageNotGood = view.findViewById<CheckBox>(R.id.ckb_languages_not_good)!!
        val chkOther = view.findViewById<CheckBox>(R.id.ckb_another)!!
        val edtOther = view.findViewById<EditText>(R.id.txt_another)!!

        // Focus changes in the free-text field are passed on to the "other" checkbox through
        // FocusListener.
        edtOther.onFocusChangeListener = FocusListener(chkOther)

        edtOther.setOnClickListener(ClickDispatcher(4, chkOther))

        val submitButton = view.findViewById<TextView>(R.id.btn_submit)!!
        val cancelButton = view.findViewById<TextView>(R.id.btn_cancel)!!

        // Both fixed checkboxes share one listener class and are told apart by the last argument,
        // 0 or 1, while each listener sees all three boxes and both buttons.
        chkDifficult.setOnCheckedChangeListener(CheckListener(chkDifficult, chkLanguageNotGood, chkOther, submitButton, cancelButton, activity, 0))

        chkLanguageNotGood.setOnCheckedChangeListener(CheckListener(chkDifficult, chkLanguageNotGood, chkOther, submitButton, cancelButton, activity, 1))

        chkOther.setOnCheckedChangeListener(OtherCheckListener(chkDifficult, chkLanguageNotGood, chkOther, submitButton, cancelButton, activity, edtOther, isChecked))

        // arrayList starts empty and goes only to SubmitListener, together with the rating and the
        // shared flag.
        val submitListener = SubmitListener(chkDifficult, chkLanguageNotGood, chkOther, arrayList, edtOther, activity, ratingListener, rating, isChecked, ratingDialog)

        submitButton.setOnClickListener(SubmitClickListener(submitListener))

        cancelButton.setOnClickListener(DismissWithCheckListener(isChecked, activity, edtOther, ratingDialog, ratingListener))

        if (!ratingDialog.isShowing) {
            ratingDialog.show()
        }
    }
}
