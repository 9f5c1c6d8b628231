package cn.syvefen.android.square.post.bean;

import android.text.TextUtils;

import cn.melvono.lib.ring_entity.square.PostRoomProfileModel;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.RingMultiItem;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.PositionInfo;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.constant.PostVisibility;
import cn.syvefen.android.square.publish.bean.InnerTag;
import cn.syvefen.android.square.publish.bean.PostVoteInfo;
import cn.syvefen.lib_input.bean.Coauthor;
import cn.melvono.lib.ring_entity.OfficialTags;
import cn.syvefen.android.lib.common.bean.PostFilterBean;
import cn.syvefen.android.lib.common.bean.PostStickerBean;
import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广场帖子
 */
public class Post implements Serializable, RingMultiItem {
    /** The list item type of a post row (a recommend-user card is 1). */
    public static final int ITEM_TYPE_POST = 0;

    @Override
    public int getItemType() {
        return ITEM_TYPE_POST;
    }

    public long id;
    /** Set to -1 for items that are not real posts (e.g. external links). */
    public long postId;
    public String postIdEcpt;
    /** Client id of a post being published; kept when it is resent. */
    public String uuid;
    public long publishId;
    /** The party room a post shares, if it shares one. */
    public PostRoomProfileModel postRoomProfileModel;
    public Media type;
    public int postType;
    public String content;
    public String postContent;
    public long createTime;

    public String authorId;
    public String authorIdEcpt;
    public String authorName;
    public String avatarName;
    public String avatarColor;
    public String signature;
    public int officialTag;
    public OfficialTags officialTags;
    public boolean superVIP;
    public boolean showSuperVIP;

    public List<Attachment> attachments;
    public ArrayList<Tag> tags;
    /** The tag recommended with this post (shown as a tag card); null when there is none. */
    public Tag recTagModel;
    public ArrayList<InnerTag> innerTags;
    public List<MaterialsInfo> postMaterialsInfo;
    public ArrayList<AtInfo> atList;
    public PostFilterBean postFilterBean;
    public PostStickerBean postStickerBean;
    public PostVoteInfo voteItemListModel;
    public String templateIds;
    public Coauthor coauthor;
    public PostVisibility visibility;
    public String privacyTag;
    public PositionInfo geoPositionInfo;
    public String position;
    public double longitude;
    public double latitude;
    public SchoolCampusModel campusModel;
    public String weather;
    public String cardQuestionId;
    public int sceneType;
    public boolean isExpressionPublish;

    public long likes;
    public long comments;
    public long shares;
    public long follows;
    public String likeNumbers;
    /** The comment count as the server formats it for display (empty when there is none). */
    public String commentNumbers;
    public int likeType;
    public boolean liked;
    public boolean collected;
    public boolean followed;
    public boolean download;
    public boolean relay;
    public boolean soulmate;
    public boolean topped;
    public boolean commentFlag;
    public int commentAccessType;
    public List<String> commentContent;
    /** Defaults to 1 when the payload does not set it. */
    public Integer chatOpt = 1;

    /** 0 failed, 1 sent, 2 sending. */
    public int sendStatus;
    /** True while the post is published from this device (attachments still point at local files). */
    public boolean isSend;
    public boolean isHighQuality;
    public boolean isFocusRecommend;
    public boolean firstPost;
    public int exposureProgress;
    public int medalRank;
    /** The ranking the post is on, if any. */
    public MedalRankModel medalRankModel;

    public boolean hasMedalRank() {
        return medalRankModel != null && medalRankModel.rank > 0;
    }

    public String algExt;
    public String pSearch;
    public String searchId;
    public String pageFrom;
    public String reachStrategyId;
    public String state;

    public long styleId;
    public String styleName;
    public String audioName;
    public boolean audioNameExist;
    public long audioPlayTimes;
    public int fileDuration;
    public String url;
    public boolean isFromMusicQuick;
    public int musicQuickSource;
    public int publishSource;
    public SongInfoModel songInfoResModel;
    /** The reasons the server offers for "not interested" in this post; null when it sends none. */
    public List<cn.syvefen.android.square.bean.ReasonEntry> dislikeEntries;

    public int unifyJumpType;
    public String unifyJumpBizParam;
    public UnifyJumpModel unifyJumpRouteModel;

    /** The gifts sent to the post: who sent them and how many senders there are. */
    public GiftMap giftMap;

    public static class GiftMap implements Serializable {
        public List<com.syvefen.ringgift.bean.GiftUser> giftUserList;
        public int totalUser;
        /** The senders' summed gift power, shown on colour posts. */
        public int totalPower;
    }

