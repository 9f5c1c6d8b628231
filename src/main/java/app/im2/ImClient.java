/*
 * Keeps one TCP connection to the IM server and runs its three worker loops. checkLoginParams and
 * connect2 open a socket to the address from ConfigManager and create the writer and reader. They
 * then send the login and read the reply on the calling thread under a 10 s timeout, and start the
 * writer, reader and heartbeat threads only if that succeeds. The writer drains a packet deque,
 * the reader parses frames and dispatches command groups, and the heartbeat sends pings and
 * watches for silence. Failures call reconnect, which disconnects and asks ReconnectScheduler to
 * call scheduleCheckHeartbeat later; that call connects again when connected is false.
 */
package app.im2;

import static app.im3.MsgTypeNames.logDebug;

import android.os.SystemClock;
import android.text.TextUtils;

import app.dns.ResolvedAddress;
import app.im.ImSdkBridge;
import app.im.LoginManager;
import app.im.packet.BasePacket;
import app.im.packet.PingPacket;
import app.im3.LooperDispatcher;
import app.im3.MapBuilder;
import app.im3.MsgTypeNames;
import app.im3.ThreadHelper;

import cn.syvefen.imlib.encryption.EncryptUtils;
import cn.syvefen.imlib.listener.ConnectionListener;
import cn.syvefen.imlib.packet.Packet;

import com.quarolor.im.protos.CommandGroup;

import app.imconfig.ConfigManager;

import galravel.CommandDispatcher2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 底层连接逻辑
 */
public class ImClient {
    // 保存最新的（当前）心跳任务，用于停机时停止心跳定时事件
    private volatile HeartbeatTask heartbeat;

    // 集合，保存所有心跳任务（包括过期但是仍需要处理、没来得及强制销毁的心跳任务），用于停机时停止心跳定时事件
    private volatile CopyOnWriteArraySet<HeartbeatTask> heartbeats = new CopyOnWriteArraySet<>();

    // 标记是否连接上
    private volatile boolean connected = false;

    protected Socket socket;
    private PacketWriter writer;
    private PacketReader reader;

    /**
     * Holds the retry delay; it is reset as soon as the socket connects, before the login has been
     * answered.
     */
    private final ReconnectScheduler reconnector;

    private final ConnectionListener listener;
    private final CommandDispatcher2 messageDispatcher;

    /**
     * The listener may be null, and connect2 null-checks it before each callback.
     */
    public ImClient(ConnectionListener listener) {
        this.listener = listener;
        this.reconnector = new ReconnectScheduler(this);
        this.messageDispatcher = new CommandDispatcher2();
    }

    /**
     * Both the user id and the value from getOldDeviceId must be non-empty. Otherwise this logs
     * which one is missing and returns without connecting or scheduling any retry.
     */
    private void checkLoginParams() {
        String userId = ImSdkBridge.getUserId();
        String token = ImSdkBridge.getOldDeviceId();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            String logMsg = "登录数据不足，本地参数错误，userId isEmpty: " + (TextUtils.isEmpty(userId)) + " token isEmpty: " + (TextUtils.isEmpty(token));
            logDebug(logMsg);
            return;
        }

