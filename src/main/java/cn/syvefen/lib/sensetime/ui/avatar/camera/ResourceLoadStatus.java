/*
 * Declares an empty annotation type with no members or retention settings.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera;

public @interface ResourceLoadStatus {
}
