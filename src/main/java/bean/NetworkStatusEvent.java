package bean;

/**
 * The state of a connection shown on the conversation list: type says which connection (2: the IM
 * server), state its state (2 connecting, 3 logging in ...) and code the reason given with it.
 */
public class NetworkStatusEvent {
    public int type;
    public int state;
    public int code;

    public NetworkStatusEvent(int type, int state, int code) {
        this.type = type;
        this.state = state;
        this.code = code;
    }
}
