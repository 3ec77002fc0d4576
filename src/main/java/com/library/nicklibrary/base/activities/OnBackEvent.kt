package com.library.nicklibrary.base.activities

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** An activity whose back presses the fragments on screen can observe and confirm. */
interface OnBackEvent {
    val backPressedDispatcher: BackPressDispatcher
}

/** The back-press event: its value is the callback of a pending press; it counts its observers. */
class BackPressDispatcher : MutableLiveData<((Boolean) -> Unit)?>() {
    var observerCount = 0
        private set

    override fun observe(owner: LifecycleOwner, observer: Observer<in ((Boolean) -> Unit)?>) {
        super.observe(owner, observer)
        observerCount++
    }

    override fun removeObserver(observer: Observer<in ((Boolean) -> Unit)?>) {
        super.removeObserver(observer)
        observerCount--
    }
}
