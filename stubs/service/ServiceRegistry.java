// Stand-in for the consent SDK's registry: one request state and one executor per process.
package service;

import android.content.Context;

public class ServiceRegistry {
    public static ServiceRegistry instance;
    public final Object stateProvider;
    public final Object executor = new TaskExecutor();

    public ServiceRegistry() {
        stateProvider = new Provider(new RequestState(this));
    }

    public static synchronized ServiceRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceRegistry();
        }
        return instance;
    }
}
