/*
 * Requests AB-test flags through ExpService and unwraps the response with netPipe, so server
 * failures surface as errors. A successful response is mapped to an Optional list of ExpElement
 * built from the experiments that Gson parses out of AbConfigJson.json.
 */
package net.welvilio

import app.exp.ExpElement
import app.http.ApiManager
import cn.syvefen.android.net.abtest.ABResult
import cn.syvefen.android.net.abtest.AbConfigJson
import cn.syvefen.lib.abtest.entities.api.ExpMap
import cn.syvefen.lib.abtest.net.ExpService
import com.google.common.base.Optional
import com.google.gson.Gson
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

object AbTestLoader {
    @JvmStatic
    fun fetchAbFlags(): Observable<Optional<List<ExpElement>>> =
        ApiManager.getInstance().createApi(
            ExpService::class.java
        ).fetchABFlags()
            .netPipe()
            .map { toAbList(it) }

    private fun toAbList(it: ExpMap): Optional<List<ExpElement>> {
        val result = Gson().fromJson(AbConfigJson.json, ABResult::class.java)
        val flags = HashMap<String, String>()
        // Each entry of result.exps becomes one ExpElement holding the entry key and the value's
        // value field.
        val abList = result.exps.toMap().map { ExpElement(it.key,it.value.value,flags[it.key]) }
        return Optional.fromNullable(abList)
    }
}
