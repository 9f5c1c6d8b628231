/*
 * Runs a counter in the given scope. It emits 0 through total one second apart, with the delays on
 * the IO dispatcher; onTick and onFinish run on the main dispatcher, and the returned Job cancels
 * it.
 */
package cn.syvefen.android.component.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Dispatchers

/**
 * 从 0 计数到 total，每秒回调一次 onTick，结束后回调 onFinish
 */
fun countDownCoroutinesUp(total: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job =
    flow {
        // Gives total + 1 ticks. For example, total 3 ticks 0, 1, 2, 3, and onFinish comes about 4
        // s after the start, because a delay also follows the last value.
        for (i in 0..total) {
            emit(i)
            delay(1000)
        }
    }
        .flowOn(Dispatchers.IO)
        .onCompletion { onFinish() }
        .onEach { onTick(it) }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)
