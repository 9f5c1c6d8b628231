package cn.syvefen.lib.sensetime.bean;

/**
 * An event for the camera pages, which subscribe to it.
 */
public class CameraEvent {
}
