/*
 * Sends a two-byte header of headerType then 0, ignoring bodyLength, with a null body.
 */
package app.im.packet;

public class PingPacket extends BasePacket {

    @Override
    public byte[] getHeader(int bodyLength) {
        byte[] header = new byte[2];
        header[0] = headerType;
        return header;
    }

    @Override
    public byte[] getBody() {
        return null;
    }

    @Override
    public String toJson() {
        return null;
    }
}
