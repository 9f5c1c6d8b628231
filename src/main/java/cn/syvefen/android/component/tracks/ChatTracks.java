/*
 * Static helpers that send analytics events through the RingAnalyticsV2 singleton. Each call
 * builds a fresh parameter map from its arguments and passes an event type ("exp", "clk" or "pv")
 * with a fixed event name. Methods taking IPageParams also pass its id() and params() as page
 * context. Page-view methods pass an empty event name, the page name in the page slot and null
 * maps. Nothing is kept between calls.
 */
package cn.syvefen.android.component.tracks;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class ChatTracks {

    /**
     * Holds no state; every method is static, so an instance is never needed.
     */
    public ChatTracks() {
    }


    /**
     * Sends the shorter onEvent form, so the event has no page context, only "tuid" and "type".
     */
    public static void trackPeopleRecommendShow(String exposedUid, String exposedLocation) {
        Map<String, Object> params = new HashMap();
        params.put("tuid", exposedUid);
        params.put("type", exposedLocation);
        RingAnalyticsV2.getInstance().onEvent("exp", "souljun_peoplerecommen_card_show", params);
    }

    /**
     * 一键同意页面曝光
     */
    public static void trackApplyJoinExpose(IPageParams pageParams) {
        // The map stays empty, so the event carries only page context; pageParams is dereferenced,
        // so null throws NullPointerException.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_Material_Show_Agreejoin_Expose", pageParams.id(), pageParams.params(), params);
    }

    /**
     * 一键申请页面曝光
     */
    public static void trackAgreeJoinExpose(IPageParams pageParams) {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_Material_Show_Applyjoin_Expose", pageParams.id(), pageParams.params(), params);
    }


    /**
     * 聊天页的标签点击事件
     */
    public static void trackClickDropEmoji(String content) {
        HashMap<String, Object> params = new HashMap<>();
        // The tapped text goes under "word", unchanged.
        params.put("word", content);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_ClickDropEmoji", params);
    }

    /**
     * 埋点 创建群聊分类选择界面pv
     */
    public static void trackCategoryChoosePv() {
        // A page view is sent with an empty event name and the page name in the page-id slot, with
        // no page or event params.
        RingAnalyticsV2.getInstance().onEvent("pv", "", "ChatGroup_CreateGroup_CategoryChoose", null, null);
    }

    /**
     * 埋点 创建群聊分类选择界面:分类标签下拉列表按钮
     */
    public static void trackCategoryChooseClick() {
        // The click uses the same page name as trackCategoryChoosePv, which ties the click to that
        // page.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_CreateGroup_CategoryChoose_Click",
                "ChatGroup_CreateGroup_CategoryChoose", null, null);
    }

    /**
     * 埋点 创建群聊分类选择界面:分类标签下一步
     */
    public static void trackCategoryChooseNextStep() {
        // Same page name as the category page view, with no extra params.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_CreateGroup_CategoryChoose_NextStep",
                "ChatGroup_CreateGroup_CategoryChoose", null, null);
    }

    // 创建群聊:群聊命名页面
    // pv
    public static void trackNameEditPv() {
        // Same pattern as trackCategoryChoosePv, for the naming page.
        RingAnalyticsV2.getInstance().onEvent("pv", "", "ChatGroup_CreateGroup_NameEdit", null, null);
    }

    // clk:下一步
    public static void trackNameEditNextStep() {
        // Page name matches trackNameEditPv.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_CreateGroup_NameEdit_NextStep",
                "ChatGroup_CreateGroup_NameEdit", null, null);
    }

    // 创建群聊:群聊标签化页面
    // pv
    public static void trackTagEditPv() {
        // Same page-view pattern, for the tag page.
        RingAnalyticsV2.getInstance().onEvent("pv", "", "ChatGroup_CreateGroup_TagEdit", null, null);
    }

    // 下一步
    public static void trackTagEditNextStep() {
        // Page name matches trackTagEditPv.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_CreateGroup_TagEdit_NextStep",
                "ChatGroup_CreateGroup_TagEdit", null, null);
    }

    // 【专属页】前往成员页
    public static void trackGoToMemberClick(IPageParams pageParams) {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatFavoriteSetup_GoToMemberButton",
                pageParams.id(), pageParams.params(), params);
    }

    // 群聊创建
    public static void trackCreateGroupClick() {
        HashMap<String, Object> params = new HashMap<>();
        // Sent without page context, unlike trackGroupDetailMoreClick, which passes it.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_Create", params);
    }

    // 群聊详情更多
    public static void trackGroupDetailMoreClick(IPageParams pageParams) {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_More", pageParams.id(), pageParams.params(), params);
    }

    // 打开相机
    public static void trackOpenCameraClick(IPageParams pageParams) {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_OpenCamera", pageParams.id(), pageParams.params(), params);
    }

    /**
     * Unlike the other create-group next-step methods, page context comes from the caller and not
     * from a fixed page name.
     */
    public static void trackBriefEditNextStep(IPageParams pageParams) {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_CreateGroup_BriefEdit_NextStep",
                pageParams.id(), pageParams.params(), params);
    }


    /**
     * Arguments fill the keys by position: the first goes to InviterUID, the second to GroupID,
     * the third to Source and the fourth to InviteeUID, whatever the parameter names say.
     */
    public static void trackAgreeJoinClick(String pCatalogId, String pResource, String pEventID, String pExpId) {
        Map<String, Object> params = new HashMap();
        params.put("InviterUID", pCatalogId);
        params.put("GroupID", pResource);
        params.put("Source", pEventID);
        params.put("InviteeUID", pExpId);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Material_Show_Agreejoin_Click", params);
    }

    /**
     * Same positional key mapping as trackAgreeJoinClick, under a different event name.
     */
    public static void trackApplyJoinClick(String pCatalogId, String pResource,String pEventID, String pExpId) {
        Map<String, Object> params = new HashMap();
        params.put("InviterUID", pCatalogId);
        params.put("GroupID", pResource);
        params.put("Source", pEventID);
        params.put("InviteeUID", pExpId);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Material_Show_Applyjoin_Click", params);
    }

    public static void trackPreviewClick(String groupId) {
        Map<String, Object> params = new HashMap();
        // Uses the key "ChatGroupID", while the preview apply, join and material events below use
        // "group_id".
        params.put("ChatGroupID", groupId);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Material_Show_Preview", params);
    }

    public static void trackPreviewApply(String groupId) {
        Map<String, Object> params = new HashMap();
        params.put("group_id", groupId);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_PreviewApply", params);
    }

    public static void trackPreviewJoin(String groupId) {
        Map<String, Object> params = new HashMap();
        params.put("group_id", groupId);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_PreviewJoin", params);
    }

    public static void trackPreviewMaterial(String groupId) {
        Map<String, Object> params = new HashMap();
        params.put("group_id", groupId);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Preview_Material", params);
    }

    /**
     * 对话列表单聊头像
     */
    public static void trackListAvatarClick(String tUid) {
        // Same event name as trackDialogAvatarClick, but sent without page context.
        Map<String, Object> params = new HashMap();
        params.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_DialogAvatar", params);
    }

    /**
     * 对话列表单聊
     */
    public static void trackDialogClick(IPageParams isKR, String tUid) {
        Map<String, Object> params = new HashMap();
        params.put("tUid", tUid);
        // mode is always the Integer 0 here.
        params.put("mode", 0);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_Dialog", isKR.id(), isKR.params(), params);
    }

    /**
     * 对话列表单聊头像
     */
    public static void trackDialogAvatarClick(IPageParams iPageParams, String tUid) {
        Map<String, Object> params = new HashMap();
        params.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_DialogAvatar", iPageParams.id(), iPageParams.params(), params);
    }

    /**
     * 对话列表MissYou点击
     */
    public static void trackMissYouClick(IPageParams iPageParams) {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_MissYou", iPageParams.id(), iPageParams.params(), params);
    }

    /**
     * 擦除尘埃page页
     */
    public static void trackWipeDustClick(String tUid, int actType, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap();
        params.put("tUid", tUid);
        // actType is autoboxed to an Integer and sent unchanged.
        params.put("ActType", actType);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_WipeDust", iPageParams.id(), iPageParams.params(), params);
    }

    /**
     * 发起群聊
     */
    public static void trackCreateChatGroupClick(IPageParams pageParams) {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatSetup_CreateChatGroup", pageParams.id(), pageParams.params(), params);
    }

    /**
     * Sends the clicked uid under "clickuid" and the location under "type", with no page context.
     */
    public static void trackProfileClick(String uid, String location){
        final Map<String, Object> eventContent = new HashMap<>();
        eventContent.put("clickuid", uid);
        eventContent.put("type", location);
        RingAnalyticsV2.getInstance().onEvent("clk", "souljun_peoplerecommend_card_clickto_profile", eventContent);
    }
}
