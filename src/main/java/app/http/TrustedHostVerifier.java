package app.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Checks TLS hostnames. Two fixed literal hosts are accepted without looking at the session's
 * certificate, and every other host goes to OkHttp's standard verifier. The one shared instance is
 * created when the class loads.
 */
public class TrustedHostVerifier implements HostnameVerifier {

    public static TrustedHostVerifier instance;

    static {
        instance = new TrustedHostVerifier();
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (hostname.equals("203.0.113.10") || hostname.equals("203.0.113.11")) {
            return true;
        }
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
