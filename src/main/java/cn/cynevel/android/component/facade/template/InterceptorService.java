package cn.cynevel.android.component.facade.template;

import cn.cynevel.android.component.facade.callback.InterceptorCallback;

import cn.cynevel.android.component.RouteRequest;

/**
 * <pre>
 *      desc   : 自定义路由递归拦截器接口，使用 @Interceptor注解标记
 * </pre>
 */

public interface InterceptorService {

    /**
     * 根据路由请求数据，为拦截器提供执行逻辑
     *
     * @param routerNode 表示在中心节点中存储的路由数据
     * @param callback 回调，来决定继续执行还是中断逻辑
     */
    void intercept(RouteRequest routerNode, InterceptorCallback callback);

}
