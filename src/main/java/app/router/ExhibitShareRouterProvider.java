/*
 * Registers ExhibitShareServiceImpl as a component service under /exhibit/share. Service nodes are
 * built with createNode, which takes only the type, path and class, so they carry no parameter
 * map, interceptors or flags.
 */
package app.router;

import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import app.nft.share.ExhibitShareServiceImpl;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.List;

public class ExhibitShareRouterProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();

        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/exhibit/share", ExhibitShareServiceImpl.class));
        return nodeList;
    }
}
