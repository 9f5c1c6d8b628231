/*
 * Per-permission outcomes reported to callbacks: granted, denied, or not a known manifest
 * permission.
 */
package cn.syvefen.lib.basic.utils.runtimepermissions;

/**
 * 权限状态
 *
 */
enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
