package live;

import app.dns.ResolvedAddress;

/**
 * Stands in for LiveManager of the live-stream SDK, which no registry serves. It keeps what the
 * app gives it (device info, app id, version, address provider); there is no live engine on the
 * host, so nothing connects.
 */
public class LiveManager {

    public interface AddressProvider {
        ResolvedAddress getAddress();
    }

    private static final LiveManager INSTANCE = new LiveManager();

    private String deviceInfo;
    private String appId;
    private String version;
    private AddressProvider addressProvider;

    public static LiveManager getInstance() {
        return INSTANCE;
    }

    public void init(String deviceInfo, String appId, String version) {
        this.deviceInfo = deviceInfo;
        this.appId = appId;
        this.version = version;
    }

    public void setAddressProvider(AddressProvider provider) {
        this.addressProvider = provider;
    }
}
