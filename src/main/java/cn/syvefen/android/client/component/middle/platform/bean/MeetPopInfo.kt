package cn.syvefen.android.client.component.middle.platform.bean

import cn.syvefen.android.middle.scene.SceneResult
import java.io.Serializable

/**
 * What the meeting pop of the own homepage shows: up to two visitor avatars, its text, the
 * visitor count and whether the user is a super VIP (who sees the visitors unblurred).
 */
data class MeetPopInfo(
    val avatar1: String?,
    val avatar2: String?,
    val text: String?,
    val count: Int,
    val superVip: Boolean,
    val showImage: Boolean,
    val sceneResult: SceneResult?
) : Serializable
