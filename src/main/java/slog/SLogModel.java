/*
 * Builds log records as protobuf wire bytes by hand, with no generated classes. Each builder
 * collects values, and its build() passes them in a fixed order to a Message constructor, which
 * encodes them at once through encode. A value's position in that list, counted from 1, is its
 * field number. Nested records are built first and written as length-delimited bytes, so an SLog
 * carries a CommonProperty, which carries a ClientMeta. A builder that holds another builder
 * rebuilds the inner record on every build, so one shared builder feeds its current values into
 * each record.
 */
package slog;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The slog log records (no .proto for them is in the tree). Builders as the callers use them; build()
 * writes the fields in protobuf wire format, numbered in the order they are declared here. Unset (null)
 * values are left out.
 */
public final class SLogModel {

    public enum OSType { OS_TYPE_UNKNOWN, ANDROID }

    /** A built record: its encoded bytes. */
    public static class Message {
        private final ByteString bytes;

        Message(Object... fields) {
            bytes = encode(fields);
        }

        public byte[] toByteArray() {
            // Returns a fresh copy on each call, because a ByteString is immutable; toByteString
            // hands out the stored bytes without copying.
            return bytes.toByteArray();
        }

        public ByteString toByteString() {
            return bytes;
        }
    }

    /**
     * Field numbers come from position alone: fields[i] is field i + 1 whatever its type, so a
     * null or an unhandled type such as a Float is skipped but still uses up its number. Scalars
     * equal to their default (an empty string, false, 0, ordinal 0, empty bytes) are left out; a
     * nested Message is always written, even when it is empty. Example: encode("ab", null, 150)
     * gives 0A 02 61 62 for field 1, nothing for field 2, and 18 96 01 for field 3.
     */
    static ByteString encode(Object... fields) {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream cos = CodedOutputStream.newInstance(out);
        try {
            for (int i = 0; i < fields.length; i++) {
                int n = i + 1;
                Object v = fields[i];
                if (v instanceof String) {
                    if (!((String) v).isEmpty()) cos.writeString(n, (String) v);
                } else if (v instanceof Boolean) {
                    if ((Boolean) v) cos.writeBool(n, true);
                } else if (v instanceof Integer) {
                    if ((Integer) v != 0) cos.writeInt32(n, (Integer) v);
                } else if (v instanceof Long) {
                    if ((Long) v != 0L) cos.writeInt64(n, (Long) v);
                } else if (v instanceof Enum) {
                    // The wire value is the Java ordinal, so enum constants must keep their
                    // declared order; the first constant of each enum is the default and is never
                    // written.
                    if (((Enum<?>) v).ordinal() != 0) cos.writeEnum(n, ((Enum<?>) v).ordinal());
                } else if (v instanceof ByteString) {
                    if (!((ByteString) v).isEmpty()) cos.writeBytes(n, (ByteString) v);
                } else if (v instanceof Message) {
                    // Written length-delimited (wire type 2), which is how protobuf embeds a
                    // sub-message.
                    cos.writeBytes(n, ((Message) v).toByteString());
                }
            }
            // CodedOutputStream buffers internally; without this flush its last bytes would never
            // reach out, and the record would be cut short.
            cos.flush();
        } catch (IOException e) {
            // Rethrown unchecked, so the Message constructors need not declare IOException.
            throw new IllegalStateException(e);
        }
        return out.toByteString();
    }

    /** Who the app and device are; shared by every record. */
    public static final class ClientMeta extends Message {
        ClientMeta(Object... fields) {
            super(fields);
        }

        public static ClientMetaBuilder newBuilder() {
            return new ClientMetaBuilder();
        }

        public static final class ClientMetaBuilder {
            private String userLogin, appId, appVersion, appVersionCode, deviceId, osVersion, deviceModel,
                    sdkVersion, text, channel, source, buildType, pageId, userKey, scene, sceneType;
            private boolean hasUserLogin;
            private OSType osType;
            private int env;

            public String getUserLogin() { return userLogin; }
            public String getDeviceId() { return deviceId; }
            public int getEnv() { return env; }
            public String getPageId() { return pageId; }

            /**
             * setUserId writes this same field, so whichever of the two is called last wins.
             */
            public ClientMetaBuilder setUserLogin(String v) { userLogin = v; return this; }
            public ClientMetaBuilder setHasUserLogin(boolean v) { hasUserLogin = v; return this; }
            public ClientMetaBuilder setAppId(String v) { appId = v; return this; }
            public ClientMetaBuilder setAppVersion(String v) { appVersion = v; return this; }
            public ClientMetaBuilder setAppVersionCode(String v) { appVersionCode = v; return this; }
            public ClientMetaBuilder setDeviceId(String v) { deviceId = v; return this; }
            public ClientMetaBuilder setOsType(OSType v) { osType = v; return this; }
            public ClientMetaBuilder setOsVersion(String v) { osVersion = v; return this; }
            public ClientMetaBuilder setDeviceModel(String v) { deviceModel = v; return this; }
            public ClientMetaBuilder setSdkVersion(String v) { sdkVersion = v; return this; }
            public ClientMetaBuilder setEnv(int v) { env = v; return this; }
            /** The environment as a long (an upload config's code); the codes are small. */
            public ClientMetaBuilder setEnv(long v) { env = (int) v; return this; }
            /** The user id is the user login of the log settings. */
            public ClientMetaBuilder setUserId(String v) { userLogin = v; return this; }
            public ClientMetaBuilder setScene(String v) { scene = v; return this; }
            public ClientMetaBuilder setSceneType(String v) { sceneType = v; return this; }
            public ClientMetaBuilder setText(String v) { text = v; return this; }
            public ClientMetaBuilder setChannel(String v) { channel = v; return this; }
            public ClientMetaBuilder setSource(String v) { source = v; return this; }
            public ClientMetaBuilder setBuildType(String v) { buildType = v; return this; }
            public ClientMetaBuilder setPageId(String v) { pageId = v; return this; }
            public ClientMetaBuilder setUserKey(String v) { userKey = v; return this; }

