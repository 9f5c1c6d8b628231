/*
 * Retrofit interface for the payment server: each method is one request whose relative path
 * resolves against the base URL of the Retrofit instance it is built on. Each returns an RxJava
 * Observable of HttpResult wrapping the answer bean, and with Retrofit's RxJava adapter the
 * request is sent only when that Observable is subscribed. The @FormUrlEncoded methods send their
 * @Field values as a form body, the @GET methods put their @Query values in the URL, and getAliPay
 * sends a whole object as the body.
 */
package cn.syvefen.android.libpay.pay;

import cn.syvefen.android.libpay.pay.bean.AliPayCallBack;
import cn.syvefen.android.libpay.pay.bean.AliPayPost;
import cn.syvefen.android.libpay.pay.bean.Category;
import cn.syvefen.android.libpay.pay.bean.PayParam;
import cn.syvefen.android.libpay.pay.bean.PayResult;
import cn.syvefen.android.libpay.pay.bean.PayWithholdParam;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The payment server's endpoints (ApiConstants.PAY). */
public interface IPayApi {

    /**
     * Sends the Google Play order number, the purchase JSON and its signature; the PayResult says
     * whether the server found the order paid.
     */
    @FormUrlEncoded
    @POST("pay/google/confirm")
    Observable<HttpResult<PayResult>> confirmGooglePay(@Field("orderNo") String googlePayOrderNo,
                                                       @Field("purchaseJson") String purchaseJson,
                                                       @Field("signature") String signature);

    /**
     * Form request with the sign and product names; the answer is the signed contract fields in
     * PayWithholdParam.
     */
    @FormUrlEncoded
    @POST("pay/withhold/contract/init")
    Observable<HttpResult<PayWithholdParam>> contractInit(@Field("signName") String signName,
                                                          @Field("productName") String productName);

    /**
     * The whole AliPayPost object is the request body, turned into bytes by the converter the
     * Retrofit instance was built with, not sent as form fields.
     */
    @POST("pay/alipay/check")
    Observable<HttpResult<AliPayCallBack>> getAliPay(@Body AliPayPost aliPayPost);

    /**
     * Both values go in the query string, and the answer is a single Category, not a list.
     */
    @GET("pay/item/byCategory")
    Observable<HttpResult<Category>> getByCategory(@Query("category") String category, @Query("userId") String userId);

    /**
     * Creates a VIP order for a category; the answer's PayParam carries the order number and the
     * signed WeChat fields. payType is sent as text here, while getPayResult takes it as a number.
     */
    @FormUrlEncoded
    @POST("pay/order/vip")
    Observable<HttpResult<PayParam>> getOrderNoForVip(@Field("category") String category, @Field("appType") int appType,
                                                      @Field("payType") String payType);

    /**
     * Same fields and answer as getOrderNoForVip, posted to the vipB path instead.
     */
    @FormUrlEncoded
    @POST("pay/order/vipB")
    Observable<HttpResult<PayParam>> getOrderNoForVipB(@Field("category") String category, @Field("appType") int appType,
                                                       @Field("payType") String payType);

    /**
     * Asks for the outcome of one payment by its payNo and numeric payType; isValid in the answer
     * tells whether it was paid.
     */
    @GET("pay/order/result")
    Observable<HttpResult<PayResult>> getPayResult(@Query("payNo") String payNo, @Query("payType") int payType);

    /**
     * Takes no parameters; the answer is a bare Integer inside HttpResult.
     */
    @GET("pay/soulCoin")
    Observable<HttpResult<Integer>> soulCoin();

    /** An order for one item (itemIdentity) bought from a web page; sourceCode names the page's offer. */
    @FormUrlEncoded
    @POST("pay/order/item")
    Observable<HttpResult<PayParam>> getPayParam(@Field("itemIdentity") String itemIdentity, @Field("sourceCode") String sourceCode,
                                                 @Field("appType") int appType);

    /** As getPayParam, for the B group of the payment A/B test. */
    @FormUrlEncoded
    @POST("pay/order/itemB")
    Observable<HttpResult<PayParam>> getPayParamByAb(@Field("itemIdentity") String itemIdentity, @Field("sourceCode") String sourceCode,
                                                     @Field("appType") int appType);

    /** The withholding (auto-renew) contract to sign for an item. */
    @FormUrlEncoded
    @POST("pay/withhold/item")
    Observable<HttpResult<PayWithholdParam>> getWithholdParam(@Field("itemIdentity") String itemIdentity, @Field("sourceCode") String sourceCode,
                                                              @Field("appType") int appType);
}
