/*
 * Blocking GET and JSON POST helpers on the OkHttpClient from RingResourcesInitialization.options.
 * Each helper first checks for an active network, then executes the call on the calling thread. It
 * returns the body text only for status 200 with a non-empty body. Every other outcome, including
 * any thrown error, is logged through ResourceConfigCache.log and turned into null.
 */
package app.http2

import android.content.Context
import android.net.ConnectivityManager
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException

object HttpUtil {
	/**
	 * Read when HttpUtil is first accessed, so RingResourcesInitialization.options must be set up
	 * before then.
	 */
	private val client: OkHttpClient = RingResourcesInitialization.options.okHttpClient

	/**
	 * Returns false for a null context or when there is no active network.
	 */
	private fun isNetworkAvailable(context: Context?): Boolean {
		if (context != null) {
			val manager = context
				.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
			val networkInfo = manager.getActiveNetworkInfo()
			if (networkInfo != null) {
				return networkInfo.isAvailable()
			}
		}
		return false
	}

	/**
	 * Usable as HttpUtil[url]. Since every Throwable is caught, callers get null rather than an
	 * exception.
	 */
	@Throws(IOException::class)
	operator fun get(url: String): String? {
		return try {
			if (!isNetworkAvailable(RingResourcesInitialization.context.applicationContext)) {
				return null
			}
			val request = Request.Builder()
				.url(url)
				.build()
			ResourceConfigCache.log.d("before request")
			val response = client.newCall(request).execute()
			ResourceConfigCache.log.d("before get response code")
			if (response.code != 200) {
				response.close()
				ResourceConfigCache.log.e(
					ResourceException(
						"Incorrect connection! http response code is " + response.code
					)
				)
				null
			} else {
				ResourceConfigCache.log.d("after get response code , code is " + response.code)
				// string() consumes and closes the body, so only the non-200 branch closes the
				// response explicitly.
				val result: String? = response.body?.string()
				ResourceConfigCache.log.d(
					"after get response code , got result , result is " + result + " response is " + response
				)
				if (result == null || result.length == 0) {
					null
				} else result
			}
		} catch (e: Throwable) {
			//局部异常捕获，不要影响主流程
			ResourceConfigCache.log.e(ResourceException("network error", e, url))
			null
		}
	}

	/**
	 * Sends body as application/json with UTF-8 and applies the same null rules as get.
	 */
	fun post2(url: String, body: String): String? {
		return try {
			if (!isNetworkAvailable(RingResourcesInitialization.context.applicationContext)) {
				return null
			}
			//默认是post方式
			val request = Request.Builder()
				.url(url)
				.post(
					RequestBody.create(
						"application/json; charset=utf-8".toMediaTypeOrNull(),
						body
					)
				)
				.build()
			val response = client.newCall(request).execute()
			if (response.code != 200) {
				response.close()
				ResourceConfigCache.log.e(
					ResourceException(
						"Incorrect connection! http response code is " + response.code
					)
				)
				null
			} else {
				val result: String? = response.body?.string()
				if (result == null || result.length == 0) {
					null
				} else result
			}
		} catch (e: Throwable) {
			//局部异常捕获，不要影响主流程
			ResourceConfigCache.log.e(ResourceException("network error", e, url))
			null
		}
	}
}
