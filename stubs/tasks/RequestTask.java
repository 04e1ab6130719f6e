// Stand-in for the consent SDK's request task. No consent server is reached: the request completes at
// once and hands control to the app's own listeners on the main thread, the checker on completion and
// the failure handler if the request cannot be made.
package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ads.ConsentChecker;
import app.ads.ConsentFailureHandler;
import common.ConsentError;
import service.Provider;
import service.RequestState;
import service.ServiceRegistry;

public class RequestTask implements Runnable {
    public final ServiceRegistry registry;
    public final Activity activity;
    public final RequestParameters parameters;
    public final ConsentChecker onComplete;
    public final ConsentFailureHandler onFailure;

    public RequestTask(ServiceRegistry registry, Activity activity, RequestParameters parameters, ConsentChecker onComplete, ConsentFailureHandler onFailure) {
        this.registry = registry;
        this.activity = activity;
        this.parameters = parameters;
        this.onComplete = onComplete;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        RequestState state = (RequestState) ((Provider) registry.stateProvider).get();
        Handler main = new Handler(Looper.getMainLooper());
        if (activity.isFinishing()) {
            main.post(() -> onFailure.onConsentFailed(new ConsentError(1, "The consent request was cancelled.")));
            return;
        }
        synchronized (state.lock) {
            state.completed = true;
        }
        main.post(() -> onComplete.checkConsent(null));
    }
}
