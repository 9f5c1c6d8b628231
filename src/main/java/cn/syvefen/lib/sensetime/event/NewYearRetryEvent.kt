package cn.syvefen.lib.sensetime.event

import java.io.Serializable

/**
 * Signal-only event: the new-year video is to be made again (sent from the share page).
 */
class NewYearRetryEvent : Serializable
