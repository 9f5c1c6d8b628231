package project.android.fastimage.filter.soul;

/**
 * Stand-in for the media SDK's avatar component types (project.android.fastimage.filter.soul,
 * native renderer): the part of a person a bundle is worn on, with the component name the engine
 * knows it by ({@link #name}). Callers compare ordinals: the types after DECORATIONS (the makeup
 * layers) and BEARD are textures (".png"), the others bundles; the order keeps that split.
 */
public enum AvatarComponentType {
    AVATAR_COMPONENT_TYPE_HEAD("Head"),
    AVATAR_COMPONENT_TYPE_BODY("Body"),
    AVATAR_COMPONENT_TYPE_HAIR("Hair"),
    AVATAR_COMPONENT_TYPE_BEARD("Beard"),
    AVATAR_COMPONENT_TYPE_GLASSES("Glasses"),
    AVATAR_COMPONENT_TYPE_HAT("Hat"),
    AVATAR_COMPONENT_TYPE_HAIR_BAND("HairBand"),
    AVATAR_COMPONENT_TYPE_JACKET("Jacket"),
    AVATAR_COMPONENT_TYPE_PANS("Pants"),
    AVATAR_COMPONENT_TYPE_DRESS("Dress"),
    AVATAR_COMPONENT_TYPE_SOCKS("Socks"),
    AVATAR_COMPONENT_TYPE_SHOES("Shoes"),
    AVATAR_COMPONENT_TYPE_WING("Wing"),
    AVATAR_COMPONENT_TYPE_DECORATIONS("Decorations"),
    AVATAR_COMPONENT_TYPE_MAKEUP("Makeup"),
    AVATAR_COMPONENT_TYPE_FACE_MAKEUP("FaceMakeup"),
    AVATAR_COMPONENT_TYPE_EYE_SHADOW("EyeShadow"),
    AVATAR_COMPONENT_TYPE_EYE_LINER("EyeLiner"),
    AVATAR_COMPONENT_TYPE_BLUSH("Blush"),
    AVATAR_COMPONENT_TYPE_LIP_MAKEUP("LipMakeup");

    public final String name;

    AvatarComponentType(String name) {
        this.name = name;
    }
}
