/*
 * Builds the route table for the welcome screen and the main screen, creating one fragment node
 * and three activity nodes through RouterNodeFactory and returning them in a new list on each
 * call. The three activity paths all resolve to MainActivity, each with its own
 * MainActivityInterceptor and the same launch flags. They therefore differ only in the path string
 * a caller uses to reach that screen.
 */
package app.router;

import android.content.Intent;

import cn.syvefen.android.component.login.view.WelcomeFragment;
import cn.syvefen.android.component.startup.main.MainActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import app.interceptor.MainActivityInterceptor;
import app.router2.RouterInterceptor;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonRouterProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();
        // The fragment node gets an empty parameter map, no interceptors, and -1 in the slot where
        // the activity nodes below pass Intent flags.
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.FRAGMENT, "/common/welcomeFragment", WelcomeFragment.class, new HashMap<>(), new ArrayList<>(), -1));
        // Each of these three lines creates its own anonymous ArrayList subclass that adds a new
        // MainActivityInterceptor when it is built. CLEAR_TOP combined with SINGLE_TOP means that
        // if MainActivity is already in the task, the activities above it are finished and the
        // existing instance receives the Intent through onNewIntent instead of being recreated.
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/common/homepage", MainActivity.class, new HashMap<>(), new ArrayList<RouterInterceptor>() {{ add(new MainActivityInterceptor()); }}, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/common/wxsmp", MainActivity.class, new HashMap<>(), new ArrayList<RouterInterceptor>() {{ add(new MainActivityInterceptor()); }}, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/common/otherApp", MainActivity.class, new HashMap<>(), new ArrayList<RouterInterceptor>() {{ add(new MainActivityInterceptor()); }}, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        return nodeList;
    }
}
