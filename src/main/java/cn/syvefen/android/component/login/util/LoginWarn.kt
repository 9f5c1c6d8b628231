package cn.syvefen.android.component.login.util

/**
 * Delayed warnings armed before each login request (SWarner.errorDelay) and cancelled when the
 * request answers: code, what is reported, and the wait before it is.
 */
enum class LoginWarn(val code: String, val desc: String, val delayMillis: Long) {
    CODE_LOGIN("login_code_timeout", "验证码登录超时未返回", 15_000L),
    PASSWORD_LOGIN("login_password_timeout", "密码登录超时未返回", 15_000L),
    WECHAT_LOGIN("login_wechat_timeout", "微信登录超时未返回", 15_000L),
    ONE_LOGIN("login_one_key_timeout", "一键登录超时未返回", 15_000L)
}
