package cn.syvefen.lib.sensetime.bean;

/**
 * The camera scene changed; the camera pages subscribe to it.
 */
public class SceneEvent {
}
