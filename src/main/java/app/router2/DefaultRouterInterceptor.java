/*
 * Interceptor whose process does nothing: it calls neither onContinue nor onInterrupt, so the
 * chain stops at it.
 */
package app.router2;

import cn.cynevel.android.component.facade.callback.InterceptorCallback;
import cn.cynevel.android.component.RouteRequest;

public class DefaultRouterInterceptor extends RouterInterceptor {

    @Override
    public void process(RouteRequest routeRequest, InterceptorCallback callback) {
    }
}
