/*
 * An empty BaseBean subclass that adds no fields or behavior.
 */
package app.bean;

import app.model3.BaseBean;

public class PlaceholderBean extends BaseBean {
}
