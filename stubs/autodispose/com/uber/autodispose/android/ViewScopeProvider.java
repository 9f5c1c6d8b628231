// Stand-in for AutoDispose 1.x android (com.uber.autodispose.android), which no registry here serves.
package com.uber.autodispose.android;

import android.view.View;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

/** Scope of a view: ends when the view is detached from its window. */
public final class ViewScopeProvider implements ScopeProvider {
    private final View view;

    private ViewScopeProvider(View view) {
        this.view = view;
    }

    public static ScopeProvider from(View view) {
        return new ViewScopeProvider(view);
    }

    @Override
    public CompletableSource requestScope() {
        return Completable.create(emitter -> {
            View.OnAttachStateChangeListener l = new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) { }

                @Override public void onViewDetachedFromWindow(View v) {
                    emitter.onComplete();
                }
            };
            view.addOnAttachStateChangeListener(l);
            emitter.setCancellable(() -> view.removeOnAttachStateChangeListener(l));
        });
    }
}
