/*
 * Registers one node of type FRAGMENT rather than ACTIVITY, binding /voice/welnelor to
 * NoticeRemindDialogFragment with an empty parameter map, an empty interceptor list and -1 as the
 * last argument.
 */
package app.router;

import cn.syvefen.cpnt_welnelor.fragment.NoticeRemindDialogFragment;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WelneLorRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.FRAGMENT, "/voice/welnelor", NoticeRemindDialogFragment.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodes;
    }
}
