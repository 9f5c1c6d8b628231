/*
 * Registers one route: getRouterNodes returns a list with a single activity node that maps
 * "/cartoon/CartoonGenerateActivity" to CartoonGenerateActivity.
 */
package app.router;

import app.router2.RouterInterceptor;
import cn.syvefen.lib.sensetime.ui.page.cartoon.CartoonGenerateActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartoonGenerateRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();

        {
            final Class<CartoonGenerateActivity> target = CartoonGenerateActivity.class;
            final ArrayList<RouterInterceptor> filters = new ArrayList<>();
            final HashMap<String, Integer> params = new HashMap<>();
            // Both collections passed here are empty, so the node has no parameter entries and no
            // interceptor, and it takes -1 like the other activity nodes.
            list.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/cartoon/CartoonGenerateActivity", target, params, filters, -1));

        }


        return list;

    }
}
