/*
 * Fetches the room profile cards for the current user and for other users, toggles room-manager
 * status, and decodes the couple-house SVGA animation that both cards can carry. Each card request
 * publishes its model, or null on failure, to its own LiveData. A successful card then passes its
 * cpHouseSkyModel to decodeCpSkyAnimInfo. That method parses the animation from its URL, publishes
 * an SVGADrawable on drawableLiveData and fills in the icon and two avatar images through Glide
 * targets. Manager changes write their result into the room blocks reached through the DataBus
 * driver, not into LiveData.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.CpHouseSkyInfo
import cn.syvefen.android.chatroom.bean.CpUser
import cn.syvefen.android.chatroom.bean.MeCardModel
import cn.syvefen.android.chatroom.bean.RoomerCardModel
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.SetManagerModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomManagers
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.walid.rxretrofit.HttpSubscriber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide
import imageutils.ImageUrlUtils
import java.net.URL

class UserViewModel(app: Application) : RxViewModel(app) {
    private val managerLiveData = MutableLiveData<SetManagerModel>()
    /**
     * Null means the last request failed; observers must treat null as "no card", not as loading.
     */
    val meCardLiveData = MutableLiveData<MeCardModel?>()
    val roomerCardLiveData = MutableLiveData<RoomerCardModel?>()
    val drawableLiveData = MutableLiveData<Drawable?>()

    /**
     * 自己的ringHouse相关卡片
     */
    fun fetchMeCardInfo(bus: DataBus?) {
        // A null bus or driver gives a null roomId, and the request is still sent with it.
        val hDriver = getAlleTorDriver(bus)
        val roomId = hDriver?.roomId
        register(
            AlleTorRequests.getGroupMeInfo(roomId)
                .subscribeWith(
                    HttpSubscriber.create(object :
                        HttpCallback<MeCardModel>() {
                        override fun onNext(data: MeCardModel?) {
                            meCardLiveData.value = data
                            // The card is published first, so observers can show it before the
                            // animation drawable arrives on drawableLiveData.
                            decodeCpSkyAnimInfo(data?.cpHouseSkyModel)
                        }

                        override fun onError(code: Int, content: String?) {
                            super.onError(code, content)
                            meCardLiveData.value = null
                        }
                    })
                )
        )
    }

    /**
     * 房间用户卡片
     */
    fun fetchRoomerCardInfo(userId: String?) {
        // The user id is encrypted before it is sent, matching the encrypted target id used by
        // setRoomManager.
        register(
            AlleTorRequests.getOtherUserInfo(UserSession.encryptUserIdValue(userId))
                .subscribeWith(
                    HttpSubscriber.create(object :
                        HttpCallback<RoomerCardModel?>() {
                        override fun onNext(data: RoomerCardModel?) {
                            roomerCardLiveData.setValue(data)
                            decodeCpSkyAnimInfo(data?.cpHouseSkyModel)
                        }

                        override fun onError(code: Int, content: String?) {
                            super.onError(code, content)
                            roomerCardLiveData.value = null
                            // Only error code 10086 shows the "user already left" toast; every
                            // error clears the card.
                            if (code == 10086) {
                                toast(
                                    context.getString(
                                        R.string.c_vp_room_user_already_exit
                                    )
                                )
                            }
                        }
                    })
                )
        )
    }

    /**
     * 设置/取消管理员
     * 点击后，成功/失败更新本地 或 不更新本地
     */
    fun setRoomManager(
        bus: DataBus?,
        userId: String,
        manager: Boolean,
        userName: String
    ) {
        val hDriver = getAlleTorDriver(bus)
        val roomId = hDriver?.roomId
        // The type is "1" when granting manager status and "0" when revoking it, e.g. manager =
        // false sends type "0".
        val params = mapOf(
            "roomId" to roomId,
            "targetUserIdEcpt" to UserSession.encryptUserIdValue(userId),
            "type" to manager.select("1", "0")
        )
        // Unlike the card requests, this subscription is not passed to register().
        AlleTorRequests.setManager(params)
            .subscribe(
                HttpSubscriber.create(
                    SetManagerSubscriber(manager, bus)
                )
            )
    }

    /** 设置/取消管理员结果回调，成功后更新本地数据 */
    private class SetManagerSubscriber(private var becomeManager: Boolean, private val bus: DataBus?) :
        HttpCallback<SetManagerModel?>() {
        override fun onNext(data: SetManagerModel?) {
            // Local state changes only when the body is non-null and reports success; otherwise
            // the server's content text is toasted, which reads "null" for a null body.
            if (data != null && data.success) {
                // The driver is looked up again through the bus on every step, so a bus that no
                // longer yields a driver makes each update a no-op.
                if (becomeManager) {
                    //设置管理员
                    toast("您已成为派对管理员")

                    //修改本地自己信息
                    getAlleTorDriver(bus)?.getX(RoomBlocks.myInfoInRoomBlock)?.isManager = true

                    //修改本地管理员的信息
                    getAlleTorDriver(bus)?.getX(RoomBlocks.roomManagersBlock)?.let { block: RoomManagers ->
                        block.managers?.clear()
                        // After granting, the managers list holds exactly one entry, built for the
                        // current user from the driver.
                        block.managers?.add(DataConvertUtil.createRoomUserForMe(getAlleTorDriver(bus)))
                    }
                } else {
                    //取消管理员
                    getAlleTorDriver(bus)?.getX(RoomBlocks.roomManagersBlock)?.managers?.clear()
                }
            } else {
                toast(data?.content.toString())
            }
        }

        override fun onError(code: Int, content: String?) {
            super.onError(code, content)
        }
    }

    private fun loadAvatarBitmap(user: CpUser?, function: (Bitmap) -> Unit) {
        // The "_gif" suffix stays in the file name. For example, avatarName "abc_gif" loads
        // heads/abc_gif.gif, and "abc" loads heads/abc.png. A null user or name also takes the
        // .png branch.
        val isGif = user?.avatarName?.endsWith("_gif") == true
        val url = if (isGif) {
            CDNSwitchUtils.getImgDomainHttp() + "heads/" + user?.avatarName + ".gif"
        } else {
            CDNSwitchUtils.getImgDomainHttp() + "heads/" + user?.avatarName + ".png"
        }
        // circleCrop makes the bitmap circular before it reaches the callback. The callback runs
        // only if the load succeeds.
        Glide.with(context).asBitmap()
            .circleCrop()
            .load(ImageUrlUtils.format(url, 0))
            .into(AvatarTarget(function))
    }

    fun decodeCpSkyAnimInfo(info: CpHouseSkyInfo?) {
        if (info == null) return
        // A null or empty animationUrl stops here, so no drawable is published and
        // drawableLiveData keeps its previous value.
        if (TextUtils.isEmpty(info.animationUrl)) {
            return
        }
        // runCatching swallows failures thrown while building the URL or starting the parse;
        // nothing is logged for them.
        runCatching {
            val parser = SVGAParser(context)
            parser.decodeFromURL(
                URL(info.animationUrl), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Work moves to the main thread because LiveData.setValue and Glide requests
                    // must run there.
                    GlobalScope.launch(Dispatchers.Main) {
                        // One dynamic entity is shared by the drawable and the three image loads,
                        // so images that arrive later still show in the same drawable.
                        val dynamicEntity = SVGADynamicEntity()
                        // Each async block only starts a Glide load. The drawable below is
                        // therefore published before any of the three images is set.
                        async {
                            Glide.with(context).asBitmap()
                                .load(info.iconUrl)
                                .into(SkyIconTarget(dynamicEntity))
                        }
                        async {
                            loadAvatarBitmap(info.leftUser) {
                                // Key "img_415" receives the left user's avatar, and "img_414"
                                // below receives the right user's. These keys must match the image
                                // keys in the SVGA file.
                                dynamicEntity.setDynamicImage(it, "img_415")
                            }
                        }
                        async {
                            loadAvatarBitmap(info.rightUser) {
                                dynamicEntity.setDynamicImage(it, "img_414")
                            }
                        }
                        drawableLiveData.setValue(
                            SVGADrawable(
                                videoItem, dynamicEntity
                            )
                        )
                    }
                }

                override fun onError() {
                    // Parse failures are only logged, so drawableLiveData keeps whatever it held
                    // before.
                    SLogHolder.logger.e("MyInfoDialog cp svga anim error", "parse fail")
                }
            })
        }
    }

    /**
     * Forwards each loaded bitmap to the caller's function. Failed loads never invoke the
     * function.
     */
    private class AvatarTarget(private val function: (Bitmap) -> Unit) :
        CustomTarget<Bitmap?>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap?>?
        ) {
            function(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // This runs when Glide clears the target, so the log line does not by itself mean the
            // download failed.
            SLogHolder.logger.e("download fail:", "CpUser fail")
        }
    }

    private class SkyIconTarget(private val dynamicEntity: SVGADynamicEntity) :
        CustomTarget<Bitmap?>() {

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap?>?
        ) {
            // The sky icon fills key "img_413" on the shared entity.
            dynamicEntity.setDynamicImage(resource, "img_413")
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            SLogHolder.logger.e("download fail:", "情侣小屋icon下载失败")
        }
    }

}
