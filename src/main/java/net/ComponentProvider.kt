package net

import dagger.android.AndroidInjector

/** Gives out the app's component. */
interface ComponentProvider {
    fun component(): AndroidInjector<Any>
}
