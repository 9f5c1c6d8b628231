/*
 * Registers one activity route for ChatFoldDetailActivity, with no interceptors and no declared
 * parameters. Each call to getRouterNodes builds and returns a new one-element list.
 */
package app.router;

import cn.syvefen.android.component.notice.activity.ChatFoldDetailActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;
import app.router2.RouterInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List mCurrentRouteNodes = new ArrayList<>();

        // The empty interceptor list, empty map and -1 match the other plain activity routes.
        ArrayList<RouterInterceptor> cmparr65 = new ArrayList<>();
        HashMap<String, Integer> cparams66 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "chat/noticeFoldList", ChatFoldDetailActivity.class, cparams66, cmparr65, -1));

        return mCurrentRouteNodes;
    }
}
