/*
 * Holds the photo picker's settings as a set of public mutable fields with defaults, which callers
 * set before passing the object on. Because it is Serializable, it can be carried in an Intent or
 * Bundle. Serializing it also serializes the photoOptions list, so every Photo in that list must
 * be serializable too. VideoUtil reads videoMaxDuration and videoMinDuration as milliseconds. With
 * the defaults, the message for an over-long video names 10 minutes (600999 / 60000) and the
 * message for a too-short one names 1 second (1000 / 1000).
 */
package cn.syvefen.android.lib.photopicker.manager

import cn.syvefen.android.lib.common.bean.Photo

import java.io.Serializable

/**
 * 选照片配置
 */
class AlbumConfig : Serializable {
    /**
     * true:显示底部栏支持预览跟编辑图片
     */
    var showBottomBar: Boolean = false

    /**
     * true:选图发送原图
     */
    var showOriginalPhoto: Boolean = false

    /**
     * 最多可选图片数量
     */
    var maxSelectNum = 4

    /**
     * 最多可选视频数量
     */
    var maxVideoSelectNum = 1

    /**
     * 选中的已选照片
     */
    var photoOptions: List<Photo>? = null

    /**
     * 是否显示顶部完成按钮
     */
    var showTopConfirmButton = false

    /**
     * 是否显示取消按钮
     */
    var showTopCancelButton = false

    /**
     * 是否开启编辑
     */
    var enableEdit: Boolean = false

    /**
     * Off by default and independent of enableEdit and enableVideoClip; setting one of these
     * fields does not change the others.
     */
    var firstVideoEdit: Boolean = false

    /**
     * 是否仅选照片
     */
    var onlySelectPhoto: Boolean = false

    /**
     * 视频最大时长
     */
    var videoMaxDuration: Long = 600999

    /**
     * 视频最小时长
     */
    var videoMinDuration: Long = 1000

    /**
     * 图片大小限制
     */
    var maxFileSize: Long = Long.MAX_VALUE

    /**
     * 是否预览所有照片
     */
    var isPreviewAllPhoto: Boolean = true

    /**
     * 选择模式
     */
    var selectionMode = 2

    /**
     * 达到最大选择数时是否显示遮罩
     */
    var isMaxSelectEnabledMask: Boolean = true

    /**
     * 超过视频最大时长时是否显示遮罩
     */
    var isVideoMaxSecondEnabledMask: Boolean = false

    /**
     * 图片高度最大的长度
     */
    var maxHeight = 0

    /**
     * 是否展示照片转视频
     */
    var showPhoto2Video: Boolean = false

    /**
     * 是否默认选中照片转视频
     */
    var photo2VideoSelected = false

    /**
     * 预览页是否展示删除
     */
    var showPreviewDelete = false

    /**
     * 是否允许选择照片转视频
     */
    var isPhoto2VideoSelectEnabled: Boolean = true

    /**
     * 每行显示多少张照片
     */
    var imageSpanCount = 4

    /**
     * 允许首次素材是图片支持视频入口
     */
    var isPhoto2VideoNextEnabled = false

    /**
     * 是否占用statusBar
     */
    var isOccupyStatusBar = false

    /**
     * 裁剪样式
     */
    var cropStyle = 0

    /**
     * 预览页是否显示确认按钮
     */
    var showPreviewConfirm = true

    /**
     * 裁剪比例
     */
    var photoCropRatio = 1

    /**
     * 裁剪形状
     */
    var cropShape = 0

    /**
     * 是否上传
     */
    var upload = false

    /**
     * 相册模式
     */
    var albumMode = 0

    /**
     * 是否显示相机
     */
    var showCamera = false

    /**
     * 是否显示表情按钮
     */
    var showEmoji = false

    /**
     * 是否显示涂鸦按钮
     */
    var showScrawl = false

    /**
     * 是否全屏
     */
    var fullScreen = true

    /**
     * Defaults to 0, and nothing in this class derives it from fullScreen or maxHeight, so a
     * caller that needs another value must set it directly.
     */
    var peekHeight = 0

    /**
     * 是否开启视频剪辑
     */
    var enableVideoClip = false

    /**
     * 视频剪切时长
     */
    var videoClipDuration = 300999
}
