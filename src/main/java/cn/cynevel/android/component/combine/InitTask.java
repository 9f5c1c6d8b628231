package cn.cynevel.android.component.combine;

/**
 * A component's start-up step, registered by name so that one component can look up another's
 * step ({@code InitTaskRegistry.getTask}). No caller runs a step through this type yet, so it
 * declares no members.
 */
public interface InitTask {
}
