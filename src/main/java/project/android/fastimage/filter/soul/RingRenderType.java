/*
 * Defines shared types for a renderer: two callback interfaces, enums that each carry an explicit
 * int code, a family of render-event messages, and string identifiers for AI models. Each event
 * message holds six common scalars (event code, state, touch position, view size) plus a typed
 * body. Calling convertToCommonMessage on any message yields a SoulRenderEventMessageCommon. Base
 * fields are copied and the subclass's single body value, if any, goes into the generic slot r1. A
 * consumer can therefore handle every gesture through one message shape.
 */
package project.android.fastimage.filter.soul;

public class RingRenderType {
    public interface IVoidCallback {
        void execute();
    }

    public interface ITypedCallback<T> {
        void execute(T value);
    }

    /**
     * Each constant maps to a fixed code through getValue, from 0 for HighEnd to 2 for LowEnd.
     * Read getValue rather than ordinal() so reordering the constants cannot change the code.
     */
    public static enum SoulPhonePerformance {
        HighEnd(0),
        MediumEnd(1),
        LowEnd(2);

        private final int value;

        private SoulPhonePerformance(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * The codes are not contiguous (7, 100, 101), so ordinal() never matches getValue here. Use
     * getValue wherever the numeric format code is needed.
     */
    public static enum SoulTexFormat {
        RGBA(7),
        AndroidOES(100),
        NV21(101);

        private final int value;

        private SoulTexFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * The generic message: its body has eight float slots that gesture-specific messages map into.
     */
    public static class SoulRenderEventMessageCommon
            extends SoulRenderEventBaseMessage {
        public SoulRenderEventBodyCommon body;

        public SoulRenderEventMessageCommon() {
            // The body is created eagerly, so a new common message never has a null body. The
            // gesture conversions write message.body.r1 straight after
            // super.convertToCommonMessage() and rely on this.
            this.body = new SoulRenderEventBodyCommon();
        }

        /**
         * Already in common form, so this returns the same instance rather than a copy. Changes
         * made through the result also change the original.
         */
        @Override
        public SoulRenderEventMessageCommon convertToCommonMessage() {
            return this;
        }
    }

    /**
     * Fields default to zero, so an unset message converts to a common message with all scalars
     * and body slots at zero.
     */
    public static class SoulRenderEventBaseMessage {
        public int eventCode = 0;
        public int state = 0;
        public float x = 0.0F;
        public float y = 0.0F;
        public int viewWidth = 0;
        public int viewHeight = 0;

        /**
         * Builds a fresh common message and copies the six scalar fields. The body slots are left
         * at zero, and subclasses fill r1 after calling this.
         */
        public SoulRenderEventMessageCommon convertToCommonMessage() {
            SoulRenderEventMessageCommon message = new SoulRenderEventMessageCommon();
            message.eventCode = this.eventCode;
            message.state = this.state;
            message.x = this.x;
            message.y = this.y;
            message.viewWidth = this.viewWidth;
            message.viewHeight = this.viewHeight;
            return message;
        }
    }

    /**
     * A rotation gesture. Its rotation value travels as r1 in common form.
     */
    public static class SoulRenderEventMessageRotation  extends SoulRenderEventBaseMessage {
        public SoulRenderEventBodyRotation body = new SoulRenderEventBodyRotation();

        @Override
        public SoulRenderEventMessageCommon convertToCommonMessage() {
            SoulRenderEventMessageCommon message = super.convertToCommonMessage();
            // Example: rotation 1.5 converts to r1 = 1.5, with r2 to r8 left at 0.
            message.body.r1 = this.body.rotation;
            return message;
        }
    }

    public static class SoulRenderEventMessagePinch extends SoulRenderEventBaseMessage {
        public SoulRenderEventBodyPinch body = new SoulRenderEventBodyPinch();

        @Override
        public SoulRenderEventMessageCommon convertToCommonMessage() {
            SoulRenderEventMessageCommon message = super.convertToCommonMessage();
            message.body.r1 = this.body.scale;
            return message;
        }
    }

    /**
     * The pan body has no fields, so conversion yields only the six base scalars and an all-zero
     * body. This override behaves like the inherited method.
     */
    public static class SoulRenderEventMessagePan extends SoulRenderEventBaseMessage {
        public SoulRenderEventBodyPan body = new SoulRenderEventBodyPan();

        @Override
        public SoulRenderEventMessageCommon convertToCommonMessage() {
            return super.convertToCommonMessage();
        }
    }

    public static class SoulRenderEventMessageSwipe extends SoulRenderEventBaseMessage {
        public SoulRenderEventBodySwipe body = new SoulRenderEventBodySwipe();

        @Override
        public SoulRenderEventMessageCommon convertToCommonMessage() {
            SoulRenderEventMessageCommon message = super.convertToCommonMessage();
            // The swipe direction is carried as a float in r1, unchanged.
            message.body.r1 = this.body.direction;
            return message;
        }
    }

    public static class SoulRenderEventMessageLongPress extends SoulRenderEventBaseMessage {
        public SoulRenderEventBodyLongPress body = new SoulRenderEventBodyLongPress();

        @Override
        public SoulRenderEventMessageCommon convertToCommonMessage() {
            SoulRenderEventMessageCommon message = super.convertToCommonMessage();
            // The finger count is a float, so two fingers arrive as r1 = 2.0.
            message.body.r1 = this.body.fingerCount;
            return message;
        }
    }

    public static class SoulRenderEventMessageTap extends SoulRenderEventBaseMessage {
        public SoulRenderEventBodyTap body = new SoulRenderEventBodyTap();

        @Override
        public SoulRenderEventMessageCommon convertToCommonMessage() {
            SoulRenderEventMessageCommon message = super.convertToCommonMessage();
            message.body.r1 = this.body.fingerCount;
            return message;
        }
    }

    public static class SoulRenderEventBodyRotation extends SoulRenderEventBodyBase {
        public float rotation;
    }

    public static class SoulRenderEventBodyPinch extends SoulRenderEventBodyBase {
        public float scale;
    }

    public static class SoulRenderEventBodyPan extends SoulRenderEventBodyBase {
    }

    public static class SoulRenderEventBodySwipe extends SoulRenderEventBodyBase {
        public float direction;
    }

    public static class SoulRenderEventBodyLongPress extends SoulRenderEventBodyBase {
        public float fingerCount;
    }

    public static class SoulRenderEventBodyTap {
        public float fingerCount;
    }

    /**
     * Eight generic float slots. The conversions in this file write only r1, so r2 to r8 stay 0
     * after any of them.
     */
    public static class SoulRenderEventBodyCommon extends SoulRenderEventBodyBase {
        public float r1;
        public float r2;
        public float r3;
        public float r4;
        public float r5;
        public float r6;
        public float r7;
        public float r8;
    }

    public static class SoulRenderEventBodyBase {
    }

    /**
     * Gesture state codes run 0 to 5 in declaration order, from POSSIBLE to FAIL.
     */
    public static enum SoulRenderEventState {
        POSSIBLE(0),
        BEGAN(1),
        CHANGED(2),
        END(3),
        CANCEL(4),
        FAIL(5);

        int mValue;

        private SoulRenderEventState(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * Codes fall in separate ranges: 1–10 for touch and gestures, 100–107 for frame, photo and
     * video events, and 200–208 for face events, with EXPRESSION_MAX at 299. Because of the gaps,
     * ordinal() differs from the code. NEW_FRAME has ordinal 10 but getValue 100.
     */
    public static enum SoulRenderEvent {
        SoulRenderEvent_TOUCH_BEGIN(1),
        SoulRenderEvent_TOUCH_MOVE(2),
        SoulRenderEvent_TOUCH_END(3),
        SoulRenderEvent_TOUCH_CANCEL(4),
        SoulRenderEvent_TAP(5),
        SoulRenderEvent_LONG_PRESS(6),
        SoulRenderEvent_SWIPE(7),
        SoulRenderEvent_PAN(8),
        SoulRenderEvent_PINCH(9),
        SoulRenderEvent_ROTATION(10),
        SoulRenderEvent_NEW_FRAME(100),
        SoulRenderEvent_TAKE_PHOTO_BEGIN(101),
        SoulRenderEvent_TAKE_PHOTO_BEGIN_FINISH(102),
        SoulRenderEvent_TAKE_PHOTO_END(103),
        SoulRenderEvent_TAKE_PHOTO_DIMISS(104),
        SoulRenderEvent_VIDEO_RECORD_BEGIN(105),
        SoulRenderEvent_VIDEO_RECORD_END(106),
        SoulRenderEvent_VIDEO_RECORD_DIMISS(107),
        SoulRenderEvent_FACE_DETECT(200),
        SoulRenderEvent_EYE_CLOSELEFTEYE(201),
        SoulRenderEvent_EYE_CLOSERIGHTEYE(202),
        SoulRenderEvent_EYE_RAISELEFTEYEBROW(203),
        SoulRenderEvent_EYE_RAISERIGHTEYEBROW(204),
        SoulRenderEvent_MOUTHOPEN(205),
        SoulRenderEvent_POUT(206),
        SoulRenderEvent_FACE_SMILE(207),
        SoulRenderEvent_FACE_SAD(208),
        SoulRenderEvent_EXPRESSION_MAX(299);

        int mValue;

        private SoulRenderEvent(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * Model identifier strings. Related variants share a stem; the 106 and 2875 3DMM sets each
     * come in plain, _shp and _exp forms.
     */
    public static final String AI_MODEL_BLAZE_FACE = "blazeFace";
    public static final String AI_MODEL_GESTURE = "palmGesture";
    public static final String AI_MODEL_GESTURE_DETECT = "palmDetect";
    public static final String AI_MODEL_3DMM_106 = "3DMM_106_u";
    public static final String AI_MODEL_3DMM_106_SHP = "3DMM_106_w_shp";
    public static final String AI_MODEL_3DMM_106_EXP = "3DMM_106_w_exp";
    public static final String AI_MODEL_3DMM_2875 = "3DMM_2875_u";
    public static final String AI_MODEL_3DMM_2875_SHP = "3DMM_2875_w_shp";
    public static final String AI_MODEL_3DMM_2875_EXP = "3DMM_2875_w_exp";
    public static final String AI_MODEL_3DMM_STD = "3DMM_std";
    public static final String AI_MODEL_3DMM_MEAN = "3DMM_Mean";
    public static final String AI_MODEL_3DMM_LANDMARK = "3DMM_landmark";
    public static final String AI_MODEL_3DMM_OCCLUSION = "3DMM_Occlusion";
    public static final String AI_MODEL_PUFF = "3DMM_mouth_puff";
    public static final String AI_MODEL_PUPIL = "3DMM_Pupil";
    public static final String AI_MODEL_FACE_LANDMARK = "facelandmark";
    public static final String AI_MODEL_FACE_LANDMARK_POSE = "facelandmarkFacepose";
    public static final String AI_MODEL_FACE_LANDMARK_EYE = "facelandmarkEye";
    public static final String AI_MODEL_FACE_LANDMARK_MOUTH = "facelandmarkMouth";
    public static final String AI_MODEL_PET_FACE = "petFace";
    public static final String AI_MODEL_DOG_LANDMARK = "dogLandmark";
    public static final String AI_MODEL_CAT_LANDMARK = "catLandmark";
    public static final String AI_MODEL_GAN = "ganWatercolor_Female_Complex";
    public static final String AI_MODEL_GAN_CARTOON = "ganCartoon";
    public static final String AI_MODEL_GAN_CARTOON_16 = "ganCartoon16";
    public static final String AI_MODEL_FACE_ATTR_GENDER = "Face_Att_Gender";
    public static final String AI_MODEL_FACE_ATTR_HAIR_MASK = "Face_Att_Mask";
    public static final String AI_MODEL_FACE_ATTR_BALD = "Face_Att_Bald";
    public static final String AI_MODEL_FACE_ATTR_GLASSES = "Face_Att_Glasses";
    public static final String AI_MODEL_FACE_ATTR_HAIR_LENGTH_M = "Face_Att_HairLength_M";
    public static final String AI_MODEL_FACE_ATTR_HAIR_LENGTH_FM = "Face_Att_HairLength_FM";
    public static final String AI_MODEL_FACE_ATTR_HAIR_WAVY = "Face_Att_Wavy";
    public static final String AI_MODEL_FACIAL_BEAUTY = "facialBeautyPredictor";
    public static final String AI_MODEL_BARE = "upperBare";
    public static final String AI_MODEL_SEGMENT = "segmentMask";
}
