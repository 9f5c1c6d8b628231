/*
 * Registers a single component service node that binds /middle/nawa to NawaModelService2. The path
 * prefix is /middle rather than /nawa, and createNode takes no parameters or interceptors.
 */
package app.router;

import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import app.model.NawaModelService2;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.List;

public class NawaRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/middle/nawa", NawaModelService2.class));
        return nodes;
    }
}
