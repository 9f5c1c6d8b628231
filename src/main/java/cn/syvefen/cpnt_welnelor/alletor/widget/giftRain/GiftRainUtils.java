/*
 * Declares a final class with no fields, methods or constructors.
 */
package cn.syvefen.cpnt_welnelor.alletor.widget.giftRain;

public final class GiftRainUtils {
}
