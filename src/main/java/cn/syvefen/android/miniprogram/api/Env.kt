package cn.syvefen.android.miniprogram.api

/** Server environment of the mini program service. */
enum class Env {
    QA, PRE, PROD
}
