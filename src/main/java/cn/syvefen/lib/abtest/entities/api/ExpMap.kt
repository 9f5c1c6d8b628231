package cn.syvefen.lib.abtest.entities.api

/** The experiments of the server's answer, by key. */
class ExpMap(val exps: Map<String, String>? = null)
