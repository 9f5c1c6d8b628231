/*
 * Exposes a message id, type codes, header bytes per sequence number, body bytes, and JSON and log
 * text.
 */
package cn.syvefen.imlib.packet;

public interface Packet {

    String getMsgId();

    int getMsgType();

    int getMsgSubType();

    byte[] getHeader(int packetSeq);

    byte[] getBody();

    String toJson();

    String getLogMsg();

}
