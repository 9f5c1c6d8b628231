/*
 * Collects the string keys used for SharedPreferences entries as public static fields, plus two
 * key lists. Most fields are non-final and can be reassigned at runtime; only
 * EDIT_FACE_BUBBLE_SHOWN and CONVERSATION_KEY_PREFIX are constants. Each value is the literal
 * stored key, so changing a value leaves data already saved under the old text unreachable.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * SharePreference 唯一key
 */
public class PreferenceKeys {
    /**
     * Starts as one empty mutable list shared by every caller.
     */
    public static List<String> keyList = new ArrayList<>();

    /**
     * Null until some caller assigns it, so readers must check for null.
     */
    public static List<String> cachedKeyList = null;

    public static String officialDeleteKey = "isOfficialDelete";//官方账号是否能被删除

    public static String dbChatComeFromKey = "DbChatComeFrom";

    public static String soulMatchedKey = "isSoulMatched";//是否匹配过

    public static String matchModeKey = "matchMode";

    public static final String EDIT_FACE_BUBBLE_SHOWN = "edit_face_bubble_shown";//捏脸编辑气泡是否已展示

    /**
     * Used as a prefix, so the stored key is this text followed by another value.
     */
    public static final String CONVERSATION_KEY_PREFIX = "conversation_";//会话相关的本地记录前缀//与对方的匹配模式（一天有效）

    public static String giftBubbleKey = "giftBubble";//礼物气泡展示控制

    public static String soulMatchModeKey = "SoulMatchMode";

    public static String chatUnReadKey = "ChatUnRead";//未读气泡

    public static String showPostGuideKey = "ShowPostGuide";//展示发布帖子引导

    /**
     * Key text differs from stick_list below, so the two lists are stored separately.
     */
    public static String stickConversationListKey = "stick_conversation_list";//置顶的会话列表

    public static String lockedMessageListKey = "locked_messsage_list";//锁住的消息列表

    public static String stickListKey = "stick_list";//置顶列表

    public static String chatWarningListKey = "chat_warning_list";

    public static String musicStoryClickKey = "MusicStoryClick";

    public static String musicStoryPublicClickKey = "MusicStoryPublicClick";

    public static String registerStyleKey = "RegisterStyle";

    public static String pasterBubbleKey = "PasterBubble";//贴纸的气泡

    public static String cameraBubbleKey = "CameraBubble";//相机的气泡

    public static String filterVersionKey = "FilterVersion";//滤镜版本

    public static String beautyParamKey = "BeautyParam";//美颜Key

    public static String beautyTypeKey = "BeautyType";//美颜type

    public static String beautyParamBackKey = "BeautyParamBack";//美颜美型备份

    public static String beautyTypeBackKey = "BeautyTypeBack";//美颜美型备份

    public static String networkLogTimeKey = "NetworkLogTime";

    public static String networkUploadTimeKey = "NetworkUploadTime";

    public static String mediaLabelKey = "MediaLabel";

    public static String adviceCameraParamKey = "AdviceCameraParam";

    public static String adviceLandingParamKey = "AdviceLandingParam";

    public static String usedImageIdKey = "UsedImageId";

    public static String emojiVersionKey = "EmojiVersion";//Emoji

    public static String wordEmojiMapKey = "WordEmojiMap";//Emoji

    public static String emojiListKey = "EmojiList";//Emoji

    /**
     * The V2 emoji keys are separate strings from the V1 keys, so both sets of data can coexist.
     */
    public static String emojiVersionV2Key = "EmojiVersionV2";//Emoji

    public static String wordEmojiMapV2Key = "WordEmojiMapV2";//Emoji

    public static String emojiListV2Key = "EmojiListV2";//Emoji

    public static String show3dFaceKey = "Show3dFace";

    public static String show3dFaceBubbleKey = "Show3dFaceBubble";

    public static String hasCreateOrEditKey = "HasCreateOrEdit";

    public static String showStickerFaceBubbleKey = "ShowStickerFaceBubble"; //相机贴纸加一个3D捏脸气泡

    public static String hasCreate3dFaceKey = "HasCreate3dFace";

    public static String adIdResponseKey = "AdIdResponse";

    /**
     * PushIdSticker and PushIdFilter are separate keys, so sticker and filter hints are stored
     * independently.
     */
    public static String pushIdStickerKey = "PushIdSticker";//相机提示的贴纸

    public static String pushIdFilterKey = "PushIdFilter";//相机提示的滤镜

    public static String tuyaPopKey = "TuyaPop";

    public static String deeplinkInfoKey = "DeeplinkInfo";

    public static String votePopKey = "VotePop";//投票气泡弹窗

}
