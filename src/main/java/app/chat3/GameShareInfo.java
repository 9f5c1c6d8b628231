package app.chat3;

/**
 * Posted on the event bus when the chat game's floating entry of a private chat is to show or
 * hide: by the user from the input board's menu, or by the game session when a game starts.
 */
public class GameShareInfo {
    private final boolean show;
    private final boolean fromMenu;
    private final String userId;

    public GameShareInfo(boolean show, boolean fromMenu, String userId) {
        this.show = show;
        this.fromMenu = fromMenu;
        this.userId = userId;
    }

    public boolean isShow() {
        return show;
    }

    /** The user the private chat is with. */
    public String getUserId() {
        return userId;
    }
}
