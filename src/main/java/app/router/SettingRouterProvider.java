/*
 * Returns the settings nodes in a new list. The SettingServiceImpl component service comes first,
 * followed by seven activity routes. Only the ModifySignActivity route declares a parameter, and
 * it does so through a map that is filled before the node is created. The other routes get empty
 * parameter maps, no interceptors and -1 flags.
 */
package app.router;

import cn.syvefen.android.component.setting.contacts.ContactActivity;
import cn.syvefen.android.component.setting.env.SuperCaptureActivity;
import cn.syvefen.android.component.setting.more.FeedbackActivity;
import cn.syvefen.android.component.setting.more.ModifySignActivity;
import cn.syvefen.android.component.setting.more.SettingBlacklistActivity;
import cn.syvefen.android.component.setting.more.SettingPwdActivity;
import cn.syvefen.android.component.setting.v2.ABDevActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import app.router2.RouterInterceptor;
import app.setting2.SettingServiceImpl;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingRouterProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();
        // This is the only service node in this provider. It is built with createNode, so it has
        // no parameter map, interceptors or flags.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/setting/SettingService", SettingServiceImpl.class));
        // The interceptor lists on these five routes are typed explicitly but are empty.
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/setting/ABDevActivity", ABDevActivity.class, new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/setting/contact", ContactActivity.class, new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/setting/scan", SuperCaptureActivity.class, new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/setting/SettingPwdActivity", SettingPwdActivity.class, new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/setting/SettingBlacklistActivity", SettingBlacklistActivity.class, new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        // A separate map is needed because this route takes a parameter, while every other route
        // here passes a new empty HashMap.
        HashMap<String, Integer> signatureParams = new HashMap<>();
        // type code of the "signature" parameter
        RouterNodeFactory.putParamType(signatureParams, "signature", 17);
        // signatureParams is passed here after putParamType has filled it, so the entry is already
        // in the map when the node is created.
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/setting/ModifySignActivity", ModifySignActivity.class, signatureParams, new ArrayList<>(), -1));
        // The feedback route is added last and has no declared parameters or interceptors.
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/setting/feedbackActivity", FeedbackActivity.class, new HashMap<>(), new ArrayList<>(), -1));

        return nodeList;
    }
}