        connect2();
    }

    /**
     * connect to remote
     */
    private void connect2() {
        // Blocks the calling thread for up to 10 s on the socket connect, and then until the first
        // packet arrives or the socket is closed. Any exception while opening goes to the catch
        // block.
        try {
            logDebug("开始连接");
            ImSdkBridge.traceLog("pef", "im_start_connect", MapBuilder.emptyMap());
            if (listener != null) {
                listener.onDoing();
            }
            ResolvedAddress addr = ConfigManager.getInstance().getResolvedAddress();
            if (addr == null) {
                // Throwing here sends a missing address down the same failure path: markFailed,
                // then reconnect.
                throw new java.net.ConnectException("no IM server address");
            }
            socket = new Socket();
            socket.connect(new InetSocketAddress(addr.getIp(), addr.getPort()), 10000 /* ms */);
            writer = new PacketWriter(socket.getOutputStream());
            reader = new PacketReader(socket.getInputStream());
            // connected becomes true before login succeeds, so a disconnect or reconnect during
            // login does tear down this socket.
            connected = true;
            logDebug("连接成功 address:" + socket.getInetAddress().getHostAddress() + ":" + addr.getPort());
            ImSdkBridge.traceLog("pef", "im_connect_success", MapBuilder.emptyMap());
            if (listener != null) {
                listener.onConnectSuccess();
            }
        } catch (Exception e) {
            connected = false;
            logDebug("连接失败，errorMsg:" + e.getMessage());
            ImSdkBridge.traceLog("pef", "im_connect_failed", MapBuilder.emptyMap());
            ConfigManager.getInstance().markFailed();
            this.reconnect();
            return;
        }
        // The backoff restarts once the TCP connect succeeds, even if the login that follows
        // fails.
        reconnector.reset();

        logDebug("开始登录");
        ImSdkBridge.traceLog("pef", "im_start_login", MapBuilder.emptyMap());
        // A fresh sequence token lets this one timeout be removed without touching other
        // LooperDispatcher messages. If 10 s pass first, onLoginTimeout reconnects, and closing
        // the socket makes the blocking read below fail.
        int token = LooperDispatcher.nextSequence();
        LooperDispatcher.sendDelayed(this::onLoginTimeout, 1000 * 10, token);
        LoginManager.getInstance().login();
        // The reply is read synchronously here, before the reader thread exists, so no other
        // reader competes for the stream. login=true makes a heartbeat frame count as a failure.
        boolean isSuccess = reader.readPacket(true);
        LooperDispatcher.removeMessages(token);

        logDebug("登录完成:" + isSuccess);
        ImSdkBridge.traceLog("pef", "im_login_finish", MapBuilder.singleMap("isSuccess", (isSuccess + "")));
        // Any frame that is read without error counts as success, an unknown type included. Every
        // false result has already called reconnect.
        if (isSuccess) {
            new Thread(writer).start();
            new Thread(reader).start();
            // A new task is created for each login. Older tasks stay in heartbeats until
            // disconnect stops them all.
            heartbeat = new HeartbeatTask();
            logDebug("创建心跳: " + heartbeat);
            heartbeats.add(heartbeat);
            new Thread(heartbeat).start();
            ImSdkBridge.traceLog("pef", "im_connect_start_finish", MapBuilder.emptyMap());
            LoginManager.getInstance().onLoginSuccess();
        }
    }

    /**
     * checkHeartbeat is handed to ThreadHelper.submitSingle. The reconnect timer and every enqueue
     * come through here.
     */
    public void scheduleCheckHeartbeat() {
        ThreadHelper.submitSingle(this::checkHeartbeat);
    }

    /**
     * Guarded by connected, so only the first call after a connect tears down. Closing the socket
     * first makes a read blocked in the reader fail.
     */
    public void disconnect() {
        if (!connected) {
            return;
        }
        connected = false;

        logDebug("断开连接");
        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (IOException ignore) {
            }
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
        if (writer != null) {
            writer.stop();
            writer = null;
        }
        if (heartbeat != null) {
            logDebug("断开连接，心跳关闭：" + heartbeat);
            heartbeat.stop();
        }
        // Stops every task ever added, including ones already replaced by a newer heartbeat, then
        // empties the set.
        for (HeartbeatTask item : heartbeats) {
            item.stop();
        }
        heartbeats.clear();
    }

    // 心跳定时
    private class HeartbeatTask implements Runnable {
        // 心跳包
        private final PingPacket heartbeatPacket = new PingPacket();

        // 心跳计数（超过3次未收到心跳回复则断开重连）
        public int missedCount;

        /**
         * Starts at construction, so a task that never hears back is measured from the moment it
         * was created.
         */
        public long lastHeartbeatTime = System.currentTimeMillis();

        private boolean running = true;
        public boolean alive = false;

        /**
         * The reader calls this for every frame prefix it reads, not only for heartbeat replies,
         * so any incoming traffic counts as a reply.
         */
        public void onHeartbeatReceived() {
            missedCount = 0;
            lastHeartbeatTime = System.currentTimeMillis();
        }

        /**
         * The loop sees this only after its current 5 s sleep ends.
         */
        public void stop() {
            running = false;
            alive = false;
        }

        @Override
        public void run() {
            logDebug("启动心跳循环: " + this);
            alive = true;
            ImSdkBridge.traceLog("pef", "im_start_heart", MapBuilder.emptyMap());
            while (running) {
                // 等待心跳间隔
                SystemClock.sleep(5000); // ms
                // With no replies, missedCount reads 0, 1, 2 and 3 at the first four wakes, each
                // followed by a ping. At the fifth wake, about 25 s in, it is 4 > 3. The time
                // check can trip a wake earlier.
                if (missedCount > 3 || (System.currentTimeMillis() - lastHeartbeatTime) > 20000) {
                    logDebug("超过3次未收到心跳，尝试重连: " + this);
                    // The loop ends right away; resetAndLogin, run through ThreadHelper, does the
                    // teardown and the new login.
                    scheduleReconnect();
                    return;
                }
                if (running) {
                    logDebug("发送心跳包: " + this);
                    // 心跳包
                    enqueue(heartbeatPacket);
                    // The count stays raised until any incoming frame resets it.
                    missedCount++;
                } else {
                    logDebug("心跳循环已停止: " + this);
                }
            }
            logDebug("心跳循环已结束: " + this);
        }
    }

    /**
     * Owns the socket input. connect2 calls readPacket once with login=true, and run then calls it
     * repeatedly on this reader's own thread.
     */
    private class PacketReader implements Runnable {
        private InputStream input;
        private volatile boolean stopped;

        /**
         * 读取一个包数据
         *
         * @param login 是否处于登录阶段
         */
        private boolean readPacket(boolean login) {
            // Frame layout: 2 bytes, the second being the type. Type 0 is a heartbeat and ends
            // there. Other types have 5 more bytes, a big-endian int length and an encryption
            // flag, followed by length body bytes. For example, 00 00 00 10 01 means a 16-byte
            // encrypted body.
            try {
                byte[] value = readFully(2, input);
                if (value == null) {
                    logDebug("读到空数据");
                    reconnect();
                    return false;
                }
                if (heartbeat != null) {
                    heartbeat.onHeartbeatReceived();
                }
                byte type = value[1];
                // During login a heartbeat arrives where the login reply was expected, so it is
                // treated as a failure.
                if (type == 0) { // heartbeat
                    if (login) {
                        logDebug("读到登录包时，读到心跳，重连");
                        reconnect();
                        return false;
                    }
                    return true;
                }
                value = readFully(5, input);
                if (value == null) {
                    logDebug("读到空数据");
                    reconnect();
                    return false;
                }
                ByteBuffer buffer = ByteBuffer.wrap(value);
                buffer.order(ByteOrder.BIG_ENDIAN);
                // A negative length makes readFully return null, which takes the reconnect path.
                int length = buffer.getInt();
                byte needEncrypt = buffer.get();

                value = readFully(length, input);
                if (value == null) {
                    logDebug("读到空数据");
                    reconnect();
                    return false;
                }
                // Only type 2 is decoded: it is decrypted when the flag byte is non-zero, parsed
                // as a CommandGroup and dispatched on this thread. Bodies of other types are still
                // read in full, so the next frame starts at the right byte.
                if (type == 2) {
                    byte[] message = value;
                    if (needEncrypt != 0) {
                        message = EncryptUtils.decryptMessage(message);
                    }
                    CommandGroup commandGroup = CommandGroup.parseFrom(message);
                    messageDispatcher.dispatch(commandGroup);
                } else {
                    logDebug("收到未知数据包");
                }
                return true;
            } catch (Exception e) {
                // The exception caused by disconnect closing the socket is not logged. reconnect
                // runs either way and schedules a retry.
                if (connected || login) {
                    logDebug("读异常，errorMsg：" + e.getMessage());
                }
                reconnect();
                return false;
            }
        }

        private PacketReader(InputStream input) {
            this.input = input;
        }

        /**
         * Closing the stream unblocks a pending read, which then fails inside readPacket and ends
         * the loop.
         */
        private void close() {
            stopped = true;
            if (input != null) {
                try {
                    input.close();
                    input = null;
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        public void run() {
            logDebug("启动读循环");
            ImSdkBridge.traceLog("pef", "im_start_reader", MapBuilder.emptyMap());
            // Exits when stopped or on the first failed packet; by then readPacket has already
            // called reconnect.
            while (!stopped) {
                if (input == null) {
                    continue;
                }
                if (!readPacket(false)) {
                    return;
                }
            }
            logDebug("读循环死亡");
        }
    }

    /**
     * Drains its deque on its own thread. enqueue adds packets at the tail, while sendNow skips
     * the queue and calls writePacket on the caller's thread.
     */
    private class PacketWriter implements Runnable {
        private OutputStream output;
        private final LinkedBlockingDeque<Packet> queue = new LinkedBlockingDeque<>();
        private boolean stopped;

        private PacketWriter(OutputStream output) {
            this.output = output;
        }

        /**
         * Pings are not logged. A msgId of "0" and a subtype of -1 are treated as absent, and
         * exceptions are swallowed so logging cannot stop a send.
         */
        private void logPacket(Packet packet) {
            try {
                if (packet instanceof PingPacket) {
                    return;
                }
                int type = packet.getMsgType();
                StringBuilder s = new StringBuilder();

                s.append("发送消息 ").append(MsgTypeNames.getMsgName(type));
                // 消息ID
                String msgId = packet.getMsgId();
                if (!TextUtils.isEmpty(msgId) && !msgId.equals("0")) {
                    s.append(", messageId=").append(msgId);
                }
                // 消息子类型
                if (packet.getMsgSubType() != -1) {
                    s.append(", type=").append(MsgTypeNames.getSubTypeName(packet.getMsgType(), packet.getMsgSubType()));
                }
                // 消息参数
                String param = packet.getLogMsg();
                if (!TextUtils.isEmpty(param)) {
                    s.append(", param=").append(param);
                }
                logDebug(s.toString());
            } catch (Exception ignored) {
            }
        }

        /**
         * Bodies other than pings are encrypted before the header is built, so the header carries
         * the encrypted length. A null body gives a header for length 0, and only the header is
         * written.
         */
        private boolean writePacket(Packet packet) {
            try {
                logPacket(packet);
                byte[] data = packet.getBody();
                if (!(packet instanceof PingPacket)) {
                    data = EncryptUtils.encryptMessage(data);
                }
                byte[] header = packet.getHeader(data == null ? 0 : data.length);
                if (header != null && header.length > 0) {
                    output.write(header);
                }
                if (data != null && data.length > 0) {
                    output.write(data);
                }
                output.flush();
                return true;
            } catch (IOException e) {
                if (connected) {
                    logDebug("写异常，errorMsg：" + e.getMessage());
                    reconnect();
                }
                return false;
            }
        }

        /**
         * An empty queue gets a placeholder so that a thread blocked in take wakes up and sees
         * stopped. A non-empty queue is cleared, and its unsent packets are dropped.
         */
        private void stop() {
            stopped = true;
            if (queue.size() == 0) {
                queue.offerLast(new BasePacket());
            } else {
                queue.clear();
            }
            if (output != null) {
                try {
                    output.close();
                    output = null;
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        public void run() {
            logDebug("启动写循环");
            ImSdkBridge.traceLog("pef", "im_start_writer", MapBuilder.emptyMap());
            while (!stopped) {
                try {
                    Packet packet = queue.take();
                    // Checked after take, so the placeholder from stop, or anything taken after
                    // stop, is never written.
                    if (stopped) {
                        return;
                    }
                    // false means an IOException occurred, and writePacket has already reconnected
                    // if the client was connected.
                    if (!writePacket(packet)) {
                        return;
                    }
                } catch (Exception e) {
                    // Other failures, such as from getBody or encryption, also reconnect. The loop
                    // keeps running until stopped is set.
                    ImClient.this.reconnect();
                }
            }
            logDebug("写循环死亡");
        }
    }

    /**
     * Runs as the scheduleReconnect task: tears down, then repeats the parameter check and a fresh
     * connect.
     */
    private void resetAndLogin() {
        disconnect();
        checkLoginParams();
    }

    /**
     * 登录超时
     */
    private void onLoginTimeout() {
        logDebug("登录超时");
        ImSdkBridge.traceLog("pef", "im_login_timeout", MapBuilder.emptyMap());
        reconnect();
    }

    /**
     * Blocks until exactly length bytes arrive, reading at most 1024 per call. Returns null for a
     * negative length or at end of stream, and an empty array for 0. For example, 2500 bytes
     * arrive in reads of up to 1024, 1024 and 452.
     */
    private byte[] readFully(int length, InputStream input) throws IOException {
        if (length < 0) {
            return null;
        }
        ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(length, 1024));
        byte[] chunk = new byte[1024];
        int receivedSize = 0;
        while (receivedSize < length) {
            int remainingSize = length - receivedSize;
            int readSize = input.read(chunk, 0, Math.min(remainingSize, chunk.length));
            //already exhausted
            if (readSize == -1) {
                return null;
            }
            received.write(chunk, 0, readSize);
            receivedSize = receivedSize + readSize;
        }
        //we have received all;
        return received.toByteArray();
    }

    /**
     * When connected, this only traces the case where LoginManager reports connected but no
     * heartbeat is alive. Otherwise it clears leftovers and tries to connect.
     */
    private void checkHeartbeat() {
        if (isConnected()) {
            if (LoginManager.getInstance().isConnected() && !isHeartbeatAlive()) {
                ImSdkBridge.traceLog("pef", "im_heart_start_error", MapBuilder.emptyMap());
            }
            return;
        }
        disconnect();
        this.checkLoginParams();
    }

    public void scheduleReconnect() {
        ThreadHelper.submitSingle(this::resetAndLogin);
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Reflects only the latest task, not the older ones still held in heartbeats.
     */
    public boolean isHeartbeatAlive() {
        return heartbeat != null && heartbeat.alive;
    }

    /**
     * Failure paths end here. This tears down, then schedules a delayed retry unless LoginManager
     * reports a login in progress, in which case no retry is scheduled.
     */
    public void reconnect() {
        disconnect();
        if (!LoginManager.getInstance().isLoggingIn()) {
            reconnector.scheduleNext();
        } else {
            logDebug("因为登录失败，账户信息验证错误，所以不自动重连");
        }
    }

    /**
     * Writes on the caller's thread. The packet is dropped when no writer exists, before connect
     * or after disconnect.
     */
    public void sendNow(Packet packet) {
        if (writer != null) {
            writer.writePacket(packet);
        }
    }

    /**
     * Every enqueue, each heartbeat ping included, also queues checkHeartbeat, so sending while
     * disconnected starts a connect. The packet itself is dropped when there is no writer.
     */
    public void enqueue(Packet packet) {
        scheduleCheckHeartbeat();
        if (writer != null) {
            writer.queue.offerLast(packet);
        }
    }
}
