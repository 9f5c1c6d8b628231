/*
 * Supplies one activity route, mapping chat/imInsight to IMInsightActivity with no parameters and
 * no interceptors. The path has no leading slash, and a new one-element list is built on every
 * call.
 */
package app.router;

import cn.syvefen.android.component.chat.IMInsightActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImInsightRouterProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "chat/imInsight", IMInsightActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        return nodes;
    }
}
