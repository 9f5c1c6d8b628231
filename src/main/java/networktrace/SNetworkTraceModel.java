/*
 * Builds one record of a traced HTTP request and writes it in protobuf wire format by hand, with
 * no generated message class. Callers get a NetworkTraceBuilder from NetworkTrace.newBuilder(),
 * set the fields they know, call build(), then toByteArray(). The built trace keeps a reference to
 * its builder and reads the builder's fields only when it serializes, so the two share state.
 */
package networktrace;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * One traced HTTP request, written to the log as protobuf wire bytes (field numbers in setter order).
 */
public final class SNetworkTraceModel {

    public enum RequestState {
        START, END
    }

    public static final class NetworkTrace {
        private final NetworkTraceBuilder b;

        private NetworkTrace(NetworkTraceBuilder b) {
            this.b = b;
        }

        public static NetworkTraceBuilder newBuilder() {
            return new NetworkTraceBuilder();
        }

        public byte[] toByteArray() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            try {
                // The enum is written as its ordinal, so START is 0 and END is 1. Reordering the
                // enum constants changes the bytes written for the same state.
                out.writeEnum(1, b.requestState.ordinal());
                // Every field is written, even empty strings and zero numbers, so the output
                // always holds all thirteen fields. Strings go out as length-delimited UTF-8.
                out.writeBytes(2, ByteString.copyFromUtf8(b.traceId));
                out.writeBytes(3, ByteString.copyFromUtf8(b.url));
                out.writeBytes(4, ByteString.copyFromUtf8(b.method));
                out.writeBytes(5, ByteString.copyFromUtf8(b.token));
                // writeInt32 encodes a negative code as a ten-byte varint. A positive code like
                // 200 takes two bytes.
                out.writeInt32(6, b.httpCode);
                out.writeBytes(7, ByteString.copyFromUtf8(b.httpMsg));
                out.writeInt32(8, b.code);
                out.writeBytes(9, ByteString.copyFromUtf8(b.msg));
                out.writeInt64(10, b.startTime);
                out.writeInt64(11, b.endTime);
                out.writeInt64(12, b.cost);
                out.writeBytes(13, ByteString.copyFromUtf8(b.encryptStatus));
                // CodedOutputStream buffers internally. Without this flush, the last bytes would
                // still be in its buffer when bytes.toByteArray() runs.
                out.flush();
            } catch (IOException e) {
                // Writing into a ByteArrayOutputStream does not raise IOException, so the checked
                // exception is rethrown unchecked and callers need no try block.
                throw new IllegalStateException(e);
            }
            return bytes.toByteArray();
        }

        public static final class NetworkTraceBuilder {
            /**
             * Defaults are START, empty strings and zeros. A field that is never set serializes as
             * that default.
             */
            private RequestState requestState = RequestState.START;
            private String traceId = "", url = "", method = "", token = "", httpMsg = "", msg = "", encryptStatus = "";
            private int httpCode, code;
            private long startTime, endTime, cost;

            public NetworkTraceBuilder setRequestState(RequestState v) { requestState = v; return this; }
            public NetworkTraceBuilder setTraceId(String v) { traceId = v; return this; }
            public NetworkTraceBuilder setUrl(String v) { url = v; return this; }
            public NetworkTraceBuilder setMethod(String v) { method = v; return this; }
            public NetworkTraceBuilder setToken(String v) { token = v; return this; }
            public NetworkTraceBuilder setHttpCode(int v) { httpCode = v; return this; }
            public NetworkTraceBuilder setHttpMsg(String v) { httpMsg = v; return this; }
            public NetworkTraceBuilder setCode(int v) { code = v; return this; }
            public NetworkTraceBuilder setMsg(String v) { msg = v; return this; }
            public NetworkTraceBuilder setStartTime(long v) { startTime = v; return this; }
            public NetworkTraceBuilder setEndTime(long v) { endTime = v; return this; }
            public NetworkTraceBuilder setCost(long v) { cost = v; return this; }
            public NetworkTraceBuilder setEncryptStatus(String v) { encryptStatus = v; return this; }

            /**
             * The builder is not copied. Setters called after build() still change what the built
             * trace's toByteArray() writes.
             */
            public NetworkTrace build() {
                return new NetworkTrace(this);
            }
        }
    }
}
