/*
 * Retrofit service whose host is a different fixed IP address given by Host. It has the same GET
 * lookup: domains and bizType are sent as query parameters, and a HttpResult of Domain lists per
 * key comes back.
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

@Host(url = "https://203.0.113.20")
public interface WFOverseasProxyApi {

    @GET("/winterfell/getIpByDomain")
    Flowable<HttpResult<Map<String, List<Domain>>>> getIps(@Query("domains") String domains, @Query("bizType") String bizType);
}
