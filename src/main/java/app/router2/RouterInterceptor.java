/*
 * One step of InterceptorChain: the chain moves on only when process calls onContinue on its
 * callback.
 */
package app.router2;

import cn.cynevel.android.component.facade.callback.InterceptorCallback;
import cn.cynevel.android.component.RouteRequest;

public abstract class RouterInterceptor {

    public abstract void process(RouteRequest routeRequest, InterceptorCallback callback);
}
