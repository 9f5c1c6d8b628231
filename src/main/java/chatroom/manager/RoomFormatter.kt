package chatroom.manager

import cn.syvefen.android.chatroom.bean.FunctionBean
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

/**
 * Short texts of room data for the room logs.
 */
object RoomFormatter {

    /** The [depth] calling frames above the caller, as "Class.method:line" joined by " <- ". */
    fun traceInfo(depth: Int): String {
        val frames = Thread.currentThread().stackTrace
        // 0 is getStackTrace, 1 is traceInfo, 2 the caller; the frames after it are the callers asked for.
        return frames.drop(3).take(depth).joinToString(" <- ") {
            "${it.className.substringAfterLast('.')}.${it.methodName}:${it.lineNumber}"
        }
    }

    /** Each play function as "type(name,opened)". */
    fun formatFunctions(functions: List<FunctionBean>): String {
        return functions.joinToString(prefix = "[", postfix = "]") { "${it.type}(${it.name},${it.isOpened})" }
    }

    /** A room user as its id, role and mic state; other objects by their own text. */
    fun formatUser(user: Any?): String {
        return when (user) {
            is RoomUser -> "{userId=${user.userId}, role=${user.role}, microState=${user.microState}}"
            else -> user.toString()
        }
    }
}
