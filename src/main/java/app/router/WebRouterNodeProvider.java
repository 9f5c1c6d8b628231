/*
 * Registers the web section's four activity nodes: two half-screen H5 pages, /web/outApp for
 * MainActivity and /web/web for H5Activity. getRouterNodes builds a new list on each call. The
 * last two nodes each get a one-entry interceptor list, and /web/outApp is the only node here
 * whose last argument is not -1.
 */
package app.router;

import cn.syvefen.android.component.startup.main.MainActivity;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.activity.H5HalfCommonActivity;
import cn.syvefen.android.h5.activity.HalfScreenH5Activity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import app.interceptor.MainActivityInterceptor;
import routing.RouterNodeFactory;
import app.router2.RouterInterceptor;
import app.h5.bridge.H5BridgeInitInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WebRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/web/halfCommonWeb", H5HalfCommonActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/web/halfWeb", HalfScreenH5Activity.class, new HashMap<>(), new ArrayList<>(), -1));
        // MainActivityInterceptor is attached only to /web/outApp; the two half-screen nodes above
        // pass empty lists.
        ArrayList<RouterInterceptor> outAppInterceptors = new ArrayList<>();
        outAppInterceptors.add(new MainActivityInterceptor());
        // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/web/outApp", MainActivity.class, new HashMap<>(), outAppInterceptors, 603979776));
        // H5BridgeInitInterceptor is attached to /web/web only; /web/halfWeb and
        // /web/halfCommonWeb register no interceptor.
        ArrayList<RouterInterceptor> webInterceptors = new ArrayList<>();
        webInterceptors.add(new H5BridgeInitInterceptor());
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/web/web", H5Activity.class, new HashMap<>(), webInterceptors, -1));
        return nodes;
    }
}
