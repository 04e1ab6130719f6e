// Stand-in for the consent SDK's request state. There is no consent server here: once a request has
// completed, ads may be requested (the app's own checks then read the IABTCF_* preferences).
package service;

public class RequestState {
    public final Object lock = new Object();
    public boolean requested;
    public boolean completed;
    public final ServiceRegistry registry;

    public RequestState(ServiceRegistry registry) {
        this.registry = registry;
    }

    public boolean canRequestAds() {
        synchronized (lock) {
            return completed;
        }
    }
}
