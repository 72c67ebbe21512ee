package app.hub

import android.content.Context
import com.onesignal.IOneSignal as SdkApi
import com.onesignal.internal.OneSignalImp
import com.onesignal.notifications.INotificationsManager
import com.onesignal.debug.IDebugManager as DebugService
import com.onesignal.user.IUserManager as UserService
import inject.ServiceResolver as IServiceProvider

/**
 * Entry point that lazily creates the SDK implementation and exposes its services.
 */
object ServiceHub {
    /**
     * The SDK object is built on first access to sdk, so every method below creates it if needed.
     */
    private val services: Lazy<SdkApi> = lazy { OneSignalImp() }

    private val sdk: SdkApi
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

    fun getServiceProvider(): IServiceProvider {
        // Unchecked cast; throws ClassCastException if the SDK object does not also implement
        // IServiceProvider.
        return sdk as IServiceProvider
    }

    @JvmStatic
    fun getUser(): UserService {
        return sdk.user
    }

    @JvmStatic
    fun getNotifications(): INotificationsManager {
        return sdk.notifications
    }

    @JvmStatic
    val debug: DebugService
        get() {
            return sdk.debug
        }
}
