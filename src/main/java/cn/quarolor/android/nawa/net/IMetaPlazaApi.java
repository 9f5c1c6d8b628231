package cn.quarolor.android.nawa.net;

import java.util.ArrayList;

import cn.quarolor.android.nawa.model.ActiveResultMo;
import cn.quarolor.android.nawa.model.ApplyMemberBenefitsMo;
import cn.quarolor.android.nawa.model.AvatarMemberBenefitsMo;
import cn.quarolor.android.nawa.model.AvatarSettingMo;
import cn.quarolor.android.nawa.model.BoardMsgCheckMo;
import cn.quarolor.android.nawa.model.CoolResultMo;
import cn.quarolor.android.nawa.model.GifAvatarSourceMo;
import cn.quarolor.android.nawa.model.MessageBoardUnReadMo;
import cn.quarolor.android.nawa.model.MetaHumanShareMo;
import cn.quarolor.android.nawa.model.MetaHumanTemplateMo;
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo;
import cn.quarolor.android.nawa.model.MetaPlazaFriendsMo;
import cn.quarolor.android.nawa.model.MetaPlazaUserMo;
import cn.quarolor.android.nawa.model.RingMetaSayHiModel;
import cn.quarolor.android.nawa.model.SaveTemplateResultMo;
import cn.quarolor.android.nawa.model.StarTaskResultMo;
import cn.quarolor.android.nawa.request.AddCoolRequest;
import cn.quarolor.android.nawa.request.BoardMsgCheckRequest;
import cn.quarolor.android.nawa.request.MessageBoardAddRequest;
import cn.quarolor.android.nawa.request.MessageBoardDelRequest;
import cn.quarolor.android.nawa.request.MetaHumanShareRequest;
import cn.quarolor.android.nawa.response.MessageBoardResponse;
import cn.syvefen.android.net.HttpResult;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The avatar plaza ("meta"): a user's plaza home and friends, templates, the message board, "cool",
 * the avatar membership, the GIF avatar sources, sharing a meta human, and the say-hi replies.
 */
public interface IMetaPlazaApi {

    @GET("meta/plaza/friends")
    Observable<HttpResult<MetaPlazaFriendsMo>> metaPlazaFriend();

    @GET("meta/template/list")
    Observable<HttpResult<ArrayList<MetaHumanTemplateMo>>> metaQueryTemplate();

    @POST("meta/template/save")
    Observable<HttpResult<SaveTemplateResultMo>> metaSaveHuman(@Query("templateId") String templateId);

    @GET("nawa/member/benefits")
    Observable<HttpResult<AvatarMemberBenefitsMo>> queryMemberBenefits();

    @POST("nawa/member/apply")
    Observable<HttpResult<ApplyMemberBenefitsMo>> applyMemberBenefits(@Query("interestType") Integer interestType,
                                                                      @Query("autoSubscribe") Integer autoSubscribe,
                                                                      @Query("subType") Integer subType);

    @POST("meta/board/check")
    Observable<HttpResult<BoardMsgCheckMo>> checkBoardMsg(@Body BoardMsgCheckRequest request);

    @GET("meta/explore/entrance")
    Observable<HttpResult<StarTaskResultMo>> getExploreEntrance();

    @GET("nawa/gif/source")
    Observable<HttpResult<GifAvatarSourceMo>> getGifSelectMo();

    @GET("meta/board/list")
    Observable<HttpResult<MessageBoardResponse>> getMessageBoardList(@Query("boardUserIdEcpt") String boardUserIdEcpt,
                                                                    @Query("sid") String sid,
                                                                    @Query("pageSize") int pageSize);

    @GET("meta/board/unread")
    Observable<HttpResult<MessageBoardUnReadMo>> getUnReadInfo(@Query("targetIdEcpt") String targetIdEcpt);

    @POST("meta/board/add")
    Observable<HttpResult<MetaMessageBoardItemMo>> messageBoardAdd(@Body MessageBoardAddRequest request);

    @POST("meta/board/delete")
    Observable<HttpResult<Void>> messageBoardDel(@Body MessageBoardDelRequest request);

    @POST("meta/cool/add")
    Observable<HttpResult<CoolResultMo>> metaAddCool(@Body AddCoolRequest request);

    @GET("nawa/avatar/settings")
    Observable<HttpResult<AvatarSettingMo>> metaAvatarSettings();

    /** The say-hi quick replies of a user, on the buzz host. */
    @GET("buzz/replies")
    Observable<HttpResult<RingMetaSayHiModel>> getBuzz(@Query("scene") String scene, @Query("source") String source,
                                                      @Query("targetUserIdEcpt") String targetUserIdEcpt,
                                                      @Query("pageIndex") String pageIndex,
                                                      @Query("pageSize") String pageSize);

    @GET("meta/plaza/home")
    Observable<HttpResult<MetaPlazaUserMo>> metaHomePage(@Query("userIdEcpt") String userIdEcpt);

    @POST("nawa/human/share")
    Observable<HttpResult<MetaHumanShareMo>> metaHumanShare(@Body MetaHumanShareRequest request);

    @GET("meta/plaza/active")
    Observable<HttpResult<ActiveResultMo>> metaIsActive();
}
