/*
 * Application class that builds the dependency-injection component, reapplies the stored language
 * when the configuration changes and sets up Firebase Remote Config. appComponent casts whatever
 * component() returns to AppComponent. The component is built by buildInjector, which
 * createInjector returns.
 */
package md.esempla.mtc.app

import com.google.android.gms.tasks.Task

import images.LanguageContext
import images.OrientationHelper

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate

import base.BaseApplication

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dagger.android.AndroidInjector

import timber.log.Timber

import md.esempla.mtc.R

import java.util.concurrent.TimeUnit

open class MtcApp:BaseApplication(){
    lateinit var languageContext:LanguageContext

    val appComponent: AppComponent
        @JvmName("appComponent") get() = component() as AppComponent

    fun getAppComponent(): AppComponent = appComponent

    override fun createInjector(): AndroidInjector<Any>{
        return buildInjector()
    }

    fun buildInjector(): AppComponent {
        return AppInjectors.builder()
                .application(this)
                .context(this)
                .build()
    }

    override fun onConfigurationChanged(newConfig:Configuration){
        // The language is applied before the superclass handles the new configuration, so
        // languageContext must already be set or the lateinit access throws.
        OrientationHelper.applyLanguage(languageContext.languageCode,this)
        super.onConfigurationChanged(newConfig)
    }

    override fun initRemoteConfig(){
        super.initRemoteConfig()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val instance = FirebaseRemoteConfig.getInstance()
        // Remote values are fetched from the server at most once an hour, and cached ones are used
        // in between.
        val settings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(1))
                .build()
        instance.setConfigSettingsAsync(settings)
        instance.setDefaultsAsync(R.xml.remote_config_defaults)
        // Activates values fetched on an earlier run, so they apply before the new fetch
        // completes.
        instance.activate()
        // The fetch result is only logged; the Task's success flag is never inspected.
        instance.fetchAndActivate()
                .addOnCompleteListener{it ->
                    onRemoteConfigFetched(it)
                }
    }

    private fun onRemoteConfigFetched(it:Task<Boolean>){
        Timber.tag("MtcApp").d("RemoteConfigFetched")
    }
}
