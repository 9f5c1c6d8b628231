/*
 * Base packet for protobuf CommandMessage traffic. A subclass fills builder2, builds it into
 * command, and the packet serialises command as its body. It prefixes the body with a fixed
 * seven-byte header, and message id and type are read from command when present. The second
 * constructor presets the command id, client type and an encrypted user id on the builder.
 */
package im.protocol.command;

import android.text.TextUtils;

import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.encryption.EncryptUtils;

import com.quarolor.im.protos.ClientType;
import com.quarolor.im.protos.CommandMessage;

import java.nio.ByteBuffer;

import md.Base64Utils;

import app.im.packet.BasePacket;

public class ImCommand extends BasePacket {
    /**
     * Must be assigned by the subclass constructor; getBody dereferences it without a null check.
     */
    protected CommandMessage command;
    protected CommandMessage.Builder builder2;

    public ImCommand() {
        builder2 = CommandMessage.newBuilder();
    }

    @Override
    public byte[] buildHeader(int l) {
        if (l <= 0) {
            l = getBody().length;
        }
        ByteBuffer buf = ByteBuffer.allocate(7);
        buf.put(BasePacket.headerType);
        buf.put((byte) 2);
        buf.putInt(l);
        buf.put((byte) 1);
        byte bytes[] = buf.array();
        return bytes;
    }

    @Override
    public byte[] getBody() {
        return command.toByteArray();
    }

    @Override
    public byte[] getHeader(int l) {
        return buildHeader(l);
    }

    @Override
    public String getMsgId() {
        // An empty command id, or a command not built yet, defers to BasePacket's own id.
        if (command != null && !TextUtils.isEmpty(command.getCmdId())) {
            return command.getCmdId();
        }
        return super.getMsgId();
    }

    @Override
    public int getMsgType() {
        if (command != null) {
            return command.getTypeValue();
        }
        return super.getMsgType();
    }

    /**
     * A non-empty userId is DES-encrypted with the IM context and Base64-encoded; a null or empty
     * userId, or a null encryption result, leaves the field as "".
     */
    public ImCommand(String cmdId, String userId) {
        byte[] encryptedUserId = null;

        if (userId == null) userId = "";
        if (!userId.isEmpty()) {
            encryptedUserId = EncryptUtils.encryptByDes(IMManager.getInstance().getContext(), userId);
        }
        String enStrMsg = (encryptedUserId == null) ? "" : Base64Utils.encode(encryptedUserId);

        if (cmdId == null) cmdId = "";
        builder2 = CommandMessage.newBuilder().setCmdId(cmdId).setClientType(ClientType.APP).setEncryptedUserId(enStrMsg);
    }
}
