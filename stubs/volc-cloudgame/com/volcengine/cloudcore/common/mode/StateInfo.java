package com.volcengine.cloudcore.common.mode;

/**
 * Stand-in for the Volcano Engine cloud game SDK (com.volcengine.cloudgame), which no registry serves.
 * No game stream is played on the host.
 */
public class StateInfo {
}
