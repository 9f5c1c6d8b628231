/*
 * Registers one route: getRouterNodes returns a list with a single activity node that maps
 * "/nawa/newYear" to NewYearLoadingActivity, with one interceptor in its filter list.
 */
package app.router;

import app.resource.VideoChatInterceptor;
import app.router2.RouterInterceptor;
import cn.syvefen.lib.sensetime.ui.newyear.NewYearLoadingActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新年相机
 */
public class NewYearRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();

        {
            final Class<NewYearLoadingActivity> target = NewYearLoadingActivity.class;
            final ArrayList<RouterInterceptor> filters = new ArrayList<>();
            // VideoChatInterceptor goes into filters before createNode runs, so the node gets a
            // one-element interceptor list. The parameter map stays empty.
            filters.add(new VideoChatInterceptor());
            final HashMap<String, Integer> params = new HashMap<>();
            list.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/nawa/newYear", target, params, filters, -1));
        }
        return list;
    }
}
