/*
 * Resolves router group names to their node providers and builds a table of int keys to service
 * route paths. Both methods create new objects on every call. lazyLoadFactoryByGroup compares the
 * group with each known name using exact, case-sensitive equals and collects the provider for a
 * match. loadServiceAliasMap fills a SparseArray, whose get returns the stored path, or null for a
 * key that is not in the table.
 */
package app.router2;

import app.router.AccountRouterNodeProvider;
import app.router.AlbumRouterNodeProvider;
import app.router.AvatarRouterNodeProvider;
import app.router.GameH5RouterNodeProvider;
import app.router.MeasureRouterNodeProvider;
import app.router.VideoPlayerRouterNodeProvider;
import app.router.MediaPickerRouterNodeProvider;
import app.router.WelneLorRouterNodeProvider;
import app.router.MessageRouterNodeProvider;
import app.router.WelneLorSearchRouterNodeProvider;
import app.router.MetaRouterNodeProvider;
import app.router.VirtualPetRouterNodeProvider;
import app.router.NawaRouterNodeProvider;
import app.router.WebRouterNodeProvider;
import app.router.CameraRouterNodeProvider;
import app.router.MiniProgramRouterNodeProvider;
import app.router.WestworldInviteRouterNodeProvider;
import app.router.CartoonGenerateRouterNodeProvider;
import app.router.NewYearRouterNodeProvider;
import app.router.DownloadWPKRouterNodeProvider;
import app.router.ChatRouterNodeProvider;
import app.router.PhotoPickerRouterNodeProvider;
import app.router.ZxingRouterNodeProvider;
import app.router.ChatRoomRouterNodeProvider;
import app.router.NoticeRouterNodeProvider;
import app.router.CommonRouterProvider;
import app.router.PartyRouterProvider;
import app.router.PhotoPickerRouterProvider;
import app.router.DebugRouterProvider;
import app.router.EditRouterProvider;
import app.router.PlaceRouterProvider;
import app.router.ElectronicPetRouterProvider;
import app.router.PlanetRouterProvider;
import app.router.ExhibitShareRouterProvider;
import app.router.PostRouterProvider;
import app.router.ExhibitionRouterProvider;
import app.router.PrivateChatRouterProvider;
import app.router.ExpressionUploadRouterProvider;
import app.router.FlutterRouterProvider;
import app.router.PublishRouterProvider;
import app.router.RelieveRouterProvider;
import app.router.RoomInviteRouterProvider;
import app.router.ServiceRouterProvider;
import app.router.GiftRouterProvider;
import app.router.SettingRouterProvider;
import app.router.GroupChatRecordRouterProvider;
import app.router.SmpRouterProvider;
import app.router.H5RouterProvider;
import app.router.LoginRouterProvider;
import app.router.UserCenterRouterProvider;
import app.router.SquareRouterProvider;
import app.router.ImGroupRouterProvider;
import app.router.MiddleServiceRouterProvider;
import app.router.ImInsightRouterProvider;
import app.router.UserRouteProvider;
import app.router.LaunchRouteProvider;
import app.router.UserBgRouteProvider;
import app.router.LoginRouteProvider;
import app.router.UserHomeServiceProvider;
import app.router.MainRouteProvider;

