package task

/** A pool task that carries an RxJava job; isRxTask tells whether it really is one. */
interface RxRunnable : Runnable {
    val isRxTask: Boolean
}
