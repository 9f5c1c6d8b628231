/*
 * Registers the two user center follow screens, /home/UserCenterFollowActivity and
 * /home/UserCenterFollowedActivity. Each has an empty parameter map, no interceptors and the
 * trailing -1, and a new list is returned per call.
 */
package app.router;

import cn.syvefen.android.component.home.user.UserCenterFollowActivity;
import cn.syvefen.android.component.home.user.UserCenterFollowedActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserCenterRouterProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();

        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/home/UserCenterFollowActivity", UserCenterFollowActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        // This path differs from the one above only by the letters "ed", matching the class names,
        // so the followed screen is a separate node from the follow screen.
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/home/UserCenterFollowedActivity", UserCenterFollowedActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));

        return nodes;
    }
}
