/*
 * Registers two component services for the user home header. getRouterNodes returns a new list
 * holding service nodes for UserHomeServiceImpl and UserHomeHeaderFactory. Unlike page nodes,
 * createServiceNode takes only a type, a path and a class, with no parameters, interceptors or
 * flags.
 */
package app.router;

import cn.syvefen.android.component.home.me.UserHomeServiceImpl;
import cn.syvefen.android.component.square.post.UserHomeHeaderFactory;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页头部组件服务
 */
public class UserHomeServiceProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        NodeType service = NodeType.COMPONENT_SERVICE;

        nodes.add(RouterNodeFactory.createServiceNode(service, "/userHome/headerHelper", UserHomeServiceImpl.class));
        nodes.add(RouterNodeFactory.createServiceNode(service, "/userHome/headerFactory", UserHomeHeaderFactory.class));
        return nodes;
    }
}
