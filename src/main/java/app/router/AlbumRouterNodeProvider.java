/*
 * Registers the album picker screens with the router. getRouterNodes returns a new list of three
 * activity nodes: video picking, the H5 media picker and the media picker. None of them declares
 * parameter types or interceptors, and each passes -1 as the last argument.
 */
package app.router;

import cn.syvefen.android.lib.photopicker.ui.PhotoPickerActivity;
import cn.syvefen.android.lib.photopicker.ui.PhotoPickerH5Activity;
import cn.syvefen.android.lib.photopicker.ui.VideoPickerAudioActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        // A fresh list is built on each call, so separate calls share no list.
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/album/videoPicker", VideoPickerAudioActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/album/mediaH5Picker", PhotoPickerH5Activity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/album/mediaPicker", PhotoPickerActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodes;
    }
}
