/*
 * Registers the launch screen route: getRouterNodes returns a one-entry list holding an activity
 * node for LaunchActivity at /launch/LaunchActivity.
 */
package app.router;

import cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import app.router2.RouterInterceptor;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 闪屏页
 */
public class LaunchRouteProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();

        ArrayList<RouterInterceptor> interceptors = new ArrayList<>();
        HashMap<String, Integer> params = new HashMap<>();
        // The node gets an empty parameter map, an empty interceptor list and -1 as its final
        // argument, and all of them are rebuilt on every call.
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/launch/LaunchActivity", LaunchActivity.class,
                params, interceptors, -1));
        return nodes;
    }
}
