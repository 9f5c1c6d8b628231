/*
 * Enumerates route target kinds, each holding a set of supported class names.
 */
package cn.cynevel.android.component.node;

import java.util.Set;


/**
 * <pre>
 *      desc   : 节点类型:Activity、fragment、serviceProvider
 * </pre>
 */

public enum NodeType {
    /**
     * Each set comes from Set.of on an empty array, so it is empty and immutable.
     */
    ACTIVITY(Set.of(new String[]{})),
    FRAGMENT(Set.of(new String[]{})),
    COMPONENT_SERVICE(Set.of(new String[]{})),
    UNSPECIFIED(Set.of(new String[]{}));

    private Set<String> supportClasses;

    NodeType(Set<String> supportClasses) {
        this.supportClasses = supportClasses;
    }

    public Set<String> supportClasses() {
        return supportClasses;
    }

}
