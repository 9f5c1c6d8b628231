package imconfig;

import cn.syvefen.imlib.config.EnvironmentHanlder;

/**
 * IM configuration shared by the IM manager: the environment handler that says whether the
 * online environment applies and which address to connect to by default (set by the startup for
 * non-production builds; null means the SDK's own default).
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private volatile EnvironmentHanlder environmentHandler;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void setEnvironmentHandler(EnvironmentHanlder handler) {
        this.environmentHandler = handler;
    }

    public EnvironmentHanlder getEnvironmentHandler() {
        return environmentHandler;
    }
}
