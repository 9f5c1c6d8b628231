/*
 * Registers the app's shared component services. Each service is one createNode call that pairs
 * the COMPONENT_SERVICE type and a path key with an implementing class. The nodes are returned in
 * a new list in the order they are added, and none of them carries parameters, interceptors or
 * flags. Several of the classes are nested types reached through their outer class, and a few
 * pairs have simple names that look alike but come from different packages.
 */
package app.router;

import cn.syvefen.android.client.component.middle.platform.utils.GuideHelper;
import cn.syvefen.android.component.chat.helper.VideoChatState;
import cn.syvefen.android.component.chat.utils.VoicePlayer;
import cn.syvefen.android.component.chat.widget.MusicChatItem;
import cn.syvefen.android.component.home.service.AccountServiceImpl;
import cn.syvefen.android.component.home.service.HomeServiceImpl;
import cn.syvefen.android.component.home.service.ShareHelperService;
import cn.syvefen.android.component.home.user.fragment.PageUserHomeFragment;
import cn.syvefen.android.component.login.view.LoginServiceImpl;
import cn.syvefen.android.component.startup.commonservice.PayServiceImpl;
import cn.syvefen.android.component.startup.utils.HeadHelperServiceImpl;
import startup.H5StartupService;
import startup.StartupService;
import cn.syvefen.android.h5.activity.H5Activity;
import app.h5.H5ServiceImpl;
import app.h5.H5WebServiceImpl;
import cn.syvefen.android.lib.location.bdmap.BDMapLocationServiceImpl;
import cn.syvefen.android.lib.photopicker.ui.RingAlbumService;
import cn.syvefen.android.square.SquareAdapterImpl;
import cn.syvefen.android.square.SquareSearchServiceImpl;
import cn.syvefen.android.square.utils.PostPublishUtil;
import cn.syvefen.cpnt_welnelor.service.ChatRoomCellImpl;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;

import com.syvefen.android.share.utils.ShareUtil;

import app.chat.service.AllChatService;
import app.chat.service.ChatH5ServiceImpl;
import app.chat.service.ChatServiceImpl;
import app.chat.service.PrivateChatServiceImpl;
import app.gift2.GiftManagerServiceImpl;
import app.music.levitate.MusicLevitateManager;
import app.service.LoveBellServiceImpl;
import app.service.PlanetServiceImpl;
import app.setting2.SettingActionsImpl;
import app.user.api.UserServiceImpl;
import app.welnelor.ChatRoomServiceImpl;
import app.welnelor.GameServiceImpl;
import app.welnelor.RoomListServiceImpl;
import app.welnelor.WelneLorServiceImpl;
import planet.LoveBellingServiceImpl;
import square.seeds.SeedsDialogService;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.List;

public class ServiceRouterProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List nodeList = new ArrayList<>();
        // Login, location, album and the later entries each bind one path string to one class.
        // Changing a path string changes the key under which that class is registered.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/login", LoginServiceImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/locationService", BDMapLocationServiceImpl.class));
        // Unlike the other keys in this list, this one has no leading slash. It is registered
        // exactly as written.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "album/service", RingAlbumService.class));
        // This key and /service/LoveBelling below are two separate entries. LoveBellServiceImpl
        // comes from app.service, while LoveBellingServiceImpl comes from the planet package.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/loveBellService", LoveBellServiceImpl.class));
        // PlanetServiceImpl comes from app.service. It is a different class from the
        // MiddlePlanetServiceImpl that the planet provider registers under /planet/middleService.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/planetService", PlanetServiceImpl.class));
        // SettingActionsImpl sits under /service/setting. The setting provider registers a
        // different class, SettingServiceImpl, under /setting/SettingService.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/setting", SettingActionsImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/UserService", UserServiceImpl.class));
        // This class is a type nested inside PostPublishUtil, so renaming or moving that outer
        // class breaks this reference.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/postPublish", PostPublishUtil.PostPublishServiceImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/PayService", PayServiceImpl.class));
        // The two startup services are imported from the top-level startup package rather than
        // from the startup component package used for PayServiceImpl.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/startupH5Service", H5StartupService.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/startupService", StartupService.class));
        // The account service and the home service both come from the home component but are
        // registered under separate keys.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/accountService", AccountServiceImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/homeService", HomeServiceImpl.class));
        // The room list, chat room, WelneLor, chat-room-cell and game services come from
        // app.welnelor, except ChatRoomCellImpl, which is imported from cpnt_welnelor.service.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/roomList", RoomListServiceImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/chatRoom", ChatRoomServiceImpl.class));
        // Three H5-related nodes exist. The service here uses the imported app.h5.H5ServiceImpl,
        // /service/IWebService uses H5WebServiceImpl, and /service/h5 uses the H5ServiceImpl
        // nested in H5Activity. Two of these classes share a simple name, so the outer class
        // qualifier on that later line matters.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/H5Service", H5ServiceImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/IWebService", H5WebServiceImpl.class));
        // The square adapter and the square search service are separate nodes from the same square
        // package.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/square", SquareAdapterImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/squareSearch", SquareSearchServiceImpl.class));
        // This line names the nested H5Activity.H5ServiceImpl. It is a different class from the
        // imported H5ServiceImpl registered under /service/H5Service.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/h5", H5Activity.H5ServiceImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/LoveBelling", LoveBellingServiceImpl.class));
        // HeadHelperServiceImpl is imported from the startup utils package.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/headHelper", HeadHelperServiceImpl.class));
        // GiftManagerServiceImpl is the only app.gift2 class here. The gift provider registers its
        // own gift services under /gift paths.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/giftService", GiftManagerServiceImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/WelneLorService", WelneLorServiceImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/chatRoomCell", ChatRoomCellImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/gameService", GameServiceImpl.class));
        // GuideHelper.GuideHelperServiceImpl is a type nested inside GuideHelper.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/guideHelper", GuideHelper.GuideHelperServiceImpl.class));
        // The share service is nested in ShareUtil, which is imported from a com-rooted package.
        // The shareHelper entry further down is a separate class from the home component.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/share", ShareUtil.ShareServiceImpl.class));
        // SeedsDialogService is imported from the square.seeds package.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/seedsDialog", SeedsDialogService.class));
        // Two services are nested inside MusicLevitateManager and registered under their own keys,
        // oriControl and oriMusic.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/oriControl", MusicLevitateManager.OriControlService.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/oriMusic", MusicLevitateManager.OriMusicServiceImpl.class));
        // The user-home service is a type nested inside the PageUserHomeFragment class.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/userhomefragment", PageUserHomeFragment.UserHomeFragmentServiceImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/shareHelper", ShareHelperService.class));
        // RowMusicServiceImpl is nested inside the MusicChatItem widget class.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/rowMusic", MusicChatItem.RowMusicServiceImpl.class));
        // Private chat, all chat, chat and IChatService are four distinct keys with four distinct
        // classes, all imported from app.chat.service.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/privatechat", PrivateChatServiceImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/allChat", AllChatService.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/chat", ChatServiceImpl.class));
        // The video chat and voice services are types nested inside VideoChatState and
        // VoicePlayer.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/VideoChat", VideoChatState.VideoChatServiceImpl.class));
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/voice", VoicePlayer.VoiceServiceImpl.class));
        // ChatH5ServiceImpl is the last node added, so it is the last entry in the returned list.
        nodeList.add(RouterNodeFactory.createNode(NodeType.COMPONENT_SERVICE, "/service/IChatService", ChatH5ServiceImpl.class));
        return nodeList;
    }
}
