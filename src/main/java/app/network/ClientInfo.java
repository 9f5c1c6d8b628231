/*
 * Carries the sign key and sign info that SignInterceptor appends as the bik and bi query
 * parameters.
 */
package app.network;

/**
 * 客户端签名信息。
 */
public class ClientInfo {
    public String signKey;
    public String signInfo;
}
