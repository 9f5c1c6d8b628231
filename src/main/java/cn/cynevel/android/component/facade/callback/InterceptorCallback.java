/*
 * Lets an interceptor either pass the route request on or stop it with a RouterException.
 */
package cn.cynevel.android.component.facade.callback;

import cn.cynevel.android.component.exception.RouterException;

import cn.cynevel.android.component.RouteRequest;

/**
 * <pre>
 *     desc   : 供拦截器回调，来决定是否继续下一步路由转发
 * </pre>
 */

public interface InterceptorCallback {

    void onContinue(RouteRequest routerNode);

    void onInterrupt(RouterException e);
}
