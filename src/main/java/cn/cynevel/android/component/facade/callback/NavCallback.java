/*
 * Adds an arrival notification to the router's navigate callback, invoked with the request once
 * navigation succeeds.
 */
package cn.cynevel.android.component.facade.callback;

import cn.cynevel.android.component.SoulRouter;

import cn.cynevel.android.component.RouteRequest;

public interface NavCallback extends SoulRouter.NavigateCallback {

    /**
     * 目标跳转成功的回调
     *
     * @param routerNode
     */
    void onArrival(RouteRequest routerNode);
}
