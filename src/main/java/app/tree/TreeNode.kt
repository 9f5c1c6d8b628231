/*
 * Base for tree nodes; each subclass supplies its children as a nullable list of nullable nodes.
 */
package app.tree

/**
 * 树形节点数据类
 */
abstract class TreeNode {
    abstract fun getChildren(): List<TreeNode?>?
}
