/*
 * Registers the nine avatar flow screens under /avatar with the router. getRouterNodes builds a
 * new list on each call and adds one activity node per path. Every node passes an empty parameter
 * map, an empty interceptor list and -1, so none of these screens declares typed parameters or an
 * interceptor. Seven screens come from the sensetime metaverse package and the setting and save
 * screens from the nawa UI package.
 */
package app.router;

import cn.quarolor.android.nawa.ui.MuAvatarSettingActivity;
import cn.quarolor.android.nawa.ui.MuSaveAvatarActivity;
import cn.syvefen.lib.sensetime.ui.metaverse.MUCameraResultActivity;
import cn.syvefen.lib.sensetime.ui.metaverse.MUCameraScanActivity;
import cn.syvefen.lib.sensetime.ui.metaverse.MUDetectionActivity;
import cn.syvefen.lib.sensetime.ui.metaverse.MULoadingActivity;
import cn.syvefen.lib.sensetime.ui.metaverse.MUPreviewActivity;
import cn.syvefen.lib.sensetime.ui.metaverse.MUProtocolActivity;
import cn.syvefen.lib.sensetime.ui.metaverse.MUSelectActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AvatarRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        // Nodes are appended in the order shown, so the returned list starts with /avatar/select
        // and ends with /avatar/save.
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/avatar/select", MUSelectActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/avatar/protocol", MUProtocolActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/avatar/loading", MULoadingActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // /avatar/result and /avatar/scan both map to camera activities from the same metaverse
        // package, MUCameraResultActivity and MUCameraScanActivity respectively.
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/avatar/result", MUCameraResultActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/avatar/scan", MUCameraScanActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/avatar/preview", MUPreviewActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/avatar/detection", MUDetectionActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/avatar/setting", MuAvatarSettingActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/avatar/save", MuSaveAvatarActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodes;
    }
}
