/*
 * A Runnable whose run method returns at once and does nothing.
 */
package app.im;

class EmptyRunnable implements Runnable {
    @Override
    public void run() {
        // no-op
    }
}
