/*
 * Registers the photo picker twice, first as a component service and then as an activity route,
 * both under the /photopicker prefix. The two nodes are built differently: only the activity node
 * gets a parameter map, an interceptor list and a flags value.
 */
package app.router;

import cn.syvefen.android.lib.photopicker.PhotoPickerService;
import cn.syvefen.android.square.photopicker.PhotoPickerActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoPickerRouterProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();

        // This service node is added first, so it comes before the activity node in the returned
        // list.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/photopicker/PhotoPickerService", PhotoPickerService.class));

        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/photopicker/PhotoPickerActivity", PhotoPickerActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodeList;
    }
}
