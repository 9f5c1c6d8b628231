/*
 * Maps a type string to one of nine builders that are created once and held statically, so every
 * caller asking for a type gets the same instance and shares its fields.
 */
package app.avatar.link;

public class LinkBuilderFactory {
    private final static PeopleBuilder peopleBuilder = new PeopleBuilder();
    private final static CameraBuilder cameraBuilder = new CameraBuilder();
    private final static ComponentBuilder componentBuilder = new ComponentBuilder();
    private final static EntityBuilder entityBuilder = new EntityBuilder();
    private final static PassBuilder passBuilder = new PassBuilder();
    private final static TransformBuilder transformBuilder = new TransformBuilder();
    private final static ViewPortBuilder viewPortBuilder = new ViewPortBuilder();
    private final static AnimationBuilder animationBuilder = new AnimationBuilder();
    private final static TextViewBuilder textViewBuilder = new TextViewBuilder();

    public static LinkBuilder forType(String type) {
        // Unknown strings, including Camera itself, fall to the camera builder, and a null type
        // throws NullPointerException from the string switch. Set the parts and call generateLink
        // without interleaving on a shared builder.
        switch (type) {
            case "People":
                return peopleBuilder;
            case "Component":
                return componentBuilder;
            case "Entity":
                return entityBuilder;
            case "Pass":
                return passBuilder;
            case "Transform":
                return transformBuilder;
            case "ViewPort":
                return viewPortBuilder;
            case "Animation":
                return animationBuilder;
            case "TextView":
                return textViewBuilder;
            default:
                return cameraBuilder;
        }
    }
}
