/*
 * Registers RelieveDetailService as a component service under /relieve/detail, with no parameter
 * map, interceptors or flags, and returns it in a new list.
 */
package app.router;

import cn.syvefen.android.component.chat.relieve.RelieveDetailService;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.List;

public class RelieveRouterProvider implements IRouterNodeProvider{
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();

        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/relieve/detail", RelieveDetailService.class));
        return nodeList;
    }
}
