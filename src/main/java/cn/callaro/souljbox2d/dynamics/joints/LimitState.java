/*
 * Enum of four joint limit states: inactive, at lower, at upper, equal.
 */
package cn.callaro.souljbox2d.dynamics.joints;

public enum LimitState {
  INACTIVE, AT_LOWER, AT_UPPER, EQUAL
}
