/*
 * Maps a meeting banner bean to MeetPopInfo and splits the comma-separated avatar value into a
 * first and second avatar.
 */
@file:JvmName("MeetingBannerMapperKt")

package cn.syvefen.android.component.home.user.meet

import cn.syvefen.android.client.component.middle.platform.bean.MeetPopInfo

fun MeetingBannerBean.toBannerInfo():MeetPopInfo{
    // avatarValue 两个头像逗号分隔
    val list = this.bizData?.avatarValue?.split(",")?: emptyList()
    // A missing avatar becomes null, and a missing count or superVip falls back to 0 or false.
    return MeetPopInfo(list.getOrNull(0),list.getOrNull(1),bizData?.text,bizData?.count?:0,bizData?.superVip?:false,showImage, sceneResult)
}
