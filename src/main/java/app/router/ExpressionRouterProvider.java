/*
 * Registers four activity routes under the /publish prefix, one for each expression screen, and
 * returns them in a new list in the order they are added. Every node has an empty parameter map,
 * an empty interceptor list and -1 in the flags slot. The upload screen is registered separately
 * under /expression/upload, so its path uses a different prefix.
 */
package app.router;

import cn.syvefen.android.component.setting.expression.ExpressionPackActivity;
import cn.syvefen.android.component.setting.expression.ExpressionShopActivity;
import cn.syvefen.android.component.setting.expression.MineExpressionActivity;
import cn.syvefen.android.component.setting.expression.MineTuyaExpressionActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import app.router2.RouterInterceptor;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpressionRouterProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();
        // These interceptor lists are typed explicitly but are empty, so they behave the same as
        // the diamond lists used in the other providers. To guard one of these pages, add
        // interceptors to its list, as the homepage routes do with MainActivityInterceptor.
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/publish/expressionPackActivity", ExpressionPackActivity.class, new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/publish/expressionShopActivity", ExpressionShopActivity.class, new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/publish/mineExpressionActivity", MineExpressionActivity.class, new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/publish/mineTuyaExpressionActivity", MineTuyaExpressionActivity.class, new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        return nodeList;
    }
}
