/*
 * Runs two separate groups of services. bootstrap() calls bootstrap on each bootstrap service, and
 * start() calls start on each startable service, both in list order. Callers decide when each pass
 * runs.
 */
package services;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ServiceManager {
    private final List<BootstrapService> _bootstrapServices;
    private final List<StartableService> _startableServices;

    public ServiceManager(List<? extends BootstrapService> _bootstrapServices, List<? extends StartableService> _startableServices) {
        Intrinsics.checkNotNullParameter(_bootstrapServices, "_bootstrapServices");
        Intrinsics.checkNotNullParameter(_startableServices, "_startableServices");
        // Keeps the caller's lists by reference, so later changes to them show up in both passes.
        this._bootstrapServices = (List<BootstrapService>) _bootstrapServices;
        this._startableServices = (List<StartableService>) _startableServices;
    }

    public final void bootstrap() {
        Iterator<BootstrapService> it = this._bootstrapServices.iterator();
        while (it.hasNext()) {
            // An exception from one service ends the loop, so the services after it are skipped.
            it.next().bootstrap();
        }
    }

    public final void start() {
        Iterator<StartableService> it = this._startableServices.iterator();
        while (it.hasNext()) {
            it.next().start();
        }
    }
}
