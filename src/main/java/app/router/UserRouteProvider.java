/*
 * Declares the user module's routes. getRouterNodes builds a new list on each call holding one
 * component service, three fragments and twelve activities, all created through RouterNodeFactory.
 * Only the user home activity has an interceptor, and it declares nine parameters. The QR code
 * page declares one parameter, and every other page uses an empty map. All activity and fragment
 * nodes pass -1 as their last argument.
 */
package app.router;

import cn.syvefen.android.component.chat.CronyActivity;
import cn.syvefen.android.component.chat.MyCaptureActivity;
import cn.syvefen.android.component.chat.MyMpListActivity;
import cn.syvefen.android.component.chat.RemarkListActivity;
import cn.syvefen.android.component.home.me.MeFragment;
import cn.syvefen.android.component.home.me.activity.MyQRCodeActivity;
import cn.syvefen.android.component.home.service.UserComponentServiceImpl;
import cn.syvefen.android.component.home.ixderia.activity.UserHomeBlockListActivity;
import cn.syvefen.android.component.home.ixderia.activity.UserHomeNoticeManagerActivity;
import cn.syvefen.android.component.home.ixderia.activity.UserHomePrivateSettingActivity;
import cn.syvefen.android.component.home.ixderia.fragment.UserHomeFragment;
import cn.syvefen.android.component.home.user.FollowActivity;
import cn.syvefen.android.component.home.user.HelpKneadFaceMsgDetailActivity;
import cn.syvefen.android.component.home.user.MyGroupActivity;
import cn.syvefen.android.component.home.user.UserHomeActivity;
import cn.syvefen.android.component.home.user.UserHomeInterceptor;
import cn.syvefen.android.component.home.user.fragment.PageUserHomeFragment;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import app.router2.RouterInterceptor;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 路由注册
 */
public class UserRouteProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        // These are held in locals and reused by the page nodes; the service node names
        // COMPONENT_SERVICE directly.
        NodeType activity = NodeType.ACTIVITY;
        NodeType fragment = NodeType.FRAGMENT;

        // the last argument of putParam is the parameter's type code
        HashMap<String, Integer> qrCodeParams = new HashMap<>();
        // The QR code page takes one parameter, source, under type code 17.
        RouterNodeFactory.putParam(qrCodeParams, "source", 17);
        nodes.add(RouterNodeFactory.createNode(activity, "/user/MyQRCodeActivity", MyQRCodeActivity.class,
                qrCodeParams, new ArrayList<RouterInterceptor>(), -1));

        // A service node gets only a type, a path and an implementation class, so it has no
        // parameter map, no interceptors and no flags slot.
        nodes.add(RouterNodeFactory.createServiceNode(NodeType.COMPONENT_SERVICE, "/user/componentService",
                UserComponentServiceImpl.class));

        // The block list, notice manager and private setting pages each get a fresh empty map and
        // an empty interceptor list.
        nodes.add(RouterNodeFactory.createNode(activity, "/user/blockListActivity", UserHomeBlockListActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        nodes.add(RouterNodeFactory.createNode(activity, "/user/noticeManagerActivity", UserHomeNoticeManagerActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        nodes.add(RouterNodeFactory.createNode(activity, "/user/privateSettingActivity", UserHomePrivateSettingActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        // This path differs from /user/userHomeFragment below only in letter case, and the two
        // paths map to different classes: UserHomeFragment and PageUserHomeFragment.
        nodes.add(RouterNodeFactory.createNode(fragment, "/user/UserHomeFragment", UserHomeFragment.class,
                new HashMap<String, Integer>(), new ArrayList<RouterInterceptor>(), -1));
        nodes.add(RouterNodeFactory.createNode(activity, "/user/FollowActivity", FollowActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        nodes.add(RouterNodeFactory.createNode(activity, "/user/MyGroupActivity", MyGroupActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));

        // A new UserHomeInterceptor is created per call and attached to the user home route only.
        ArrayList<RouterInterceptor> userHomeInterceptors = new ArrayList<>();
        userHomeInterceptors.add(new UserHomeInterceptor());
        // The nine parameters use three type codes. Code 17 is for KEY_USER_ID_ECPT, userId,
        // KEY_MATCH_FROM, KEY_TARGET_POST_ID_ECPT and KEY_CARD_ID. Code 20 is for KEY_POST. Code 0
        // is for KEY_CHAT_EXPOSURE, KEY_AUTO_DUSTING and KEY_SHOW_UNREAD.
        HashMap<String, Integer> userHomeParams = new HashMap<>();
        RouterNodeFactory.putParam(userHomeParams, "KEY_USER_ID_ECPT", 17);
        RouterNodeFactory.putParam(userHomeParams, "userId", 17);
        RouterNodeFactory.putParam(userHomeParams, "KEY_POST", 20);
        RouterNodeFactory.putParam(userHomeParams, "KEY_CHAT_EXPOSURE", 0);
        RouterNodeFactory.putParam(userHomeParams, "KEY_MATCH_FROM", 17);
        RouterNodeFactory.putParam(userHomeParams, "KEY_AUTO_DUSTING", 0);
        RouterNodeFactory.putParam(userHomeParams, "KEY_SHOW_UNREAD", 0);
        RouterNodeFactory.putParam(userHomeParams, "KEY_TARGET_POST_ID_ECPT", 17);
        RouterNodeFactory.putParam(userHomeParams, "KEY_CARD_ID", 17);
        // Only this node receives a populated map and a non-empty interceptor list; every other
        // activity here gets new empty ones.
        nodes.add(RouterNodeFactory.createNode(activity, "/user/userHomeActivity", UserHomeActivity.class,
                userHomeParams, userHomeInterceptors, -1));

        nodes.add(RouterNodeFactory.createNode(activity, "/user/HelpKneadFaceMsg", HelpKneadFaceMsgDetailActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));

        /**
         *跳转用户主页Fragment
         */
        nodes.add(RouterNodeFactory.createNode(fragment, "/user/userHomeFragment", PageUserHomeFragment.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));

        /**
         * 跳转我页面Fragment
         */
        nodes.add(RouterNodeFactory.createNode(fragment, "/user/MeFragment", MeFragment.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));

        /**
         * 跳转好友备注管理页面
         */
        nodes.add(RouterNodeFactory.createNode(activity, "/user/RemarkListActivity", RemarkListActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));

        // This page and the capture and crony pages below follow the same pattern of no parameters
        // and no interceptors.
        nodes.add(RouterNodeFactory.createNode(activity, "/user/MyMpListActivity", MyMpListActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));

        /**
         * 跳转到我的ar脸图页面
         */
        nodes.add(RouterNodeFactory.createNode(activity, "/user/myCaptureActivity", MyCaptureActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));

        nodes.add(RouterNodeFactory.createNode(activity, "/user/CronyActivity", CronyActivity.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));
        // The provider has no fields, so nothing is kept between calls and each caller gets its
        // own list.
        return nodes;
    }
}
