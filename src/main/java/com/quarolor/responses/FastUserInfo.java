package com.quarolor.responses;

/**
 * Protobuf response of the fast login-user query (user/login/fast). Response wraps the user data
 * returned by the proto endpoint; ProtoConvertUtil turns getData() into a Mine.
 */
public final class FastUserInfo {
    private FastUserInfo() {
    }

    public static class Response {
        private int code;
        private String message;
        private Data data;

        public int getCode() { return code; }
        public String getMessage() { return message; }
        public Data getData() { return data; }
    }

    /** User fields of the proto reply. */
    public static class Data {
        private String userIdEcpt;
        private String avatarName;
        private String signature;

        public String getUserIdEcpt() { return userIdEcpt; }
        public String getAvatarName() { return avatarName; }
        public String getSignature() { return signature; }
    }
}
