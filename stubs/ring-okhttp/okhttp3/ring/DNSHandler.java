// Stand-in for the DNS hook of the vendor's OkHttp extension (okhttp3.ring, no registry serves it).
package okhttp3.ring;

import java.net.InetAddress;
import java.util.List;

public interface DNSHandler {
    String getCnameByDomain(String domain);

    List<InetAddress> getIpByDomain(String domain);
}
