/*
 * Registers a single debug route that maps /debug/envSwitch to EnvActivity, with an empty
 * parameter map, no interceptors and -1 in the flags slot, and returns it in a new list.
 */
package app.router;

import cn.syvefen.android.component.setting.env.EnvActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DebugRouterProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/debug/envSwitch", EnvActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodeList;
    }
}
