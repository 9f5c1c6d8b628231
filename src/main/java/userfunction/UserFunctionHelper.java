package userfunction;

import app.eventbus.EventBusHelper;

/**
 * Handles the "userFunction" push: the server changed the functions open to the user, so screens
 * that show them are told to reload (UserFunctionHelper.Changed on the event bus).
 */
public class UserFunctionHelper {
    private static final UserFunctionHelper INSTANCE = new UserFunctionHelper();

    public static UserFunctionHelper getInstance() {
        return INSTANCE;
    }

    public void handlePush() {
        EventBusHelper.post(new Changed());
    }

    /** Posted when the user's functions changed on the server. */
    public static class Changed {
    }
}
