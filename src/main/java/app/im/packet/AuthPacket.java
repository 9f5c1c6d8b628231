/*
 * Builds the authentication packet for the IM connection: the constructor assembles a SauthMessage
 * protobuf once, getBody serializes it, and getHeader returns a fixed 10-byte header that carries
 * the body length.
 */
package app.im.packet;

import android.text.TextUtils;

import com.quarolor.im.protos.SauthMessage;

import app.im.ImSdkBridge;
import app.im.TimeUtil;
import app.imcore.ImConfig;

import java.nio.ByteBuffer;

public class AuthPacket extends BasePacket {

    protected SauthMessage authMessage;

    public AuthPacket(String userIdString, String deviceId, String session) {
        SauthMessage.Builder authMessageBuilder = SauthMessage.newBuilder();
        // hasRawTag reflects TimeUtil.rawTag at construction time only; the built message does not
        // change if rawTag changes later.
        authMessageBuilder.setUserId(userIdString)
                .setAppName(ImSdkBridge.getAppName())
                .setDeviceId(deviceId)
                .setOldDeviceId(ImSdkBridge.getOldDeviceId())
                .setSession(session)
                .setPrimaryAuthValue(ImConfig.getPrimaryAuthValue())
                .setSecondaryAuthValue(ImConfig.getSecondaryAuthValue())
                .setHasRawTag(!TextUtils.isEmpty(TimeUtil.rawTag));
        authMessage = authMessageBuilder.build();
    }

    @Override
    public byte[] buildHeader(int bodyLength) {
        // A length of zero or less is replaced by the serialized body length; a 37-byte body
        // writes 00 00 00 25 into bytes 2 to 5, big-endian as ByteBuffer defaults.
        if(bodyLength <= 0) {
            bodyLength = getBody().length;
        }
        ByteBuffer buf = ByteBuffer.allocate(10);
        buf.put(headerType);    // type      1
        buf.put((byte) 0x01);   // frequence 1
        buf.putInt(bodyLength); // length    4
        buf.put((byte) 0x02);   // channel   1
        buf.putShort((short) 1);// sequence  2
        buf.put((byte) 1);      // retry     1
        return buf.array();
    }


    @Override
    public byte[] getHeader(int bodyLength) {
        return buildHeader(bodyLength);
    }

    @Override
    public byte[] getBody() {
        return authMessage.toByteArray();
    }

    @Override
    public String toJson() {
        return super.toJson();
    }

    @Override
    public int getMsgType() {
        return 101;
    }
}
