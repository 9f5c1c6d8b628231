// Stand-in for com.walid.jsbridge.factory.JSMethod (jsbridge library): a module method pages call by alias.
// A sync method takes (BridgeWebView, Map) and returns its answer; others take an IDispatchCallBack too.
package com.walid.jsbridge.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    String alias();

    boolean sync() default false;
}
