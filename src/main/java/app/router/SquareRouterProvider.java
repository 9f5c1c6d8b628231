/*
 * Registers the square routes: one component service, /square/moodPop backed by
 * MoodPopServiceImpl, followed by four activity routes. Only the camera route has an interceptor,
 * and only the medal rank route declares parameters. A new node list is returned on each call.
 */
package app.router;

import cn.quarolor.android.lib.publish.mood.MoodPopServiceImpl;
import cn.syvefen.android.component.chat.BackFlowActivity;
import cn.syvefen.android.square.StarRankActivity;
import cn.syvefen.android.square.photopicker.PreviewTagActivity;
import cn.syvefen.lib.sensetime.ui.SquareCameraActivity;
import app.router2.RouterInterceptor;
import app.route.SquareCameraInterceptor;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SquareRouterProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();

        // 广场 mood 弹窗服务
        nodes.add(RouterNodeFactory.createService(NodeType.COMPONENT_SERVICE, "/square/moodPop", MoodPopServiceImpl.class));

        // 排行榜页面
        List<RouterInterceptor> routerInterceptorsr = new ArrayList<>();
        Map<String, Integer> rankParams = new HashMap<>();
        // verticalCode and flutterJsonParams are both stored in the same map with the same
        // integer, 17.
        RouterNodeFactory.putParam(rankParams, "verticalCode", 17);
        RouterNodeFactory.putParam(rankParams, "flutterJsonParams", 17);
        // The path says medalRank but the class is StarRankActivity. routerInterceptorsr stays
        // empty, so this node has parameters but no interceptors.
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/square/medalRank", StarRankActivity.class, rankParams, routerInterceptorsr, -1));

        // limitInterceptor is created empty and nothing is added to it, so /square/previewTag has
        // no interceptors.
        List<RouterInterceptor> limitInterceptor = new ArrayList<>();
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/square/previewTag", PreviewTagActivity.class, new HashMap<String, Integer>(), limitInterceptor, -1));

        // 摄像头页面
        List<RouterInterceptor> interceptors = new ArrayList<>();
        // SquareCameraInterceptor is added before createNode, so the camera node receives a
        // one-element list.
        interceptors.add(new SquareCameraInterceptor());
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/square/camera", SquareCameraActivity.class, new HashMap<String, Integer>(), interceptors, -1));

        //回流页
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/square/BackFlowActivity", BackFlowActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));

        // Returns the service node first, followed by the activity nodes in the order they were
        // added.
        return nodes;
    }
}
