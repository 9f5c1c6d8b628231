/*
 * Empty class marked @ClassExposed; it declares no fields or methods.
 */
package app.chat3;

import cn.cynevel.android.component.annotation.ClassExposed;

@ClassExposed
public class ExposedRegistry {
}
