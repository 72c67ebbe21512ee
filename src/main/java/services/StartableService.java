package services;

/**
 * A service started after every service has been bootstrapped.
 */
public interface StartableService {
    /**
     * Called only after every BootstrapService has been bootstrapped.
     */
    void start();
}
