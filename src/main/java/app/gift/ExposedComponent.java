/*
 * An empty class marked with @ClassExposed; it declares no fields or methods.
 */
package app.gift;

import cn.cynevel.android.component.annotation.ClassExposed;

@ClassExposed
public class ExposedComponent {
}
