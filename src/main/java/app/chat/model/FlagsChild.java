/*
 * An empty subclass of BaseBean that adds no fields or behaviour of its own.
 */
package app.chat.model;

import app.model3.BaseBean;

public class FlagsChild extends BaseBean {
}
