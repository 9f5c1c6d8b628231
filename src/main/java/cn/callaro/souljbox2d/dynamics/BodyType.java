/*
 * Enum of three body kinds: static, kinematic and dynamic.
 */
package cn.callaro.souljbox2d.dynamics;

public enum BodyType {
  STATIC, KINEMATIC, DYNAMIC
}
