/*
 * Supplies the router with the account section's path table. getRouterNodes builds a new list on
 * each call and fills it with activity nodes from RouterNodeFactory, one per path. Most entries
 * pass an empty parameter map and an empty interceptor list. /account/superCompound gets a
 * GifAvatarInterceptor, and /account/userHomepage gets a UserHomeInterceptor plus nine typed
 * parameters. Every node here passes -1 as the last argument.
 */
package app.router;

import cn.quarolor.android.nawa.ui.GifAvatarMergeActivity;
import cn.syvefen.android.component.home.anthorworld.ReceptionistHomeActivity;
import cn.syvefen.android.component.home.ixderia.activity.UserAccountUnregisterActivity;
import cn.syvefen.android.component.home.ixderia.activity.UserHomeActivity;
import cn.syvefen.android.component.home.user.UserAccountActivity;
import cn.syvefen.android.component.home.user.UserHomeInterceptor;
import cn.syvefen.android.component.login.phone.SubUserLoginActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import app.route.interceptor.GifAvatarInterceptor;
import routing.RouterNodeFactory;
import app.router2.RouterInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        // The list is a raw List, so its element type comes only from what RouterNodeFactory
        // returns. Each node is handed its own new map and list, so no two nodes share them.
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/account/subUserLogin", SubUserLoginActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/account/userHomepage/anotherUser", ReceptionistHomeActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/account/unregister", UserAccountUnregisterActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // This is the ixderia UserHomeActivity from the imports. The plain /account/userHomepage
        // route below names a different class with the same simple name, so it must stay fully
        // qualified.
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/account/userHomepage/gameUser", UserHomeActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/account/accountManager", UserAccountActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // Only this node and the plain /account/userHomepage node carry an interceptor, and each
        // of their lists holds exactly one entry.
        ArrayList<RouterInterceptor> superCompoundInterceptors = new ArrayList<>();
        superCompoundInterceptors.add(new GifAvatarInterceptor());
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/account/superCompound", GifAvatarMergeActivity.class, new HashMap<>(), superCompoundInterceptors, -1));
        ArrayList<RouterInterceptor> userHomepageInterceptors = new ArrayList<>();
        userHomepageInterceptors.add(new UserHomeInterceptor());
        // Each putParamType call passes this map, a parameter name and an integer type code given
        // as a bare number. The two user id keys, KEY_MATCH_FROM, KEY_TARGET_POST_ID_ECPT and
        // KEY_CARD_ID share code 17. KEY_CHAT_EXPOSURE, KEY_AUTO_DUSTING and KEY_SHOW_UNREAD use
        // 0, and KEY_POST alone uses 20.
        HashMap<String, Integer> userHomepageParams = new HashMap<>();
        RouterNodeFactory.putParamType(userHomepageParams, "KEY_USER_ID_ECPT", 17);
        RouterNodeFactory.putParamType(userHomepageParams, "userId", 17);
        RouterNodeFactory.putParamType(userHomepageParams, "KEY_POST", 20);
        RouterNodeFactory.putParamType(userHomepageParams, "KEY_CHAT_EXPOSURE", 0);
        RouterNodeFactory.putParamType(userHomepageParams, "KEY_MATCH_FROM", 17);
        RouterNodeFactory.putParamType(userHomepageParams, "KEY_AUTO_DUSTING", 0);
        RouterNodeFactory.putParamType(userHomepageParams, "KEY_SHOW_UNREAD", 0);
        RouterNodeFactory.putParamType(userHomepageParams, "KEY_TARGET_POST_ID_ECPT", 17);
        RouterNodeFactory.putParamType(userHomepageParams, "KEY_CARD_ID", 17);
        // The fully qualified name avoids a clash with the imported ixderia UserHomeActivity used
        // for /account/userHomepage/gameUser.
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/account/userHomepage", cn.syvefen.android.component.home.user.UserHomeActivity.class, userHomepageParams, userHomepageInterceptors, -1));
        return nodes;
    }
}
