/*
 * Runs RouterInterceptors one after another for a route request, and each one decides through its
 * callback whether the next one runs. intercept stores the caller's callback in a field and starts
 * the run at index 0. interceptAt gives each interceptor a callback that either moves to the next
 * index or marks the request interrupted and reports to the stored callback. The caller hears
 * onContinue only after every interceptor has continued.
 */
package app.router2;

import cn.cynevel.android.component.exception.RouterException;
import cn.cynevel.android.component.facade.callback.InterceptorCallback;
import cn.cynevel.android.component.facade.template.InterceptorService;
import cn.cynevel.android.component.RouteRequest;

import java.util.List;

/**
 * Interceptor chain
 *
 */
public class InterceptorChain implements InterceptorService {

    private List<RouterInterceptor> interceptors;
    private InterceptorCallback callback;

    public InterceptorChain(List<RouterInterceptor> interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * Do interception
     */
    public void interceptAt(final int index, final RouteRequest request) {
        // Each onContinue moves on to index + 1 with the request it was given. An index at or past
        // the end continues through the caller's callback.
        if (index < interceptors.size()) {
            RouterInterceptor iInterceptor = interceptors.get(index);
            iInterceptor.process(request, new InterceptorCallback() {
                @Override
                public void onContinue(RouteRequest request) {
                    interceptAt(index + 1, request);
                }

                @Override
                public void onInterrupt(RouterException exception) {
                    // The request is marked interrupted with the exception's message, or with "No
                    // message." when the exception is null. This happens before the stored
                    // callback receives the same possibly-null exception.
                    request.interrupt(null == exception ? "No message." : exception.getMessage());
                    if (callback != null) callback.onInterrupt(exception);
                }
            });
        } else if (callback != null) {
            // With two interceptors, continuing at index 0 and then at index 1 reaches index 2 and
            // ends here.
            callback.onContinue(request);
        }
    }

    @Override
    public void intercept(RouteRequest request, InterceptorCallback callback) {
        // With a null or empty list, the caller's callback continues at once and the callback
        // field is left unchanged.
        if (null != interceptors && interceptors.size() > 0) {
            this.callback = callback;
            interceptAt(0, request);
        } else {
            callback.onContinue(request);
        }
    }
}
