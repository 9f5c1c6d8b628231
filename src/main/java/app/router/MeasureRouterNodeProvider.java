/*
 * Registers two activity nodes with the router, each under /measure followed by its activity's
 * simple class name; getRouterNodes builds a new list on each call.
 */
package app.router;

import cn.syvefen.android.component.login.view.MeasureActivity;
import cn.syvefen.android.h5.activity.MyAttributeActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeasureRouterNodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/measure/MeasureActivity", MeasureActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // MyAttributeActivity comes from the h5 activity package, not the login view package,
        // though it shares the /measure prefix with MeasureActivity.
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/measure/MyAttributeActivity", MyAttributeActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodes;
    }
}
