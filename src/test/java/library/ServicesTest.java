/*
 * Tests service wiring. A registry records each registration and the type it provides, and build
 * turns it into a container that resolves services. The ServiceManager taken from that container
 * runs the registered bootstrap and start services. ScopedProvider caches its delegate's first
 * value, even a null one. ServiceHub reports whether it has been initialized and hands out
 * services from its service provider.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.onesignal.debug.IDebugManager;
import com.onesignal.user.IUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import app.hub.ServiceHub;
import app.inject.ScopedProvider;
import inject.ServiceContainer;
import inject.ServiceRegistry;
import inject.ServiceResolver;
import kotlin.jvm.functions.Function1;
import services.BootstrapService;
import services.ServiceManager;
import services.StartableService;

/** inject registry and container, services manager, app.inject scoped provider, app.hub. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServicesTest {
    @Test
    public void registeredServicesAreBuiltAndRunInOrder() {
        List<String> runs = new ArrayList<>();
        ServiceRegistry registry = new ServiceRegistry();
        // Services are registered here in three forms: a ready instance, a factory taking the
        // resolver, and a class for the container to construct.
        registry.register((BootstrapService) () -> runs.add("bootstrap")).provides(BootstrapService.class);
        registry.register((Function1<ServiceResolver, StartableService>) resolver -> () -> runs.add("start")).provides(StartableService.class);
        registry.register(ServiceManager.class).provides(ServiceManager.class);
        ServiceContainer services = registry.build();

        ServiceManager manager = services.getService(ServiceManager.class);
        // bootstrap reaches the bootstrap service and start reaches the startable one, as the
        // order in runs shows.
        manager.bootstrap();
        manager.start();
        assertEquals(List.of("bootstrap", "start"), runs);
        // Asking again returns the same instance, so the container keeps one manager.
        assertSame(manager, services.getService(ServiceManager.class));
        // An unregistered type reports false.
        assertFalse(services.hasService(Object.class));
    }

    @Test
    public void scopedProviderComputesOnce() {
        // The counter sits in an array so the lambda can change it.
        int[] calls = {0};
        Provider<Object> delegate = () -> {
            calls[0]++;
            return null;
        };
        Provider<Object> scoped = ScopedProvider.of(delegate);
        // Two gets call the delegate once: a null result is cached too, not treated as missing.
        assertNull(scoped.get());
        assertNull(scoped.get());
        assertEquals(1, calls[0]);
        // Wrapping a provider that is already scoped returns it unchanged, so caching is not
        // layered twice.
        assertSame(scoped, ScopedProvider.of(scoped));
    }

    @Test
    public void hubInitializesTheSdkAndHandsOutItsServices() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Before init, the no-id call returns false; after init with an id, it returns true.
        assertFalse(ServiceHub.initWithoutAppId(context));
        ServiceHub.init(context, "app-id");
        assertTrue(ServiceHub.initWithoutAppId(context));
        // The static getters return the same objects that the service provider resolves, through
        // both getService and getServiceOrNull.
        assertSame(ServiceHub.getUser(), ServiceHub.INSTANCE.getServiceProvider().getService(IUserManager.class));
        assertSame(ServiceHub.getDebug(), ServiceHub.INSTANCE.getServiceProvider().getServiceOrNull(IDebugManager.class));
    }
}
