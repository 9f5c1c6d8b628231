package project.android.fastimage.filter.soul;

/**
 * Stand-in for the media SDK's avatar colour targets (project.android.fastimage.filter.soul,
 * native renderer): what a colour applies to, with the name the engine knows it by ({@link #name}).
 */
public enum AvatarComponentColorType {
    AVATAR_COLOR_CHANGE_TYPE_HAIR("HairColor"),
    AVATAR_COLOR_CHANGE_TYPE_SKIN("SkinColor"),
    AVATAR_COLOR_CHANGE_TYPE_BODY("BodyColor"),
    AVATAR_COLOR_CHANGE_TYPE_LIP("LipColor"),
    AVATAR_COLOR_CHANGE_TYPE_IRIS("IrisColor"),
    AVATAR_COLOR_CHANGE_TYPE_EYEBROW("EyebrowColor");

    public final String name;

    AvatarComponentColorType(String name) {
        this.name = name;
    }
}
