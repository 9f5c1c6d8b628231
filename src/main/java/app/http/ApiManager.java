/*
 * Picks a base URL for a Retrofit interface and wraps it in an ApiClient. The URL comes either
 * from a domain key resolved by ApiClient2 or from the interface's Host annotation. The single
 * instance is built lazily through a holder class, and init does nothing. Each lookup returns a
 * fresh ApiClient, and nothing is cached. initClient is never called on these clients, so
 * createApi builds the service with a null config.
 */
package app.http;

import cn.syvefen.android.net.annotation.Host;

@Deprecated
public class ApiManager {

    private static class InstanceHolder {
        static ApiManager instance = new ApiManager();
    }

    public static ApiManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init() {
    }

    /**
     * @see {@link ApiManager#getClientByDomainKey(String)}
     * @see {@link ApiManager#getClientByUrl(String)}
     * 获取接口域名的上下文
     *
     * @param apiClass 接口类
     * @return 接口的上下文
     */
    @Deprecated
    public <API> ApiClient getClientFor(Class<API> apiClass) {
        if (apiClass == null) {
            throw new NullPointerException("apiClass 不能为空");
        }
        Host hostAnnotation = apiClass.getAnnotation(Host.class);
        if (hostAnnotation == null) {
            throw new NullPointerException("Host 注解不能为空");
        }
        String domainKey = hostAnnotation.domainKey();
        String url = hostAnnotation.url();
        // When the annotation has both values set, the domain key wins and the url is ignored.
        if (domainKey.length() > 0) {
            return getClientByDomainKey(domainKey);
        } else if (url.length() > 0) {
            return getClientByUrl(url);
        } else {
            // Missing inputs are reported as NullPointerException, including the case where both
            // annotation values are empty.
            throw new NullPointerException("domainKey 和 url 不能同时为空");
        }
    }

    /**
     * 使用接口对应的domainKey(域名对应的值)获取域名
     *
     * @param domainKey 域名对应的值
     * @return 接口的上下文
     */
    @Deprecated
    public synchronized ApiClient getClientByDomainKey(String domainKey) {
        String baseUrl = ApiClient2.getDomainUrl(domainKey);
        if (baseUrl == null || baseUrl.length() == 0) {
            throw new RuntimeException("url 为空，请在 DomainsManager 类中配置 " + domainKey + " 对应 url");
        }
        if (!baseUrl.contains("://") || baseUrl.split("://").length != 2) {
            throw new RuntimeException("url 格式不正确, domainKey=" + domainKey + ", url=" + baseUrl);
        }
        return new ApiClient(baseUrl);
    }

    /**
     * 使用接口本身指定的域名获取接口上下文
     *
     * @param baseUrl 接口对应的域名
     */
    @Deprecated
    public synchronized ApiClient getClientByUrl(String baseUrl) {
        if (!baseUrl.contains("://") || baseUrl.split("://").length != 2) {
            throw new RuntimeException("url 格式不正确, url=" + baseUrl);
        }
        return new ApiClient(baseUrl);
    }

    /**
     * 创建接口的实例对象
     *
     * @param apiClass 接口类
     * @param <API>    接口类型
     * @return 接口实例对象
     */
    @Deprecated
    public <API> API createApi(Class<API> apiClass) {
        return getClientFor(apiClass).createService(apiClass);
    }
}
