package voice;

import android.app.Application;

/**
 * Keeps what the voice features need to start: the application and the signed-in user. Set once
 * the main screen is idle; the voice engine itself starts when a call or room opens.
 */
public final class VoiceManager {
    private static final VoiceManager INSTANCE = new VoiceManager();

    private Application application;
    private String userIdEcpt;

    private VoiceManager() {
    }

    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application, String userIdEcpt) {
        this.application = application;
        this.userIdEcpt = userIdEcpt;
    }

    public Application getApplication() {
        return application;
    }

    public String getUserIdEcpt() {
        return userIdEcpt;
    }
}
