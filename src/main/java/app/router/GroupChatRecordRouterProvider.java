/*
 * Supplies one activity route, mapping the path chat/group_chat_im_record to GroupChatIMRecord
 * with an empty parameter map, an empty interceptor list and a trailing -1. A new one-element list
 * is built on every call.
 */
package app.router;

import cn.syvefen.android.component.cg.groupChat.debug.GroupChatIMRecord;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupChatRecordRouterProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        // The path has no leading slash, unlike most paths in these providers, so it is a
        // different string from /chat/group_chat_im_record.
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "chat/group_chat_im_record", GroupChatIMRecord.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        return nodes;
    }
}
