/*
 * Registers one route: getRouterNodes returns a list with a single activity node that maps
 * "/wpk/DownloadWPKActivity" to DownloadWPKActivity, built by RouterNodeFactory.createNode.
 */
package app.router;

import app.router2.RouterInterceptor;
import cn.syvefen.android.h5.activity.DownloadWPKActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadWPKRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();

        {
            final Class<DownloadWPKActivity> target = DownloadWPKActivity.class;
            final ArrayList<RouterInterceptor> filters = new ArrayList<>();
            final HashMap<String, Integer> params = new HashMap<>();
            // Nothing is added to filters or params, so the route has no interceptor and no
            // parameter entries. The last argument is -1, as in the other providers.
            list.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/wpk/DownloadWPKActivity", target, params, filters, -1));
        }
        return list;
    }
}
