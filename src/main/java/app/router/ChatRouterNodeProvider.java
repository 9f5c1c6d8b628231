/*
 * Builds the routing table for paths under the "/chat/" prefix, mapping each path string to an
 * activity, fragment or service class. Each call to getRouterNodes makes a new list and appends
 * nodes in one fixed order. Three nodes are component services made by createServiceNode, two are
 * fragments, and the rest are activities. Each activity or fragment node is given its own
 * interceptor list and parameter map, built just before its createNode call, and each of those
 * calls passes -1 as the last argument. Nine routes carry interceptors and five declare parameters
 * through RouterNodeFactory.putParam. The others get empty collections.
 */
package app.router;

import app.chat.router.BubbleInterceptor;
import app.chat.router.ConversationInterceptor;
import app.chat.router.ConversationLimitInterceptor;
import app.chat.service.MiddlePrivateChatServiceImpl;
import app.chat.service.PrivateChatServiceImpl2;
import app.chat.notice2.ChatNoticeTextServiceImpl;
import app.chatroom.interceptor.ChatRoomDetailInterceptor;
import app.chatroom.interceptor.ChatRoomListInterceptor;
import app.chatroom.interceptor.CreateChatRoomInterceptor;
import app.chatroom.match.GroupMatchInterceptor;
import app.router2.RouterInterceptor;
import cn.syvefen.android.component.bubble.BubbleActivity;
import cn.syvefen.android.component.bubble.BubblePublishedActivity;
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.cg.groupChat.GroupChatHistoryActivity;
import cn.syvefen.android.component.cg.groupChat.GroupChatPreviewActivity;
import cn.syvefen.android.component.cg.groupChat.activity.GroupChatImageActivity;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.DiceGameActivity;
import cn.syvefen.android.component.chat.MediaHistoryActivity;
import cn.syvefen.android.component.chat.ReportChatActivity;
import cn.syvefen.android.component.chat.WebLinkMiddleActivity;
import cn.syvefen.android.component.chat.anotherworld.ReceptionistChatActivity;
import cn.syvefen.android.component.chat.anotherworld.ReceptionistChatInterceptor;
import cn.syvefen.android.component.chat.floatconversation.FloatConversationActivity;
import cn.syvefen.android.component.chat.floatconversation.FloatConversationFragment;
import cn.syvefen.android.component.chat.fragment.ChatFragment;
import cn.syvefen.android.component.chat.ixderia.activity.GamePartnersActivity;
import cn.syvefen.android.component.group.AllGroupListActivity;
import cn.syvefen.android.component.group.ChooseSchoolActivity;
import cn.syvefen.android.component.group.ConversationGroupSettingActivity;
import cn.syvefen.android.component.group.GroupChatAddUserActivity;
import cn.syvefen.android.component.group.GroupChatAtUserActivity;
import cn.syvefen.android.component.group.GroupChatCreateActivity;
import cn.syvefen.android.component.group.GroupChatSearchHistoryActivity;
import cn.syvefen.android.component.group.GroupClassifyActivity;
import cn.syvefen.android.component.group.GroupDelMemberActivity;
import cn.syvefen.android.component.group.GroupInfoActivity;
import cn.syvefen.android.component.group.GroupInfoEditActivity;
import cn.syvefen.android.component.group.GroupInfoIntroductionEditActivity;
import cn.syvefen.android.component.group.GroupManageParentActivity;
import cn.syvefen.android.component.group.GroupManagerActivity;
import cn.syvefen.android.component.group.GroupMatchActivity;
import cn.syvefen.android.component.group.GroupMemberActivity;
import cn.syvefen.android.component.group.GroupNameEditActivity;
import cn.syvefen.android.component.group.GroupSendGiftMemberActivity;
import cn.syvefen.android.component.group.GroupSquareActivity;
import cn.syvefen.android.component.group.GroupSquareSearchActivity;
import cn.syvefen.android.component.group.MySchoolListActivity;
import cn.syvefen.android.component.group.PartyGroupListActivity;
import cn.syvefen.android.component.group.SchoolInfoActivity;
import cn.syvefen.android.component.group.TagGroupListActivity;
import cn.syvefen.android.component.notice.activity.ChatNoticeActivity;
import cn.syvefen.cpnt_welnelor.CreateRoomActivity;
import cn.syvefen.cpnt_welnelor.JoinGroupInvitationActivity;
import cn.syvefen.cpnt_welnelor.RoomCloseActivity;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorActivity;
import cn.syvefen.cpnt_welnelor.alletor.detail.AlleTorDetailActivity;
import cn.syvefen.cpnt_welnelor.alletor.detail.AlleTorDetailEditActivity;
import cn.syvefen.cpnt_welnelor.ui.ChatRoomListActivity;
import cn.syvefen.cpnt_welnelor.ui.annoucement.RoomAnnouncementActivity;
import cn.syvefen.cpnt_welnelor.ui.search.SearchResultChatRoomActivity;
import cn.syvefen.westworld.AiListActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;
import group.create.intercept.GroupCreateInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        // The list is untyped, so activity, fragment and service nodes all go into this one list,
        // in the order of the add calls below.
        List mCurrentRouteNodes = new ArrayList<>();
        // CreateChatRoomInterceptor is attached only to "/chat/createChatRoom". Interceptors are
        // added before createNode is called, so each list is complete when it is handed over.
        ArrayList<RouterInterceptor> cmparr3 = new ArrayList<>();
        cmparr3.add(new CreateChatRoomInterceptor());
        HashMap<String, Integer> cparams4 = new HashMap<>();
        // An empty parameter map means this route declares no named parameters, unlike the five
        // routes that call putParam.
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/createChatRoom", CreateRoomActivity.class, cparams4, cmparr3, -1));

        // A route with no interceptor still gets its own empty ArrayList instead of sharing one.
        // Adding an interceptor to one route later therefore cannot affect another route.
        Class<JoinGroupInvitationActivity> cmpcls5 = JoinGroupInvitationActivity.class;
        ArrayList<RouterInterceptor> cmparr7 = new ArrayList<>();
        HashMap<String, Integer> cparams8 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/joinGroupInvitation", cmpcls5, cparams8, cmparr7, -1));

        Class<RoomCloseActivity> cmpcls9 = RoomCloseActivity.class;
        ArrayList<RouterInterceptor> cmparr11 = new ArrayList<>();
        HashMap<String, Integer> cparams12 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/roomClosePage", cmpcls9, cparams12, cmparr11, -1));

        // BubbleInterceptor is attached only to "/chat/bubbling". The "/chat/bubblingRelease"
        // route below has an empty interceptor list, so it does not pass through
        // BubbleInterceptor.
        ArrayList<RouterInterceptor> cmparr13 = new ArrayList<>();
        cmparr13.add(new BubbleInterceptor());
        HashMap<String, Integer> cparams14 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/bubbling", BubbleActivity.class, cparams14, cmparr13, -1));

        Class<BubblePublishedActivity> cmpcls15 = BubblePublishedActivity.class;
        ArrayList<RouterInterceptor> cmparr17 = new ArrayList<>();
        HashMap<String, Integer> cparams18 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/bubblingRelease", cmpcls15, cparams18, cmparr17, -1));


        // "/chat/chatGroup" and "/chat/conversationGroup" both resolve to GroupChatActivity, with
        // no interceptors and no declared parameters. Each one has its own list and map, so
        // editing one registration leaves the other unchanged.
        Class<GroupChatActivity> cmpcls19 = GroupChatActivity.class;
        ArrayList<RouterInterceptor> cmparr21 = new ArrayList<>();
        HashMap<String, Integer> cparams22 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/chatGroup", cmpcls19, cparams22, cmparr21, -1));

        Class<GroupChatActivity> cmpcls23 = GroupChatActivity.class;
        ArrayList<RouterInterceptor> cmparr25 = new ArrayList<>();
        HashMap<String, Integer> cparams26 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/conversationGroup", cmpcls23, cparams26, cmparr25, -1));


        // The group chat history, preview and image routes declare nothing beyond their target
        // class.
        Class<GroupChatHistoryActivity> cmpcls27 = GroupChatHistoryActivity.class;
        ArrayList<RouterInterceptor> cmparr29 = new ArrayList<>();
        HashMap<String, Integer> cparams30 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupChatHistory", cmpcls27, cparams30, cmparr29, -1));

        Class<GroupChatPreviewActivity> cmpcls31 = GroupChatPreviewActivity.class;
        ArrayList<RouterInterceptor> cmparr33 = new ArrayList<>();
        HashMap<String, Integer> cparams34 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/chatGroupPreview", cmpcls31, cparams34, cmparr33, -1));
        // The chat-room search result page is registered under "/chat/", not under the
        // "/chatroom/" prefix that ChatRoomRouterNodeProvider uses.
        Class<SearchResultChatRoomActivity> cmpcls35 = SearchResultChatRoomActivity.class;
        ArrayList<RouterInterceptor> cmparr37 = new ArrayList<>();
        HashMap<String, Integer> cparams38 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/chatRoomSearch", cmpcls35, cparams38, cmparr37, -1));

        Class<GroupChatImageActivity> cmpcls39 = GroupChatImageActivity.class;
        ArrayList<RouterInterceptor> cmparr41 = new ArrayList<>();
        HashMap<String, Integer> cparams42 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupChatImage", cmpcls39, cparams42, cmparr41, -1));
        Class<RoomAnnouncementActivity> cmpcls43 = RoomAnnouncementActivity.class;
        ArrayList<RouterInterceptor> cmparr45 = new ArrayList<>();
        HashMap<String, Integer> cparams46 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/roomAnnouncement", cmpcls43, cparams46, cmparr45, -1));
        // ChatRoomListActivity is also reachable as "/chatroom/ChatRoomListActivity" in
        // ChatRoomRouterNodeProvider, with a separate ChatRoomListInterceptor instance. Both paths
        // get the same interceptor type, but not the same object.
        ArrayList<RouterInterceptor> cmparr47 = new ArrayList<>();
        cmparr47.add(new ChatRoomListInterceptor());
        HashMap<String, Integer> cparams48 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/chatRoomList", ChatRoomListActivity.class, cparams48, cmparr47, -1));

        // "/chat/houseDetailEdit" and "/chat/houseDetail" target classes in the alletor.detail
        // package and carry no interceptor. "/chat/chatRoomDetail" below carries one.
        Class<AlleTorDetailEditActivity> cmpcls49 = AlleTorDetailEditActivity.class;
        ArrayList<RouterInterceptor> cmparr51 = new ArrayList<>();
        HashMap<String, Integer> cparams52 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/houseDetailEdit", cmpcls49, cparams52, cmparr51, -1));
        Class<AlleTorDetailActivity> cmpcls53 = AlleTorDetailActivity.class;
        ArrayList<RouterInterceptor> cmparr55 = new ArrayList<>();
        HashMap<String, Integer> cparams56 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/houseDetail", cmpcls53, cparams56, cmparr55, -1));
        ArrayList<RouterInterceptor> cmparr57 = new ArrayList<>();
        // "/chat/chatRoomDetail" opens AlleTorActivity behind ChatRoomDetailInterceptor.
        // ChatRoomRouterNodeProvider registers the same class and interceptor type as
        // "/chatroom/ChatRoomActivity".
        cmparr57.add(new ChatRoomDetailInterceptor());
        HashMap<String, Integer> cparams58 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/chatRoomDetail", AlleTorActivity.class, cparams58, cmparr57, -1));
        // ChatFragment is a NodeType.FRAGMENT node but still goes through createNode with an
        // interceptor list, a parameter map and -1, the same argument shape as the activity
        // routes.
        ArrayList<RouterInterceptor> cmparr59 = new ArrayList<>();
        HashMap<String, Integer> cparams60 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.FRAGMENT, "/chat/ChatFragment", ChatFragment.class, cparams60, cmparr59, -1));

        // ReceptionistChatInterceptor is imported from the same package as
        // ReceptionistChatActivity and is attached only to this route.
        ArrayList<RouterInterceptor> cmparr61 = new ArrayList<>();
        cmparr61.add(new ReceptionistChatInterceptor());
        HashMap<String, Integer> cparams62 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/receptionistChatPage", ReceptionistChatActivity.class, cparams62, cmparr61, -1));

        // The dice game and media history routes are plain: target class, empty map, empty list
        // and -1.
        Class<DiceGameActivity> cmpcls63 = DiceGameActivity.class;
        ArrayList<RouterInterceptor> cmparr65 = new ArrayList<>();
        HashMap<String, Integer> cparams66 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/diceGame", cmpcls63, cparams66, cmparr65, -1));

        Class<MediaHistoryActivity> cmpcls67 = MediaHistoryActivity.class;
        ArrayList<RouterInterceptor> cmparr69 = new ArrayList<>();
        HashMap<String, Integer> cparams70 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/mediaHistoryActivity", cmpcls67, cparams70, cmparr69, -1));

        // An ArrayList keeps insertion order, so ConversationInterceptor comes before
        // ConversationLimitInterceptor in the list handed to createNode. Swapping the two add
        // calls changes the order that the factory receives.
        ArrayList<RouterInterceptor> cmparr71 = new ArrayList<>();
        cmparr71.add(new ConversationInterceptor());
        cmparr71.add(new ConversationLimitInterceptor());
        HashMap<String, Integer> cparams72 = new HashMap<>();
        // 登记路由参数名及其类型编号
        RouterNodeFactory.putParam(cparams72, "serialNo", 13);
        // "serialNo" is the only parameter declared here, with type code 13. The same declaration
        // is repeated for "/chat/ixdeRiaChatPage".
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/conversationActivity", ConversationActivity.class, cparams72, cmparr71, -1));

        // "/chat/ixdeRiaChatPage" is a second path into ConversationActivity. It gets fresh
        // instances of the same two interceptors, in the same order, and the same "serialNo"
        // declaration. Editing one route's setup does not change the other.
        ArrayList<RouterInterceptor> cmparr73 = new ArrayList<>();
        cmparr73.add(new ConversationInterceptor());
        cmparr73.add(new ConversationLimitInterceptor());
        HashMap<String, Integer> cparams74 = new HashMap<>();
        RouterNodeFactory.putParam(cparams74, "serialNo", 13);
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/ixdeRiaChatPage", ConversationActivity.class, cparams74, cmparr73, -1));
        // AiListActivity is imported from cn.syvefen.westworld, outside the chat component
        // packages, but its route still uses the "/chat/" prefix.
        Class<AiListActivity> cls = AiListActivity.class;
        ArrayList<RouterInterceptor> cmparr75 = new ArrayList<>();
        HashMap<String, Integer> cparams76 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/westWorldAiList", cls, cparams76, cmparr75, -1));

        // This is the first of three service nodes in this list. Like the other two, it is given
        // no interceptor list and no parameter map.
        mCurrentRouteNodes.add(RouterNodeFactory.createServiceNode(NodeType.COMPONENT_SERVICE, "/chat/NoticeText", ChatNoticeTextServiceImpl.class));
        // The notice list is registered here as "/chat/noticeList". The fold-detail notice screen
        // is registered separately in NoticeRouterNodeProvider.
        Class<ChatNoticeActivity> cmpcls77 = ChatNoticeActivity.class;
        ArrayList<RouterInterceptor> cmparr79 = new ArrayList<>();
        HashMap<String, Integer> cparams80 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/noticeList", cmpcls77, cparams80, cmparr79, -1));
        // The tag group list and school info routes follow the plain pattern, with no interceptors
        // and no declared parameters.
        Class<TagGroupListActivity> cmpcls81 = TagGroupListActivity.class;
        ArrayList<RouterInterceptor> cmparr83 = new ArrayList<>();
        HashMap<String, Integer> cparams84 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/tagGroupList", cmpcls81, cparams84, cmparr83, -1));
        Class<SchoolInfoActivity> cmpcls85 = SchoolInfoActivity.class;
        ArrayList<RouterInterceptor> cmparr87 = new ArrayList<>();
        HashMap<String, Integer> cparams88 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/schoolInfo", cmpcls85, cparams88, cmparr87, -1));

        // Local variable names carry no meaning for the router. A new route may use any free name,
        // as long as its list and map are not shared with another route.
        Class<MySchoolListActivity> cmpcls141 = MySchoolListActivity.class;
        ArrayList<RouterInterceptor> cmparr143 = new ArrayList<>();
        HashMap<String, Integer> cparams144 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/mySchoolList", cmpcls141, cparams144, cmparr143, -1));

        Class<PartyGroupListActivity> cmpcls89 = PartyGroupListActivity.class;
        ArrayList<RouterInterceptor> cmparr91 = new ArrayList<>();
        HashMap<String, Integer> cparams92 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/partyGroupList", cmpcls89, cparams92, cmparr91, -1));

        // "/chat/groupSquare" and "/chat/groupSquareSearch" target two different activities, and
        // neither has an interceptor or a declared parameter.
        Class<GroupSquareActivity> cmpcls93 = GroupSquareActivity.class;
        ArrayList<RouterInterceptor> cmparr95 = new ArrayList<>();
        HashMap<String, Integer> cparams96 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupSquare", cmpcls93, cparams96, cmparr95, -1));
        Class<GroupSquareSearchActivity> cmpcls144 = GroupSquareSearchActivity.class;
        ArrayList<RouterInterceptor> cmparr145 = new ArrayList<>();
        HashMap<String, Integer> cparams146 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupSquareSearch", cmpcls144, cparams146, cmparr145, -1));

        // The gift-member route has the same plain shape as its neighbours, however its variables
        // are named.
        Class<GroupSendGiftMemberActivity> cmpcls141234 = GroupSendGiftMemberActivity.class;
        ArrayList<RouterInterceptor> cmparr141234 = new ArrayList<>();
        HashMap<String, Integer> cparams141234 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupSendGiftMember", cmpcls141234, cparams141234, cmparr141234, -1));

        // GroupMatchInterceptor is the only interceptor on "/chat/groupMatch". It is imported from
        // the chat-room match package, not from the group package that holds GroupMatchActivity.
        ArrayList<RouterInterceptor> cmparr97 = new ArrayList<>();
        cmparr97.add(new GroupMatchInterceptor());
        HashMap<String, Integer> cparams98 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupMatch", GroupMatchActivity.class, cparams98, cmparr97, -1));
        // The manager, name edit, member, manage-parent and member-delete routes below all share
        // one shape: target class, empty map, empty list and -1.
        Class<GroupManagerActivity> cmpcls99 = GroupManagerActivity.class;
        ArrayList<RouterInterceptor> cmparr101 = new ArrayList<>();
        HashMap<String, Integer> cparams102 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupManager", cmpcls99, cparams102, cmparr101, -1));
        Class<GroupNameEditActivity> cmpcls103 = GroupNameEditActivity.class;
        ArrayList<RouterInterceptor> cmparr105 = new ArrayList<>();
        HashMap<String, Integer> cparams106 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/editGroupName", cmpcls103, cparams106, cmparr105, -1));
        Class<GroupMemberActivity> cmpcls107 = GroupMemberActivity.class;
        ArrayList<RouterInterceptor> cmparr109 = new ArrayList<>();
        HashMap<String, Integer> cparams110 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupMember", cmpcls107, cparams110, cmparr109, -1));
        Class<GroupManageParentActivity> cmpcls111 = GroupManageParentActivity.class;
        ArrayList<RouterInterceptor> cmparr113 = new ArrayList<>();
        HashMap<String, Integer> cparams114 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupManageParent", cmpcls111, cparams114, cmparr113, -1));
        Class<GroupDelMemberActivity> cmpcls115 = GroupDelMemberActivity.class;
        ArrayList<RouterInterceptor> cmparr117 = new ArrayList<>();
        HashMap<String, Integer> cparams118 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupDelMember", cmpcls115, cparams118, cmparr117, -1));
        // "classifyId" is registered with type code 10, the same code that "tab" gets on
        // "/chat/gamePartners". Codes are passed straight to putParam, and nothing in this file
        // checks them.
        ArrayList<RouterInterceptor> cmparr119 = new ArrayList<>();
        HashMap<String, Integer> cparams120 = new HashMap<>();
        RouterNodeFactory.putParam(cparams120, "classifyId", 10);
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupClassify", GroupClassifyActivity.class, cparams120, cmparr119, -1));

        // GroupCreateInterceptor is imported from group.create.intercept and is attached only to
        // "/chat/groupCreatePage".
        ArrayList<RouterInterceptor> cmparr121 = new ArrayList<>();
        cmparr121.add(new GroupCreateInterceptor());
        HashMap<String, Integer> cparams122 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupCreatePage", GroupChatCreateActivity.class, cparams122, cmparr121, -1));
        // The group info edit, search history, all-groups list and group info routes are all
        // plain, with no interceptors and no declared parameters.
        Class<GroupInfoEditActivity> cmpcls123 = GroupInfoEditActivity.class;
        ArrayList<RouterInterceptor> cmparr125 = new ArrayList<>();
        HashMap<String, Integer> cparams126 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupInfoEdit", cmpcls123, cparams126, cmparr125, -1));
        Class<GroupChatSearchHistoryActivity> cmpcls127 = GroupChatSearchHistoryActivity.class;
        ArrayList<RouterInterceptor> cmparr129 = new ArrayList<>();
        HashMap<String, Integer> cparams130 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupSearchHistory", cmpcls127, cparams130, cmparr129, -1));
        Class<AllGroupListActivity> cmpcls131 = AllGroupListActivity.class;
        ArrayList<RouterInterceptor> cmparr133 = new ArrayList<>();
        HashMap<String, Integer> cparams134 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/allGroupList", cmpcls131, cparams134, cmparr133, -1));
        Class<GroupInfoActivity> cmpcls135 = GroupInfoActivity.class;
        ArrayList<RouterInterceptor> cmparr137 = new ArrayList<>();
        HashMap<String, Integer> cparams138 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupInfo", cmpcls135, cparams138, cmparr137, -1));

        // The school chooser, at-user, add-user and group setting routes that follow are plain as
        // well. Each one still builds its own list and map.
        Class<ChooseSchoolActivity> cmpcls146 = ChooseSchoolActivity.class;
        ArrayList<RouterInterceptor> cmparr147 = new ArrayList<>();
        HashMap<String, Integer> cparams148 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/chooseSchool", cmpcls146, cparams148, cmparr147, -1));

        Class<GroupChatAtUserActivity> cmpcls141151 = GroupChatAtUserActivity.class;
        ArrayList<RouterInterceptor> cmparr141151 = new ArrayList<>();
        HashMap<String, Integer> cparams141151 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupAtUser", cmpcls141151, cparams141151, cmparr141151, -1));

        Class<GroupChatAddUserActivity> cmpcls141153 = GroupChatAddUserActivity.class;
        ArrayList<RouterInterceptor> cmparr141153 = new ArrayList<>();
        HashMap<String, Integer> cparams141153 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/GroupAddUser", cmpcls141153, cparams141153, cmparr141153, -1));

        Class<ConversationGroupSettingActivity> cmpcls141154 = ConversationGroupSettingActivity.class;
        ArrayList<RouterInterceptor> cmparr141154 = new ArrayList<>();
        HashMap<String, Integer> cparams141154 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupSetting", cmpcls141154, cparams141154, cmparr141154, -1));

        // Two private-chat services are registered a few entries apart:
        // "/chat/middlePrivateService" here, backed by MiddlePrivateChatServiceImpl, and
        // "/chat/privateService" below, backed by PrivateChatServiceImpl2.
        mCurrentRouteNodes.add(RouterNodeFactory.createServiceNode(NodeType.COMPONENT_SERVICE, "/chat/middlePrivateService", MiddlePrivateChatServiceImpl.class));

        // The map is filled with "tab" before createNode is called, so the node is built with that
        // parameter declared.
        ArrayList<RouterInterceptor> cmparr64322= new ArrayList<>();
        HashMap<String, Integer> cparams64322 = new HashMap<>();
        RouterNodeFactory.putParam(cparams64322, "tab", 10);
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/gamePartners", GamePartnersActivity.class, cparams64322, cmparr64322, -1));

        mCurrentRouteNodes.add(RouterNodeFactory.createServiceNode(NodeType.COMPONENT_SERVICE, "/chat/privateService", PrivateChatServiceImpl2.class));

        // "userIdEcpt" is registered with code 17, the only use of that code in these providers.
        // The fragment route below declares no parameters.
        Class<FloatConversationActivity> cmpcls6 = FloatConversationActivity.class;
        ArrayList<RouterInterceptor> cmparr6 = new ArrayList<>();
        HashMap<String, Integer> cparams6 = new HashMap<>();
        RouterNodeFactory.putParam(cparams6, "userIdEcpt", 17);
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/floatConversationActivity", cmpcls6, cparams6, cmparr6, -1));

        // This is the second fragment node in this provider. It has empty interceptors and
        // parameters, like ChatFragment.
        Class<FloatConversationFragment> cmpcls8 = FloatConversationFragment.class;
        ArrayList<RouterInterceptor> cmparr8 = new ArrayList<>();
        HashMap<String, Integer> cparams9 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.FRAGMENT, "/chat/floatConversationFragment", cmpcls8, cparams9, cmparr8, -1));

        Class<WebLinkMiddleActivity> cls8 = WebLinkMiddleActivity.class;
        ArrayList<RouterInterceptor> cmparr92 = new ArrayList<>();
        HashMap<String, Integer> cparams92242 = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/WebLinkMiddleActivity", cls8, cparams92242, cmparr92, -1));

        // "/chat/mp/report" is the only path in this provider with an extra segment after
        // "/chat/". Its differently named locals are used in the same way as everywhere else.
        Class<ReportChatActivity> cl = ReportChatActivity.class;
        ArrayList<RouterInterceptor> arr = new ArrayList<>();
        HashMap<String, Integer> reportMap = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/mp/report", cl, reportMap, arr, -1));
        // This is the last node appended. A route added below this call would come after every
        // other route in the returned list.
        Class<GroupInfoIntroductionEditActivity> clint = GroupInfoIntroductionEditActivity.class;
        ArrayList<RouterInterceptor> introInterceptors = new ArrayList<>();
        HashMap<String, Integer> rp = new HashMap<>();
        mCurrentRouteNodes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/chat/groupIntroductionEdit", clint, rp, introInterceptors, -1));
        // A fresh list is built and returned on each call, and nothing is kept between calls.
        return mCurrentRouteNodes;
    }
}
