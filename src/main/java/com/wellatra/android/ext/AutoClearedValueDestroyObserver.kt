/*
 * Empties the holder through set(null) once the lifecycle it observes is destroyed, dropping the
 * held object.
 */
package com.wellatra.android.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoClearedValueDestroyObserver(
    private val holder: AutoClearedValue<Any>
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        holder.set(null as Nothing?)
    }
}
