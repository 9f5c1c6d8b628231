/*
 * Interface that reports whether the environment is online and gives its default resolved address.
 */
package cn.syvefen.imlib.config;

import app.dns.ResolvedAddress;

public interface EnvironmentHanlder {

    boolean isOnline();

    ResolvedAddress getDefaultAddress();
}
