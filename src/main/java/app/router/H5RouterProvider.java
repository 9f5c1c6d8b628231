/*
 * Registers the H5 pages: activity routes under the /H5 prefix and one fragment route,
 * /H5/fragment, each made through RouterNodeFactory.createNode with an empty parameter map and the
 * same trailing -1. Only two routes carry interceptors: /H5/VirtualPetGameActivity gets a
 * VirtualPetGameInterceptor and /H5/H5Activity gets an H5BridgeInitInterceptor. Every other route
 * gets its own new empty list. A fresh node list is built on each call, so no list is shared
 * between calls.
 */
package app.router;

import app.h5.bridge.H5BridgeInitInterceptor;
import app.router2.RouterInterceptor;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.activity.H5Fragment;
import cn.syvefen.android.h5.activity.H5GameActivity;
import cn.syvefen.android.h5.activity.H5HalfCommonActivity;
import cn.syvefen.android.h5.activity.H5PopActivity;
import cn.syvefen.android.h5.activity.HalfScreenH5Activity;
import cn.syvefen.android.h5.activity.game.ElectronicPetGameActivity;
import cn.syvefen.android.h5.activity.game.HitPeakGameActivity;
import cn.syvefen.android.h5.activity.game.HitPeakTenPlusGameActivity;
import cn.syvefen.android.h5.activity.game.OtherGameActivity;
import cn.syvefen.android.h5.activity.game.VirtualPetGameActivity;
import cn.syvefen.android.h5.activity.game.VirtualPetGameInterceptor;
import cn.syvefen.android.h5.activity.game.WereWolfGameActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements IRouterNodeProvider with a single method and keeps no fields, so every call rebuilds
 * the same set of nodes.
 */
public class H5RouterProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();

        // This route is separate from /H5/HalfScreenH5Activity below. The two have different paths
        // and different activity classes.
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/H5/H5HalfCommonActivity", H5HalfCommonActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));

        // H5半屏
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/H5/HalfScreenH5Activity", HalfScreenH5Activity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));

        // 电子宠物H5游戏
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/H5/ElectronicPetGameActivity", ElectronicPetGameActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        // 登峰H5游戏
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/H5/HitPeakGameActivity", HitPeakGameActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        // 登峰10+游戏
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/H5/HitPeakTenPlusGameActivity", HitPeakTenPlusGameActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        //其他游戏
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/H5/OtherGameActivity", OtherGameActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        // 虚拟宠物

        List<RouterInterceptor> routerInterceptors = new ArrayList<>();
        // The interceptor is added before createNode runs, so the virtual pet node receives a list
        // that already holds VirtualPetGameInterceptor.
        routerInterceptors.add(new VirtualPetGameInterceptor());
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/H5/VirtualPetGameActivity", VirtualPetGameActivity.class, new HashMap<String, Integer>(), routerInterceptors, -1));
        //狼人杀
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/H5/WerewolfGameActivity", WereWolfGameActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));

        // Like every route here except the virtual pet and H5Activity ones, /H5/H5PopActivity and
        // /H5/H5GameActivity have no intent parameters and an empty interceptor list.
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/H5/H5PopActivity", H5PopActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));

        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/H5/H5GameActivity", H5GameActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        // h5 fragment
        nodes.add(RouterNodeFactory.createNode(NodeType.FRAGMENT, "/H5/fragment", H5Fragment.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        // h5 activity
        List<RouterInterceptor> h5Interceptor = new ArrayList<>();
        // H5BridgeInitInterceptor goes only into the list for /H5/H5Activity. The /H5/fragment
        // route above was given its own empty list, so the bridge interceptor is not attached to
        // the fragment.
        h5Interceptor.add(new H5BridgeInitInterceptor());
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/H5/H5Activity", H5Activity.class, new HashMap<String, Integer>(), h5Interceptor, -1));

        // The ArrayList keeps insertion order, so the nodes come back in the order they were added
        // above.
        return nodes;
    }
}
