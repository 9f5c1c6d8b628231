/*
 * An empty subclass of BaseBean that adds no fields or behaviour.
 */
package app.model3;

public class FlagsExtension extends BaseBean {
}
