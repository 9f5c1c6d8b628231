// Stand-in for AutoDispose 1.x (com.uber.autodispose), which no registry here serves.
package com.uber.autodispose;

import io.reactivex.FlowableConverter;
import io.reactivex.ObservableConverter;

/**
 * Converter for Observable.as(...) and Flowable.as(...): gives a subscribe proxy bound to a
 * scope.
 */
public interface AutoDisposeConverter<T> extends ObservableConverter<T, ObservableSubscribeProxy<T>>,
        FlowableConverter<T, FlowableSubscribeProxy<T>> {
}
