/*
 * Result callback that ApiClient2 forwards to; only onNext must be implemented.
 */
package app.http;

public abstract class ResponseCallback<T> {

    public void onStart() {
    }

    public abstract void onNext(T t);

    public void onError(int i, String s, Throwable throwable) {
    }

    public void onComplete() {
    }

}
