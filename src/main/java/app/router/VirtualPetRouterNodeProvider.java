/*
 * Registers one activity node binding /vp/VirtualPet to VirtualPetCacheActivity from the h5
 * activity package, with an empty parameter map, an empty interceptor list and -1 as the last
 * argument.
 */
package app.router;

import cn.syvefen.android.h5.activity.VirtualPetCacheActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VirtualPetRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/vp/VirtualPet", VirtualPetCacheActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodes;
    }
}
