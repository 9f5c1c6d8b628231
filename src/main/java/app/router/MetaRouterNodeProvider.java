/*
 * Registers the meta section's routes. getRouterNodes builds a new list on each call and mixes two
 * kinds of node: activity nodes through createNodeWithExtras, and component service nodes through
 * createNode, which takes only a type, a path and a class. Four paths are registered as component
 * services, three of them naming Flutter activity classes. Only /meta/dressup carries an
 * interceptor, and no node declares typed parameters.
 */
package app.router;

import cn.quarolor.android.nawa.ui.MetaColdInstroduceFlutterActivity;
import cn.quarolor.android.nawa.ui.MetaDemoActivity;
import cn.quarolor.android.nawa.ui.MetaHumanSelectActivity;
import cn.quarolor.android.nawa.ui.MetaPlazaDemoActivity;
import cn.quarolor.android.nawa.ui.MetaPlazaGuestDemoActivity;
import cn.quarolor.android.nawa.ui.MuAvatarShareActivity;
import cn.quarolor.android.nawa.ui.MuHumanShareActivity;
import cn.syvefen.android.component.meta.RingMetaServiceImpl;
import cn.syvefen.android.meta.ui.MetaPlazaActivity;
import cn.syvefen.android.nawa.cpnt.ui.DressUpFlutterActivity;
import cn.syvefen.android.nawa.cpnt.ui.MetaPlazaPopFlutterActivity;
import cn.syvefen.lib.sensetime.ui.avatar.AvatarBodyActivity;
import cn.syvefen.lib.sensetime.ui.avatar.AvatarBrandActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import app.route.interceptor.DressupInterceptor;
import routing.RouterNodeFactory;
import app.router2.RouterInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MetaRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/meta/metaPage", MetaPlazaActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // The path names a greeting, but it maps to RingMetaServiceImpl as a component service, not an
        // activity.
        nodes.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/meta/GuestSquareSayHello", RingMetaServiceImpl.class));
        // Like /meta/dressUp and /meta/pop below, this Flutter activity class is registered
        // through createNode as a component service.
        nodes.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/meta/instroduce", MetaColdInstroduceFlutterActivity.class));
        // The demo, prefab, plaza and guest paths map to nawa UI activities with no parameters or
        // interceptors.
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/meta/demo", MetaDemoActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/meta/prefab", MetaHumanSelectActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/meta/plaza", MetaPlazaDemoActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/meta/guest", MetaPlazaGuestDemoActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // /meta/dressUp differs from /meta/dressup further down only in the case of one letter.
        // The two are separate strings bound to different classes and node types.
        nodes.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/meta/dressUp", DressUpFlutterActivity.class));
        nodes.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/meta/pop", MetaPlazaPopFlutterActivity.class));
        // Holds a single DressupInterceptor, the only interceptor in this file, attached to the
        // AvatarBodyActivity node.
        ArrayList<RouterInterceptor> dressupInterceptors = new ArrayList<>();
        dressupInterceptors.add(new DressupInterceptor());
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/meta/dressup", AvatarBodyActivity.class, new HashMap<>(), dressupInterceptors, -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/meta/shareAvatar", MuAvatarShareActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/meta/humanShare", MuHumanShareActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // AvatarBrandActivity comes from the sensetime avatar package, as does AvatarBodyActivity
        // above.
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/meta/brandMain", AvatarBrandActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodes;
    }
}
