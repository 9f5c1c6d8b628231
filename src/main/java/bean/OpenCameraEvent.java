package bean;

/** Asks the publish page to open the camera. */
public class OpenCameraEvent {
}
