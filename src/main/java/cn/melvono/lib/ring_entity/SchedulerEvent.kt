package cn.melvono.lib.ring_entity

/**
 * Event for the launch scheduler: 0 home init, 1 home running, 2 show the privacy dialog.
 */
class SchedulerEvent(@JvmField val type: Int)