    /** Whether the post carries a jump (an activity or page it links to). */
    public boolean hasRoute() {
        return unifyJumpRouteModel != null;
    }
    public GlobalViewModel globalViewModel;
    /** The risk tip shown on the post (first-publish/originality notice); empty when none. */
    public String riskContent;
    /** Where the risk tip comes from ("OUT_WEBSITE": found on another site, the author may appeal). */
    public String riskSource;
    /** The appeal page of the risk tip. */
    public String riskUrl;
    /** The post was picked as high quality automatically (the author sees the chosen badge). */
    public boolean isAutoQuality;
    /** Why the post is recommended: its quality mark. */
    public cn.melvono.lib.ring_entity.square.RecommendInfo recommendInfo;
    /** The post's hot-ring ranking (TOP n of a tag), shown above the post. */
    public cn.melvono.lib.ring_entity.square.HotRingInfo hotRingInfo;
    /** The post's hot comments; the feed shows the first under the post. */
    public List<cn.syvefen.android.square.comment.bean.CommentInfo> hotComments;
    /** The jury users who picked the post as excellent; their avatars turn in the excellent-judge row. */
    public List<SimpleUser> juryHighLightUserList;
    /** The recommended-users card the feed shows in place of a post (NewRecommendUserCardViewHolder). */
    public cn.syvefen.android.square.bean.RecommendUserInfo recommendUserInfo;
    public ArrayList<CommodityInfo> postCommodityInfos;

    /** This post as a music post (for the music player and the music post screen). */
    public MusicPost toMusicPost() {
        MusicPost musicPost = new MusicPost();
        musicPost.postId = id;
        musicPost.type = type;
        musicPost.url = url;
        musicPost.fileDuration = fileDuration;
        musicPost.authorIdEcpt = authorIdEcpt;
        musicPost.avatarName = avatarName;
        musicPost.avatarColor = avatarColor;
        musicPost.liked = liked;
        musicPost.officialTag = officialTag;
        musicPost.songInfoModel = songInfoResModel;
        musicPost.algExt = algExt;
        return musicPost;
    }

    public Attachment getFirstAttachment() {
        if (attachments == null || attachments.isEmpty()) {
            return null;
        }
        return attachments.get(0);
    }

    /** algExt for tracking; "-100" when there is none. */
    /** The author's number of posts (shown on rank cards). */
    public int postNums;

    /** An image vote: its options are pictures (vote option type 2), which stand for the post's media. */
    public boolean belongToImgVotePost() {
        return voteItemListModel != null && voteItemListModel.getVoteOptionType() == 2;
    }

    /** The author holds the SSR level (shown with a badge on music stories). */
    public boolean ssr;

    public boolean isSsr() {
        return ssr;
    }

    /** A chosen (featured) post: one the square marked as high quality. */
    public boolean isChosen() {
        return isHighQuality;
    }

    /** An audio post whose first attachment carries a moji (animated avatar) video. */
    public boolean isMojiAudio() {
        Attachment first = getFirstAttachment();
        return type == Media.AUDIO && first != null && !TextUtils.isEmpty(first.audioMojiUrl);
    }

    public String trackAlgExt() {
        return TextUtils.isEmpty(algExt) ? "-100" : algExt;
    }

    /** The media type for tracking; "-100" when there is none. */
    public String trackType() {
        return type == null ? "-100" : type.name();
    }

    /**
     * 统一跳转入口
     */
    public static class UnifyJumpModel implements Serializable {
        public String jumpContent;
        public String jumpUrl;
    }

    /**
     * 全局业务数据，bizJson 按 bizNewType 解析
     */
    public static class GlobalViewModel implements Serializable {
        public int bizNewType;
        public String bizJson;
    }

    /**
     * 帖子关联的商品
     */
    public static class CommodityInfo implements Serializable {
    }

    /**
     * Set when the post came with an ad response (an ad post) or, in the image viewer, once the
     * post's ad exposure was reported; null for an ordinary post.
     */
    private transient Object adResponse;

    public Object getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(Object adResponse) {
        this.adResponse = adResponse;
    }

    /** The kind of extension the post carries (extType), if any. */
    public PostExtModel postExtModel;

    /** Where the post is shown, set by the list that shows it (not sent to or from the server). */
    public transient ExtraData extraData = new ExtraData();

    public static class ExtraData {
        /** The post heads its own detail page. */
        public boolean isDetailHeader;
        /** Whether the list turned this post's gift into the chat entry yet. */
        public ChatOtherPostExtra chatOtherPostExtra = new ChatOtherPostExtra();
    }

    /**
     * Takes back the user's like of kind likeType; the post keeps no count per kind, so the total
     * drops by one.
     */
    public void removeLike(int likeType) {
        if (likes > 0) {
            likes--;
        }
    }
}
