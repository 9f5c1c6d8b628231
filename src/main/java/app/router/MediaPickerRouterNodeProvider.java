/*
 * Registers the photo picking and preview screens under /media. getRouterNodes returns a new list
 * holding two activity nodes, each with an empty parameter map, an empty interceptor list and -1.
 */
package app.router;

import cn.syvefen.android.lib.photopicker.ui.MatePhotoActivity;
import cn.syvefen.android.lib.photopicker.ui.PhotoPreviewActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MediaPickerRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        // /media/picker maps to MatePhotoActivity, separate from the /album/mediaPicker route that
        // names PhotoPickerActivity.
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/media/picker", MatePhotoActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/media/preview", PhotoPreviewActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodes;
    }
}
