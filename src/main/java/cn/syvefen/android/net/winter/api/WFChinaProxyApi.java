/*
 * Retrofit service whose host is a fixed IP address given by Host. Its single GET call sends
 * domains and bizType as query parameters and emits a HttpResult mapping each key to a list of
 * Domain entries.
 */
package cn.syvefen.android.net.winter.api;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;
import cn.syvefen.android.net.winter.dns.Domain;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

@Host(url = "https://203.0.113.10")
public interface WFChinaProxyApi {

    @GET("/winterfell/getIpByDomain")
    Flowable<HttpResult<Map<String, List<Domain>>>> getIps(@Query("domains") String domains, @Query("bizType") String bizType);
}
