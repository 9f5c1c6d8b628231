package payment;

/**
 * Stand-in for the unified-payment plugin's pay request (channel "01" WeChat, "04" Alipay, and the
 * order the server signed). The plugin is outside code that no registry serves.
 */
public class PayRequest {
    public String channelCode;
    public String orderInfo;
}
