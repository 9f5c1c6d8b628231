/*
 * Registers the instant messaging and group chat activity routes under the /im prefix and returns
 * a new list from each getRouterNodes call. Most routes pass an empty parameter map and an empty
 * interceptor list. Three routes carry interceptors: chat room creation, the conversation screen
 * and group creation. Two routes declare intent parameters through RouterNodeFactory.putParam. In
 * each of those cases the map or list is filled first and then handed to createNode, so the node
 * is created with its entries already present.
 */
package app.router;

import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.chat.ConcernSpecialActivity;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.FansActivity;
import cn.syvefen.android.component.chat.RemarkActivity;
import cn.syvefen.android.component.group.AlumnusActivity;
import cn.syvefen.android.component.group.ChatGroupInviteActivity;
import cn.syvefen.android.component.group.GroupApplyDetailActivity;
import cn.syvefen.android.component.group.GroupApplyListActivity;
import cn.syvefen.android.component.group.GroupAssistantInfoActivity;
import cn.syvefen.android.component.group.GroupChatCreateActivity;
import cn.syvefen.android.component.group.GroupChatInfoClassifyActivity;
import cn.syvefen.android.component.group.GroupChatTagActivity;
import cn.syvefen.android.component.group.GroupClassifyActivity;
import cn.syvefen.android.component.group.GroupInfoIntroductionEditActivity;
import cn.syvefen.android.component.group.GroupNameEditActivity;
import cn.syvefen.android.component.group.GroupSquareActivity;
import cn.syvefen.cpnt_welnelor.CreateRoomActivity;
import app.router2.RouterInterceptor;
import app.chatroom.interceptor.CreateChatRoomInterceptor;
import app.chat.router.ConversationInterceptor;
import app.chat.router.ConversationLimitInterceptor;
import group.create.intercept.GroupCreateInterceptor;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields. Its only member builds the node list from scratch each time.
 */
public class ImGroupRouterProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes = new ArrayList<>();

        List<RouterInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new CreateChatRoomInterceptor());
        // The list built just above holds one CreateChatRoomInterceptor and is used by this node
        // only.
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/createChatRoomActivity", CreateRoomActivity.class, new HashMap<String, Integer>(), interceptors, -1));

        // 会话界面
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/conversationGroupActivity", GroupChatActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));

        // RemarkActivity, FansActivity and ConcernSpecialActivity take the default empty map and
        // empty list. Path casing varies, as /im/concernSpecialActivity starts lower-case while
        // its neighbours copy the class name.
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/RemarkActivity", RemarkActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/FansActivity", FansActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/concernSpecialActivity", ConcernSpecialActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        // 会话界面
        List<RouterInterceptor> conversationInterceptor = new ArrayList<>();
        // ConversationInterceptor and then ConversationLimitInterceptor go into one list for
        // /im/conversationActivity. The /im/conversationGroupActivity route above maps to
        // GroupChatActivity and gets no interceptors.
        conversationInterceptor.add(new ConversationInterceptor());
        conversationInterceptor.add(new ConversationLimitInterceptor());
        Map<String, Integer> conversationIntentParams = new HashMap<>();
        // putParam stores the key serialNo against the integer 13 in conversationIntentParams.
        // That map is then the map argument of the conversation node's createNode call.
        RouterNodeFactory.putParam(conversationIntentParams, "serialNo", 13);
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/conversationActivity", ConversationActivity.class, conversationIntentParams, conversationInterceptor, -1));

        // 群广场
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/GroupSquareActivity", GroupSquareActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        // 群名称修改
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/GroupNameEditActivity", GroupNameEditActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));

        // An empty interceptor list is still created and passed, so this node, like the others,
        // receives a list object rather than null.
        List<RouterInterceptor> groupClassifyInterceptor = new ArrayList<>();
        Map<String, Integer> groupClassifyIntentParams = new HashMap<>();
        // classifyId, stored with the integer 10, is the only parameter declared for
        // /im/GroupClassifyActivity.
        RouterNodeFactory.putParam(groupClassifyIntentParams, "classifyId", 10);
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/GroupClassifyActivity", GroupClassifyActivity.class, groupClassifyIntentParams, groupClassifyInterceptor, -1));

        // 群信息分类
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/GroupChatInfoClassifyActivity", GroupChatInfoClassifyActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        // 群聊聊天标签
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/GroupChatTagActivity", GroupChatTagActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        // 群助手信息
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/GroupAssistantInfo", GroupAssistantInfoActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        // 创建群
        List<RouterInterceptor> createGroupInterceptor = new ArrayList<>();
        // GroupCreateInterceptor is the only interceptor on /im/GroupCreateActivity. That path
        // maps to GroupChatCreateActivity, so the path and class names differ.
        createGroupInterceptor.add(new GroupCreateInterceptor());
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/GroupCreateActivity", GroupChatCreateActivity.class, new HashMap<String, Integer>(), createGroupInterceptor, -1));
        // 群申请列表
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/GroupApplyListActivity", GroupApplyListActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));
        // 群申请详情
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/GroupApplyDetailActivity", GroupApplyDetailActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));

        // /im/AlumnusActivity has no parameters or interceptors, and neither do the invite and
        // introduction edit routes after it.
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/AlumnusActivity", AlumnusActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));

        //群聊邀请
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/chatGroupInviteActivity", ChatGroupInviteActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));

        //群简介编辑
        nodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/im/GroupInfoIntroductionEditActivity", GroupInfoIntroductionEditActivity.class, new HashMap<String, Integer>(), new ArrayList<>(), -1));

        // Returns the nodes in the order they were added.
        return nodes;
    }
}
