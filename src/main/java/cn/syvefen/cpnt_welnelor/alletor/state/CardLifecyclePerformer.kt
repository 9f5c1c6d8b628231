/*
 * Turns create, appear and active events and their reverses into ordered, idempotent
 * ICardLifecycle callbacks for one card. Each dispatch method runs on the main thread and checks
 * this card's created, appeared and active flags. It fills gaps: appear creates first, destroy
 * disappears first, and disappear deactivates first. A request to activate that arrives before the
 * card appears is remembered and replayed once it appears. A CardActiveStore passed to several
 * performers keeps shared counts and deactivates the previously active card when another one
 * becomes active.
 */
package cn.syvefen.cpnt_welnelor.alletor.state

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.os.Handler
import android.os.Looper
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.cpnt_welnelor.alletor.logInfo

class CardLifecyclePerformer(
        private val cardLifecycle: ICardLifecycle,
        private val cardActiveStore: CardActiveStore
) {

    companion object {
        /**
         * One handler shared by all instances, used to post work from other threads to the main
         * looper.
         */
        private val mainHandler: Handler = Handler(Looper.getMainLooper())
    }

    class CardActiveStore {
        /**
         * The performer most recently made active through this store.
         */
        private var activeCard: CardLifecyclePerformer? = null
        var createdCount = 0
        var appearedCount = 0
        var activeCount = 0
        /**
         * Deactivates the previous card before recording the new one, so only one card using this
         * store stays active. A repeated call for the same card changes nothing.
         */
        fun setActiveCard(card: CardLifecyclePerformer) {
            if (activeCard != card) {
                activeCard?.dispatchDisActive()
            }
            activeCard = card
        }
    }

    private var created = false
    private var appeared = false
    private var active = false

    /**
     * Set when activation is requested before the card has appeared. dispatchAppear consumes it
     * and dispatchDisActive clears it.
     */
    private var pendingActive = false
    private fun buildDescription(): String {
        return "createdCount:${cardActiveStore.createdCount} appearedCount:${cardActiveStore.appearedCount} activedCount:${cardActiveStore.activeCount}"
    }

    /**
     * Runs the block inline on the main thread and otherwise posts it, so calls from other threads
     * take effect later, in the order they were posted.
     */
    private fun runOnMainThread(block: () -> Unit) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    /**
     * Active requires appeared. For example, active then appear gives onCardAppear followed by
     * onCardActive.
     */
    fun dispatchActive() = runOnMainThread {
        if (active) return@runOnMainThread
        if (!appeared) {
            pendingActive = true
            return@runOnMainThread
        }
        pendingActive = false
        cardActiveStore.setActiveCard(this)
        active = true
        cardActiveStore.activeCount++
        alleTorInfo("CardLifecyclePerformer", "onActive ${buildDescription()} $cardLifecycle")
        cardLifecycle.onCardActive()
    }

    /**
     * When appear comes without create, it throws if ApiEnv.isSuper() is true; otherwise it
     * dispatches create first, giving onCardCreate and then onCardAppear.
     */
    fun dispatchAppear() = runOnMainThread {
        if (appeared) return@runOnMainThread
        if (!created) {
            if(ApiEnv.isSuper()) {
                throw RuntimeException("appear must after create")
            }
            dispatchCreate()
        }
        appeared = true
        cardActiveStore.appearedCount++
        alleTorInfo("CardLifecyclePerformer", "onAppear ${buildDescription()} $cardLifecycle")
        cardLifecycle.onCardAppear()
        if (pendingActive) {
            pendingActive = false
            dispatchActive()
        }
    }

    fun dispatchCreate() = runOnMainThread {
        if (created) return@runOnMainThread
        created = true
        cardActiveStore.createdCount++
        alleTorInfo("CardLifecyclePerformer", "onCreate ${buildDescription()} $cardLifecycle")
        cardLifecycle.onCardCreate()
    }

    /**
     * If the card has appeared, disappear runs first. An active card therefore gets
     * onCardDisActive, onCardDisAppear and then onCardDestroy, and each of the three counters
     * drops by one.
     */
    fun dispatchDestroy() = runOnMainThread {
        if (!created) return@runOnMainThread
        if (appeared) {
            dispatchDisAppear()
        }
        created = false
        cardActiveStore.createdCount--
        alleTorInfo("CardLifecyclePerformer", "onDestroy ${buildDescription()} $cardLifecycle")
        cardLifecycle.onCardDestroy()
    }

    fun dispatchDisActive() = runOnMainThread {
        pendingActive = false
        if (!active) return@runOnMainThread
        active = false
        cardActiveStore.activeCount--
        alleTorInfo("CardLifecyclePerformer", "onDisActive ${buildDescription()} $cardLifecycle")
        cardLifecycle.onCardDisActive()
    }

    fun dispatchDisAppear() = runOnMainThread {
        if (!appeared) return@runOnMainThread
        if (active) {
            dispatchDisActive()
        }
        appeared = false
        cardActiveStore.appearedCount--
        alleTorInfo("CardLifecyclePerformer", "onDisAppear ${buildDescription()} $cardLifecycle")
        cardLifecycle.onCardDisAppear()
    }
}
