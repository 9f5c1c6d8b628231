/*
 * Holds card lifecycle events back until the card is ready. While it is not ready, each dispatch
 * call is queued as a CardLifeState. markReady then replays the queue in arrival order into a
 * CardLifecyclePerformer, and after that, calls go straight through.
 */
package cn.syvefen.cpnt_welnelor.alletor.state

import cn.syvefen.cpnt_welnelor.alletor.state.CardLifecyclePerformer.CardActiveStore
import java.util.LinkedList

class CardLifecycleDispatcher(private val cardLifecycle: ICardLifecycle, private val cardActiveStore: CardActiveStore) {
    private val performer = CardLifecyclePerformer(cardLifecycle, cardActiveStore)
    private var ready = false
    /**
     * A first-in, first-out queue of events received while not ready. markNotReady leaves it as it
     * is, so its entries wait for the next markReady.
     */
    private val pending = LinkedList<CardLifeState>()
    /**
     * Returns at once when not ready. Otherwise each polled state maps to the matching performer
     * call: for example, queued CREATED, APPEARED and ACTIVE are replayed in that order.
     */
    private fun drainPending() {
        if (!ready) return
        var state = pending.pollFirst()
        while (state != null) {
            when (state) {
                CardLifeState.CARD_CREATED -> performer.dispatchCreate()
                CardLifeState.CARD_APPEARED -> performer.dispatchAppear()
                CardLifeState.CARD_ACTIVE -> performer.dispatchActive()
                CardLifeState.CARD_DIS_ACTIVE -> performer.dispatchDisActive()
                CardLifeState.CARD_DIS_APPEARED -> performer.dispatchDisAppear()
                CardLifeState.CARD_DESTROYED -> performer.dispatchDestroy()
            }
            state = pending.pollFirst()
        }
    }

    fun dispatchActive() {
        if (!ready) {
            pending.offerLast(CardLifeState.CARD_ACTIVE)
            return
        }
        performer.dispatchActive()
    }

    fun dispatchAppear() {
        if (!ready) {
            pending.offerLast(CardLifeState.CARD_APPEARED)
            return
        }
        performer.dispatchAppear()
    }

    fun dispatchCreate() {
        if (!ready) {
            pending.offerLast(CardLifeState.CARD_CREATED)
            return
        }
        performer.dispatchCreate()
    }

    fun dispatchDestroy() {
        if (!ready) {
            pending.offerLast(CardLifeState.CARD_DESTROYED)
            return
        }
        performer.dispatchDestroy()
    }

    fun dispatchDisAppear() {
        if (!ready) {
            pending.offerLast(CardLifeState.CARD_DIS_APPEARED)
            return
        }
        performer.dispatchDisAppear()
    }

    /**
     * The flag is set before draining, so any call made to this dispatcher from a performer
     * callback during the drain goes straight to the performer rather than back into the queue.
     */
    fun markReady() {
        ready = true
        drainPending()
    }

    /**
     * Later calls are queued again until markReady is called.
     */
    fun markNotReady() {
        ready = false
    }
}
