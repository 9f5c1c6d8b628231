package cn.cynevel.android.component.facade.template;

/**
 * A page whose {@code @Inject} fields are filled from its intent by {@code SoulRouter.inject}.
 */
public interface IInjectable {

    void autoSynthetic$FieldInjectSoulComponent();
}
