package cn.syvefen.android.client.component.middle.platform.base.vm

/** State of a data result: created (nothing loaded yet), loaded, or failed. */
enum class DataStatus {
    CREATED, SUCCESS, ERROR
}
