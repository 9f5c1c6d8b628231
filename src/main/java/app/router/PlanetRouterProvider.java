/*
 * Returns three planet nodes in a new list: two activity routes, for RobotRoomActivity and
 * AvatarDriveActivity, and one component service, MiddlePlanetServiceImpl. The activity routes
 * have empty parameter maps, no interceptors and -1 flags.
 */
package app.router;

import cn.syvefen.cpnt_welnelor.RobotRoomActivity;
import cn.syvefen.lib.sensetime.ui.avatar.AvatarDriveActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import planet.MiddlePlanetServiceImpl;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlanetRouterProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/planet/RobotRoomActivity", RobotRoomActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // The service node sits between the two activity routes in the list. Because it is built
        // with createNode, it has no parameter map, interceptors or flags.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/planet/middleService", MiddlePlanetServiceImpl.class));
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/planet/AvatarDrivePage", AvatarDriveActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodeList;
    }
}
