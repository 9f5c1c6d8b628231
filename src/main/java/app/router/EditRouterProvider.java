/*
 * Maps the two /edit paths to NewEditActivity and VideoClipActivity as activity nodes, each with
 * an empty parameter map, no interceptors and -1 in the flags slot. A new list is built on every
 * call.
 */
package app.router;

import cn.syvefen.lib.sensetime.media.video.edit.clip.view.activity.VideoClipActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditRouterProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();
        // The order of these add calls sets the order of the nodes in the returned list.
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/edit/commonEditActivity", NewEditActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/edit/videoClipActivity", VideoClipActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodeList;
    }
}
