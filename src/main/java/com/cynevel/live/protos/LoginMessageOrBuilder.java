/*
 * Declares read accessors for a login message's fields. Each of the seven string fields also has a
 * ByteString getter returning its encoded bytes, two fields are ints, and three are raw bytes
 * only.
 */
package com.cynevel.live.protos;

import com.google.protobuf.ByteString;

public interface LoginMessageOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    String getRoomId();

    ByteString
    getRoomIdBytes();

    String getToken();

    ByteString
    getTokenBytes();

    String getUserId();

    ByteString
    getUserIdBytes();

    String getDeviceId();

    ByteString
    getDeviceIdBytes();

    String getAppVersion();

    ByteString
    getAppVersionBytes();

    int getBid();

    int getLoginType();

    String getClientType();

    ByteString
    getClientTypeBytes();

    String getAppId();

    ByteString
    getAppIdBytes();

    ByteString getPubKey();

    ByteString getKeyIndex();

    ByteString getIv();
}
