/*
 * Holds the file paths, URLs and settings for one generated video as mutable properties. Every
 * field is nullable or has a default, so an instance can start empty and be filled in step by
 * step. It implements Serializable, so the avatar and camera config types it holds must also be
 * serializable for an instance to be written out.
 */
package cn.syvefen.lib.sensetime.ui.newyear.model

import cn.syvefen.android.avatar.attribute.CameraConfig

import com.soulface.pta.entity.AvatarPTA

import java.io.Serializable

class VideoResource() : Serializable {

    var percent = 0
    var videoActionBackgroundPath: String? = null
    var videoActionPath: String? = null
    var templatePath: String? = null
    var bsAudioPath: String? = null
    var endingAudio: String? = null
    var endingPicture: String? = null
    var snapshotActionPaths: List<String>? = null
    var snapshotBackgroundPaths: List<String>? = null
    var avatarPTA: AvatarPTA? = null
    var isExist:Boolean = false
    var actionUrl: String = ""
    var bsBundlePath: String? = null
    var dataLegally:Boolean = true
    var templateBgmPath: String? = null
    var renderSnapshot: String? = null
    var snapshotCameraConfigs: List<CameraConfig>? = null
    var lightPath: String? = null

}
