/*
 * Registers the personal background picker. getRouterNodes returns a one-entry list holding an
 * activity node for UserBgPhotoPickerActivity at /userBg/picker. The node is built with an empty
 * parameter map, an empty interceptor list and -1 as its final argument.
 */
package app.router;

import cn.syvefen.android.component.home.me.UserBgPhotoPickerActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import app.router2.RouterInterceptor;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人背景
 */
public class UserBgRouteProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();

        /**
         * 个人背景图选择页面
         */
        ArrayList<RouterInterceptor> interceptors = new ArrayList<>();
        HashMap<String, Integer> params = new HashMap<>();
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/userBg/picker", UserBgPhotoPickerActivity.class,
                params, interceptors, -1));
        return nodes;
    }
}
