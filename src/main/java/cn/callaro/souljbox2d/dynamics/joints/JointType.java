/*
 * Enum of thirteen joint kinds, with UNKNOWN as its first constant.
 */
package cn.callaro.souljbox2d.dynamics.joints;

/**
 * Joint type enum.
 *
 */
public enum JointType {
  UNKNOWN,
  REVOLUTE,
  PRISMATIC,
  DISTANCE,
  PULLEY,
  MOUSE,
  GEAR,
  WHEEL,
  WELD,
  FRICTION,
  ROPE,
  CONSTANT_VOLUME,
  MOTOR;
}
