package app.im;

/**
 * 当前连接状态
 */
public class ConnectionState2 {
    /**
     * Connection state values run from idle (0) to syncing (3).
     */
    public static int stateIdle = 0;//未连接服务器
    public static int stateConnecting = 1;//正在连接服务器
    public static int stateConnected = 2;//已连接服务器
    public static int stateSyncing = 3;//正在初始化数据
}
