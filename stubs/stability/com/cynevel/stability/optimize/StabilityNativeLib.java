package com.cynevel.stability.optimize;

/**
 * Stands in for StabilityNativeLib of the native stability (crash "air bag") library, which no
 * registry serves. The real one loads a .so and arms a native guard that swallows crashes in the
 * named library; the host has no such library, so there is nothing to arm.
 */
public class StabilityNativeLib {

    /** Arms the native guard for crashes with this code in soName matching backtrace (no-op here). */
    public void openNativeAirBag(int code, String soName, String backtrace) {
    }
}
