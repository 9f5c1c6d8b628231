/*
 * Registers one activity node, /activity/gameH5 for H5GameActivity, with no typed parameters, no
 * interceptors and -1 as the last argument; its path prefix is /activity rather than a section
 * name.
 */
package app.router;

import cn.syvefen.android.h5.activity.H5GameActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameH5RouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/activity/gameH5", H5GameActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodes;
    }
}
