/*
 * Registers the video player screen as a single activity node at /video/playerActivity. It
 * declares one typed parameter, videoPath, and passes an empty interceptor list.
 */
package app.router;

import cn.syvefen.android.component.setting.video.PlayerActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;
import app.router2.RouterInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoPlayerRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        ArrayList<RouterInterceptor> playerInterceptors = new ArrayList<>();
        HashMap<String, Integer> playerParams = new HashMap<>();
        // videoPath gets type code 17, the same bare code the account provider gives userId.
        RouterNodeFactory.putParamType(playerParams, "videoPath", 17);
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/video/playerActivity", PlayerActivity.class, playerParams, playerInterceptors, -1));
        return nodes;
    }
}
