/*
 * Registers three component services under the /gift prefix: the operation-config service,
 * GuardDaoImpl and GiftMessageSenderImpl. Each is built with createNode from a type, a path and a
 * class, and the three are returned in a new list in the order they are added.
 */
package app.router;

import cn.syvefen.android.component.startup.commonservice.GiftOperationConfigService;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import app.chat.service.GiftMessageSenderImpl;
import app.chat.service.GuardDaoImpl;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.List;

public class GiftRouterProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();
        // The config service comes from the startup component, while the other two classes come
        // from app.chat.service, so this provider ties classes from two packages to one path
        // prefix.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/gift/operationConfig", GiftOperationConfigService.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/gift/guardDao", GuardDaoImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/gift/msgSender", GiftMessageSenderImpl.class));
        return nodeList;
    }
}
