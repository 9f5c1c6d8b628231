package app.http;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.quarolor.im.protos.AckCommand;
import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM server on 127.0.0.1, which the app reaches through the "im.address" setting: it answers heartbeats, takes
 * every sign-in, acknowledges a first sync as complete and each sent message with a server id ("s-" + its id).
 */
public final class LocalIm {
    /** The commands the app sent, in order. */
    public static final List<CommandMessage> received = new CopyOnWriteArrayList<>();
    private static final List<Socket> connections = new CopyOnWriteArrayList<>();
    private static ServerSocket server;

    private LocalIm() {
    }

    public static void start() throws IOException {
        received.clear();
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        System.setProperty("im.address", "127.0.0.1:" + server.getLocalPort());
        ServerSocket listening = server;
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = listening.accept();
                    connections.add(socket);
                    new Thread(() -> serve(socket)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** Stops listening and hangs up on the app. */
    public static void stop() throws IOException {
        System.clearProperty("im.address");
        server.close();
        for (Socket socket : connections) socket.close();
        connections.clear();
    }

    /** Whether the app sent a command of type, or null (for SignedInApp.await). */
    public static Boolean sent(CommandMessage.Type type) {
        for (CommandMessage command : received) if (command.getType() == type) return true;
        return null;
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                in.readByte();
                int kind = in.readByte(); // 0 heartbeat, 1 sign-in, 2 command
                if (kind == 0) {
                    send(out, null);
                    continue;
                }
                byte[] body = new byte[in.readInt()];
                in.readByte();
                if (kind == 1) in.readFully(new byte[3]); // the sign-in header's sequence and retry
                in.readFully(body);
                if (kind == 1) {
                    send(out, CommandGroup.getDefaultInstance());
                    continue;
                }
                CommandMessage command = CommandMessage.parseFrom(body);
                received.add(command);
                if (command.getType() == CommandMessage.Type.MSG) {
                    send(out, CommandGroup.newBuilder().addCommands(plus(CommandMessage.newBuilder().setType(CommandMessage.Type.RESP)
                            .setCmdId(command.getCmdId()), 4, "s-" + command.getCmdId())).build());
                } else if (command.getType() == CommandMessage.Type.FIRST_SYNC) {
                    send(out, CommandGroup.newBuilder().addCommands(plus(CommandMessage.newBuilder().setType(CommandMessage.Type.ACK),
                            8, AckCommand.newBuilder().setType(AckCommand.Type.SYNC).build())).build());
                }
            }
        } catch (IOException | RuntimeException closed) {
            // the app hung up
        }
    }

    /** command with one field more that its builder sets not (4 acceptedMsgId, 8 ackCommand), merged from its wire form. */
    private static CommandMessage plus(CommandMessage.Builder command, int field, Object value) throws IOException {
        ByteString.Output bytes = ByteString.newOutput();
        CodedOutputStream wire = CodedOutputStream.newInstance(bytes);
        if (value instanceof String) wire.writeString(field, (String) value);
        else wire.writeMessage(field, (MessageLite) value);
        wire.flush();
        return CommandMessage.parseFrom(command.build().toByteString().concat(bytes.toByteString()));
    }

    /** One frame to the app: a heartbeat (group null) or a command group. */
    private static void send(OutputStream out, CommandGroup group) throws IOException {
        if (group == null) {
            out.write(new byte[]{0x0d, 0});
        } else {
            byte[] body = group.toByteArray();
            out.write(ByteBuffer.allocate(7 + body.length).put((byte) 0x0d).put((byte) 2).putInt(body.length).put((byte) 0).put(body).array());
        }
        out.flush();
    }
}
