/*
 * Callback that receives an int step code to continue a chain; ChainType marks such parameters and
 * fields, kept in class files only.
 */
package cn.syvefen.lib.widget.zenravik.viewer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface ForeverGoneCallback {

    /**
     * @param type
     * @see ChainType
     */
    void chainNext(@ChainType int type);

    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @interface ChainType{
    }
}
