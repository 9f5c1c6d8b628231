// Stand-in for com.walid.rxretrofit.interfaces.ICodeVerify (rxretrofit library): told every error code.
package com.walid.rxretrofit.interfaces;

public interface ICodeVerify {
    void checkValid(int code);
}
