/*
 * Registers the thread's name and hash in HashCodeTracker on construction and removes that entry
 * when quit or quitSafely is called; equals and hashCode just delegate to the superclass, so the
 * hash used to add and remove stays the same.
 */
package executors.priority

import android.os.HandlerThread
import androidx.annotation.Size
import pool.hashcode.HashCodeTracker

/**
 * Registers this HandlerThread's hash code on creation and removes it on quit.
 */
open class NamedHandlerThread(@Size(min = 5, max = 15) name: String, priority: Int) :
    HandlerThread(name, priority) {

    init {
        HashCodeTracker.addThreadHashcode(name, hashCode())
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun quit(): Boolean {
        // The entry is removed before super.quit(), so it goes even when quit() returns false
        // because the looper was never prepared.
        HashCodeTracker.removeThreadHashcode(this.name, hashCode())
        return super.quit()
    }

    override fun quitSafely(): Boolean {
        HashCodeTracker.removeThreadHashcode(this.name, hashCode())
        return super.quitSafely()
    }
}
