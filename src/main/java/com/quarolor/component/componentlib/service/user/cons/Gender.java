package com.quarolor.component.componentlib.service.user.cons;

/**
 * A user's gender. toInt() is the number the servers use: 0 male, 1 female, 2 unknown.
 */
public enum Gender {
    MALE(0),
    FEMALE(1),
    UNKNOWN(2);

    private final int value;

    Gender(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
