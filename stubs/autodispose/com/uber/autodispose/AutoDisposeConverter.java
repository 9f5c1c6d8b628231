// Stand-in for AutoDispose 1.x (com.uber.autodispose), which no registry here serves.
package com.uber.autodispose;

import io.reactivex.ObservableConverter;

/** Converter for Observable.as(...): gives an ObservableSubscribeProxy bound to a scope. */
public interface AutoDisposeConverter<T> extends ObservableConverter<T, ObservableSubscribeProxy<T>> {
}
