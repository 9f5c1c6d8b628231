package app.router;

import cn.syvefen.cpnt_welnelor.ui.search.SearchResultChatRoomFragment;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers a FRAGMENT node, not an activity, under /welnelor. Note the prefix differs from
 * /voice used by the other voice-party provider.
 */
public class WelneLorSearchRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.FRAGMENT, "/welnelor/SearchChatRoom", SearchResultChatRoomFragment.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodes;
    }
}
