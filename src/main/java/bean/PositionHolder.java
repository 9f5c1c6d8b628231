/*
 * Holds one public mutable int, position, given at construction.
 */
package bean;

/**
 * 记录position
 *
 */

public class PositionHolder {
  public int position;

  public PositionHolder(int position) {
    this.position = position;
  }
}
