package cn.syvefen.lib.sensetime.event;

/**
 * Posted when the microphone is opened for the camera: the camera pages show their audio placeholder.
 */
public class CameraOpenMicro {
}
