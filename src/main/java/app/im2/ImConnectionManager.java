/*
 * Process-wide singleton that owns one ImClient and registers itself as that client's listener. It
 * forwards connect, disconnect, reconnect and sends to the client. Client callbacks are reposted
 * to the main thread through ThreadHelper.postMain, wrapped in SafeRunnable, and passed to each
 * registered listener in the order they were added.
 */
package app.im2;

import app.im3.SafeRunnable;
import app.im3.ThreadHelper;

import cn.syvefen.imlib.handler.AckHandler;
import cn.syvefen.imlib.listener.ConnectionListener;
import cn.syvefen.imlib.packet.Packet;

import com.quarolor.im.protos.MsgFin;

import java.util.ArrayList;

/**
 * connection manager
 */
public class ImConnectionManager implements ConnectionListener {
    private final ImClient client;
    /**
     * A plain list with no locking. addListener neither removes duplicates nor rejects null, and
     * null entries are skipped when notifying.
     */
    public ArrayList<ConnectionListener> listeners = new ArrayList<>();

    private ImConnectionManager() {
        client = new ImClient(this);
    }

    /**
     * The holder class defers building the instance, and its ImClient, until the first getInstance
     * call.
     */
    private static class InstanceHolder {
        static ImConnectionManager INSTANCE = new ImConnectionManager();
    }

    public static ImConnectionManager getInstance() {
        return ImConnectionManager.InstanceHolder.INSTANCE;
    }

    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    /**
     * Goes through the heartbeat check, which does nothing when already connected.
     */
    public void connect() {
        client.scheduleCheckHeartbeat();
    }

    public void disconnect() {
        client.disconnect();
    }

    public void reconnect() {
        client.scheduleReconnect();
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    /**
     * Null packets are ignored; the packet is written at once on the caller's thread instead of
     * being queued.
     */
    public void sendPacket(Packet packet) {
        if (packet != null) {
            client.sendNow(packet);
        }
    }

    public void enqueuePacket(Packet packet) {
        if (packet != null) {
            client.enqueue(packet);
        }
    }

    @Override
    public void onConnectSuccess() {
        ThreadHelper.postMain(new SafeRunnable(this::notifyConnectSuccess));
    }

    @Override
    public void onDisConnect(String reason, int code) {
        AckHandler.setSingleChatStatus(MsgFin.Status.TODO);
        ThreadHelper.postMain(new SafeRunnable(() -> notifyDisConnect(reason, code)));
    }

    @Override
    public void onDoing() {
        ThreadHelper.postMain(new SafeRunnable(this::notifyDoing));
    }

    private void notifyConnectSuccess() {
        for (ConnectionListener item : listeners) {
            if (item != null) {
                item.onConnectSuccess();
            }
        }
    }

    private void notifyDisConnect(String reason, int code) {
        for (ConnectionListener item : listeners) {
            if (item != null) {
                item.onDisConnect(reason, code);
            }
        }
    }

    private void notifyDoing() {
        for (ConnectionListener item : listeners) {
            if (item != null) {
                item.onDoing();
            }
        }
    }
}
