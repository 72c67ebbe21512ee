package services;

/**
 * A service run once while the SDK is being set up.
 */
public interface BootstrapService {
    /**
     * Runs before any StartableService is started, per this interface's contract.
     */
    void bootstrap();
}
