/*
 * Passes the destroy event of the observed lifecycle on to the delegate by calling its clear.
 */
package com.wellatra.android.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FragmentViewBindingDestroyObserver(private val holder: FragmentViewBindingDelegate<Any>) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        holder.clear()
    }
}
