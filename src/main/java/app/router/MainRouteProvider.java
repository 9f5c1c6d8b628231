/*
 * Declares the main module's routes: two activities and three fragments, each built by
 * RouterNodeFactory into a list that is created anew on every call. The main activity is the only
 * node with an interceptor. It is also the only node whose last argument is a set of Intent flags
 * instead of -1. The screenshot share page is the only node declaring parameters.
 */
package app.router;

import android.content.Intent;
import cn.syvefen.android.component.startup.main.HeavenFragment;
import cn.syvefen.android.component.startup.main.MainActivity;
import cn.syvefen.android.component.startup.main.MineFragment;
import cn.syvefen.android.component.startup.main.RecommendFragment;
import cn.syvefen.android.component.startup.screenshot.ScreenShotShareActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import app.router2.RouterInterceptor;
import routing.RouterNodeFactory;
import app.interceptor.MainActivityInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main模块
 */
public class MainRouteProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        NodeType activity = NodeType.ACTIVITY;
        NodeType fragment = NodeType.FRAGMENT;

        /**
         * 主页面
         */
        ArrayList<RouterInterceptor> mainInterceptors = new ArrayList<>();
        // MainActivityInterceptor is attached to this route alone and is newly created each call.
        mainInterceptors.add(new MainActivityInterceptor());
        // Passed in the flags slot: with SINGLE_TOP and CLEAR_TOP together, Android finishes the
        // activities above an existing MainActivity and hands the intent to that instance, instead
        // of stacking a second copy.
        nodes.add(RouterNodeFactory.createNode(activity, "/main/mainActivity", MainActivity.class,
                new HashMap<String, Integer>(), mainInterceptors,
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));

        nodes.add(RouterNodeFactory.createNode(fragment, "/main/mineFragment", MineFragment.class,
                new HashMap<String, Integer>(), new ArrayList<RouterInterceptor>(), -1));
        nodes.add(RouterNodeFactory.createNode(fragment, "/main/recommendFragment", RecommendFragment.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));

        /**
         * 截屏分享页面
         */
        // the last argument of putParam is the parameter's type code
        ArrayList<RouterInterceptor> shareInterceptors = new ArrayList<>();
        // The share page declares path and source, both under type code 17, so the two values are
        // registered with the same type.
        HashMap<String, Integer> shareParams = new HashMap<>();
        RouterNodeFactory.putParam(shareParams, "path", 17);
        RouterNodeFactory.putParam(shareParams, "source", 17);
        nodes.add(RouterNodeFactory.createNode(activity, "/main/shareScreen", ScreenShotShareActivity.class,
                shareParams, shareInterceptors, -1));

        // Like the other two fragments, this one has no parameters, no interceptors and -1 as its
        // last argument.
        nodes.add(RouterNodeFactory.createNode(fragment, "/main/heavenFragment", HeavenFragment.class,
                new HashMap<>(), new ArrayList<RouterInterceptor>(), -1));

        return nodes;
    }
}
