package cn.syvefen.lib.basic.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Status bar of a screen, read by MartianActivity when it is created. show = false lets the
 * content draw under a transparent status bar; otherwise the bar gets color. dark asks for dark
 * status bar icons (for a light bar).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StatusBar {
    boolean show() default true;

    int color() default 0xFFFFFFFF;

    boolean dark() default true;
}
