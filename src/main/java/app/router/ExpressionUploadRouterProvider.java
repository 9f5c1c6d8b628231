/*
 * Registers one activity route that maps /expression/upload to ExpressionUploadActivity, with an
 * empty parameter map, no interceptors and -1 flags. It lives apart from the /publish expression
 * routes.
 */
package app.router;

import cn.syvefen.android.component.setting.expression.ExpressionUploadActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpressionUploadRouterProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/expression/upload", ExpressionUploadActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodeList;
    }
}
