package cn.cynevel.insight.log.core.template

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Description: slog log template
 *
 */
@Parcelize
data class SLogTemplate(
    var type: String,//模板类型

    //模板文件最大值。默认500k
    var logFileMaxSize : Int = 500 * 1024,
    //日志最大缓存时间。默认7天，单位分钟
    var logFileValidTimeInterval : Int = 7*24*60,
    //日志分块的大小。默认160k，单位（byte）
    var slogBufferBlockLength : Int = 160 * 1024,
    //日志每条内容最大值。默认10k，单位（byte）
    var slogMessageMaxSize : Int = 10 * 1024
):Parcelable
