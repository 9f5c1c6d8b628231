package cn.syvefen.cpnt_welnelor.alletor.assistant

import cn.cynevel.insight.log.core.SLogHolder
import java.util.concurrent.ConcurrentHashMap

/**
 * 房间业务方法类的manager
 *
 */
object AssistantManager {
    /**
     * Created on first use. Keys are assistant classes, so each class has at most one cached
     * instance.
     */
    private val assistantsMap: ConcurrentHashMap<Class<*>, BaseAssistant> by lazy {
        ConcurrentHashMap()
    }

    fun init() {
    }

    /**
     * Each assistant clears its room state first. After this, getAssistant builds fresh instances.
     */
    fun clearAll() {
        assistantsMap.values.forEach {
            it.clearOnExitRoom()
        }
        assistantsMap.clear()
    }

    /**
     * 根据类名来获取一个行为类的实例
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseAssistant> getAssistant(key: Class<T>): T? {
        val instance = assistantsMap[key]
        return if (instance == null) {
            // Built through its no-arg constructor and cached once per class. A failure is logged,
            // returns null, and is tried again on the next call.
            try {
                val newInstance = key.newInstance()
                (assistantsMap.putIfAbsent(key, newInstance) ?: newInstance) as T
            } catch (e: Exception) {
                SLogHolder.logger.e("AssistantManager", e.message.toString())
                null
            }
        } else {
            instance as T
        }
    }
}
