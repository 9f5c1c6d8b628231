/*
 * Registers one route: getRouterNodes returns a list with a single activity node that maps
 * "/westworld/inviteCheck" to ReceptionistInterceptPage. The node carries
 * ReceptionistInviteInterceptor in its filter list.
 */
package app.router;

import app.router2.RouterInterceptor;
import cn.syvefen.android.component.chat.anotherworld.ReceptionistInterceptPage;
import cn.syvefen.android.component.chat.anotherworld.ReceptionistInviteInterceptor;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WestworldInviteRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();

        {
            final Class<ReceptionistInterceptPage> target = ReceptionistInterceptPage.class;
            final ArrayList<RouterInterceptor> filters = new ArrayList<>();
            // The interceptor is added before the node is created, so createNode receives a list
            // holding this one ReceptionistInviteInterceptor. A new instance is made on every
            // call.
            filters.add(new ReceptionistInviteInterceptor());
            final HashMap<String, Integer> params = new HashMap<>();
            list.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/westworld/inviteCheck", target, params, filters, -1));
        }
        return list;
    }
}
