/*
 * Registers SmpShortcutService as a component service at the bare path /smp through createService.
 * Unlike the activity routes, it takes no parameter map or interceptor list.
 */
package app.router;

import app.h5.SmpShortcutService;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.List;

public class SmpRouterProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createService(NodeType.COMPONENT_SERVICE, "/smp", SmpShortcutService.class));
        return nodes;
    }
}
