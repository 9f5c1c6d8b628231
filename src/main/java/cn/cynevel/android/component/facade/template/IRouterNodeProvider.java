package cn.cynevel.android.component.facade.template;

import java.util.List;

import route.RouteRequest;

public interface IRouterNodeProvider {
    List<RouteRequest> getRouterNodes();
}
