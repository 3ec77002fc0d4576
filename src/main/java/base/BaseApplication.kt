package base

import android.app.Application
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import di.Injectable
import net.ComponentProvider

/**
 * Application base: builds the app's injector (the Dagger component) once on create, injects
 * the application, hands the injector to activities and fragments, then sets up Remote Config.
 */
abstract class BaseApplication : Application(), HasAndroidInjector, ComponentProvider, Injectable {

    private lateinit var injector: AndroidInjector<Any>

    protected abstract fun createInjector(): AndroidInjector<Any>

    override fun component(): AndroidInjector<Any> = injector

    override fun androidInjector(): AndroidInjector<Any> = injector

    override fun inject(instance: Any) = injector.inject(instance)

    override fun onCreate() {
        super.onCreate()
        injector = createInjector()
        injector.inject(this)
        initRemoteConfig()
    }

    protected open fun initRemoteConfig() {}
}
