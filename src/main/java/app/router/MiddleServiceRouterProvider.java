/*
 * Registers one component service rather than an activity, StServiceImp under /st/middleService.
 * It uses createService, which takes only the node type, path and class, with no parameter map,
 * interceptors or trailing -1.
 */
package app.router;

import cn.syvefen.lib.sensetime.StServiceImp;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.List;

public class MiddleServiceRouterProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createService(NodeType.COMPONENT_SERVICE, "/st/middleService", StServiceImp.class));
        return nodes;
    }
}
