package cn.syvefen.lib.sensetime.ui.metaverse.tool

/**
 * A failed step of the avatar-scan photo check; code says which (0: upload token or upload,
 * 1: the audit request).
 */
class DetectionException(val code: Int, message: String) : Exception(message)
