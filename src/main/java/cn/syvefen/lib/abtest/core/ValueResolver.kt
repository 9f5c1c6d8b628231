package cn.syvefen.lib.abtest.core

import app.abtest.dev.DevExpRegistry
import app.abtest.local.LocalExpStore
import app.abtest.mock.MockExpStore
import app.abtest3.RemoteExpRepository

/** The value in force for a key: mock, then dev, then remote, then local; "" when none has it. */
object ValueResolver {
    @JvmStatic
    fun resolve(key: String): String =
        MockExpStore.get(key)
            ?: DevExpRegistry.get(key)
            ?: RemoteExpRepository.get(key)
            ?: LocalExpStore.all()[key]
            ?: ""
}
