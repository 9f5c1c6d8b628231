package cn.syvefen.lib.sensetime.event;

/**
 * An action for the camera's preview pages with its data, e.g. "ACTION_RESET_PATH" with the new
 * picture path.
 */
public class ActionEvent {
    private final String action;
    private final String data;

    public ActionEvent(String action, String data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }
}
