package cn.quarolor.android.nawa.model

import java.io.Serializable

/** The segmentation model bundle the avatar camera loads (held by NawaSegmentViewModel). */
class NawaSegmentBundleMo : Serializable
