/*
 * Registers two login entries. The /ixderia/login activity maps to WelcomeLoginActivity and
 * carries a WelcomeLoginInterceptor. The /ixderia/welcomeLoginFragment fragment maps to
 * LoginFragment and gets an empty interceptor list.
 */
package app.router;

import cn.syvefen.android.component.login.phone.WelcomeLoginActivity;
import cn.syvefen.android.component.login.phone.LoginFragment;
import cn.syvefen.android.component.login.phone.WelcomeLoginInterceptor;
import app.router2.RouterInterceptor;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginRouterProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();

        List<RouterInterceptor> interceptors = new ArrayList<>();
        // The interceptor list belongs to the activity node alone. The fragment node on the next
        // line is given a separate empty list, so it does not share this interceptor.
        interceptors.add(new WelcomeLoginInterceptor());
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/ixderia/login", WelcomeLoginActivity.class, new HashMap<String, Integer>(), interceptors, -1));
        nodes.add(RouterNodeFactory.createNode(NodeType.FRAGMENT, "/ixderia/welcomeLoginFragment", LoginFragment.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));

        return nodes;
    }
}