            /**
             * The argument order fixes the field numbers (userLogin 1, hasUserLogin 2, osType 7,
             * env 11, sceneType 19), so inserting or moving a value renumbers every later field.
             * Each call encodes the values held at that moment, which lets the builder be kept and
             * reused.
             */
            public synchronized ClientMeta build() {
                return new ClientMeta(userLogin, hasUserLogin, appId, appVersion, appVersionCode, deviceId, osType,
                        osVersion, deviceModel, sdkVersion, env, text, channel, source, buildType, pageId, userKey, scene, sceneType);
            }
        }
    }

    /** The fields common to every record of a template. */
    public static final class CommonProperty extends Message {
        public enum Platform { PLATFORM_UNKNOWN, CLIENT }

        CommonProperty(Object... fields) {
            super(fields);
        }

        public static CommonPropertyBuilder newBuilder() {
            return new CommonPropertyBuilder();
        }

        public static final class CommonPropertyBuilder {
            /** A ClientMeta, or a ClientMetaBuilder whose current values go into each build. */
            private Object clientMeta;
            private Platform platform;
            private long timestamp;

            public CommonPropertyBuilder setClientMeta(ClientMeta v) { clientMeta = v; return this; }
            /**
             * Both setters fill one slot, so the later call replaces the earlier one.
             */
            public CommonPropertyBuilder setClientMetaBuilder(ClientMeta.ClientMetaBuilder v) { clientMeta = v; return this; }
            public CommonPropertyBuilder setPlatform(Platform v) { platform = v; return this; }
            public CommonPropertyBuilder setTimestamp(long v) { timestamp = v; return this; }

            public CommonProperty build() {
                // A held builder is built anew here, so changes made to it after
                // setClientMetaBuilder show up in later records; a null slot leaves field 1 out.
                Object meta = clientMeta instanceof ClientMeta.ClientMetaBuilder
                        ? ((ClientMeta.ClientMetaBuilder) clientMeta).build() : clientMeta;
                // Field order: client meta 1, platform 2, timestamp 3; a timestamp of 0 is not
                // written.
                return new CommonProperty(meta, platform, timestamp);
            }
        }
    }

    /** One log line. */
    public static final class ClientLog extends Message {
        public enum LogLevel {
            LOG_LEVEL_UNKNOWN, VERBOSE, DEBUG, INFO, WARN, ERROR;

            public static LogLevel forNumber(int n) {
                // Maps a wire number back to its constant by ordinal, the same numbering encode
                // writes: 3 gives INFO, while 6 or -1 gives null.
                return n >= 0 && n < values().length ? values()[n] : null;
            }
        }

        ClientLog(Object... fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String tag, message, threadName;
            private LogLevel level;
            private long timestamp, tid;
            private int pid;
            private boolean isMainThread;

            public Builder setTag(String v) { tag = v; return this; }
            public Builder setLevel(LogLevel v) { level = v; return this; }
            public Builder setMessage(String v) { message = v; return this; }
            public Builder setTimestamp(long v) { timestamp = v; return this; }
            public Builder setPid(int v) { pid = v; return this; }
            public Builder setTid(long v) { tid = v; return this; }
            public Builder setThreadName(String v) { threadName = v; return this; }
            public Builder setIsMainThread(boolean v) { isMainThread = v; return this; }

            public ClientLog build() {
                // Fields 1 to 8 in this order: tag, level, message, timestamp, pid, tid,
                // threadName, isMainThread. A null or LOG_LEVEL_UNKNOWN level and a false
                // isMainThread are not written.
                return new ClientLog(tag, level, message, timestamp, pid, tid, threadName, isMainThread);
            }
        }
    }

    /** The envelope written to the log file: common fields, the message type and its bytes. */
    public static final class SLog extends Message {
        SLog(Object... fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            /**
             * Kept as a builder, not a built record, so each SLog.build takes the common
             * property's current values, its timestamp included.
             */
            private CommonProperty.CommonPropertyBuilder commonProperty;
            private String messageType;
            private ByteString messageData;

            public Builder setCommonProperty(CommonProperty.CommonPropertyBuilder v) { commonProperty = v; return this; }
            public Builder setMessageType(String v) { messageType = v; return this; }
            public Builder setMessageData(ByteString v) { messageData = v; return this; }

            public SLog build() {
                // Field 1 is the nested common property, 2 the type name and 3 the payload bytes;
                // with no common-property builder, field 1 is absent.
                return new SLog(commonProperty == null ? null : commonProperty.build(), messageType, messageData);
            }
        }
    }
}
