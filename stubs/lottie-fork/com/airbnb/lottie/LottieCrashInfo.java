// Stand-in for the crash-info accessor of the app's Lottie fork (referenced scrambled as
// com.airbnb.lottie.d_2.a()), which the served Lottie lacks: the fork's note on the animation being
// drawn when a crash happened. The served Lottie keeps no such note, so there is none to report.
package com.airbnb.lottie;

public final class LottieCrashInfo {
    private LottieCrashInfo() {
    }

    public static String get() {
        return null;
    }
}
