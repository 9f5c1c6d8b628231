// Stand-in for com.walid.jsbridge.factory.JSMoudle (jsbridge library): names a module that pages call.
package com.walid.jsbridge.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JSMoudle {
    String name();
}
