/*
 * Registers the message section's routes: four activity nodes for sharing and for choosing a chat
 * target, plus one component service node that binds /message/middleService to
 * MessageMiddleServiceImpl. getRouterNodes builds a new list on each call. Only the select
 * conversation node declares a typed parameter, and no node here adds an interceptor.
 */
package app.router;

import app.chat.service.MessageMiddleServiceImpl;
import cn.syvefen.android.chatroom.activity.ShareChatActivity;
import cn.syvefen.android.chatroom.activity.ShareSoulerActivity;
import cn.syvefen.android.component.chat.ChatSelectFriendsActivity;
import cn.syvefen.android.component.chat.SelectConversationActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;
import app.router2.RouterInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/message/shareChatActivity", ShareChatActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/message/shareSoulerActivity", ShareSoulerActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // createNode takes only a node type, a path and a class, with no parameter map,
        // interceptor list or trailing value; this file uses that form for its component service.
        nodes.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/message/middleService", MessageMiddleServiceImpl.class));
        // This interceptor list stays empty; it is passed so the node can carry the
        // onlyFinishAfterShare type code 0 through the same factory call as the other activity
        // nodes.
        ArrayList<RouterInterceptor> selectConversationInterceptors = new ArrayList<>();
        HashMap<String, Integer> selectConversationParams = new HashMap<>();
        RouterNodeFactory.putParamType(selectConversationParams, "onlyFinishAfterShare", 0);
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/message/selectConversationActivity", SelectConversationActivity.class, selectConversationParams, selectConversationInterceptors, -1));
        nodes.add(RouterNodeFactory.createNodeWithExtras(NodeType.ACTIVITY, "/message/chatSelectFriend", ChatSelectFriendsActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodes;
    }
}
