package com.soulface;

/**
 * Stand-in for the face SDK (com.soulface), which no registry serves and whose native tracker and
 * renderer cannot run on the host. Hears that chosen effects were loaded; no effect loads here.
 */
public interface IEffectLoaded {
}
