/*
 * Builds share payloads for a mini-program and hands them to router routes: a link card for the
 * chat share screen, or a quick post for the square feed. Both serialize a bean to JSON, put it in
 * the route extras and navigate. Both links carry the app id and OpenPlatformShareBoard.shareCode
 * and differ only in their lkaisource value.
 */
package cn.syvefen.android.miniprogram.game

import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.core.bean.SMPChatShareInfo
import cn.syvefen.android.miniprogram.core.bean.SMPPost
import cn.syvefen.android.miniprogram.core.bean.SMPPostExtModel
import cn.syvefen.android.miniprogram.core.bean.SMPPostJumpModel
import cn.syvefen.android.miniprogram.core.bean.SMPSmpModel
import cn.cynevel.android.component.SoulRouter

import app.im3.JsonUtils

/**
 * @Description : 开放平台-分享工具类
 */
object OpShareUtils {

    @JvmStatic
    fun shareToSoul(appProperty: AppProperty) {
        // 分享到聊天
        val info = SMPChatShareInfo()
        info.type = MediaType.LINK //分享卡片类型
        // Uses the first icon, so an empty icons list throws here.
        info.thumbUrl = appProperty.icons[0].src
        info.shareType = 2 //分享类型
        info.desc = appProperty.description //描述
        info.title = appProperty.name
        info.content = appProperty.description
        // Chat shares use lkaisource=3 where square posts use 2; the share code is read at call
        // time.
        info.linkUrl = "anotherworld://link.share.example/smp?appid=" + appProperty.id + "&source=3&lkaisource=3&openId=" + OpenPlatformShareBoard.shareCode
        SoulRouter.instance().build("/message/shareChatActivity")
            .withString("chat_share_info_json", JsonUtils.toJson2(info))
            .withBoolean("isChoice", true)
            .navigate()
    }

    @JvmStatic
    fun shareToSquare(appProperty: AppProperty) {
        // 分享到广场
        val smpPost = SMPPost()
        smpPost.content = appProperty.description
        smpPost.tags = ArrayList()
        smpPost.sceneType = 9
        smpPost.attachments = ArrayList()
        val mSmpModel = SMPSmpModel()
        mSmpModel.smpStartPath = ""
        mSmpModel.smpId = appProperty.id
        mSmpModel.title = appProperty.name
        smpPost.smpModel = mSmpModel

        val mJumpModel = SMPPostJumpModel()
        mJumpModel.jumpType = 2
        // The post and its jump model share one SMPSmpModel instance, so both serialize the same
        // id and title.
        mJumpModel.smpModel = mSmpModel
        mJumpModel.jumpUrl = "anotherworld://link.share.example/smp?appid=" + appProperty.id + "&source=3&lkaisource=2&openId=" + OpenPlatformShareBoard.shareCode

        val mSmpPostExtModel = SMPPostExtModel()
        mSmpPostExtModel.extType = 9
        smpPost.postJumpModel = mJumpModel
        smpPost.postExtModel = mSmpPostExtModel

        SoulRouter.instance().build("/post/postMoment")
            .withString("quickPostJson", JsonUtils.toJson2(smpPost))
            .navigate()
    }
}
