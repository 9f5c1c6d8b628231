package cn.cynevel.android.component.node;

import java.util.Set;

import router.ClassSet;

/**
 * <pre>
 *      desc   : 节点类型:Activity、fragment、serviceProvider
 * </pre>
 */

public enum NodeType {
    ACTIVITY(ClassSet.of(new String[]{})),
    FRAGMENT(ClassSet.of(new String[]{})),
    COMPONENT_SERVICE(ClassSet.of(new String[]{})),
    UNSPECIFIED(ClassSet.of(new String[]{}));

    private Set<String> supportClasses;

    NodeType(Set<String> supportClasses) {
        this.supportClasses = supportClasses;
    }

    public Set<String> supportClasses() {
        return supportClasses;
    }

}
