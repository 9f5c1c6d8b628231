package app.imconfig;

import app.dns.ResolvedAddress;
import cn.syvefen.imlib.config.EnvironmentHanlder;

/**
 * Where the IM client connects. An environment handler (set outside production) gives the
 * address; otherwise the "im.address" system property ("host:port") does, so a test can point
 * the client at a server on this machine. With neither there is no address (null): the IM server
 * is not reachable from here, so the client's connect attempt fails quietly.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private EnvironmentHanlder environmentHandler;
    private int failedCount;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void setEnvironmentHandler(EnvironmentHanlder handler) {
        environmentHandler = handler;
    }

    /** True in production: no handler, or a handler that says it is online. */
    public boolean isRelease() {
        return environmentHandler == null || environmentHandler.isOnline();
    }

    public ResolvedAddress getResolvedAddress() {
        if (environmentHandler != null) {
            ResolvedAddress address = environmentHandler.getDefaultAddress();
            if (address != null) {
                return address;
            }
        }
        String configured = System.getProperty("im.address");
        if (configured != null && configured.lastIndexOf(':') > 0) {
            int i = configured.lastIndexOf(':');
            try {
                return new ResolvedAddress(configured.substring(0, i), Integer.parseInt(configured.substring(i + 1)));
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    /** Counts a failed connection to the current address. */
    public void markFailed() {
        failedCount++;
    }
}
