package cn.syvefen.lib.sensetime.bean;

/** Asks the camera pages (SquareCameraActivity and the like) to close: the shot was published. */
public class CloseCameraEvent {
}
