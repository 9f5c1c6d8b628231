package app.bean2;

import app.model3.BaseBean;

/**
 * Posted on the event bus when the chat's input menu opens or folds: the chat shows its
 * inspiration message while the menu is open and takes it away when the menu folds. It is a
 * BaseBean because the chat takes it in its BaseBean handler.
 */
public class MenuVisibilityEvent extends BaseBean {
    /** The menu opened. */
    public final boolean visible;
    /** The menu folded. */
    public final boolean collapsed;
    /** On folding, the inspiration message leaves the screen but is kept for the next opening. */
    public final boolean keepMessage;

    public MenuVisibilityEvent(boolean visible, boolean collapsed, boolean keepMessage) {
        this.visible = visible;
        this.collapsed = collapsed;
        this.keepMessage = keepMessage;
    }
}
