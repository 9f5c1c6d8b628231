/*
 * Adapts a zero-argument function reference to one argument by dropping the value. Invoking it
 * throws ClassCastException if next takes parameters.
 */
package cn.syvefen.lib.utils.ext

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KFunction

internal class SubscribeWithCrashLambda2(private val next: KFunction<Unit>) : Lambda<Unit>(1), Function1<Any?,Unit>{
    override fun invoke(value: Any?): Unit{
        return (next as Function0<Unit>).invoke()
    }

}
