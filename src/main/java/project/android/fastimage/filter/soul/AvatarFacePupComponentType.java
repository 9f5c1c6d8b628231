package project.android.fastimage.filter.soul;

/**
 * Stand-in for the media SDK's face-sculpting (face pup) part types of the native renderer: which
 * part of the avatar head a blend shape moves. Callers compare the ordinal with the blend shape
 * type they were given; only the eyebrow is told apart (its points live on the "Brows" component,
 * every other part's on "Head").
 */
public enum AvatarFacePupComponentType {
    AVATAR_BLEND_SHAPE_TYPE_FACE,
    AVATAR_BLEND_SHAPE_TYPE_EYE,
    AVATAR_BLEND_SHAPE_TYPE_EYEBROW,
    AVATAR_BLEND_SHAPE_TYPE_NOSE,
    AVATAR_BLEND_SHAPE_TYPE_MOUTH
}
