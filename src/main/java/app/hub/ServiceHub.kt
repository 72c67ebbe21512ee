package app.hub

import android.content.Context
import com.onesignal.IOneSignal
import com.onesignal.internal.OneSignalImp
import com.onesignal.notifications.INotificationsManager
import com.onesignal.debug.IDebugManager
import com.onesignal.user.IUserManager
import inject.ServiceResolver

/**
 * Entry point that lazily creates the SDK implementation and exposes its services.
 */
object ServiceHub {
    /**
     * The SDK object is built on first access to sdk, so every method below creates it if needed.
     */
    private val services: Lazy<IOneSignal> = lazy { OneSignalImp() }

    private val sdk: IOneSignal
        get() = services.value

    @JvmStatic
    fun init(context: Context, appId: String) {
        sdk.initWithContext(context, appId)
    }

    @JvmStatic
    fun initWithoutAppId(context: Context): Boolean {
        // Passes a null app id; the returned Boolean is whatever initWithContext reports.
        return sdk.initWithContext(context, null)
    }

    fun getServiceProvider(): ServiceResolver {
        // Unchecked cast; throws ClassCastException if the SDK object does not also implement
        // ServiceResolver.
        return sdk as ServiceResolver
    }

    @JvmStatic
    fun getUser(): IUserManager {
        return sdk.user
    }

    @JvmStatic
    fun getNotifications(): INotificationsManager {
        return sdk.notifications
    }

    @JvmStatic
    val debug: IDebugManager
        get() {
            return sdk.debug
        }
}
