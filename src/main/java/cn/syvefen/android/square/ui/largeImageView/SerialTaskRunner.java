/*
 * Runs AsyncTask work one task at a time on a single background thread, shared through a static
 * executor by every runner instance. Subclasses put their work in doWork, which runs off the main
 * thread. onFinished follows only a normal finish, because AsyncTask skips onPostExecute for a
 * cancelled task. cancelTask calls cancel(true), which may interrupt the worker thread while it is
 * running.
 */
package cn.syvefen.android.square.ui.largeImageView;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SerialTaskRunner {

    /**
     * Static and single-threaded, so tasks from all runners queue behind each other in the order
     * they were submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void runTask(final BackgroundTask task) {
        if (task == null) {
            return;
        }
        task.executeOnExecutor(executor);
    }

    public void cancelTask(final BackgroundTask task) {
        if (task == null) {
            return;
        }
        task.cancel(true);
    }

    abstract static class BackgroundTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected final Void doInBackground(Void... params) {
            doWork();
            return null;
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        protected final void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
        }

        @Override
        protected final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs after a normal finish only; a cancelled task goes to the empty onCancelled()
            // instead.
            onFinished();
        }

        protected abstract void doWork();

        protected void onFinished() {

        }


        @Override
        protected void onCancelled() {

        }
    }
}
