package cn.syvefen.android.component.setting.bean

/**
 * A request to open the AB edit dialog: [type] is the dialog mode (1 edit, 2 add AB, 3 add local),
 * [data] the row being edited and [position] its index in the list, -1 for an addition.
 */
class ABModify(val type: Int, val data: ABBean? = null, val position: Int = -1)
