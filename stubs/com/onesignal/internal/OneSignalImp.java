// Stand-in for the OneSignal SDK's implementation object (see OneSignal): its managers are services
// of a service container built with the SDK's service registry, and it answers for that container.
package com.onesignal.internal;

import android.content.Context;

import com.onesignal.IOneSignal;
import com.onesignal.OneSignal;
import com.onesignal.debug.IDebugManager;
import com.onesignal.notifications.INotificationsManager;
import com.onesignal.user.IUserManager;

import java.util.List;

import inject.ServiceContainer;
import inject.ServiceRegistry;
import inject.ServiceResolver;

public final class OneSignalImp implements IOneSignal, ServiceResolver {
    private final ServiceContainer services;
    private String appId;

    public OneSignalImp() {
        ServiceRegistry registry = new ServiceRegistry();
        registry.register(new OneSignal.UserManager()).provides(IUserManager.class);
        registry.register(new OneSignal.NotificationsManager()).provides(INotificationsManager.class);
        registry.register(new OneSignal.DebugManager()).provides(IDebugManager.class);
        services = registry.build();
    }

    /** Keeps the app id given; without one it succeeds only when an app id was set before. */
    @Override
    public boolean initWithContext(Context context, String appId) {
        if (appId != null) {
            this.appId = appId;
        }
        return this.appId != null;
    }

    @Override
    public IUserManager getUser() {
        // Answers even before initWithContext; the SDK throws until initialized.
        return services.getService(IUserManager.class);
    }

    @Override
    public INotificationsManager getNotifications() {
        return services.getService(INotificationsManager.class);
    }

    @Override
    public IDebugManager getDebug() {
        return services.getService(IDebugManager.class);
    }

    @Override
    public <T> T getService(Class<T> c) {
        return services.getService(c);
    }

    @Override
    public <T> List<T> getAllServices(Class<T> c) throws Exception {
        return services.getAllServices(c);
    }

    @Override
    public <T> T getServiceOrNull(Class<T> c) throws Exception {
        return services.getServiceOrNull(c);
    }

    @Override
    public <T> boolean hasService(Class<T> c) {
        return services.hasService(c);
    }
}
