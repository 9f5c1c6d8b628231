/*
 * Registers one activity route that maps /ep/ElectronicPet to ElectronicPetCacheActivity, with an
 * empty parameter map, no interceptors and -1 flags, and returns it in a fresh list.
 */
package app.router;

import cn.syvefen.android.h5.activity.ElectronicPetCacheActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ElectronicPetRouterProvider  implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();
        nodeList.add(RouterNodeFactory.createRouteNode(NodeType.ACTIVITY, "/ep/ElectronicPet", ElectronicPetCacheActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodeList;
    }
}
