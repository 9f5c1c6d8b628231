package cn.syvefen.android.nawa.api.model

import androidx.annotation.Keep
import cn.quarolor.android.nawa.model.NawaZipResMo
import java.io.Serializable

/**
 * Nawa相机本地资源数据值对象
 *
 * 主要用于封装相机特效相关的本地资源信息，包含美颜和动物表情背景资源。
 * 通过组合NawaZipResMo对象，实现了不同特效资源的分类管理。
 *
 * 字段说明：
 * - soulFaceBeauty: 美颜特效资源，使用[NawaZipResMo]对象存储
 * - animojiBackground: 动物表情背景资源，使用[NawaZipResMo]对象存储
 *
 * 使用注解：
 * - @Keep: 防止在代码混淆过程中被优化或移除
 * - Serializable接口：支持对象的序列化
 *
 * @property soulFaceBeauty 美颜特效资源对象，可能为null
 * @property animojiBackground 动物表情背景资源对象，可能为null
 */
@Keep
data class NawaCameraLocalResMo(
    var soulFaceBeauty: NawaZipResMo?,    // 美颜特效资源
    var animojiBackground: NawaZipResMo?  // 动物表情背景资源
) : Serializable
