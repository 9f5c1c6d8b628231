/*
 * Registers one fragment route that maps /fragment/roomInvite to RoomInviteRecentFragment, with an
 * empty parameter map, no interceptors and -1 flags. The node is returned in a list that is built
 * fresh on every call.
 */
package app.router;

import cn.syvefen.android.component.chat.fragment.RoomInviteRecentFragment;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoomInviteRouterProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();

        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.FRAGMENT, "/fragment/roomInvite", RoomInviteRecentFragment.class, new HashMap<>(), new ArrayList<>(), -1));

        return nodeList;
    }
}
