package cn.syvefen.lib.sensetime.ui.avatar;

/**
 * 角度单位 - 角度 | 弧度
 *
 */
public enum AngularUnit {
    /**
     * 角度
     */
    ANGLE,

    /**
     * 弧度
     */
    RADIAN
}
