package cn.syvefen.lib.sensetime.bean;

/**
 * Posted when a publish leaves the camera flow: the pages opened on top of the camera (the video
 * clip page) close so the camera shows its first state again.
 */
public class RestCameraUiEvent {
}
