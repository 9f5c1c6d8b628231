/*
 * One reference note: start position, pitch value and duration.
 */
package com.cynevel.AEPitchSDK.util;

public class SNodeInfo {
    public float startPos;
    public float noteValue;
    public float noteDuration; // frame unit
}
