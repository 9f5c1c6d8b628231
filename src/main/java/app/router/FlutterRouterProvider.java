/*
 * Registers RingMetaBubbleFlutterActivity under /flutter/metaBubble using the COMPONENT_SERVICE
 * node type and createNode, so this node carries no parameter map, interceptors or launch flags.
 */
package app.router;

import cn.syvefen.android.component.meta.bubble.RingMetaBubbleFlutterActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.List;

public class FlutterRouterProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/flutter/metaBubble"
                , RingMetaBubbleFlutterActivity.class));
        return nodeList;
    }
}
