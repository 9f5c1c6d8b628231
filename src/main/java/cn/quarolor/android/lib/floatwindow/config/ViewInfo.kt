package cn.quarolor.android.lib.floatwindow.config

/** The last bounds of a float view in its container, kept so it can be put back there. */
class ViewInfo {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
}
