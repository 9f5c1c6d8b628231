/*
 * Source-retained marker annotation for image types; it declares no elements.
 */
package cn.syvefen.lib.basic.utils.glide;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoadParams$ImageType {
}
