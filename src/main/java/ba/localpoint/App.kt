/*
 * Application subclass that installs multidex, keeps the application context in its companion,
 * then sets up analytics and push messaging from stored user state before the other startup steps
 * run. onCreate stores appContext first, configures Amplitude only when an API key is set, and
 * then calls setupOneSignal. That method initializes OneSignal, handles notification permission,
 * registers the click listener, and tags the user with values read from Favourites.
 */
package ba.localpoint

import app.analytics.AnalyticsLogger.INSTANCE as AnalyticsLogger
import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import app.config.AppConfig.INSTANCE as AppConfig
import session.Favourites.INSTANCE as Favourites
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import push.NotificationClickListener
import util.AppInitializer
import util.TypefaceUtil

open class App : MultiDexApplication() {
    
    private fun setupOneSignal() {
        // Initialize OneSignal before any other OneSignal call.
        OneSignal.Debug.logLevel = LogLevel.VERBOSE
        OneSignal.initWithContext(this, AppConfig.oneSignalAppId)

        // Opt in right away if permission is already granted, otherwise ask for it.
        if (OneSignal.Notifications.permission) {
            // With permission already granted, the subscription is opted in at once; otherwise the
            // prompt runs in a new IO coroutine, so onCreate does not wait for the answer.
            OneSignal.User.pushSubscription.optIn()
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                OneSignal.Notifications.requestPermission(true)
            }
        }

        // Notification click handling
        OneSignal.Notifications.addClickListener(NotificationClickListener())

        // User identifiers and tags
        val userId = Favourites.userId
        // The userId tag is only sent when an id exists, while isPro and email are always sent.
        if (userId != null) {
            OneSignal.User.addTag("userId", userId)
        }

        OneSignal.User.addTag("isPro", Favourites.isSubscribed.toString())
        OneSignal.User.addTag("email", Favourites.userEmail)

        OneSignal.User.addEmail(Favourites.userEmail)
    }

    companion object {
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException
         * through getContext or getInstance.
         */
        private lateinit var appContext: Context

        // Java callers reach the companion as App.companion and App.INSTANCE too.
        @JvmField val companion = this
        @JvmField val INSTANCE = this

        fun getContext(): Context {
            return appContext
        }

        fun getInstance(): Context = appContext
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Install multidex before any other initialization
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Set first so that anything calling getContext during the later startup steps finds it
        // assigned.
        appContext = applicationContext

        // An empty key skips Amplitude entirely, and any exception inside is discarded so the rest
        // of onCreate still runs.
        if (AppConfig.amplitudeApiKey.length > 0) {
            try {
                // Amplitude
                Amplitude.getInstance().initialize(applicationContext, AppConfig.amplitudeApiKey)
                    .enableForegroundTracking(this)
                // Set user id
                val userId = Favourites.userId
                if (userId != null)
                    Amplitude.getInstance().setUserId(userId)
                val properties = Identify()
                properties.set("loginStatus", Favourites.isLoggedIn)
                if (Favourites.expirationDate != null) {
                    // A date equal to or after now gives "active", an earlier one gives
                    // "inactive"; iapExpirationDate is checked only when expirationDate is null,
                    // and only a date not yet passed sets "activeInApp", otherwise no status is
                    // sent.
                    val status = if (Favourites.expirationDate!! >= Date()) "active" else "inactive"
                    properties.set("subscriptionStatus", status)
                } else if (Favourites.iapExpirationDate != null && Favourites.iapExpirationDate!! >= Date())
                    properties.set("subscriptionStatus", "activeInApp")
                Amplitude.getInstance().identify(properties)
            } catch (e: Exception) {
            }
        }
        setupOneSignal()

        // A fontName of "a.ttf" gives the asset path "fonts/a.ttf".
        TypefaceUtil.overrideFont(applicationContext, "SERIF", "fonts/" + AppConfig.ui.fontName)

        // Called on every launch with the current time in milliseconds.
        Favourites.setFirstInstallDate(Date().getTime())

        AppInitializer.initialize()

        Favourites.checkExpiryReminder()

        AnalyticsLogger.logSubscribed()
    }
}
