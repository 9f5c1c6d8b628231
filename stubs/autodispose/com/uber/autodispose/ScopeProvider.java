// Stand-in for AutoDispose 1.x (com.uber.autodispose), which no registry here serves.
package com.uber.autodispose;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

/** A scope: subscriptions bound to it are disposed when requestScope() completes. */
public interface ScopeProvider {
    /** A scope that never ends. */
    ScopeProvider UNBOUND = Completable::never;

    CompletableSource requestScope() throws Exception;
}
