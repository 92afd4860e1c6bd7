/*
 * Nulls the holder's value when the observed lifecycle is destroyed, so the held object does not
 * outlive its owner.
 */
package com.wellatra.android.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import utils.AutoClearedValueAct

class AutoClearedValueActObserver(
    val holder: AutoClearedValueAct<Any>
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        holder.value = null
    }
}
