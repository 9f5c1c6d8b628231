/*
 * A CameraMessage whose action is fixed at 204, adding an enabled flag and a text message.
 */
package app.model3;

public class CameraMessageWithFlag extends CameraMessage {
    public boolean enabled;
    public String message;

    public CameraMessageWithFlag(boolean enabled, String message) {
        this.action = 204;
        this.enabled = enabled;
        this.message = message;
    }

}
