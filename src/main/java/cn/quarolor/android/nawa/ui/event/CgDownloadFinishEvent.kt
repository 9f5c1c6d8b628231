package cn.quarolor.android.nawa.ui.event

/** Posted when a plaza video (the dress CG) has been downloaded to [path]. */
class CgDownloadFinishEvent(val path: String)
