// Stand-in for com.walid.rxretrofit.obserable.DataCheckFunction (rxretrofit library):
// passes a successful result on and turns a failed one into ServerResultException.
package com.walid.rxretrofit.obserable;

import com.walid.rxretrofit.exception.ServerResultException;
import com.walid.rxretrofit.interfaces.IHttpResult;

import io.reactivex.functions.Function;

public class DataCheckFunction<T> implements Function<IHttpResult<T>, IHttpResult<T>> {
    @Override
    public IHttpResult<T> apply(IHttpResult<T> result) {
        if (!result.success()) {
            throw new ServerResultException(result.getCode(), result.getMsg());
        }
        return result;
    }
}
