package com.effectsar.labcv.core.lens.util;

/**
 * Stand-in for the effects AR SDK (com.effectsar.labcv), a native GPU effects engine that no registry
 * serves and that does not run on the host. Which image-quality features the device supports: none on this host.
 */
public class ImageQualityUtil {
    public static boolean isSupportVideoSR() {
        return false;
    }
}
