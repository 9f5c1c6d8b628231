/*
 * Registers one activity route that maps /place/container to ContainerActivity, with an empty
 * parameter map, no interceptors and -1 flags, and returns it in a new list.
 */
package app.router;

import cn.syvefen.android.component.startup.view.ContainerActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaceRouterProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();

        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/place/container", ContainerActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodeList;
    }
}
