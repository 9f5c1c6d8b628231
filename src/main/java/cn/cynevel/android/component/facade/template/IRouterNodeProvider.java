/*
 * Supplies a list of route request entries on demand.
 */
package cn.cynevel.android.component.facade.template;

import java.util.List;

import cn.cynevel.android.component.RouteRequest;

public interface IRouterNodeProvider {
    List<RouteRequest> getRouterNodes();
}
