package app.http2

import com.alibaba.fastjson.JSON

/**
 * Parses JSON text into an instance of the given class using fastjson.
 */
object JsonUtil {
	fun <T> parse(json: String, clazz: Class<T>): T? {
		//解析，这里用的是fastjson
		return JSON.parseObject<T>(json, clazz)
	}
}
