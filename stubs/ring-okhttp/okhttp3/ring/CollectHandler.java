// Stand-in for the per-call metrics hook of the vendor's OkHttp extension (okhttp3.ring, no registry serves it).
package okhttp3.ring;

public interface CollectHandler {
    void start(String callId);

    void stop(String callId);
}
