/*
 * Ties a holder's clearing to a fragment's view lifecycle. While the fragment lives, each view
 * lifecycle it publishes gets an AutoClearedValueDestroyObserver, so the held value is emptied
 * whenever that view is destroyed.
 */
package com.wellatra.android.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class AutoClearedValueObserver(
    private val holder: AutoClearedValue<Any>
) : DefaultLifecycleObserver {

    // Registers the clearing observer on every new view lifecycle of the fragment
    private val viewLifecycleOwnerLiveDataObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
        viewLifecycleOwner?.lifecycle?.addObserver(AutoClearedValueDestroyObserver(holder))
    }

    /**
     * The owner must be a Fragment, or the cast throws. observeForever is never removed
     * automatically, so the removeObserver in onDestroy is what releases it.
     */
    override fun onCreate(owner: LifecycleOwner) {
        (owner as Fragment).viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        (owner as Fragment).viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
    }
}
