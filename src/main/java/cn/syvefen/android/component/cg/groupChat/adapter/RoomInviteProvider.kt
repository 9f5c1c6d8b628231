/*
 * Renders a room or game invite card in group chat and launches its target when tapped.
 * showRoomInvite parses the "link" JSON in the data map into a JsonMsg and fills the title,
 * content, label and background from its ext fields. launchInviteTarget parses the same link again
 * at click time. It then chooses among a direct route URL, a mini app, an H5 page and an H5 game
 * launch through IWebService. The helpers resolveGameId, isPetGame and hasGameUrl read the game
 * info carried in the message content.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_interface.h5.IWebService
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.user.api.bean.GameParamsBean
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.cynevel.android.component.SoulRouter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.util2.SharedPrefs
import app.im3.JsonUtils
import app.profile.UserSession
import web.UrlBuilder

class RoomInviteProvider : GroupChatBaseProvider() {
    override val itemViewType: Int get() {
        return 16
    }

    override val extraType: Int get() {
        return R.layout.c_ct_row_room_invite
    }

    override val extraLayoutId: Int get() {
        return R.layout.c_ct_row_room_invite
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        showRoomInvite(helper, item.data)
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showRoomInvite(holder: BaseViewHolder, data: ImMessage?) {
        // A missing "link" returns before the click listener is attached. If link parses to null,
        // the card text stays unset but the listener is still attached below.
        val msgContent = data?.groupMsg?.dataMap?.get("link") ?: return
        val msg = JsonUtils.fromJson2(msgContent, JsonMsg::class.java)
        if (msg != null) {
            val invite = msg.getExt("title") as String?
            val content = msg.getExt("content") as String?
            val atmosphere = msg.getExt("thumb") as String?
            val roomAtmosphere = msg.getExt("platform") as String?
            var theme: String? = atmosphere
            if (TextUtils.isEmpty(theme)) {
                theme = msg.getExt("thumbImage") as String?
            }
            holder.setText(R.id.tv_invite, invite)
            holder.setText(R.id.tv_content, content)

            val tvRoomAtmosphere = holder.getView<TextView>(R.id.tv_room_atmosphere)
            // An empty "platform" value gets a fixed default label.
            if (TextUtils.isEmpty(roomAtmosphere)) {
                tvRoomAtmosphere.text = "梦核乐园"
            } else {
                tvRoomAtmosphere.text = roomAtmosphere
            }

            val smpurl = msg.getExt("smpurl") as String?
            if (smpurl != null && smpurl.contains("appgame://ul.minigame.example/smp")) {
                holder.setText(R.id.tv_room_atmosphere, "梦核乐园小程序")
                tvRoomAtmosphere.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.c_ct_icon_smp), null, null, null)
                tvRoomAtmosphere.compoundDrawablePadding = 4
            } else {
                tvRoomAtmosphere.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            // The music animation view in the shared row layout is hidden, and any animation it
            // was running is cancelled.
            holder.getView<LottieAnimationView>(R.id.iv_room_music).apply {
                this.visibility = View.GONE
                if (this.isAnimating) {
                    this.cancelAnimation()
                }
            }

            Glide.with(context).load(theme).centerCrop().into(holder.getView<ImageView>(R.id.iv_room_bg))
            holder.setGone(R.id.cover_bg, true)
            holder.setGone(R.id.tv_tag, true)
        }
        holder.getView<ViewGroup>(R.id.container).setOnClickListener { launchInviteTarget(data) }
    }

    /**
     * 获取 gameId
     */
    private fun resolveGameId(jsonObject: JsonObject): String? {
        // The game id is only looked up when "url" is a primitive. The web service extracts it
        // from that URL string. Without a usable url, the result is null.
        return if (hasGameUrl(jsonObject)) {
            val iWebService = SoulRouter.instance().service(IWebService::class.java)
            iWebService!!.drawGameIdOfUrl(jsonObject.get("url").asString)
        } else {
            null
        }
    }

    /**
     * 是否是宠物游戏
     */
    private fun isPetGame(jsonObject: JsonObject): Boolean =
        jsonObject.get("isPetGame") != null && jsonObject.get("isPetGame").isJsonPrimitive && jsonObject.get("isPetGame").asInt == 1

    /**
     * True only when "url" exists and is a JSON primitive. It gates both the game id lookup and
     * reading the url as a string.
     */
    private fun hasGameUrl(jsonObject: JsonObject): Boolean =
        jsonObject.get("url") != null && jsonObject.get("url").isJsonPrimitive && jsonObject.get("url").asString != null

    @SuppressLint("CheckResult")
    private fun launchInviteTarget(data: ImMessage?) {
        val content = data?.groupMsg?.dataMap?.get("link") ?: return
        // Returns at once when the audio play utility reports an active chat room, video party or
        // werewolf holder, so nothing is launched over it.
        if (AudioPlayUtil.checkHolderActive(true, HolderType.ChatRoom, HolderType.VideoParty, HolderType.WereWolf)) return
        val msg = JsonUtils.fromJson2(content, JsonMsg::class.java) ?: return
        // An empty "manifest" selects the content-driven path below. A non-empty manifest selects
        // the fixed game launch in the last else branch.
        val manifest = msg.getExt("manifest") as String?
        val soulUrl = msg.getExt("soulUrl") as String?
        if (StringUtils.isEmpty(manifest)) {
            val gameInfo = msg.content ?: return
            val json = Gson().fromJson<JsonObject>(gameInfo, JsonObject::class.java)

            val tmpJumpUrl = json.get("url")
            val isPetGame = isPetGame(json)
            // A pet game with a usable url gets the fixed id "1000002". Otherwise the id is
            // resolved from the url, and a null result becomes "".
            val gameId = if (isPetGame && hasGameUrl(json)) "1000002" else resolveGameId(json) ?: ""
            // Example: with "url":"x" the jump URL is x. With "url":{"a":1} it is the element's
            // JSON text {"a":1}. With no url it is "", which sends the flow to the fallback
            // branch.
            val jumpUrl = if (hasGameUrl(json)) tmpJumpUrl.asString else tmpJumpUrl?.toString() ?: ""

            // Without both a game id and a jump URL, the fallback uses soulUrl if set. Otherwise
            // it uses smpurl for a mini app, or the "url" ext in the H5 activity.
            if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(jumpUrl)) {
                if (TextUtils.isEmpty(soulUrl)) {
                    val url = msg.getExt("url") as String?
                    val smpurl = msg.getExt("smpurl") as String?
                    if (smpurl != null && smpurl.contains("appgame://ul.minigame.example/smp")) {
                        val uri = Uri.parse(smpurl)
                        // A missing appid is passed as 0, and the route is URL-decoded only when
                        // non-empty. The current night mode setting is passed along to the mini
                        // app.
                        val appId = uri.getQueryParameter("appid")
                        var route = uri.getQueryParameter("route")
                        if (!StringUtils.isEmpty(route)) route = Uri.decode(route)
                        SMPManager.getInstance().loadMiniApp(
                            UserSession.getCurrentUserId(),
                            if (appId != null) appId.toInt() else 0,
                            route,
                            SharedPrefs.getBooleanById(R.string.sp_night_mode),
                            null
                        )
                    } else {
                        SoulRouter.instance().build("/H5/H5Activity")
                            .withString("url", UrlBuilder.build(url, null))
                            .withBoolean("isShare", false)
                            .navigate()
                    }
                    return
                }
                SoulRouter.instance().route(soulUrl).navigate()
            } else {
                // With a game id and jump URL, soulUrl still takes precedence. Only without it is
                // the H5 game started, with a query built from the jump URL.
                if (TextUtils.isEmpty(soulUrl)) {
                    val webService = SoulRouter.instance().service(IWebService::class.java)!!
                    val query = webService.createQuery(null, jumpUrl)
                    webService.launchH5Game(context, gameId, webService.gameName(gameId), msg.getExt("params") as String?, query)
                } else {
                    SoulRouter.instance().route(soulUrl).navigate()
                }
            }
        } else {
            val params = msg.getExt("params") as String?
            if (TextUtils.isEmpty(soulUrl)) {
                // The params JSON is parsed, its source is set to 2, and it is serialized again
                // before launching the fixed game id "1000001". The launch is skipped if the web
                // service is not found.
                val paramsBean = JsonUtils.fromJson2(params, GameParamsBean::class.java)
                paramsBean.source = 2
                val webService = SoulRouter.instance().service(IWebService::class.java)
                webService?.launchH5Game(context, "1000001", webService.gameName("1000001") ?: "", JsonUtils.toJson2(paramsBean), null)
            } else {
                SoulRouter.instance().route(soulUrl).navigate()
            }
        }
    }
}
