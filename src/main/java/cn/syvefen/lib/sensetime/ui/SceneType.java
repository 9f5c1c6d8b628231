/*
 * Scenes in which the camera can be opened; the constants carry no data of their own.
 */
package cn.syvefen.lib.sensetime.ui;

public enum  SceneType {
    /**
     * 集三合一场景
     */
    FIRST_SCENE,
    /**
     * 镜头（竖）场景
     */
    SECOND_SCENE,
    /**
     * 发布页（横）场景
     */
    THIRD_SCENE,
    /**
     * 半屏打开其他场景
     */
    HALF_SCREEN_SCENE,
    /**
     * 自己的场景里需要无默认道具
     */
    SELF_SCENE,
    OTHER_SCENE
}
