/*
 * Mutable holder of engine settings. The package-private constructor limits creation to this
 * package, and reset clears only the channel.
 */
package cn.syvefen.android.lib.media.agroa;

public class AgroaEngineConfig {
    public String  mNativeLibPath;
    public String appId;
    public String channel;
    public int uid;
    public int clientRole;
    public int videoProfile;

    AgroaEngineConfig() {
    }

    public void reset() {
        this.channel = null;
    }
}
