/*
 * Adds an expanded flag to TreeNode, starting true, with plain accessors to read and set it.
 */
package app.tree

abstract class ExpandableTreeNode : TreeNode() {
    private var isExpanded: Boolean = true

    fun isExpanded(): Boolean {
        return isExpanded
    }

    fun setExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
    }
}