import cn.cynevel.android.component.facade.template.IRouterLazyLoader;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class RouterNodeLoader implements IRouterLazyLoader {


	/**
	 * Returns a new list holding one new provider when the group matches a known name, and an
	 * empty list otherwise. A null group throws NullPointerException at the first equals. Every
	 * check runs even after a match, because the checks are separate if statements. Each name
	 * appears only once, so the list never holds more than one entry.
	 */
	@Override
	public List<IRouterNodeProvider> lazyLoadFactoryByGroup(String group) {
		// The list is created on each call, so a caller changing it does not affect later lookups.
		List<IRouterNodeProvider> moduleList = new ArrayList<>();
		// The group "voice" yields WelneLorRouterNodeProvider, while "welnelor" further down
		// yields WelneLorSearchRouterNodeProvider.
		if (group.equals("voice")) moduleList.add(new WelneLorRouterNodeProvider());
		if (group.equals("gift"))  moduleList.add(new GiftRouterProvider());
		if (group.equals("westworld"))  moduleList.add(new WestworldInviteRouterNodeProvider());
		if (group.equals("chatroom"))  moduleList.add(new ChatRoomRouterNodeProvider());
		if (group.equals("main"))  moduleList.add(new MainRouteProvider());
		if (group.equals("zxing"))  moduleList.add(new ZxingRouterNodeProvider());
		// "userhome" yields UserHomeServiceProvider, which is a different provider from the
		// UserCenterRouterProvider returned for "home".
		if (group.equals("userhome"))  moduleList.add(new UserHomeServiceProvider());
		// Group names and provider names need not match: "nawa" yields NewYearRouterNodeProvider,
		// and NawaRouterNodeProvider is reached through "middle".
		if (group.equals("nawa"))  moduleList.add(new NewYearRouterNodeProvider());
		if (group.equals("setting"))  moduleList.add(new SettingRouterProvider());
		if (group.equals("group_chat_im_record"))  moduleList.add(new GroupChatRecordRouterProvider());
		if (group.equals("post"))  moduleList.add(new PostRouterProvider());
		// "exhibit" and "exhibition" are separate whole-string matches with different providers.
		if (group.equals("exhibit"))  moduleList.add(new ExhibitShareRouterProvider());
		if (group.equals("miniprogram"))  moduleList.add(new MiniProgramRouterNodeProvider());
		// The group "ixderia" yields LoginRouterProvider, a different class from the
		// LoginRouteProvider returned for "login".
		if (group.equals("ixderia"))  moduleList.add(new LoginRouterProvider());
		// Matching uses the whole string, so "im" does not match "iminsight", and each has its own
		// provider.
		if (group.equals("im"))  moduleList.add(new ImGroupRouterProvider());
		if (group.equals("edit"))  moduleList.add(new EditRouterProvider());
		if (group.equals("planet"))  moduleList.add(new PlanetRouterProvider());
		if (group.equals("ep"))  moduleList.add(new ElectronicPetRouterProvider());
		if (group.equals("noticefoldlist"))  moduleList.add(new NoticeRouterNodeProvider());
		if (group.equals("square"))  moduleList.add(new SquareRouterProvider());
		if (group.equals("flutter"))  moduleList.add(new FlutterRouterProvider());
		if (group.equals("measure"))  moduleList.add(new MeasureRouterNodeProvider());
		if (group.equals("wpk"))  moduleList.add(new DownloadWPKRouterNodeProvider());
		// "newphotopicker" yields PhotoPickerRouterNodeProvider, and "photopicker" yields the
		// separate PhotoPickerRouterProvider.
		if (group.equals("newphotopicker"))  moduleList.add(new PhotoPickerRouterNodeProvider());
		if (group.equals("meta"))  moduleList.add(new MetaRouterNodeProvider());
		if (group.equals("vp"))  moduleList.add(new VirtualPetRouterNodeProvider());
		if (group.equals("party"))  moduleList.add(new PartyRouterProvider());
		if (group.equals("photopicker"))  moduleList.add(new PhotoPickerRouterProvider());
		if (group.equals("activity"))  moduleList.add(new GameH5RouterNodeProvider());
		if (group.equals("media"))  moduleList.add(new MediaPickerRouterNodeProvider());
		if (group.equals("video"))  moduleList.add(new VideoPlayerRouterNodeProvider());
		if (group.equals("login"))  moduleList.add(new LoginRouteProvider());
		if (group.equals("h5"))  moduleList.add(new H5RouterProvider());
		if (group.equals("privatechat"))  moduleList.add(new PrivateChatRouterProvider());
		if (group.equals("common"))  moduleList.add(new CommonRouterProvider());
		if (group.equals("web"))  moduleList.add(new WebRouterNodeProvider());
		if (group.equals("smp"))  moduleList.add(new SmpRouterProvider());
		if (group.equals("place"))  moduleList.add(new PlaceRouterProvider());
		if (group.equals("camera"))  moduleList.add(new CameraRouterNodeProvider());
		if (group.equals("exhibition"))  moduleList.add(new ExhibitionRouterProvider());
		// The group "st" yields MiddleServiceRouterProvider. This differs from "middle", which
		// yields NawaRouterNodeProvider.
		if (group.equals("st"))  moduleList.add(new MiddleServiceRouterProvider());
		if (group.equals("debug"))  moduleList.add(new DebugRouterProvider());
		if (group.equals("expression"))  moduleList.add(new ExpressionUploadRouterProvider());
		if (group.equals("middle"))  moduleList.add(new NawaRouterNodeProvider());
		if (group.equals("cartoon"))  moduleList.add(new CartoonGenerateRouterNodeProvider());
		if (group.equals("album"))  moduleList.add(new AlbumRouterNodeProvider());
		if (group.equals("relieve"))  moduleList.add(new RelieveRouterProvider());
		if (group.equals("welnelor"))  moduleList.add(new WelneLorSearchRouterNodeProvider());
		if (group.equals("launch"))  moduleList.add(new LaunchRouteProvider());
		if (group.equals("avatar"))  moduleList.add(new AvatarRouterNodeProvider());
		if (group.equals("message"))  moduleList.add(new MessageRouterNodeProvider());
		if (group.equals("iminsight"))  moduleList.add(new ImInsightRouterProvider());
		if (group.equals("home"))  moduleList.add(new UserCenterRouterProvider());
		if (group.equals("fragment"))  moduleList.add(new RoomInviteRouterProvider());
		if (group.equals("service"))  moduleList.add(new ServiceRouterProvider());
		// Only the exact string "chat" matches here; "chatroom" and "privatechat" have their own
		// entries above.
		if (group.equals("chat"))  moduleList.add(new ChatRouterNodeProvider());
		if (group.equals("publish"))  moduleList.add(new PublishRouterProvider());
		if (group.equals("userbg"))  moduleList.add(new UserBgRouteProvider());
		// "user" matches only itself, not "userbg" or "userhome", which map to other providers.
		if (group.equals("user"))  moduleList.add(new UserRouteProvider());
		if (group.equals("account"))  moduleList.add(new AccountRouterNodeProvider());

		return moduleList;
	}

	/**
	 * Builds a new SparseArray of int keys to route paths on each call. SparseArray keeps its keys
	 * sorted and finds them by binary search, so the order of the put calls does not affect
	 * lookups. A put with a key that is already present would replace that key's path.
	 */
	@Override
	public SparseArray<String> loadServiceAliasMap() {
		SparseArray<String> sparseArray = new SparseArray<>();
		// For example, get(-442035931) on the returned array gives "/service/chatRoomCell", and a
		// key not put here gives null.
		sparseArray.put(-442035931, "/service/chatRoomCell");
		sparseArray.put(-1928704881,"/service/share");
		sparseArray.put(-142150400,"/service/square");
		sparseArray.put(1348470504,"/service/locationService");
		sparseArray.put(-1332699111,"/service/VideoChat");
		// Paths do not all start with /service; get returns each stored string exactly as it is
		// written here.
		sparseArray.put(-1880722193,"/chatroom/postHelper");
		sparseArray.put(-336722972,"/service/planetService");
		sparseArray.put(-1405534667,"/chat/NoticeText");
		sparseArray.put(1140801906,"/exhibit/share");
		sparseArray.put(-2013020782,"/service/gameService");
		sparseArray.put(239588435,"/zxing/CodeCreatorService");
		sparseArray.put(-1819372774,"/service/shareHelper");
		// "/service/H5Service", "/service/h5" and "/service/startupH5Service" are three distinct
		// paths, each with its own key.
		sparseArray.put(-525546054,"/service/H5Service");
		sparseArray.put(18835586,"/service/roomList");
		sparseArray.put(-1403236100, "/service/seedsDialog");
		sparseArray.put(-77174204, "/st/middleService");
		sparseArray.put(-948889131,"/service/setting");
		sparseArray.put(1788914308,"/service/IChatService");
		sparseArray.put(-1129973376, "/service/login");
		sparseArray.put(-701440104,"/planet/middleService");
		sparseArray.put(-1869257796,"/gift/guardDao");
		sparseArray.put(892910738,"square/camera");
		sparseArray.put(1919926468,"/message/middleService");
		sparseArray.put(338923166,"/userHome/headerHelper");
		sparseArray.put(-658371604,"/square/moodPop");
		sparseArray.put(1687673529,"/service/WelneLorService");
		sparseArray.put(-1547032578,"/service/UserService");
		sparseArray.put(-521039420,"/service/voice");
		sparseArray.put(2047176371,"/chat/privateService");
		// "/service/chat", "/service/allChat", "/service/chatRoom" and "/service/IChatService" are
		// separate entries, not variants of one route.
		sparseArray.put(460616259,"/service/chat");
		sparseArray.put(711563820,"/service/allChat");
		sparseArray.put(-913106341,"/service/guideHelper");
		sparseArray.put(261398879, "/service/startupH5Service");
		sparseArray.put(-1559431615, "album/service");
		sparseArray.put(1876772755,"/service/headHelper");
		sparseArray.put(699633788, "/service/postPublish");
		sparseArray.put(1877596838,"/relieve/detail");
		sparseArray.put(2046115492,"/service/giftService");
		sparseArray.put(1874697455,"/userHome/headerFactory");
		sparseArray.put(179133432,"/gift/operationConfig");
		sparseArray.put(495390546, "/service/h5");
		sparseArray.put(1074802248,"/user/componentService");
		sparseArray.put(-1676924201,"/service/homeService");
		sparseArray.put(-2112159163,"/service/userhomefragment");
		sparseArray.put(-1482128009, "/service/accountService");
		sparseArray.put(-870204095, "/middle/nawa");
		sparseArray.put(29632418, "/service/IWebService");
		sparseArray.put(-2074131529,"/service/chatRoom");
		sparseArray.put(363631300,"/service/privatechat");
		sparseArray.put(-177500800,"/service/oriMusic");
		sparseArray.put(808599647,"/chat/middlePrivateService");
		sparseArray.put(1725969551,"/meta/GuestSquareSayHello");
		// "/service/LoveBelling" and "/service/loveBellService" are two different paths under two
		// different keys.
		sparseArray.put(900601566,"/service/LoveBelling");
		sparseArray.put(-68779497,"/setting/SettingService");
		sparseArray.put(925970755,"/service/loveBellService");
		sparseArray.put(1102565060,"/service/PayService");
		sparseArray.put(-309222942, "/gift/msgSender");
		sparseArray.put(-1059991899,"/service/oriControl");
		sparseArray.put(192185986,"/photopicker/PhotoPickerService");
		sparseArray.put(1754188404,"/service/rowMusic");
		sparseArray.put(-1660097673,"/service/startupService");


		return sparseArray;
	}
}
