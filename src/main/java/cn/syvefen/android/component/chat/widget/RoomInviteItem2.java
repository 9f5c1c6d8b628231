/*
 * Renders room-invite cards with one layout for both directions and decides where a bubble tap
 * leads. With a "manifest" ext, onBubbleClick launches a game or routes to soulUrl straight away.
 * Otherwise it parses msg.content on an IO thread with Gson, resolves an optional (gameId, url)
 * pair and, back on the main thread, lets launchTarget choose between an H5 game, the soulUrl
 * route, a clipboard copy, a mini app or a url route. Before each jump, shouldLaunch may stop it.
 * Errors anywhere in the chain end in a toast naming the exception class.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.user.api.bean.GameParamsBean;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import web.UrlBuilder;

import io.reactivex.Observable;

import java.util.List;

import app.context.AppHolder;

import app.profile.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import transform.RoundedCornersTransform;

import app.util2.ClipboardUtils;
import app.util2.SharedPrefs;

import app.im3.JsonUtils;

public class RoomInviteItem2 extends BaseChatDualItem {
    /**
     * One rounded-corner transform of radius 6 is built per binder and shared by every bind.
     */
    private RoundedCornersTransform thumbTransform;

    public RoomInviteItem2(int type, ImUserBean currentUser, AbsChatDualItem.OnRowChatItemClickListener rowChatItemClickListener) {
        super(type, currentUser, rowChatItemClickListener);
        this.thumbTransform = new RoundedCornersTransform(6);
    }

    @Override
    protected int getSendLayoutId() {
        return R.layout.c_ct_row_room_invite;
    }

    @SuppressLint({"CheckResult"})
    @Override
    protected boolean onBubbleClick(View view, ImMessage message, int position) {
        final JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        // A null body still counts as handled, but nothing happens.
        if (msg == null) {
            return true;
        }
        final String manfiest = (String) msg.getExt("manifest");
        final String soulUrl = (String) msg.getExt("soulUrl");
        final String businessType = (String) msg.getExt("businessType");
        final String shareOutContent = (String) msg.getExt("shareOutContent");
        // The manifest path never parses msg.content.
        if (!StringUtils.isEmpty(manfiest)) {
            final String params = (String) msg.getExt("params");
            // The audio check runs before both branches below, so a true result stops the game
            // launch as well as the route.
            if (shouldLaunch(soulUrl)) {
                return true;
            }
            if (TextUtils.isEmpty(soulUrl)) {
                // The "params" ext is read into a GameParamsBean, its source is forced to 1, and
                // it is serialised back as the game's launch argument.
                GameParamsBean paramsBean = JsonUtils.fromJson2(params, GameParamsBean.class);
                paramsBean.source = 1;
                IWebService webService = SoulRouter.instance().service(IWebService.class);
                String gameId = Integer.toString(1000001);
                webService.launchH5Game(this.context, gameId, webService.gameName(gameId), JsonUtils.toJson2(paramsBean), null);
            } else {
                SoulRouter.instance().route(soulUrl).navigate();
            }
        } else {
            // Parsing and target resolution run on Schedulers.io(), and launchTarget runs on the
            // main thread. ScopeProvider.UNBOUND ties the subscription to no lifecycle, so it runs
            // until it completes or fails.
            Observable.just(msg.content).subscribeOn(Schedulers.io())
                    .map(text -> parseJson(text))
                    .map(json -> resolveTarget(json))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe(target -> launchTarget(soulUrl, msg, businessType, shareOutContent, target),
                            throwable -> onJumpError(throwable), () -> onComplete());
        }
        // Every path reports the click as handled.
        return true;
    }

    private static JsonObject parseJson(String text) throws Exception {
        Gson gson = new Gson();
        // Malformed JSON throws a JsonSyntaxException. For empty text Gson yields null, which
        // RxJava rejects from map. Both cases reach onJumpError.
        return gson.fromJson(text, JsonObject.class);
    }

    private Optional<Pair<String, String>> resolveTarget(JsonObject json) throws Exception {
        String gameId;
        // A pet game with a url always gets the fixed id 1000002, whatever id the url itself
        // carries.
        if (isPetGame(json) && hasUrl(json)) {
            return Optional.fromNullable(new Pair<>("1000002", json.get("url").getAsString()));
        }
        // Otherwise the id comes from the url. Null, empty and whitespace-only ids are rejected;
        // for example, " " fails the trim test, so the result is absent.
        if (!TextUtils.isEmpty(gameId = parseGameId(json)) && gameId.trim().length() > 0) {
            return Optional.fromNullable(new Pair<>(gameId, json.get("url").getAsString()));
        }
        // Guava's fromNullable(null) gives an absent Optional, which sends launchTarget down its
        // non-game branches.
        return Optional.fromNullable(null);
    }

    private boolean hasUrl(JsonObject json) {
        // True when "url" is any JSON primitive, so a numeric or boolean url is also accepted as
        // its string form.
        return (json.get("url") == null || !json.get("url").isJsonPrimitive() || json.get("url").getAsString() == null) ? false : true;
    }

    private boolean isPetGame(JsonObject json) {
        // getAsInt on a non-numeric string primitive throws NumberFormatException. Inside the
        // pipeline that ends in onJumpError.
        return json.get("isPetGame") != null && json.get("isPetGame").isJsonPrimitive() && json.get("isPetGame").getAsInt() == 1;
    }

    @Nullable
    private String parseGameId(JsonObject json) {
        if (!hasUrl(json)) {
            return null;
        }
        String url = json.get("url").getAsString();
        // Returns null when there is no url; otherwise whatever IWebService extracts from it,
        // which the caller still checks for emptiness.
        return SoulRouter.instance().service(IWebService.class).drawGameIdOfUrl(url);
    }

    // A true result stops the jump; urls carrying skipAudioFocusCheck=1 never stop it.
    private boolean shouldLaunch(String soulUrl) {
        return !TextUtils.isEmpty(soulUrl) && soulUrl.contains("skipAudioFocusCheck=1") ? false : AudioPlayUtil.pauseOrCloseAudio();
    }

    /**
     * Branch order: with a resolved game, launch it when soulUrl is empty, else route to soulUrl.
     * With no game and no soulUrl, use the smpurl, clipboard or url path. With no game but a
     * soulUrl, route to it. Each jump runs the audio check first.
     */
    private void launchTarget(String soulUrl, JsonMsg msg, String businessType, String shareOutContent, Optional<Pair<String, String>> targetGame) throws Exception {
        String target;
        if (targetGame.isPresent()) {
            if (TextUtils.isEmpty(soulUrl)) {
                // Passing "" means the skip marker can never apply, so the audio check always runs
                // before this game launch.
                if (shouldLaunch("")) {
                    return;
                }
                IWebService webService = SoulRouter.instance().service(IWebService.class);
                String params = webService.createQuery(null, (String) targetGame.get().second);
                String gameId = (String) targetGame.get().first;
                // The raw "params" ext is passed unchanged here, unlike the manifest path, which
                // rewrites its source field.
                webService.launchH5Game(this.context, gameId, webService.gameName(gameId), (String) msg.getExt("params"), params);
            } else {
                if (shouldLaunch(soulUrl)) {
                    return;
                }
                SoulRouter.instance().route(soulUrl).navigate();
            }
        } else if (TextUtils.isEmpty(soulUrl)) {
            String url = (String) msg.getExt("url");
            String smpUrl = (String) msg.getExt("smpurl");
            // The check is keyed on the "url" ext, so a url carrying the skip marker bypasses it.
            // A true result also prevents the clipboard copy and the mini app launch below.
            if (shouldLaunch(url)) {
                return;
            }
            // The mini app path is taken only when smpurl starts with the fixed prefix; every
            // other smpurl, including null, falls through to the clipboard or url handling.
            if (smpUrl == null || !smpUrl.startsWith("funappgame://ul.funapp.example/smp")) {
                // For businessType "SecretFriendsCircle", shareOutContent is copied to the
                // clipboard and no navigation happens.
                if ("SecretFriendsCircle".equals(businessType)) {
                    ClipboardUtils.copyText(AppHolder.getContext(), shareOutContent);
                } else if (!TextUtils.isEmpty(url)) {
                    // Any url beginning with "http", which includes "https", is passed through
                    // UrlBuilder.build before routing; other urls are routed as they are.
                    if (url.startsWith("http")) {
                        target = UrlBuilder.build(url, null);
                    } else {
                        target = url;
                    }
                    SoulRouter.instance().route(target).navigate();
                }
            } else {
                Uri uri = Uri.parse(smpUrl);
                String appId = uri.getQueryParameter("appid");
                String route = uri.getQueryParameter("route");
                if (!StringUtils.isEmpty(route)) {
                    route = Uri.decode(route);
                }
                // The appid query parameter must be numeric: Integer.parseInt throws
                // NumberFormatException for a missing or non-numeric value, and that ends in the
                // error toast. The night-mode flag is read at click time.
                SMPManager.getInstance().loadMiniApp(UserSession.getCurrentUserId(), Integer.parseInt(appId), route, SharedPrefs.getBooleanById(R.string.sp_night_mode), null);
            }
        } else {
            if (shouldLaunch(soulUrl)) {
                return;
            }
            SoulRouter.instance().route(soulUrl).navigate();
        }
    }

    private static void onJumpError(Throwable throwable) throws Exception {
        // The toast shows a fixed prefix followed by the simple class name, such as
        // "NumberFormatException".
        ToastPresenter.showString("\u8df3\u8f6c\u5f02\u5e38:" + throwable.getClass().getSimpleName());
    }

    /**
     * Observable.just emits one item and then completes, so this runs once after launchTarget and
     * has nothing to do.
     */
    private static void onComplete() throws Exception {
    }

    @Override
    protected int getReceiveLayoutId() {
        return R.layout.c_ct_row_room_invite;
    }

    private void bindRoomInvite(EasyViewHolder holder, ImMessage message) {
        JsonMsg json = (JsonMsg) message.getChatMessage().getMsgContent();
        String title = (String) json.getExt("title");
        String content = (String) json.getExt("content");
        String thumb = (String) json.getExt("thumb");
        String platform = (String) json.getExt("platform");
        // "tagLeft" fills the atmosphere view and "tagRight" fills the room-id view.
        String room_atmosphere = (String) json.getExt("tagLeft");
        String roomId = (String) json.getExt("tagRight");
        Integer shareSource = (Integer) json.getExt("shareSource");
        if (TextUtils.isEmpty(thumb)) {
            thumb = (String) json.getExt("thumbImage");
        }
        holder.setText(R.id.tv_invite, title);
        TextView contentView = (TextView) holder.obtainView(R.id.tv_content);
        // The content line is shown only when "content" is non-empty, so a recycled view does not
        // keep stale text.
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        TextView roomAtmosphereView = (TextView) holder.obtainView(R.id.tv_room_atmosphere);
        roomAtmosphereView.setText(room_atmosphere);
        TextView tvRoomId = (TextView) holder.obtainView(R.id.tvRoomId);
        tvRoomId.setText(roomId);
        LottieAnimationView animationView = (LottieAnimationView) holder.obtainView(R.id.iv_room_music);
        // The music animation is hidden on every bind and cancelled if it is running, so a
        // recycled view never keeps playing it.
        animationView.setVisibility(View.GONE);
        if (animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        ImageView roomView = (ImageView) holder.obtainView(R.id.iv_room_bg);
        RequestManager manager = Glide.with(this.context);
        ((RequestBuilder) ((RequestBuilder) manager.load(thumb).centerCrop()).transform(this.thumbTransform)).into(roomView);
        // 8 is the value of View.GONE, so the cover and tag views are hidden for every invite.
        holder.setVisibility(R.id.cover_bg, 8);
        holder.setVisibility(R.id.tv_tag, 8);
    }

    @Override
    protected void bindReceiveContent(AbsChatDualItem.ReceiveViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bindRoomInvite(holder, message);
    }

    @Override
    protected void bindSendContent(AbsChatDualItem.SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bindRoomInvite(holder, message);
    }
}
