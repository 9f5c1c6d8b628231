/*
 * Default Packet implementation that subclasses override: it gives a null header, an empty body,
 * message id "0" and type and subtype -1, and getHeader forwards to buildHeader so a subclass may
 * override either one.
 */
package app.im.packet;

import cn.syvefen.imlib.packet.Packet;

import com.quarolor.im.protos.CommandMessage;

import app.im3.TimeUtils2;

public class BasePacket implements Packet {

    /**
     * Shared by every packet class and not final, so assigning it changes the first header byte of
     * all packets.
     */
    public static byte headerType = (byte) 0x0d;
    protected CommandMessage.Builder builder;

    public BasePacket() {
        builder = CommandMessage.newBuilder();
        builder.setCmdId(TimeUtils2.generateId());
    }

    @Override
    public byte[] getHeader(int bodyLength) {
        return buildHeader(bodyLength);
    }

    public byte[] buildHeader(int bodyLength) {
        return null;
    }

    @Override
    public byte[] getBody() {
        return new byte[0];
    }

    @Override
    public String getMsgId() {
        return "0";
    }

    @Override
    public int getMsgType() {
        return -1;
    }

    @Override
    public int getMsgSubType() {
        return -1;
    }

    @Override
    public String getLogMsg() {
        return "";
    }

    @Override
    public String toJson() {
        return null;
    }
}
