/*
 * Builds a lookup from fully qualified class names to route path strings and hands it out through
 * one synchronized static accessor. The static map starts empty. The first call to getRoutes finds
 * its size is zero, fills it with every entry in one pass, and returns it. Later calls return that
 * same filled instance untouched, as long as it stays non-empty. Each value packs one or more
 * paths into a single string, each closed by a colon. The map runs only from class to paths, so
 * finding the class for a given path means scanning the values.
 */
package router;

import java.util.HashMap;

/**
 * Has only static members. An instance of this type gives access to nothing extra, because the map
 * and its accessor are reached through the class itself.
 */
public class RouteTable {
    // Class name -> route paths, each path terminated by ':'; filled on first call.
    private static HashMap<String, String> routes = new HashMap();

    /**
     * Returns the shared map object itself rather than a copy, so every caller holds the same
     * instance. Anything one caller puts into it or removes from it is seen by all later callers.
     * Being a static synchronized method, it locks on the class object. Two threads arriving
     * together cannot both run the fill: the second waits, then sees a non-zero size and takes the
     * early return. Reads that callers make on the returned map afterwards happen outside this
     * lock.
     */
    public static synchronized HashMap<String, String> getRoutes() {
        // The emptiness test is the only "already filled" flag; no separate boolean exists. If a
        // caller cleared the returned map, the next call would see size zero and run the whole
        // fill again, putting every entry back. A caller that only added or removed some entries
        // leaves the size above zero, so the fill is skipped and those changes stay.
        if (routes.size() > 0) {
            // Path taken on every call after the first. It does no copying and no checking beyond
            // reading the size while holding the class lock.
            return routes;
        } else {
            // Each put maps one class name, written out with its full package, to its path string.
            // Keys are compared as exact, case-sensitive strings, so a lookup must supply the same
            // full name. HashMap.put replaces any earlier value for an equal key: if a class name
            // were entered twice, only the later path string would remain. The order of these puts
            // does not affect lookups, since HashMap keeps no insertion order.
            routes.put("cn.syvefen.android.component.group.GroupChatSearchHistoryActivity", "/chat/groupSearchHistory:");
            // A single-path value is just the path plus its closing colon. String.split on ':'
            // turns "/relieve/detail:" into one element, "/relieve/detail", because split drops
            // the trailing empty string left after the final colon.
            routes.put("cn.syvefen.android.component.chat.relieve.RelieveDetailService", "/relieve/detail:");
            routes.put("app.gift2.GiftManagerServiceImpl", "/service/giftService:");
            routes.put("cn.syvefen.android.component.chat.anotherworld.ReceptionistInterceptPage", "/westworld/inviteCheck:");
            routes.put("app.chat.service.PrivateChatServiceImpl", "/service/privatechat:");
            routes.put("cn.syvefen.android.component.home.ixderia.activity.UserHomeBlockListActivity", "/user/blockListActivity:");
            routes.put("cn.quarolor.android.nawa.ui.MetaPlazaDemoActivity", "/meta/plaza:");
            routes.put("app.chat.service.MessageMiddleServiceImpl", "/message/middleService:");
            // This path has no leading slash. The string "square/camera" differs from
            // "/square/camera", which appears later as the first path of a camera activity, so
            // exact string comparisons treat them as two separate paths belonging to two different
            // keys.
            routes.put("app.camera.CameraServiceImpl", "square/camera:");
            routes.put("cn.syvefen.android.component.setting.expression.ExpressionShopActivity", "/publish/expressionShopActivity:");
            routes.put("cn.syvefen.android.component.login.view.NickNameActivity", "/login/NickName:");
            routes.put("cn.syvefen.android.component.startup.main.HeavenFragment", "/main/heavenFragment:");
            routes.put("cn.syvefen.lib.sensetime.ui.CardCameraActivity", "/camera/cardCameraActivity:");
            routes.put("cn.syvefen.android.component.login.view.CountryActivity", "/login/countryActivity:");
            routes.put("cn.syvefen.android.component.home.user.UserCenterFollowActivity", "/home/UserCenterFollowActivity:");
            routes.put("cn.syvefen.android.component.group.GroupInfoEditActivity", "/chat/groupInfoEdit:");
            routes.put("cn.syvefen.android.h5.activity.DownloadWPKActivity", "/wpk/DownloadWPKActivity:");
            // Two paths share this one class. Splitting
            // "/measure/MeasureActivity:/measure/MeasureHomeActivity:" on ':' yields
            // "/measure/MeasureActivity" and "/measure/MeasureHomeActivity", and either path leads
            // back to this key. The colon is the only separator, so no path stored here can
            // contain a colon of its own.
            routes.put("cn.syvefen.android.component.login.view.MeasureActivity", "/measure/MeasureActivity:/measure/MeasureHomeActivity:");
            routes.put("cn.syvefen.android.component.chat.RemarkListActivity", "/user/RemarkListActivity:");
            routes.put("cn.syvefen.android.component.chat.fragment.RoomInviteRecentFragment", "/fragment/roomInvite:");
            routes.put("cn.syvefen.android.component.chat.FansActivity", "/im/FansActivity:");
            routes.put("cn.syvefen.android.component.group.GroupSquareActivity", "/chat/groupSquare:/im/GroupSquareActivity:");
            // The '$' marks a nested class. This is the binary name form that Class.getName
            // returns for a member class, so a lookup keyed by that method's result matches this
            // entry, while the dotted source-style name would not.
            routes.put("cn.syvefen.android.component.chat.helper.VideoChatState$VideoChatServiceImpl", "/service/VideoChat:");
            routes.put("cn.syvefen.android.h5.activity.MyAttributeActivity", "/measure/MyAttributeActivity:");
            routes.put("cn.syvefen.android.component.login.password.PasswordLoginActivity", "/login/passwordLoginActivity:");
            routes.put("cn.syvefen.cpnt_welnelor.PartyGameListFragment", "/party/partyGameListFragment:");
            routes.put("cn.syvefen.android.component.group.GroupManagerActivity", "/chat/groupManager:");
            routes.put("cn.syvefen.lib.sensetime.ui.metaverse.MUDetectionActivity", "/avatar/detection:");
            routes.put("cn.syvefen.android.component.home.ixderia.activity.UserAccountUnregisterActivity", "/account/unregister:");
            routes.put("cn.syvefen.android.square.utils.PostPublishUtil$PostPublishServiceImpl", "/service/postPublish:");
            routes.put("cn.syvefen.android.square.publish.PublishServiceImpl", "/service/publish:");
            routes.put("cn.syvefen.android.square.SquareSearchServiceImpl", "/service/squareSearch:");
            routes.put("cn.syvefen.android.component.group.AlumnusActivity", "/im/AlumnusActivity:");
            routes.put("cn.syvefen.android.component.setting.video.PlayerActivity", "/video/playerActivity:");
            routes.put("cn.syvefen.android.component.group.AllGroupListActivity", "/chat/allGroupList:");
            routes.put("cn.syvefen.cpnt_welnelor.CreateRoomActivity", "/chat/createChatRoom:/im/createChatRoomActivity:");
            routes.put("cn.syvefen.lib.sensetime.ui.page.launch_expression.TakeExpressionActivity", "/camera/takeExpression:");
            routes.put("cn.syvefen.android.component.home.user.UserCenterFollowedActivity", "/home/UserCenterFollowedActivity:");
            routes.put("cn.syvefen.android.component.group.GroupInfoIntroductionEditActivity", "/chat/groupIntroductionEdit:/im/GroupInfoIntroductionEditActivity:");
            routes.put("cn.syvefen.android.component.setting.contacts.ContactActivity", "/setting/contact:");
            routes.put("cn.syvefen.android.chatroom.activity.ShareSoulerActivity", "/message/shareSoulerActivity:");
            routes.put("cn.syvefen.android.chatroom.activity.ShareChatActivity", "/message/shareChatActivity:");
            // Another path stored without a leading slash, kept exactly as written; the value
            // string is never normalised by this class.
            routes.put("cn.syvefen.android.lib.photopicker.ui.RingAlbumService", "album/service:");
            routes.put("app.chat.service.PostViewHelperImpl", "/chatroom/postHelper:");
            routes.put("cn.syvefen.android.component.setting.expression.ExpressionPackActivity", "/publish/expressionPackActivity:");
            routes.put("cn.syvefen.android.component.home.user.UserAccountActivity", "/account/accountManager:");
            routes.put("cn.syvefen.android.component.cg.groupChat.GroupChatHistoryActivity", "/chat/groupChatHistory:");
            // Two paths lead to this activity. A separate key further down ends in
            // "H5Activity$H5ServiceImpl". The outer class and its nested class are therefore two
            // distinct keys with unrelated paths, and looking up one never returns the other's
            // value.
            routes.put("cn.syvefen.android.h5.activity.H5Activity", "/web/web:/H5/H5Activity:");
            routes.put("cn.syvefen.android.nawa.cpnt.ui.MetaPlazaPopFlutterActivity", "/meta/pop:");
            routes.put("cn.quarolor.android.nawa.ui.MetaColdInstroduceFlutterActivity", "/meta/instroduce:");
            routes.put("cn.syvefen.lib.sensetime.ui.avatar.AvatarDriveActivity", "/planet/AvatarDrivePage:");
            routes.put("app.chat.service.AllChatService", "/service/allChat:");
            routes.put("cn.syvefen.android.h5.activity.game.VirtualPetGameActivity", "/H5/VirtualPetGameActivity:");
            routes.put("cn.syvefen.cpnt_welnelor.RobotRoomActivity", "/planet/RobotRoomActivity:");
            routes.put("com.syvefen.android.share.utils.ShareUtil$ShareServiceImpl", "/service/share:");
            routes.put("cn.syvefen.android.component.chat.MyCaptureActivity", "/user/myCaptureActivity:");
            routes.put("cn.quarolor.android.nawa.ui.MetaHumanSelectActivity", "/meta/prefab:");
            routes.put("app.service.LoveBellServiceImpl", "/service/loveBellService:");
            routes.put("cn.syvefen.android.component.login.code.CodeLoginActivity", "/login/CodeLoginActivity:");
            routes.put("app.h5.SmpShortcutService", "/smp:");
            routes.put("cn.syvefen.android.component.setting.expression.MineTuyaExpressionActivity", "/publish/mineTuyaExpressionActivity:");
            routes.put("cn.syvefen.android.component.chat.floatconversation.FloatConversationActivity", "/chat/floatConversationActivity:");
            routes.put("cn.syvefen.lib.sensetime.ui.metaverse.MUSelectActivity", "/avatar/select:");
            routes.put("qrcode.CodeCreatorService", "/zxing/CodeCreatorService:");
            // Two different classes share the simple name PhotoPickerActivity: this one and a
            // later one in another package. Because the keys include the full package, they remain
            // separate entries with different paths.
            routes.put("cn.syvefen.android.square.photopicker.PhotoPickerActivity", "/photopicker/PhotoPickerActivity:");
            routes.put("cn.syvefen.android.component.startup.commonservice.PayServiceImpl", "/service/PayService:");
            routes.put("cn.syvefen.android.component.home.service.UserComponentServiceImpl", "/user/componentService:");
            routes.put("cn.syvefen.cpnt_welnelor.ui.search.SearchResultChatRoomFragment", "/welnelor/SearchChatRoom:");
            routes.put("cn.syvefen.android.component.group.GroupMatchActivity", "/chat/groupMatch:");
            routes.put("cn.syvefen.cpnt_welnelor.ui.annoucement.RoomAnnouncementActivity", "/chat/roomAnnouncement:");
            routes.put("cn.syvefen.lib.sensetime.ui.page.cartoon.CartoonGenerateActivity", "/cartoon/CartoonGenerateActivity:");
            routes.put("cn.syvefen.android.component.group.GroupClassifyActivity", "/im/GroupClassifyActivity:/chat/groupClassify:");
            routes.put("cn.syvefen.android.component.setting.more.SettingBlacklistActivity", "/setting/SettingBlacklistActivity:");
            // The trailing "2" makes this a different key from PrivateChatServiceImpl above. The
            // two classes keep their own paths, "/chat/privateService" and "/service/privatechat",
            // and neither entry overwrites the other.
            routes.put("app.chat.service.PrivateChatServiceImpl2", "/chat/privateService:");
            routes.put("cn.syvefen.android.component.login.view.FastLoginActivity", "/login/FastLogin:");
            routes.put("cn.quarolor.android.nawa.ui.GifAvatarMergeActivity", "/account/superCompound:");
            routes.put("cn.syvefen.android.component.group.SchoolInfoActivity", "/chat/schoolInfo:");
            routes.put("cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity", "/edit/commonEditActivity:");
            routes.put("cn.syvefen.android.component.home.ixderia.activity.UserHomePrivateSettingActivity", "/user/privateSettingActivity:");
            routes.put("cn.syvefen.android.component.group.GroupAssistantInfoActivity", "/im/GroupAssistantInfo:");
            routes.put("app.user.api.UserServiceImpl", "/service/UserService:");
            routes.put("cn.syvefen.lib.sensetime.ui.avatar.AvatarBrandActivity", "/meta/brandMain:");
            routes.put("cn.syvefen.android.component.home.me.UserHomeServiceImpl", "/userHome/headerHelper:");
            routes.put("planet.LoveBellingServiceImpl", "/service/LoveBelling:");
            routes.put("cn.syvefen.android.component.chat.SelectConversationActivity", "/message/selectConversationActivity:");
            // The closing colon keeps similar paths apart. A substring search for
            // "/chat/groupInfo:" does not hit the value "/chat/groupInfoEdit:" stored earlier,
            // because there "Edit" follows "groupInfo" instead of a colon.
            routes.put("cn.syvefen.android.component.group.GroupInfoActivity", "/chat/groupInfo:");
            routes.put("cn.syvefen.android.component.startup.main.MineFragment", "/main/mineFragment:");
            routes.put("cn.syvefen.android.lib.photopicker.ui.PhotoPickerActivity", "/album/mediaPicker:/album/soul:");
            routes.put("cn.syvefen.android.component.startup.main.RecommendFragment", "/main/recommendFragment:");
            routes.put("cn.syvefen.lib.sensetime.ui.metaverse.MUCameraScanActivity", "/avatar/scan:");
            routes.put("cn.syvefen.android.component.home.user.MyGroupActivity", "/user/MyGroupActivity:");
            routes.put("cn.syvefen.android.component.setting.expression.ExpressionUploadActivity", "/expression/upload:");
            routes.put("cn.syvefen.android.component.login.view.LoginServiceImpl", "/service/login:");
            routes.put("cn.syvefen.android.component.group.GroupChatAtUserActivity", "/chat/groupAtUser:");
            routes.put("cn.syvefen.android.component.group.GroupChatTagActivity", "/im/GroupChatTagActivity:");
            routes.put("cn.syvefen.android.h5.activity.game.OtherGameActivity", "/H5/OtherGameActivity:");
            routes.put("cn.quarolor.android.nawa.ui.MuSaveAvatarActivity", "/avatar/save:");
            routes.put("cn.syvefen.android.component.login.view.WelcomeFragment", "/common/welcomeFragment:");
            routes.put("cn.syvefen.android.component.chat.DiceGameActivity", "/chat/diceGame:");
            routes.put("app.setting2.SettingServiceImpl", "/setting/SettingService:");
            routes.put("cn.syvefen.android.component.startup.utils.HeadHelperServiceImpl", "/service/headHelper:");
            routes.put("cn.syvefen.android.h5.activity.H5Fragment", "/H5/fragment:");
            // Two paths under different first segments resolve to this preview activity. A caller
            // grouping routes by their first segment would see this class under both groups.
            routes.put("cn.syvefen.android.lib.photopicker.ui.PhotoPreviewActivity", "/newphotopicker/photoPreviewActivity:/media/preview:");
            routes.put("cn.syvefen.android.meta.ui.MetaPlazaActivity", "/meta/metaPage:");
            routes.put("cn.syvefen.android.component.chat.WebLinkMiddleActivity", "/chat/WebLinkMiddleActivity:");
            routes.put("cn.syvefen.android.component.group.ChooseSchoolActivity", "/chat/chooseSchool:");
            routes.put("cn.syvefen.cpnt_welnelor.fragment.NoticeRemindDialogFragment", "/voice/welnelor:");
            routes.put("cn.syvefen.android.h5.activity.ElectronicPetCacheActivity", "/ep/ElectronicPet:");
            routes.put("cn.syvefen.android.lib.photopicker.ui.VideoPickerAudioActivity", "/album/videoPicker:");
            routes.put("cn.syvefen.android.component.chat.CronyActivity", "/user/CronyActivity:");
            routes.put("cn.syvefen.android.component.login.view.MeasureGuideActivity", "/login/MeasureGuideActivity:");
            routes.put("app.chat.service.ChatH5ServiceImpl", "/service/IChatService:");
            routes.put("cn.syvefen.android.component.setting.v2.ABDevActivity", "/setting/ABDevActivity:");
            routes.put("cn.syvefen.android.component.cg.groupChat.GroupChatPreviewActivity", "/chat/chatGroupPreview:");
            routes.put("cn.syvefen.android.component.startup.commonservice.GiftOperationConfigService", "/gift/operationConfig:");
            routes.put("cn.syvefen.android.component.setting.more.ModifySignActivity", "/setting/ModifySignActivity:");
            routes.put("cn.syvefen.android.square.photopicker.PreviewTagActivity", "/square/previewTag:");
            routes.put("cn.syvefen.android.component.group.GroupMemberActivity", "/chat/groupMember:");
            routes.put("app.welnelor.GameServiceImpl", "/service/gameService:");
            routes.put("cn.syvefen.android.h5.activity.H5GameActivity", "/H5/H5GameActivity:/activity/gameH5:");
            routes.put("cn.syvefen.android.component.cg.groupChat.activity.GroupChatImageActivity", "/chat/groupChatImage:");
            // Stored without a leading slash, so only the bare form "chat/noticeFoldList" appears
            // in this table.
            routes.put("cn.syvefen.android.component.notice.activity.ChatFoldDetailActivity", "chat/noticeFoldList:");
            routes.put("cn.syvefen.lib.sensetime.ui.page.edt_image.SquareCameraEditActivity", "/camera/SquareCameraEditActivity:");
            routes.put("cn.syvefen.android.lib.photopicker.ui.PhotoPickerH5Activity", "/album/mediaH5Picker:");
            routes.put("cn.syvefen.android.component.group.ChatGroupInviteActivity", "/im/chatGroupInviteActivity:");
            routes.put("app.chat.service.GiftMessageSenderImpl", "/gift/msgSender:");
            routes.put("cn.syvefen.cpnt_welnelor.ChatRoomRemindListActivity", "/chatroom/chatRoomRemindList:");
            // This key and the one for MusicLevitateManager$OriMusicServiceImpl further down are
            // two nested classes of the same outer class. Each has its own entry and path, and the
            // outer class has no entry of its own here.
            routes.put("app.music.levitate.MusicLevitateManager$OriControlService", "/service/oriControl:");
            routes.put("cn.syvefen.android.h5.activity.MiniProgramH5Activity", "/miniProgram/web:");
            routes.put("cn.quarolor.android.nawa.ui.MetaPlazaGuestDemoActivity", "/meta/guest:");
            routes.put("cn.syvefen.lib.sensetime.ui.metaverse.MUProtocolActivity", "/avatar/protocol:");
            routes.put("cn.syvefen.lib.sensetime.media.video.edit.clip.view.activity.VideoClipActivity", "/edit/videoClipActivity:");
            routes.put("cn.syvefen.android.component.chat.MediaHistoryActivity", "/chat/mediaHistoryActivity:");
            routes.put("cn.syvefen.android.component.group.GroupSendGiftMemberActivity", "/chat/groupSendGiftMember:");
            routes.put("cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity", "/launch/LaunchActivity:");
            routes.put("app.welnelor.RoomListServiceImpl", "/service/roomList:");
            routes.put("planet.MiddlePlanetServiceImpl", "/planet/middleService:");
            routes.put("cn.syvefen.cpnt_welnelor.ui.ChatRoomListActivity", "/chat/chatRoomList:/chatroom/ChatRoomListActivity:");
            // Two classes with the simple name UserHomeActivity, here and a few lines below, live
            // in different packages. This one owns "/account/userHomepage:". The other owns
            // "/account/userHomepage/gameUser:". A search for "/account/userHomepage:" does not
            // hit the longer value, because there a slash follows "userHomepage" rather than a
            // colon.
            routes.put("cn.syvefen.android.component.home.user.UserHomeActivity", "/account/userHomepage:/user/userHomeActivity:");
            routes.put("cn.syvefen.android.component.login.view.SexChoiceActivity", "/login/SexChoice:");
            routes.put("cn.syvefen.android.component.group.MySchoolListActivity", "/chat/mySchoolList:");
            routes.put("cn.syvefen.android.component.group.GroupApplyDetailActivity", "/im/GroupApplyDetailActivity:");
            routes.put("startup.H5StartupService", "/service/startupH5Service:");
            routes.put("cn.syvefen.android.component.chat.widget.MusicChatItem$RowMusicServiceImpl", "/service/rowMusic:");
            routes.put("cn.syvefen.android.h5.activity.game.HitPeakGameActivity", "/H5/HitPeakGameActivity:");
            routes.put("cn.syvefen.android.component.group.TagGroupListActivity", "/chat/tagGroupList:");
            routes.put("cn.syvefen.android.component.chat.floatconversation.FloatConversationFragment", "/chat/floatConversationFragment:");
            routes.put("app.chat.notice2.ChatNoticeTextServiceImpl", "/chat/NoticeText:");
            routes.put("cn.syvefen.android.component.home.user.FollowActivity", "/user/FollowActivity:");
            routes.put("cn.syvefen.android.square.post.PostInVisibleMemberActivity", "/post/invisibleMemberList:");
            routes.put("cn.syvefen.android.h5.activity.H5PopActivity", "/H5/H5PopActivity:");
            routes.put("cn.syvefen.android.component.setting.more.FeedbackActivity", "/setting/feedbackActivity:");
            routes.put("app.chat.service.MiddlePrivateChatServiceImpl", "/chat/middlePrivateService:");
            routes.put("cn.syvefen.android.component.home.ixderia.activity.UserHomeActivity", "/account/userHomepage/gameUser:");
            routes.put("cn.syvefen.lib.sensetime.StServiceImp", "/st/middleService:");
            routes.put("cn.syvefen.lib.sensetime.ui.metaverse.MUCameraResultActivity", "/avatar/result:");
            routes.put("cn.syvefen.android.component.home.me.activity.MyQRCodeActivity", "/user/MyQRCodeActivity:");
            // "/meta/dressUp" here and "/meta/dressup" on a later entry differ only in the case of
            // one letter. String comparison is case-sensitive, so they are two different paths
            // mapped to two different classes.
            routes.put("cn.syvefen.android.nawa.cpnt.ui.DressUpFlutterActivity", "/meta/dressUp:");
            routes.put("app.service.PlanetServiceImpl", "/service/planetService:");
            // Five paths in one value, the largest count of any entry in this table. String.split
            // on ':' gives five elements, each of which maps back to this one class.
            routes.put("cn.syvefen.android.component.startup.main.MainActivity", "/common/homepage:/main/mainActivity:/common/wxsmp:/common/otherApp:/web/outApp:");
            routes.put("cn.syvefen.lib.sensetime.ui.PublishCameraActivity", "/camera/publishCameraActivity:");
            routes.put("cn.syvefen.android.component.home.ixderia.fragment.UserHomeFragment", "/user/UserHomeFragment:");
            routes.put("cn.syvefen.android.component.group.GroupDelMemberActivity", "/chat/groupDelMember:");
            routes.put("cn.syvefen.android.component.login.phone.SubUserLoginActivity", "/account/subUserLogin:");
            // Four paths from three different first segments all lead to this notice activity.
            // Removing one of them means editing the joined string and keeping every remaining
            // path closed by its colon.
            routes.put("cn.syvefen.android.component.notice.activity.ChatNoticeActivity", "/chat/noticeList:/notice/NewNoticeListActivity:/bell/SystemNoticeActivity:/common/soulOfficial:");
            routes.put("cn.syvefen.android.square.StarRankActivity", "/square/medalRank:");
            // The first path here is the slash form of the path stored without a slash earlier. A
            // plain substring search for "square/camera:" would match inside this value as well as
            // the earlier one, because the slash-less text occurs within "/square/camera:".
            routes.put("cn.syvefen.lib.sensetime.ui.SquareCameraActivity", "/square/camera:/camera/squareCameraActivity:");
            routes.put("cn.syvefen.westworld.AiListActivity", "/chat/westWorldAiList:");
            routes.put("app.h5.H5ServiceImpl", "/service/H5Service:");
            routes.put("cn.quarolor.android.lib.publish.mood.MoodPopServiceImpl", "/square/moodPop:");
            routes.put("cn.syvefen.android.component.chat.ConversationActivity", "/chat/conversationActivity:/im/conversationActivity:/chat/ixdeRiaChatPage:");
            routes.put("cn.syvefen.android.h5.activity.H5Activity$H5ServiceImpl", "/service/h5:");
            routes.put("cn.syvefen.android.h5.activity.game.HitPeakTenPlusGameActivity", "/H5/HitPeakTenPlusGameActivity:");
            routes.put("cn.syvefen.android.component.meta.RingMetaServiceImpl", "/meta/GuestSquareSayHello:");
            routes.put("cn.syvefen.android.h5.activity.HalfScreenH5Activity", "/web/halfWeb:/H5/HalfScreenH5Activity:");
            routes.put("cn.syvefen.android.component.home.ixderia.activity.UserHomeNoticeManagerActivity", "/user/noticeManagerActivity:");
            routes.put("cn.syvefen.cpnt_welnelor.BackgroundPreviewActivity", "/chatroom/BackgroundPreviewActivity:");
            routes.put("cn.syvefen.android.component.group.GroupApplyListActivity", "/im/GroupApplyListActivity:");
            routes.put("cn.syvefen.android.component.chat.utils.VoicePlayer$VoiceServiceImpl", "/service/voice:");
            routes.put("cn.syvefen.android.component.chat.anotherworld.ReceptionistChatActivity", "/chat/receptionistChatPage:");
            routes.put("cn.syvefen.android.component.home.service.HomeServiceImpl", "/service/homeService:");
            routes.put("app.setting2.SettingActionsImpl", "/service/setting:");
            routes.put("cn.syvefen.android.component.group.GroupNameEditActivity", "/chat/editGroupName:/im/GroupNameEditActivity:");
            routes.put("cn.syvefen.lib.sensetime.ui.metaverse.MULoadingActivity", "/avatar/loading:");
            routes.put("cn.syvefen.cpnt_welnelor.service.ChatRoomCellImpl", "/service/chatRoomCell:");
            // Another path without a leading slash, stored as written.
            routes.put("cn.syvefen.android.component.chat.IMInsightActivity", "chat/imInsight:");
            routes.put("cn.syvefen.android.component.login.view.BirthdayActivity", "/login/ChoiceBirthday:");
            routes.put("cn.syvefen.android.h5.activity.game.WereWolfGameActivity", "/H5/WerewolfGameActivity:");
            routes.put("cn.quarolor.android.nawa.ui.MetaDemoActivity", "/meta/demo:");
            routes.put("cn.syvefen.android.component.login.phone.LoginFragment", "/login/loginFragment:/ixderia/welcomeLoginFragment:");
            routes.put("startup.StartupService", "/service/startupService:");
            routes.put("square.seeds.SeedsDialogService", "/service/seedsDialog:");
            routes.put("cn.syvefen.android.component.group.GroupChatInfoClassifyActivity", "/im/GroupChatInfoClassifyActivity:");
            routes.put("cn.syvefen.android.component.login.bindphone.BindPhoneActivity", "/login/bindphone:");
            routes.put("cn.syvefen.cpnt_welnelor.alletor.AlleTorActivity", "/chat/chatRoomDetail:/chatroom/ChatRoomActivity:");
            routes.put("cn.syvefen.android.h5.activity.game.ElectronicPetGameActivity", "/H5/ElectronicPetGameActivity:");
            routes.put("cn.syvefen.android.component.group.ConversationGroupSettingActivity", "/chat/groupSetting:");
            routes.put("cn.syvefen.android.component.setting.env.EnvActivity", "/debug/envSwitch:");
            routes.put("cn.syvefen.android.component.setting.env.SuperCaptureActivity", "/setting/scan:");
            routes.put("cn.syvefen.android.client.component.middle.platform.utils.GuideHelper$GuideHelperServiceImpl", "/service/guideHelper:");
            routes.put("cn.syvefen.android.component.chat.BackFlowActivity", "/square/BackFlowActivity:");
            routes.put("cn.syvefen.android.lib.photopicker.PhotoPickerService", "/photopicker/PhotoPickerService:");
            routes.put("app.chat.service.GuardDaoImpl", "/gift/guardDao:");
            routes.put("cn.syvefen.android.component.chat.ChatSelectFriendsActivity", "/message/chatSelectFriend:");
            routes.put("cn.syvefen.android.lib.photopicker.ui.MatePhotoActivity", "/media/picker:");
            routes.put("cn.syvefen.android.component.group.GroupChatCreateActivity", "/im/GroupCreateActivity:/chat/groupCreatePage:");
            routes.put("cn.syvefen.android.component.startup.screenshot.ScreenShotShareActivity", "/main/shareScreen:");
            routes.put("cn.syvefen.android.component.home.me.UserBgPhotoPickerActivity", "/userBg/picker:");
            routes.put("cn.syvefen.android.component.startup.view.ContainerActivity", "/place/container:");
            routes.put("cn.syvefen.android.h5.activity.VirtualPetCacheActivity", "/vp/VirtualPet:");
            routes.put("cn.syvefen.android.nft.ui.ExhibitionHallActivity", "/exhibition/hall:");
            routes.put("cn.syvefen.cpnt_welnelor.alletor.detail.AlleTorDetailEditActivity", "/chat/houseDetailEdit:");
            routes.put("cn.syvefen.android.component.chat.fragment.ChatFragment", "/chat/ChatFragment:");
            routes.put("cn.syvefen.android.component.chat.ConcernSpecialActivity", "/im/concernSpecialActivity:");
            routes.put("cn.syvefen.android.component.meta.bubble.RingMetaBubbleFlutterActivity", "/flutter/metaBubble:");
            routes.put("cn.syvefen.android.component.group.GroupSquareSearchActivity", "/chat/groupSquareSearch:");
            routes.put("cn.syvefen.android.square.SquareAdapterImpl", "/service/square:");
            routes.put("app.welnelor.ChatRoomServiceImpl", "/service/chatRoom:");
            routes.put("cn.syvefen.android.component.bubble.BubbleActivity", "/chat/bubbling:");
            routes.put("cn.syvefen.android.component.chat.RemarkActivity", "/im/RemarkActivity:");
            routes.put("app.h5.H5WebServiceImpl", "/service/IWebService:");
            routes.put("cn.syvefen.android.component.group.GroupChatAddUserActivity", "/chat/GroupAddUser:");
            // Differs only in letter case from "/meta/dressUp" above. A case-insensitive lookup
            // would therefore find two classes for what it treats as one path.
            routes.put("cn.syvefen.lib.sensetime.ui.avatar.AvatarBodyActivity", "/meta/dressup:");
            routes.put("cn.syvefen.android.component.home.anthorworld.ReceptionistHomeActivity", "/account/userHomepage/anotherUser:");
            routes.put("cn.syvefen.android.h5.activity.H5HalfCommonActivity", "/web/halfCommonWeb:/H5/H5HalfCommonActivity:");
            routes.put("cn.syvefen.android.lib.location.bdmap.BDMapLocationServiceImpl", "/service/locationService:");
            routes.put("cn.syvefen.lib.sensetime.ui.metaverse.MUPreviewActivity", "/avatar/preview:");
            routes.put("cn.syvefen.android.component.chat.ReportChatActivity", "/chat/mp/report:");
            routes.put("cn.syvefen.android.component.group.GroupManageParentActivity", "/chat/groupManageParent:");
            routes.put("cn.syvefen.android.component.square.post.UserHomeHeaderFactory", "/userHome/headerFactory:");
            routes.put("app.welnelor.WelneLorServiceImpl", "/service/WelneLorService:");
            routes.put("app.music.levitate.MusicLevitateManager$OriMusicServiceImpl", "/service/oriMusic:");
            routes.put("cn.syvefen.lib.sensetime.ui.page.cartoon.CartoonCameraActivity", "/camera/CartoonCameraActivity:");
            routes.put("app.nft.share.ExhibitShareServiceImpl", "/exhibit/share:");
            // A nested service class inside PageUserHomeFragment. The outer fragment appears as
            // its own key further down, with a different path, so the two lookups stay
            // independent.
            routes.put("cn.syvefen.android.component.home.user.fragment.PageUserHomeFragment$UserHomeFragmentServiceImpl", "/service/userhomefragment:");
            routes.put("cn.syvefen.cpnt_welnelor.RoomCloseActivity", "/chat/roomClosePage:");
            routes.put("cn.syvefen.android.component.chat.PushPeoPleListActivity", "/privateChat/daySoulers:");
            routes.put("cn.syvefen.android.component.home.user.fragment.PageUserHomeFragment", "/user/userHomeFragment:");
            routes.put("cn.syvefen.android.component.home.user.HelpKneadFaceMsgDetailActivity", "/user/HelpKneadFaceMsg:");
            routes.put("cn.syvefen.cpnt_welnelor.alletor.detail.AlleTorDetailActivity", "/chat/houseDetail:");
            routes.put("app.model.NawaModelService2", "/middle/nawa:");
            routes.put("cn.syvefen.android.component.chat.ixderia.activity.GamePartnersActivity", "/chat/gamePartners:");
            routes.put("cn.syvefen.android.component.login.view.AvatarChoiceActivity", "/login/AvatarChoice:");
            routes.put("cn.syvefen.android.component.bubble.BubblePublishedActivity", "/chat/bubblingRelease:");
            routes.put("cn.syvefen.android.component.setting.expression.MineExpressionActivity", "/publish/mineExpressionActivity:");
            routes.put("cn.syvefen.cpnt_welnelor.ChatRoomListFragment", "/chatroom/chatroomListFragment:");
            routes.put("cn.syvefen.android.component.setting.more.SettingPwdActivity", "/setting/SettingPwdActivity:");
            routes.put("cn.syvefen.lib.sensetime.ui.newyear.NewYearLoadingActivity", "/nawa/newYear:");
            routes.put("cn.syvefen.android.component.login.phone.WelcomeLoginActivity", "/ixderia/login:/common/login:");
            routes.put("cn.syvefen.cpnt_welnelor.ui.search.SearchResultChatRoomActivity", "/chat/chatRoomSearch:");
            routes.put("cn.syvefen.android.component.home.service.ShareHelperService", "/service/shareHelper:");
            routes.put("cn.quarolor.android.nawa.ui.MuAvatarShareActivity", "/meta/shareAvatar:");
            routes.put("cn.syvefen.cpnt_welnelor.JoinGroupInvitationActivity", "/chat/joinGroupInvitation:");
            routes.put("cn.quarolor.android.nawa.ui.MuAvatarSettingActivity", "/avatar/setting:");
            // Stored without a leading slash and with underscores in the last segment, so it must
            // be matched exactly as written.
            routes.put("cn.syvefen.android.component.cg.groupChat.debug.GroupChatIMRecord", "chat/group_chat_im_record:");
            routes.put("cn.syvefen.android.component.home.me.MeFragment", "/user/MeFragment:");
            routes.put("cn.syvefen.android.component.chat.MyMpListActivity", "/user/MyMpListActivity:");
            routes.put("cn.syvefen.android.component.home.service.AccountServiceImpl", "/service/accountService:");
            routes.put("cn.syvefen.android.component.login.view.CodeValidActivity", "/login/codeValidActivity:");
            routes.put("cn.syvefen.android.component.group.PartyGroupListActivity", "/chat/partyGroupList:");
            routes.put("cn.quarolor.android.nawa.ui.MuHumanShareActivity", "/meta/humanShare:");
            routes.put("app.chat.service.ChatServiceImpl", "/service/chat:");
            routes.put("cn.syvefen.android.component.music.story.MusicStoryDetailActivity", "/music/StoryDetail:");
            // Three paths lead to this activity. Splitting on ':' gives "/chat/chatGroup",
            // "/chat/conversationGroup" and "/im/conversationGroupActivity".
            routes.put("cn.syvefen.android.component.cg.groupChat.GroupChatActivity", "/chat/chatGroup:/chat/conversationGroup:/im/conversationGroupActivity:");
            routes.put("cn.syvefen.android.h5.activity.AdH5Activity", "/H5/AdH5Activity:");
            routes.put("cn.syvefen.android.nawa.cpnt.ui.FlutterContainerActivity", "/flutter/container:");
            routes.put("cn.syvefen.android.lib.photopicker.ui.TagPhotopickerActivity", "/TagPhoto/TagPhotopickerActivity:");
            routes.put("cn.syvefen.android.component.chat.MpSecondActivity", "/chat/mpSecondActivity:");
            routes.put("cn.syvefen.android.component.chat.ImagePreviewActivity", "/image/preview:");
            routes.put("cn.syvefen.android.component.chat.ChatMapActivity", "/chat/chatMapActivity:");
            routes.put("cn.syvefen.android.component.chat.PoiChatActivity", "/poi/poiChat:");
            routes.put("cn.syvefen.android.component.square.post.base.detail.PostDetailActivity", "/post/postDetail:/post/postDetailActivity:");
            routes.put("cn.syvefen.android.square.immerse.BrowseActivity", "/square/BrowseActivity:");
            routes.put("cn.syvefen.android.component.square.videoplay.VideoPlayPreviewActivity", "/square/videoPlayPreviewActivity:");
            routes.put("cn.syvefen.android.square.photopicker.CommonImgPreActivity", "/imgpreview/commonImgPreActivity:/square/localImgPreActivity:");
            routes.put("cn.syvefen.android.square.post.LocationPostActivity", "/post/locationPostActivity:/square/location:");
            routes.put("cn.syvefen.android.component.square.post.base.comment.HotCommentActivity", "/post/hotCommentActivity:");
            // Three paths across three first segments lead to the same publish activity. Any of
            // them resolves to this single key.
            routes.put("cn.syvefen.android.component.publish.ui.NewPublishActivity", "/publish/NewPublishActivity:/post/postMoment:/friendMoment/publish:");
            routes.put("cn.syvefen.android.square.music.VoiceCreateActivity", "/voice/voiceCreateActivity:");
            routes.put("cn.syvefen.android.square.publish.TuyaActivity", "/tool/tuyaActivity:");
            routes.put("cn.syvefen.android.square.publish.MutualConcernListActivity", "/publish/mutualConcernListActivity:");
            routes.put("cn.syvefen.android.square.publish.ImPreviewActivity", "/publish/imPreviewActivity:");
            routes.put("cn.syvefen.android.square.publish.DialogActivity", "/dialog/dialogActivity:");
            routes.put("cn.syvefen.android.component.square.main.SquareFragment", "/square/SquareFragment:");
            // Four paths. "/square/tagSquareActivity:" and "/square/tagSquareActivity0:" both sit
            // in this one value. A substring search for "/square/tagSquareActivity:" still does
            // not match the second path, because the "0" comes before that path's colon.
            routes.put("cn.syvefen.android.square.topic.TagSquareActivity", "/square/tagSquareActivity:/square/tagSquareActivity0:/post/tagSquare:/square/officialTagSquareActivity:");
            routes.put("cn.syvefen.android.square.PostSearchActivity", "/square/PostSearchActivity:");
            // Two paths in one value for the same activity. Each must end in its own colon, or the
            // split would merge them into one.
            routes.put("cn.syvefen.android.component.square.main.SchoolBarActivity", "/square/schoolBar:/square/schoolCircle:");
            routes.put("cn.syvefen.android.square.circle.CircleActivity", "/square/circle:");
            routes.put("cn.syvefen.android.square.compoentservice.SquareServiceImpl", "/service/squareService:");
            routes.put("cn.syvefen.android.square.topic.AnswerActivity", "/square/AnswerActivity:");
            routes.put("cn.syvefen.android.square.post.SimilarPostActivity", "/similar/SimilarPostActivity:");
            routes.put("cn.syvefen.android.component.chat.MsgBoxActivity", "/chat/msgBoxActivity:");
            routes.put("cn.syvefen.android.component.chat.PiaSummaryActivity", "/pia/PiaSummaryActivity:");
            routes.put("cn.syvefen.android.chatroom.activity.VideoRoomListActivity", "/chat/videoRoomList:");
            // The same path appears twice, first without and then with a leading slash. Splitting
            // gives "bell/wipelist" and "/bell/wipelist", two distinct strings that both resolve
            // to this class.
            routes.put("cn.syvefen.android.component.notice.activity.WipeDustListActivity", "bell/wipelist:/bell/wipelist:");
            routes.put("cn.syvefen.android.component.music.story.SelectMusicStoryDialog", "/fragment/selectMusicStory:");
            routes.put("cn.syvefen.android.component.planet.ringmatch.RobotPlanetActionActivity", "/planet/RobotPlanetActionActivity:");
            routes.put("cn.syvefen.android.component.planet.videomatch.VideoMatchPrepareActivity", "/planet/videoMatchPrepare:/videoMatch/VideoMatchReady:");
            // "/debug/apiLog:" and "/debug/apiLogNew:" share a prefix. The colon after the first
            // keeps a search for "/debug/apiLog:" from matching the second.
            routes.put("cn.syvefen.android.component.setting.env.ApiLogActivity", "/debug/apiLog:/debug/apiLogNew:");
            routes.put("cn.syvefen.android.component.setting.env.CommonViewDebugActivity", "/debug/commonview:");
            routes.put("cn.syvefen.android.component.setting.env.GameConfigDebugActivity", "/debug/gameConfig:");
            routes.put("cn.syvefen.android.component.setting.env.PartyImDebugActivity", "/debug/partyIm:");
            routes.put("cn.syvefen.android.component.setting.more.PrivacySettingActivity", "/setting/privacySetting:");
            // Three keys here use paths starting "/userHome/header": "/userHome/header",
            // "/userHome/headerHelper" and "/userHome/headerFactory". Only the closing colon lets
            // a substring search for "/userHome/header:" pick out this entry alone.
            routes.put("cn.syvefen.android.component.home.me.UserHomeHeaderHelper", "/userHome/header:");
            routes.put("cn.syvefen.android.component.chat.service.PreViewServiceImpl", "/service/preView:");
            routes.put("cn.syvefen.android.component.planet.planet.service.PlanetMatchServiceImpl", "/planet/matchService:");
            routes.put("cn.syvefen.android.component.planet.apiservice.PlanetApiServiceImpl", "/planet/apiService:");
            routes.put("cn.syvefen.android.component.planet.lovematch.service.LuckyBagServiceImpl", "/planet/luckyBag:");
            routes.put("cn.syvefen.android.component.planet.voicematch.VoiceMatchProServiceImpl", "/planet/voiceMatchPro:");
            routes.put("cn.syvefen.android.component.square.service.SquareShareServiceImpl", "/service/squareShare:");
            // Another class named SquareServiceImpl, in a different package from the one a few
            // lines up. The full-name keys keep them apart, with paths "/service/platformSquare"
            // and "/service/squareService".
            routes.put("cn.syvefen.android.square.SquareServiceImpl", "/service/platformSquare:");
            routes.put("cn.syvefen.android.square.publish.AtDialogServiceImpl", "/service/atDialog:");
            routes.put("cn.quarolor.sa.common.kit.subkit.flutter.FlutterServiceImpl", "/service/flutter:");
            routes.put("cn.syvefen.android.component.chat.service.ChatMaskServiceImpl", "/service/chatMask:");
            routes.put("cn.syvefen.android.component.chat.service.ChatMsgBoxServiceImpl", "/service/chatMsgBox:");
            // After this first fill the map has a non-zero size, so every later call takes the
            // early return and hands back this same instance.
            return routes;
        }
    }
}
