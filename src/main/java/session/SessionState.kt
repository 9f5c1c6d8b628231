/*
 * Plain mutable holder for session fields, each starting at a fixed default.
 */
package session

/**
 * 会话状态
 */
class SessionState {
    var code = "0000"
    var source = ""
    var channel = ""
    var tag = ""
    var level = 0
    var enabled = false
}
