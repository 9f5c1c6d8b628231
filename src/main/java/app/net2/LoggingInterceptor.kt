/*
 * Times each HTTP exchange, formats the request and response into one boxed text block, and keeps
 * the newest 200 blocks in a shared list with the newest first. Both bodies are read into memory
 * and decoded as UTF-8 before the response goes back to the caller. A read failure becomes text
 * inside the log rather than an exception.
 */
package app.net2

import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val start = System.currentTimeMillis()
        val request = chain.request()
        // The duration covers only chain.proceed, so time spent building the log is not counted.
        val response: Response = chain.proceed(request.newBuilder().build())
        val end = System.currentTimeMillis()
        record(buildLog(request, response, end - start))
        return response
    }

    companion object {
        /** The latest request logs, newest first, at most 200 (the debug API log pages list them). */
        @JvmStatic
        val recentLogs: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

        private fun record(log: String) {
            // Locking on the synchronized list itself makes the insert and the trim one step for
            // other code that locks on it; for example, a 201st entry pushes the oldest one off
            // the end.
            synchronized(recentLogs) {
                recentLogs.add(0, log)
                if (recentLogs.size > 200) recentLogs.removeAt(recentLogs.size - 1)
            }
        }

        fun buildLog(request: Request, response: Response, duration: Long): String {
            return """ 
                ╔=============================  start =====================================================================================
                ║ url : ${request.url}
                ║ header : ${request.headers.toMultimap()}
                ║ method : ${request.method}
                ║ duration : ${duration}ms
                ║ requestBody : ${readRequestBody(request)}
                ║ responseHeader : ${response.headers.toMultimap()}
                ║ response : ${readResponseBody(response)}
                ╚=============================  end  ======================================================================================="""
        }

        private fun readResponseBody(response: Response): String {
            return try {
                val responseBody = response.body
                if (responseBody != null) {
                    val source = responseBody.source()
                    val buffer = source.buffer()
                    source.request(Long.MAX_VALUE) // request the entire body.
                    // Reading a clone leaves the buffered bytes in place, so the caller can still
                    // consume the response body.
                    buffer.clone().readString(StandardCharsets.UTF_8)
                } else ""
            } catch (e: Exception) {
                "get Response content error :" + e.localizedMessage
            }
        }


        private fun readRequestBody(request: Request): String {
            return try {
                // A null body gives an empty string; writeTo serialises the body into a fresh
                // buffer.
                request.body?.let {
                    val buffer = Buffer()
                    it.writeTo(buffer)
                    buffer.clone().readString(StandardCharsets.UTF_8)
                } ?: ""
            } catch (e: Exception) {
                "get Request content error :" + e.localizedMessage
            }
        }
    }
}
