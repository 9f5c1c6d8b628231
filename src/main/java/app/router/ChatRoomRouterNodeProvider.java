/*
 * Builds the routing table for chat-room screens. Each call to getRouterNodes creates a new list
 * and appends six nodes in a fixed order: four activity routes, one fragment route and one
 * component-service route. Each activity or fragment node is given its own interceptor list and
 * parameter map. No route here declares parameters, and only the list route and the detail route
 * carry an interceptor.
 */
package app.router;

import cn.syvefen.cpnt_welnelor.BackgroundPreviewActivity;
import cn.syvefen.cpnt_welnelor.ChatRoomListFragment;
import cn.syvefen.cpnt_welnelor.ChatRoomRemindListActivity;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorActivity;
import cn.syvefen.cpnt_welnelor.ui.ChatRoomListActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;
import app.router2.RouterInterceptor;
import app.chatroom.interceptor.ChatRoomDetailInterceptor;
import app.chatroom.interceptor.ChatRoomListInterceptor;
import app.chat.service.PostViewHelperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatRoomRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List mCurrentRouteNodes = new ArrayList<>();
        Class<BackgroundPreviewActivity> cmpcls24 = BackgroundPreviewActivity.class;
        ArrayList<RouterInterceptor> cmparr30 = new ArrayList<>();
        HashMap<String, Integer> cparams31 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chatroom/BackgroundPreviewActivity", cmpcls24, cparams31, cmparr30, -1));


        ArrayList<RouterInterceptor> cmparr19 = new ArrayList<>();
        HashMap<String, Integer> cparams20 = new HashMap<>();
        // The fragment route is built with the same createNode arguments as an activity route;
        // only NodeType.FRAGMENT differs.
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.FRAGMENT, "/chatroom/chatroomListFragment", ChatRoomListFragment.class, cparams20, cmparr19, -1));


        Class<ChatRoomRemindListActivity> cmpcls21 = ChatRoomRemindListActivity.class;
        ArrayList<RouterInterceptor> cmparr21 = new ArrayList<>();
        // An inline empty HashMap does the same job as a named empty map such as cparams31 above.
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chatroom/chatRoomRemindList", cmpcls21, new HashMap<>(), cmparr21, -1));
        ArrayList<RouterInterceptor> cmparr22 = new ArrayList<>();
        cmparr22.add(new ChatRoomListInterceptor());
        // "/chat/chatRoomList" in ChatRouterNodeProvider registers this same class behind its own
        // ChatRoomListInterceptor instance, so a change to one registration does not reach the
        // other.
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chatroom/ChatRoomListActivity", ChatRoomListActivity.class, new HashMap<>(), cmparr22, -1));
        ArrayList<RouterInterceptor> cmparr25 = new ArrayList<>();
        cmparr25.add(new ChatRoomDetailInterceptor());
        // Same target and interceptor type as "/chat/chatRoomDetail", so both paths open
        // AlleTorActivity behind ChatRoomDetailInterceptor.
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chatroom/ChatRoomActivity", AlleTorActivity.class, new HashMap<>(), cmparr25, -1));
        // createServiceNode takes no interceptor list, parameter map or trailing int, so this
        // service node is registered with only a type, a path and a class.
        mCurrentRouteNodes.add(RouterNodeFactory.createServiceNode(NodeType.COMPONENT_SERVICE, "/chatroom/postHelper", PostViewHelperImpl.class));

        return mCurrentRouteNodes;
    }
}
