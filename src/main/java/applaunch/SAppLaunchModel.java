/*
 * Defines three message types for app launch timing: AppLaunchMetrics carries twenty-three scalar
 * fields (one boolean and twenty-two int64 values) and two repeated sub-messages, Task (a
 * description with start and end times) and AnnotationMethod (a method name with a cost). Each
 * message is immutable once built. Values are gathered in its nested Builder, and build or
 * buildPartial copies them into a new message; both the message and the builder implement the same
 * OrBuilder read interface. Bytes come in through the static parseFrom overloads, which all lead
 * to the type's PARSER and then to a private constructor that reads tags from a CodedInputStream,
 * while writeTo and getSerializedSize go the other way and skip fields still at their zero
 * default. The outer class's descriptors and field accessor tables are built in declaration order
 * when it is first loaded, and they back the reflective paths such as getDescriptor, setField and
 * mergeFrom(Message).
 */
package applaunch;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static members and the nested message types; the descriptor fields at the bottom are
 * shared by the reflection paths of all three messages.
 */
public final class SAppLaunchModel {

    /**
     * Read-only view shared by the immutable AppLaunchMetrics and its Builder, so code that only
     * reads values can take either without forcing a build. There are no has-methods, so a getter
     * returning 0 or false cannot tell a field set to that value from one never set.
     */
    public interface AppLaunchMetricsOrBuilder extends
            MessageOrBuilder {

        long getProcessStartTime();

        long getApplicationStartTime();

        long getApplicationEndTime();

        long getInitTaskStartTime();

        long getInitTaskEndTime();

        long getSplashEndForAndroid();

        long getFirstFrameRenderEndTime();

        long getFirstInteractiveTime();

        long getLaunchOffsetTime();

        /**
         * Repeated field 10: the list getter, the indexed getter and the count all read the same
         * underlying entries, so an index must lie in 0 to count minus 1.
         */
        List<Task>
        getInitTaskListList();

        Task getInitTaskList(int index);

        int getInitTaskListCount();

        /**
         * The OrBuilder variants let a Builder expose nested Task builders without building them;
         * on the message they return the same elements as the plain list getter.
         */
        List<? extends TaskOrBuilder>
        getInitTaskListOrBuilderList();

        TaskOrBuilder getInitTaskListOrBuilder(
                int index);

        List<AnnotationMethod>
        getAnnotationMethodListList();

        AnnotationMethod getAnnotationMethodList(int index);

        int getAnnotationMethodListCount();

        List<? extends AnnotationMethodOrBuilder>
        getAnnotationMethodListOrBuilderList();

        AnnotationMethodOrBuilder getAnnotationMethodListOrBuilder(
                int index);

        /**
         * Field 12 is the only boolean field; fields 13 to 25 are int64 values like fields 1 to 9.
         */
        boolean getExtAdHasShow();

        long getExtTryShow();

        long getExtLoadRenderSplash();

        long getExtAdShowUIStart();

        long getExtAdShowUIEnd();

        long getExtAdApiSuccess();

        long getExtAdLoadSuccess();

        long getExtAdFailed();

        long getExtAdComplete();

        long getExtMainOnCreate();

        long getExtMainDoLogin();

        long getExtMainDoHeavenInit();

        long getExtMainDoHeavenRunning();

        long getExtMainInitViewsAndEvents();
    }

    /**
     * Every field is assigned only by the parsing constructor or by Builder.buildPartial before
     * the message is handed out, and nothing reassigns it afterwards, which is what allows
     * getSerializedSize and hashCode to cache their results.
     */
    public static final class AppLaunchMetrics extends
            GeneratedMessageV3 implements
            AppLaunchMetricsOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use AppLaunchMetrics.newBuilder() to construct.
        private AppLaunchMetrics(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Starting state for DEFAULT_INSTANCE and for parsing: scalars keep Java's zero values and
         * both lists point at the shared immutable empty list, so list getters never return null.
         */
        private AppLaunchMetrics() {
            initTaskList_ = Collections.emptyList();
            annotationMethodList_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new AppLaunchMetrics();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return unknownFields;
        }

        /**
         * Reads one message tag by tag until readTag returns 0, at the end of input or at the end
         * of an enclosing length limit, or until parseUnknownField reports an end-group tag. A tag
         * is the field number shifted left three bits, combined with the wire type, so field 1 as
         * a varint is 8 and field 10 as a length-delimited message is 10 * 8 + 2 = 82. If a scalar
         * tag appears twice, the later value overwrites the earlier one. Tags with no case are
         * kept in unknownFields, so they survive a later writeTo.
         */
        private AppLaunchMetrics(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {

            this();
            // The registry is rejected here because it is passed on to every nested readMessage
            // call below.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Local ownership bits: 0x1 means initTaskList_ has been swapped for a private
            // ArrayList, and 0x2 means the same for annotationMethodList_. Until a bit is set, the
            // field still points at the shared empty list, which must not be added to.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // parseUnknownField stores the unrecognised field in unknownFields2
                            // and returns false only for an end-group tag, which ends this
                            // message.
                            if (!parseUnknownField(input, unknownFields2,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {

                            processStartTime_ = input.readInt64();
                            break;
                        }
                        case 16: {

                            applicationStartTime_ = input.readInt64();
                            break;
                        }
                        case 24: {

                            applicationEndTime_ = input.readInt64();
                            break;
                        }
                        case 32: {

                            initTaskStartTime_ = input.readInt64();
                            break;
                        }
                        case 40: {

                            initTaskEndTime_ = input.readInt64();
                            break;
                        }
                        case 48: {

                            splashEndForAndroid_ = input.readInt64();
                            break;
                        }
                        case 56: {

                            firstFrameRenderEndTime_ = input.readInt64();
                            break;
                        }
                        case 64: {

                            firstInteractiveTime_ = input.readInt64();
                            break;
                        }
                        case 72: {

                            launchOffsetTime_ = input.readInt64();
                            break;
                        }
                        case 82: {
                            // On the first entry of field 10 the shared empty list is replaced
                            // once by a new ArrayList, and later entries are appended to it; a
                            // message with no Task entries never allocates a list.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                initTaskList_ = new ArrayList<Task>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            initTaskList_.add(
                                    input.readMessage(Task.parser(), extensionRegistry));
                            break;
                        }
                        case 90: {
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                annotationMethodList_ = new ArrayList<AnnotationMethod>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            annotationMethodList_.add(
                                    input.readMessage(AnnotationMethod.parser(), extensionRegistry));
                            break;
                        }
                        case 96: {

                            // Field 12 arrives as a varint, and any non-zero varint is read as
                            // true.
                            extAdHasShow_ = input.readBool();
                            break;
                        }
                        case 104: {

                            extTryShow_ = input.readInt64();
                            break;
                        }
                        case 112: {

                            extLoadRenderSplash_ = input.readInt64();
                            break;
                        }
                        case 120: {

                            extAdShowUIStart_ = input.readInt64();
                            break;
                        }
                        case 128: {

                            // Field 16 is the first whose tag, 16 * 8 = 128, no longer fits in a
                            // single varint byte, so from here on each tag takes two bytes on the
                            // wire.
                            extAdShowUIEnd_ = input.readInt64();
                            break;
                        }
                        case 136: {

                            extAdApiSuccess_ = input.readInt64();
                            break;
                        }
                        case 144: {

                            extAdLoadSuccess_ = input.readInt64();
                            break;
                        }
                        case 152: {

                            extAdFailed_ = input.readInt64();
                            break;
                        }
                        case 160: {

                            extAdComplete_ = input.readInt64();
                            break;
                        }
                        case 168: {

                            extMainOnCreate_ = input.readInt64();
                            break;
                        }
                        case 176: {

                            extMainDoLogin_ = input.readInt64();
                            break;
                        }
                        case 184: {

                            extMainDoHeavenInit_ = input.readInt64();
                            break;
                        }
                        case 192: {

                            extMainDoHeavenRunning_ = input.readInt64();
                            break;
                        }
                        case 200: {

                            extMainInitViewsAndEvents_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // A malformed stream keeps what was read so far: the exception carries this partly
                // filled message, and Builder.mergeFrom recovers it with getUnfinishedMessage.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped so callers see one exception type, again with the
                // partial message attached.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // This runs on success and on failure alike, so even a partial message taken from
                // an exception has unmodifiable lists and a built unknown-field set. A list whose
                // bit was never set is still the shared empty list and needs no wrapping.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    initTaskList_ = Collections.unmodifiableList(initTaskList_);
                }
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    annotationMethodList_ = Collections.unmodifiableList(annotationMethodList_);
                }
                this.unknownFields = unknownFields2.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Reading this field of the outer class starts the outer class's static initialization if
         * it has not run yet, which builds all three descriptors together.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return SAppLaunchModel.appLaunchMetricsDescriptor;
        }

        /**
         * Binds the shared accessor table to this class and its Builder on first use; the
         * reflective setField, getField and mergeFrom(Message) paths in the superclasses go
         * through it.
         */
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return SAppLaunchModel.appLaunchMetricsFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            AppLaunchMetrics.class, Builder.class);
        }

        /**
         * Field numbers feed the wire tags (number shifted left 3, combined with the wire type)
         * and are also mixed into hashCode; changing one makes previously written bytes read into
         * the wrong field.
         */
        public static final int PROCESSSTARTTIME_FIELD_NUMBER = 1;
        private long processStartTime_;

        @Override
        public long getProcessStartTime() {
            return processStartTime_;
        }

        public static final int APPLICATIONSTARTTIME_FIELD_NUMBER = 2;
        private long applicationStartTime_;

        @Override
        public long getApplicationStartTime() {
            return applicationStartTime_;
        }

        public static final int APPLICATIONENDTIME_FIELD_NUMBER = 3;
        private long applicationEndTime_;

        @Override
        public long getApplicationEndTime() {
            return applicationEndTime_;
        }

        public static final int INITTASKSTARTTIME_FIELD_NUMBER = 4;
        private long initTaskStartTime_;

        @Override
        public long getInitTaskStartTime() {
            return initTaskStartTime_;
        }

        public static final int INITTASKENDTIME_FIELD_NUMBER = 5;
        private long initTaskEndTime_;

        @Override
        public long getInitTaskEndTime() {
            return initTaskEndTime_;
        }

        public static final int SPLASHENDFORANDROID_FIELD_NUMBER = 6;
        private long splashEndForAndroid_;

        @Override
        public long getSplashEndForAndroid() {
            return splashEndForAndroid_;
        }

        public static final int FIRSTFRAMERENDERENDTIME_FIELD_NUMBER = 7;
        private long firstFrameRenderEndTime_;

        @Override
        public long getFirstFrameRenderEndTime() {
            return firstFrameRenderEndTime_;
        }

        public static final int FIRSTINTERACTIVETIME_FIELD_NUMBER = 8;
        private long firstInteractiveTime_;

        @Override
        public long getFirstInteractiveTime() {
            return firstInteractiveTime_;
        }

        public static final int LAUNCHOFFSETTIME_FIELD_NUMBER = 9;
        private long launchOffsetTime_;

        @Override
        public long getLaunchOffsetTime() {
            return launchOffsetTime_;
        }

        public static final int INITTASKLIST_FIELD_NUMBER = 10;
        /**
         * Never null: it is the shared empty list, a list wrapped unmodifiable by the parser or by
         * buildPartial, or the list a field builder produced. The getters below therefore return
         * it directly without copying.
         */
        private List<Task> initTaskList_;

        @Override
        public List<Task> getInitTaskListList() {
            return initTaskList_;
        }

        @Override
        public List<? extends TaskOrBuilder>
        getInitTaskListOrBuilderList() {
            return initTaskList_;
        }

        @Override
        public int getInitTaskListCount() {
            return initTaskList_.size();
        }

        @Override
        public Task getInitTaskList(int index) {
            return initTaskList_.get(index);
        }

        @Override
        public TaskOrBuilder getInitTaskListOrBuilder(
                int index) {
            return initTaskList_.get(index);
        }

        public static final int ANNOTATIONMETHODLIST_FIELD_NUMBER = 11;
        private List<AnnotationMethod> annotationMethodList_;

        @Override
        public List<AnnotationMethod> getAnnotationMethodListList() {
            return annotationMethodList_;
        }

        @Override
        public List<? extends AnnotationMethodOrBuilder>
        getAnnotationMethodListOrBuilderList() {
            return annotationMethodList_;
        }

        @Override
        public int getAnnotationMethodListCount() {
            return annotationMethodList_.size();
        }

        @Override
        public AnnotationMethod getAnnotationMethodList(int index) {
            return annotationMethodList_.get(index);
        }

        @Override
        public AnnotationMethodOrBuilder getAnnotationMethodListOrBuilder(
                int index) {
            return annotationMethodList_.get(index);
        }

        public static final int EXTADHASSHOW_FIELD_NUMBER = 12;
        private boolean extAdHasShow_;

        @Override
        public boolean getExtAdHasShow() {
            return extAdHasShow_;
        }

        public static final int EXTTRYSHOW_FIELD_NUMBER = 13;
        private long extTryShow_;

        @Override
        public long getExtTryShow() {
            return extTryShow_;
        }

        public static final int EXTLOADRENDERSPLASH_FIELD_NUMBER = 14;
        private long extLoadRenderSplash_;

        @Override
        public long getExtLoadRenderSplash() {
            return extLoadRenderSplash_;
        }

        public static final int EXTADSHOWUISTART_FIELD_NUMBER = 15;
        private long extAdShowUIStart_;

        @Override
        public long getExtAdShowUIStart() {
            return extAdShowUIStart_;
        }

        public static final int EXTADSHOWUIEND_FIELD_NUMBER = 16;
        private long extAdShowUIEnd_;

        @Override
        public long getExtAdShowUIEnd() {
            return extAdShowUIEnd_;
        }

        public static final int EXTADAPISUCCESS_FIELD_NUMBER = 17;
        private long extAdApiSuccess_;

        @Override
        public long getExtAdApiSuccess() {
            return extAdApiSuccess_;
        }

        public static final int EXTADLOADSUCCESS_FIELD_NUMBER = 18;
        private long extAdLoadSuccess_;

        @Override
        public long getExtAdLoadSuccess() {
            return extAdLoadSuccess_;
        }

        public static final int EXTADFAILED_FIELD_NUMBER = 19;
        private long extAdFailed_;

        @Override
        public long getExtAdFailed() {
            return extAdFailed_;
        }

        public static final int EXTADCOMPLETE_FIELD_NUMBER = 20;
        private long extAdComplete_;

        @Override
        public long getExtAdComplete() {
            return extAdComplete_;
        }

        public static final int EXTMAINONCREATE_FIELD_NUMBER = 21;
        private long extMainOnCreate_;

        @Override
        public long getExtMainOnCreate() {
            return extMainOnCreate_;
        }

        public static final int EXTMAINDOLOGIN_FIELD_NUMBER = 22;
        private long extMainDoLogin_;

        @Override
        public long getExtMainDoLogin() {
            return extMainDoLogin_;
        }

        public static final int EXTMAINDOHEAVENINIT_FIELD_NUMBER = 23;
        private long extMainDoHeavenInit_;

        @Override
        public long getExtMainDoHeavenInit() {
            return extMainDoHeavenInit_;
        }

        public static final int EXTMAINDOHEAVENRUNNING_FIELD_NUMBER = 24;
        private long extMainDoHeavenRunning_;

        @Override
        public long getExtMainDoHeavenRunning() {
            return extMainDoHeavenRunning_;
        }

        public static final int EXTMAININITVIEWSANDEVENTS_FIELD_NUMBER = 25;
        private long extMainInitViewsAndEvents_;

        @Override
        public long getExtMainInitViewsAndEvents() {
            return extMainInitViewsAndEvents_;
        }

        /**
         * Cache for isInitialized: -1 means not yet checked, 1 means the check passed, and 0 would
         * mean it failed.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * The only value ever stored here is 1, so the first call records success and every call
         * returns true; build never throws for this type.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in ascending field-number order and skips any scalar still at 0 or false,
         * since a reader gets that value by default anyway. Each Task and AnnotationMethod entry
         * becomes its own length-prefixed record under tag 82 or 90. Unknown fields from an
         * earlier parse are appended last so they round-trip. The length prefixes come from each
         * entry's cached getSerializedSize, so that method and this one must agree byte for byte.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (processStartTime_ != 0L) {
                output.writeInt64(1, processStartTime_);
            }
            if (applicationStartTime_ != 0L) {
                output.writeInt64(2, applicationStartTime_);
            }
            if (applicationEndTime_ != 0L) {
                output.writeInt64(3, applicationEndTime_);
            }
            if (initTaskStartTime_ != 0L) {
                output.writeInt64(4, initTaskStartTime_);
            }
            if (initTaskEndTime_ != 0L) {
                output.writeInt64(5, initTaskEndTime_);
            }
            if (splashEndForAndroid_ != 0L) {
                output.writeInt64(6, splashEndForAndroid_);
            }
            if (firstFrameRenderEndTime_ != 0L) {
                output.writeInt64(7, firstFrameRenderEndTime_);
            }
            if (firstInteractiveTime_ != 0L) {
                output.writeInt64(8, firstInteractiveTime_);
            }
            if (launchOffsetTime_ != 0L) {
                output.writeInt64(9, launchOffsetTime_);
            }
            // An empty list writes nothing, so on the wire an emptied list and a never-set list
            // look the same.
            for (int i = 0; i < initTaskList_.size(); i++) {
                output.writeMessage(10, initTaskList_.get(i));
            }
            for (int i = 0; i < annotationMethodList_.size(); i++) {
                output.writeMessage(11, annotationMethodList_.get(i));
            }
            if (extAdHasShow_ != false) {
                output.writeBool(12, extAdHasShow_);
            }
            if (extTryShow_ != 0L) {
                output.writeInt64(13, extTryShow_);
            }
            if (extLoadRenderSplash_ != 0L) {
                output.writeInt64(14, extLoadRenderSplash_);
            }
            if (extAdShowUIStart_ != 0L) {
                output.writeInt64(15, extAdShowUIStart_);
            }
            if (extAdShowUIEnd_ != 0L) {
                output.writeInt64(16, extAdShowUIEnd_);
            }
            if (extAdApiSuccess_ != 0L) {
                output.writeInt64(17, extAdApiSuccess_);
            }
            if (extAdLoadSuccess_ != 0L) {
                output.writeInt64(18, extAdLoadSuccess_);
            }
            if (extAdFailed_ != 0L) {
                output.writeInt64(19, extAdFailed_);
            }
            if (extAdComplete_ != 0L) {
                output.writeInt64(20, extAdComplete_);
            }
            if (extMainOnCreate_ != 0L) {
                output.writeInt64(21, extMainOnCreate_);
            }
            if (extMainDoLogin_ != 0L) {
                output.writeInt64(22, extMainDoLogin_);
            }
            if (extMainDoHeavenInit_ != 0L) {
                output.writeInt64(23, extMainDoHeavenInit_);
            }
            if (extMainDoHeavenRunning_ != 0L) {
                output.writeInt64(24, extMainDoHeavenRunning_);
            }
            if (extMainInitViewsAndEvents_ != 0L) {
                output.writeInt64(25, extMainInitViewsAndEvents_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Returns the exact number of bytes writeTo will produce, using the same skip rule field
         * by field, and caches it in memoizedSize, where -1 means not yet computed. For example,
         * processStartTime_ = 1000 costs 1 tag byte plus a 2-byte varint, 3 bytes in all, while
         * any negative int64 takes a 10-byte varint.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (processStartTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(1, processStartTime_);
            }
            if (applicationStartTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(2, applicationStartTime_);
            }
            if (applicationEndTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(3, applicationEndTime_);
            }
            if (initTaskStartTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(4, initTaskStartTime_);
            }
            if (initTaskEndTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(5, initTaskEndTime_);
            }
            if (splashEndForAndroid_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(6, splashEndForAndroid_);
            }
            if (firstFrameRenderEndTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(7, firstFrameRenderEndTime_);
            }
            if (firstInteractiveTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(8, firstInteractiveTime_);
            }
            if (launchOffsetTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(9, launchOffsetTime_);
            }
            // computeMessageSize counts the tag, the length varint and the entry's own size, which
            // it takes from that entry's cached getSerializedSize.
            for (int i = 0; i < initTaskList_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(10, initTaskList_.get(i));
            }
            for (int i = 0; i < annotationMethodList_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(11, annotationMethodList_.get(i));
            }
            if (extAdHasShow_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(12, extAdHasShow_);
            }
            if (extTryShow_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(13, extTryShow_);
            }
            if (extLoadRenderSplash_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(14, extLoadRenderSplash_);
            }
            if (extAdShowUIStart_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(15, extAdShowUIStart_);
            }
            if (extAdShowUIEnd_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(16, extAdShowUIEnd_);
            }
            if (extAdApiSuccess_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(17, extAdApiSuccess_);
            }
            if (extAdLoadSuccess_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(18, extAdLoadSuccess_);
            }
            if (extAdFailed_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(19, extAdFailed_);
            }
            if (extAdComplete_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(20, extAdComplete_);
            }
            if (extMainOnCreate_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(21, extMainOnCreate_);
            }
            if (extMainDoLogin_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(22, extMainDoLogin_);
            }
            if (extMainDoHeavenInit_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(23, extMainDoHeavenInit_);
            }
            if (extMainDoHeavenRunning_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(24, extMainDoHeavenRunning_);
            }
            if (extMainInitViewsAndEvents_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(25, extMainInitViewsAndEvents_);
            }
            // Unknown fields are counted too, since writeTo appends them after the declared
            // fields.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Two messages are equal when every scalar, both lists element by element and the unknown
         * fields all match. A field explicitly set to 0 equals one never set, because no presence
         * is tracked. An argument of another class falls back to the superclass comparison instead
         * of returning false directly.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AppLaunchMetrics)) {
                return super.equals(obj);
            }
            AppLaunchMetrics other = (AppLaunchMetrics) obj;

            if (getProcessStartTime()
                    != other.getProcessStartTime()) {
                return false;
            }
            if (getApplicationStartTime()
                    != other.getApplicationStartTime()) {
                return false;
            }
            if (getApplicationEndTime()
                    != other.getApplicationEndTime()) {
                return false;
            }
            if (getInitTaskStartTime()
                    != other.getInitTaskStartTime()) {
                return false;
            }
            if (getInitTaskEndTime()
                    != other.getInitTaskEndTime()) {
                return false;
            }
            if (getSplashEndForAndroid()
                    != other.getSplashEndForAndroid()) {
                return false;
            }
            if (getFirstFrameRenderEndTime()
                    != other.getFirstFrameRenderEndTime()) {
                return false;
            }
            if (getFirstInteractiveTime()
                    != other.getFirstInteractiveTime()) {
                return false;
            }
            if (getLaunchOffsetTime()
                    != other.getLaunchOffsetTime()) {
                return false;
            }
            // List equality compares sizes and then each pair of elements with Task.equals, so the
            // same tasks in a different order are not equal.
            if (!getInitTaskListList()
                    .equals(other.getInitTaskListList())) {
                return false;
            }
            if (!getAnnotationMethodListList()
                    .equals(other.getAnnotationMethodListList())) {
                return false;
            }
            if (getExtAdHasShow()
                    != other.getExtAdHasShow()) {
                return false;
            }
            if (getExtTryShow()
                    != other.getExtTryShow()) {
                return false;
            }
            if (getExtLoadRenderSplash()
                    != other.getExtLoadRenderSplash()) {
                return false;
            }
            if (getExtAdShowUIStart()
                    != other.getExtAdShowUIStart()) {
                return false;
            }
            if (getExtAdShowUIEnd()
                    != other.getExtAdShowUIEnd()) {
                return false;
            }
            if (getExtAdApiSuccess()
                    != other.getExtAdApiSuccess()) {
                return false;
            }
            if (getExtAdLoadSuccess()
                    != other.getExtAdLoadSuccess()) {
                return false;
            }
            if (getExtAdFailed()
                    != other.getExtAdFailed()) {
                return false;
            }
            if (getExtAdComplete()
                    != other.getExtAdComplete()) {
                return false;
            }
            if (getExtMainOnCreate()
                    != other.getExtMainOnCreate()) {
                return false;
            }
            if (getExtMainDoLogin()
                    != other.getExtMainDoLogin()) {
                return false;
            }
            if (getExtMainDoHeavenInit()
                    != other.getExtMainDoHeavenInit()) {
                return false;
            }
            if (getExtMainDoHeavenRunning()
                    != other.getExtMainDoHeavenRunning()) {
                return false;
            }
            if (getExtMainInitViewsAndEvents()
                    != other.getExtMainInitViewsAndEvents()) {
                return false;
            }
            // Unknown fields take part in equality, so two messages parsed from bytes that differ
            // only in an unrecognised field are not equal.
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * The hash starts at 41, becomes 19 * 41 = 779 plus the descriptor's hash, and then for
         * each field mixes in the field number times 37 and the value times 53; overflow simply
         * wraps around. The result is cached in memoizedHashCode, where 0 stands for not computed,
         * so a message whose hash really is 0 is recomputed on each call but always gives the same
         * value.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + PROCESSSTARTTIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getProcessStartTime());
            hash = (37 * hash) + APPLICATIONSTARTTIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getApplicationStartTime());
            hash = (37 * hash) + APPLICATIONENDTIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getApplicationEndTime());
            hash = (37 * hash) + INITTASKSTARTTIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getInitTaskStartTime());
            hash = (37 * hash) + INITTASKENDTIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getInitTaskEndTime());
            hash = (37 * hash) + SPLASHENDFORANDROID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getSplashEndForAndroid());
            hash = (37 * hash) + FIRSTFRAMERENDERENDTIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getFirstFrameRenderEndTime());
            hash = (37 * hash) + FIRSTINTERACTIVETIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getFirstInteractiveTime());
            hash = (37 * hash) + LAUNCHOFFSETTIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getLaunchOffsetTime());
            // Lists are mixed in only when non-empty, so an empty list adds nothing to the hash.
            if (getInitTaskListCount() > 0) {
                hash = (37 * hash) + INITTASKLIST_FIELD_NUMBER;
                hash = (53 * hash) + getInitTaskListList().hashCode();
            }
            if (getAnnotationMethodListCount() > 0) {
                hash = (37 * hash) + ANNOTATIONMETHODLIST_FIELD_NUMBER;
                hash = (53 * hash) + getAnnotationMethodListList().hashCode();
            }
            hash = (37 * hash) + EXTADHASSHOW_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getExtAdHasShow());
            hash = (37 * hash) + EXTTRYSHOW_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getExtTryShow());
            hash = (37 * hash) + EXTLOADRENDERSPLASH_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getExtLoadRenderSplash());
            hash = (37 * hash) + EXTADSHOWUISTART_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getExtAdShowUIStart());
            hash = (37 * hash) + EXTADSHOWUIEND_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getExtAdShowUIEnd());
            hash = (37 * hash) + EXTADAPISUCCESS_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getExtAdApiSuccess());
            hash = (37 * hash) + EXTADLOADSUCCESS_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getExtAdLoadSuccess());
            hash = (37 * hash) + EXTADFAILED_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getExtAdFailed());
            hash = (37 * hash) + EXTADCOMPLETE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getExtAdComplete());
            hash = (37 * hash) + EXTMAINONCREATE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getExtMainOnCreate());
            hash = (37 * hash) + EXTMAINDOLOGIN_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getExtMainDoLogin());
            hash = (37 * hash) + EXTMAINDOHEAVENINIT_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getExtMainDoHeavenInit());
            hash = (37 * hash) + EXTMAINDOHEAVENRUNNING_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getExtMainDoHeavenRunning());
            hash = (37 * hash) + EXTMAININITVIEWSANDEVENTS_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getExtMainInitViewsAndEvents());
            // Unknown fields are mixed in last with multiplier 29, matching their part in equals.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The in-memory overloads all delegate to PARSER, which parses the whole input and checks
         * isInitialized. Malformed bytes raise InvalidProtocolBufferException, so callers get
         * either a complete message or an exception.
         */
        public static AppLaunchMetrics parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppLaunchMetrics parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppLaunchMetrics parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppLaunchMetrics parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppLaunchMetrics parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppLaunchMetrics parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream overloads go through parseWithIOException, so an IOException from the stream
         * reaches the caller as itself instead of wrapped; the whole stream up to its end is read
         * as one message.
         */
        public static AppLaunchMetrics parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static AppLaunchMetrics parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so several messages can be
         * written back to back on one stream; it returns null when the stream is already at its
         * end.
         */
        public static AppLaunchMetrics parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static AppLaunchMetrics parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The CodedInputStream overloads read from the stream's current position up to its end or
         * current limit, which lets a caller set the limit beforehand.
         */
        public static AppLaunchMetrics parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static AppLaunchMetrics parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Every new builder starts from DEFAULT_INSTANCE.toBuilder(), which for the default
         * instance is a plain new Builder with no merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-default values into a fresh builder; its lists are shared
         * with the prototype until the builder first changes them.
         */
        public static Builder newBuilder(AppLaunchMetrics prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeAppLaunchMetrics(prototype);
        }

        /**
         * The default instance skips the merge because it would copy nothing; any other message is
         * merged field by field, and its zero-valued fields stay at the new builder's zeros.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeAppLaunchMetrics(this);
        }

        /**
         * Creates a builder attached to a parent builder, so onChanged here marks the parent as
         * needing a rebuild.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Scalars are plain copies. Each repeated field lives either in a list, guarded by an
         * ownership bit in bitField0_, or, once a field builder has been requested, in a
         * RepeatedFieldBuilderV3, with the list field then null. Every list method branches on
         * which of the two is active. After build the builder stays usable, because lists handed
         * to the message are wrapped unmodifiable and copied again on the next change.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                AppLaunchMetricsOrBuilder {

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return SAppLaunchModel.appLaunchMetricsFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                AppLaunchMetrics.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the runtime flag alwaysUseFieldBuilders is set, both repeated fields switch to
             * field builders at construction instead of on first need.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getInitTaskListFieldBuilder();
                    getAnnotationMethodListFieldBuilder();
                }
            }

            /**
             * Resets every declared field to 0, false or empty, and super.clear discards the
             * unknown fields.
             */
            @Override
            public Builder clear() {
                super.clear();
                processStartTime_ = 0L;

                applicationStartTime_ = 0L;

                applicationEndTime_ = 0L;

                initTaskStartTime_ = 0L;

                initTaskEndTime_ = 0L;

                splashEndForAndroid_ = 0L;

                firstFrameRenderEndTime_ = 0L;

                firstInteractiveTime_ = 0L;

                launchOffsetTime_ = 0L;

                // In list mode the shared empty list is restored and the ownership bit cleared; in
                // field-builder mode the field builder is emptied in place, so the builder keeps
                // field-builder mode.
                if (initTaskListBuilder_ == null) {
                    initTaskList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    initTaskListBuilder_.clear();
                }
                if (annotationMethodListBuilder_ == null) {
                    annotationMethodList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    annotationMethodListBuilder_.clear();
                }
                extAdHasShow_ = false;

                extTryShow_ = 0L;

                extLoadRenderSplash_ = 0L;

                extAdShowUIStart_ = 0L;

                extAdShowUIEnd_ = 0L;

                extAdApiSuccess_ = 0L;

                extAdLoadSuccess_ = 0L;

                extAdFailed_ = 0L;

                extAdComplete_ = 0L;

                extMainOnCreate_ = 0L;

                extMainDoLogin_ = 0L;

                extMainDoHeavenInit_ = 0L;

                extMainDoHeavenRunning_ = 0L;

                extMainInitViewsAndEvents_ = 0L;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return SAppLaunchModel.appLaunchMetricsDescriptor;
            }

            @Override
            public AppLaunchMetrics getDefaultInstanceForType() {
                return AppLaunchMetrics.getDefaultInstance();
            }

            /**
             * Differs from buildPartial only by the initialization check, which always passes for
             * this type.
             */
            @Override
            public AppLaunchMetrics build() {
                AppLaunchMetrics result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder
                            .newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every scalar into a new message and hands over the lists without copying
             * their elements. onBuilt then marks this builder as built for its parent, so a later
             * change is reported upward again.
             */
            @Override
            public AppLaunchMetrics buildPartial() {
                AppLaunchMetrics result = new AppLaunchMetrics(this);
                result.processStartTime_ = processStartTime_;
                result.applicationStartTime_ = applicationStartTime_;
                result.applicationEndTime_ = applicationEndTime_;
                result.initTaskStartTime_ = initTaskStartTime_;
                result.initTaskEndTime_ = initTaskEndTime_;
                result.splashEndForAndroid_ = splashEndForAndroid_;
                result.firstFrameRenderEndTime_ = firstFrameRenderEndTime_;
                result.firstInteractiveTime_ = firstInteractiveTime_;
                result.launchOffsetTime_ = launchOffsetTime_;
                // An owned list is wrapped unmodifiable and its bit cleared, so the message and
                // builder share one list that neither may change; the builder's next add copies it
                // first through ensureInitTaskListIsMutable. A list the builder never owned is
                // already unmodifiable or the empty constant and is passed on as it is.
                if (initTaskListBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        initTaskList_ = Collections.unmodifiableList(initTaskList_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.initTaskList_ = initTaskList_;
                } else {
                    result.initTaskList_ = initTaskListBuilder_.build();
                }
                if (annotationMethodListBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        annotationMethodList_ = Collections.unmodifiableList(annotationMethodList_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.annotationMethodList_ = annotationMethodList_;
                } else {
                    result.annotationMethodList_ = annotationMethodListBuilder_.build();
                }
                result.extAdHasShow_ = extAdHasShow_;
                result.extTryShow_ = extTryShow_;
                result.extLoadRenderSplash_ = extLoadRenderSplash_;
                result.extAdShowUIStart_ = extAdShowUIStart_;
                result.extAdShowUIEnd_ = extAdShowUIEnd_;
                result.extAdApiSuccess_ = extAdApiSuccess_;
                result.extAdLoadSuccess_ = extAdLoadSuccess_;
                result.extAdFailed_ = extAdFailed_;
                result.extAdComplete_ = extAdComplete_;
                result.extMainOnCreate_ = extMainOnCreate_;
                result.extMainDoLogin_ = extMainDoLogin_;
                result.extMainDoHeavenInit_ = extMainDoHeavenInit_;
                result.extMainDoHeavenRunning_ = extMainDoHeavenRunning_;
                result.extMainInitViewsAndEvents_ = extMainInitViewsAndEvents_;
                // Must come after all fields are copied, since it changes the builder's state
                // towards its parent.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Messages of this exact type take the typed merge below; any other Message goes
             * through the superclass merge, which works field by field through descriptors.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof AppLaunchMetrics) {
                    return mergeAppLaunchMetrics((AppLaunchMetrics) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Scalars are copied only when non-zero or true, so a merge can never reset a value
             * back to 0 or false; use the setter for that. Lists are appended rather than
             * replaced: merging a message with two tasks into a builder holding three leaves five,
             * in that order. Unknown fields are merged as well, and onChanged is signalled once at
             * the end.
             */
            public Builder mergeAppLaunchMetrics(AppLaunchMetrics other) {
                // Merging the default instance would change nothing, so it returns before any
                // field or onChanged call.
                if (other == AppLaunchMetrics.getDefaultInstance()) {
                    return this;
                }
                if (other.getProcessStartTime() != 0L) {
                    setProcessStartTime(other.getProcessStartTime());
                }
                if (other.getApplicationStartTime() != 0L) {
                    setApplicationStartTime(other.getApplicationStartTime());
                }
                if (other.getApplicationEndTime() != 0L) {
                    setApplicationEndTime(other.getApplicationEndTime());
                }
                if (other.getInitTaskStartTime() != 0L) {
                    setInitTaskStartTime(other.getInitTaskStartTime());
                }
                if (other.getInitTaskEndTime() != 0L) {
                    setInitTaskEndTime(other.getInitTaskEndTime());
                }
                if (other.getSplashEndForAndroid() != 0L) {
                    setSplashEndForAndroid(other.getSplashEndForAndroid());
                }
                if (other.getFirstFrameRenderEndTime() != 0L) {
                    setFirstFrameRenderEndTime(other.getFirstFrameRenderEndTime());
                }
                if (other.getFirstInteractiveTime() != 0L) {
                    setFirstInteractiveTime(other.getFirstInteractiveTime());
                }
                if (other.getLaunchOffsetTime() != 0L) {
                    setLaunchOffsetTime(other.getLaunchOffsetTime());
                }
                // In list mode an empty builder list adopts the other message's list directly,
                // which is unmodifiable and so can be shared, and clears the ownership bit. A
                // non-empty list is first copied into a private ArrayList and then extended.
                if (initTaskListBuilder_ == null) {
                    if (!other.initTaskList_.isEmpty()) {
                        if (initTaskList_.isEmpty()) {
                            initTaskList_ = other.initTaskList_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureInitTaskListIsMutable();
                            initTaskList_.addAll(other.initTaskList_);
                        }
                        onChanged();
                    }
                } else {
                    // In field-builder mode an empty field builder is discarded and the other list
                    // adopted as above, with a field builder recreated only when the runtime flag
                    // requires it. Otherwise the messages are appended to the existing field
                    // builder; the onChanged at the end of the method covers both branches.
                    if (!other.initTaskList_.isEmpty()) {
                        if (initTaskListBuilder_.isEmpty()) {
                            initTaskListBuilder_.dispose();
                            initTaskListBuilder_ = null;
                            initTaskList_ = other.initTaskList_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            initTaskListBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getInitTaskListFieldBuilder() : null;
                        } else {
                            initTaskListBuilder_.addAllMessages(other.initTaskList_);
                        }
                    }
                }
                if (annotationMethodListBuilder_ == null) {
                    if (!other.annotationMethodList_.isEmpty()) {
                        if (annotationMethodList_.isEmpty()) {
                            annotationMethodList_ = other.annotationMethodList_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureAnnotationMethodListIsMutable();
                            annotationMethodList_.addAll(other.annotationMethodList_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.annotationMethodList_.isEmpty()) {
                        if (annotationMethodListBuilder_.isEmpty()) {
                            annotationMethodListBuilder_.dispose();
                            annotationMethodListBuilder_ = null;
                            annotationMethodList_ = other.annotationMethodList_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            annotationMethodListBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getAnnotationMethodListFieldBuilder() : null;
                        } else {
                            annotationMethodListBuilder_.addAllMessages(other.annotationMethodList_);
                        }
                    }
                }
                // Only true is copied, so merging cannot turn field 12 from true back to false.
                if (other.getExtAdHasShow() != false) {
                    setExtAdHasShow(other.getExtAdHasShow());
                }
                if (other.getExtTryShow() != 0L) {
                    setExtTryShow(other.getExtTryShow());
                }
                if (other.getExtLoadRenderSplash() != 0L) {
                    setExtLoadRenderSplash(other.getExtLoadRenderSplash());
                }
                if (other.getExtAdShowUIStart() != 0L) {
                    setExtAdShowUIStart(other.getExtAdShowUIStart());
                }
                if (other.getExtAdShowUIEnd() != 0L) {
                    setExtAdShowUIEnd(other.getExtAdShowUIEnd());
                }
                if (other.getExtAdApiSuccess() != 0L) {
                    setExtAdApiSuccess(other.getExtAdApiSuccess());
                }
                if (other.getExtAdLoadSuccess() != 0L) {
                    setExtAdLoadSuccess(other.getExtAdLoadSuccess());
                }
                if (other.getExtAdFailed() != 0L) {
                    setExtAdFailed(other.getExtAdFailed());
                }
                if (other.getExtAdComplete() != 0L) {
                    setExtAdComplete(other.getExtAdComplete());
                }
                if (other.getExtMainOnCreate() != 0L) {
                    setExtMainOnCreate(other.getExtMainOnCreate());
                }
                if (other.getExtMainDoLogin() != 0L) {
                    setExtMainDoLogin(other.getExtMainDoLogin());
                }
                if (other.getExtMainDoHeavenInit() != 0L) {
                    setExtMainDoHeavenInit(other.getExtMainDoHeavenInit());
                }
                if (other.getExtMainDoHeavenRunning() != 0L) {
                    setExtMainDoHeavenRunning(other.getExtMainDoHeavenRunning());
                }
                if (other.getExtMainInitViewsAndEvents() != 0L) {
                    setExtMainInitViewsAndEvents(other.getExtMainInitViewsAndEvents());
                }
                // Unknown fields from other are combined with this builder's own instead of
                // replacing them.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Returns true without checks, because no field is required.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a full message from the stream first, then merges it in the finally block, so
             * a parse error still merges the fields read before the error. The exception is then
             * rethrown, unwrapped to its original IOException when there is one. Because the data
             * is parsed into a separate message first, lists follow the normal merge rule and are
             * appended to.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                AppLaunchMetrics parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AppLaunchMetrics) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeAppLaunchMetrics(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Ownership bits: 0x1 means initTaskList_ is this builder's own ArrayList and may be
             * changed in place, and 0x2 means the same for annotationMethodList_. A cleared bit
             * means the list may be shared with a message or be the empty constant.
             */
            private int bitField0_;

            private long processStartTime_;

            @Override
            public long getProcessStartTime() {
                return processStartTime_;
            }

            /**
             * Setters accept any long, including 0 and negatives, and call onChanged so a parent
             * builder knows to rebuild; a value of 0 is then simply not written.
             */
            public Builder setProcessStartTime(long value) {

                processStartTime_ = value;
                onChanged();
                return this;
            }

            private long applicationStartTime_;

            @Override
            public long getApplicationStartTime() {
                return applicationStartTime_;
            }

            public Builder setApplicationStartTime(long value) {

                applicationStartTime_ = value;
                onChanged();
                return this;
            }

            private long applicationEndTime_;

            @Override
            public long getApplicationEndTime() {
                return applicationEndTime_;
            }

            public Builder setApplicationEndTime(long value) {

                applicationEndTime_ = value;
                onChanged();
                return this;
            }

            private long initTaskStartTime_;

            @Override
            public long getInitTaskStartTime() {
                return initTaskStartTime_;
            }

            public Builder setInitTaskStartTime(long value) {

                initTaskStartTime_ = value;
                onChanged();
                return this;
            }

            private long initTaskEndTime_;

            @Override
            public long getInitTaskEndTime() {
                return initTaskEndTime_;
            }

            public Builder setInitTaskEndTime(long value) {

                initTaskEndTime_ = value;
                onChanged();
                return this;
            }

            private long splashEndForAndroid_;

            @Override
            public long getSplashEndForAndroid() {
                return splashEndForAndroid_;
            }

            public Builder setSplashEndForAndroid(long value) {

                splashEndForAndroid_ = value;
                onChanged();
                return this;
            }

            private long firstFrameRenderEndTime_;

            @Override
            public long getFirstFrameRenderEndTime() {
                return firstFrameRenderEndTime_;
            }

            public Builder setFirstFrameRenderEndTime(long value) {

                firstFrameRenderEndTime_ = value;
                onChanged();
                return this;
            }

            private long firstInteractiveTime_;

            @Override
            public long getFirstInteractiveTime() {
                return firstInteractiveTime_;
            }

            public Builder setFirstInteractiveTime(long value) {

                firstInteractiveTime_ = value;
                onChanged();
                return this;
            }

            private long launchOffsetTime_;

            @Override
            public long getLaunchOffsetTime() {
                return launchOffsetTime_;
            }

            public Builder setLaunchOffsetTime(long value) {

                launchOffsetTime_ = value;
                onChanged();
                return this;
            }

            /**
             * Becomes null once getInitTaskListFieldBuilder has run; the field builder then holds
             * the entries.
             */
            private List<Task> initTaskList_ =
                    Collections.emptyList();

            /**
             * Copy-on-write: if the list is not owned yet, it is replaced by an ArrayList copy and
             * bit 0x1 is set. Every in-place change must go through here first, because the
             * current list may be an unmodifiable one shared with a built message.
             */
            private void ensureInitTaskListIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    initTaskList_ = new ArrayList<Task>(initTaskList_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null while the field is in list mode; when set, it is the only holder of the entries
             * and initTaskList_ is null.
             */
            private RepeatedFieldBuilderV3<
                    Task, Task.Builder, TaskOrBuilder> initTaskListBuilder_;

            @Override
            public List<Task> getInitTaskListList() {
                // In list mode the result is an unmodifiable view over the current list object,
                // not a copy.
                if (initTaskListBuilder_ == null) {
                    return Collections.unmodifiableList(initTaskList_);
                } else {
                    return initTaskListBuilder_.getMessageList();
                }
            }

            @Override
            public int getInitTaskListCount() {
                if (initTaskListBuilder_ == null) {
                    return initTaskList_.size();
                } else {
                    return initTaskListBuilder_.getCount();
                }
            }

            @Override
            public Task getInitTaskList(int index) {
                if (initTaskListBuilder_ == null) {
                    return initTaskList_.get(index);
                } else {
                    return initTaskListBuilder_.getMessage(index);
                }
            }

            /**
             * The given builder is built at once and the result stored, so later changes to
             * builderForValue do not reach this list.
             */
            public Builder addInitTaskList(
                    Task.Builder builderForValue) {
                if (initTaskListBuilder_ == null) {
                    ensureInitTaskListIsMutable();
                    initTaskList_.add(builderForValue.build());
                    onChanged();
                } else {
                    initTaskListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * Elements of values are appended in iteration order; a null element makes addAll
             * throw NullPointerException.
             */
            public Builder addAllInitTaskList(
                    Iterable<? extends Task> values) {
                if (initTaskListBuilder_ == null) {
                    ensureInitTaskListIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, initTaskList_);
                    onChanged();
                } else {
                    initTaskListBuilder_.addAllMessages(values);
                }
                return this;
            }

            @Override
            public TaskOrBuilder getInitTaskListOrBuilder(
                    int index) {
                if (initTaskListBuilder_ == null) {
                    return initTaskList_.get(index);
                } else {
                    return initTaskListBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * In field-builder mode this returns live Task builders where they exist, without
             * building them.
             */
            @Override
            public List<? extends TaskOrBuilder>
            getInitTaskListOrBuilderList() {
                if (initTaskListBuilder_ != null) {
                    return initTaskListBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(initTaskList_);
                }
            }

            /**
             * Moves field 10 from list mode to field-builder mode: the current list and its
             * ownership bit go to a new RepeatedFieldBuilderV3, which copies the list before
             * changing it when the bit is clear, and initTaskList_ is set to null so no code keeps
             * using the old list. getParentForChildren and isClean link nested Task builders to
             * this builder for change notification.
             */
            private RepeatedFieldBuilderV3<
                    Task, Task.Builder, TaskOrBuilder>
            getInitTaskListFieldBuilder() {
                if (initTaskListBuilder_ == null) {
                    initTaskListBuilder_ = new RepeatedFieldBuilderV3<Task, Task.Builder, TaskOrBuilder>(
                            initTaskList_,
                            ((bitField0_ & 0x00000001) == 0x00000001),
                            getParentForChildren(),
                            isClean());
                    initTaskList_ = null;
                }
                return initTaskListBuilder_;
            }

            /**
             * Same scheme as initTaskList_, guarded by bit 0x2 and becoming null once
             * annotationMethodListBuilder_ takes over.
             */
            private List<AnnotationMethod> annotationMethodList_ =
                    Collections.emptyList();

            private void ensureAnnotationMethodListIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    annotationMethodList_ = new ArrayList<AnnotationMethod>(annotationMethodList_);
                    bitField0_ |= 0x00000002;
                }
            }

            private RepeatedFieldBuilderV3<
                    AnnotationMethod, AnnotationMethod.Builder, AnnotationMethodOrBuilder> annotationMethodListBuilder_;

            @Override
            public List<AnnotationMethod> getAnnotationMethodListList() {
                if (annotationMethodListBuilder_ == null) {
                    return Collections.unmodifiableList(annotationMethodList_);
                } else {
                    return annotationMethodListBuilder_.getMessageList();
                }
            }

            @Override
            public int getAnnotationMethodListCount() {
                if (annotationMethodListBuilder_ == null) {
                    return annotationMethodList_.size();
                } else {
                    return annotationMethodListBuilder_.getCount();
                }
            }

            @Override
            public AnnotationMethod getAnnotationMethodList(int index) {
                if (annotationMethodListBuilder_ == null) {
                    return annotationMethodList_.get(index);
                } else {
                    return annotationMethodListBuilder_.getMessage(index);
                }
            }

            /**
             * The given builder is built at once, so later changes to builderForValue are not seen
             * here.
             */
            public Builder addAnnotationMethodList(
                    AnnotationMethod.Builder builderForValue) {
                if (annotationMethodListBuilder_ == null) {
                    ensureAnnotationMethodListIsMutable();
                    annotationMethodList_.add(builderForValue.build());
                    onChanged();
                } else {
                    annotationMethodListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            @Override
            public AnnotationMethodOrBuilder getAnnotationMethodListOrBuilder(
                    int index) {
                if (annotationMethodListBuilder_ == null) {
                    return annotationMethodList_.get(index);
                } else {
                    return annotationMethodListBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends AnnotationMethodOrBuilder>
            getAnnotationMethodListOrBuilderList() {
                if (annotationMethodListBuilder_ != null) {
                    return annotationMethodListBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(annotationMethodList_);
                }
            }

            /**
             * Same mode switch as getInitTaskListFieldBuilder, for field 11 and ownership bit 0x2.
             */
            private RepeatedFieldBuilderV3<
                    AnnotationMethod, AnnotationMethod.Builder, AnnotationMethodOrBuilder>
            getAnnotationMethodListFieldBuilder() {
                if (annotationMethodListBuilder_ == null) {
                    annotationMethodListBuilder_ = new RepeatedFieldBuilderV3<AnnotationMethod, AnnotationMethod.Builder, AnnotationMethodOrBuilder>(
                            annotationMethodList_,
                            ((bitField0_ & 0x00000002) == 0x00000002),
                            getParentForChildren(),
                            isClean());
                    annotationMethodList_ = null;
                }
                return annotationMethodListBuilder_;
            }

            /**
             * A false value is what an unset field reads as, and it is also never written by the
             * message.
             */
            private boolean extAdHasShow_;

            @Override
            public boolean getExtAdHasShow() {
                return extAdHasShow_;
            }

            public Builder setExtAdHasShow(boolean value) {

                extAdHasShow_ = value;
                onChanged();
                return this;
            }

            private long extTryShow_;

            @Override
            public long getExtTryShow() {
                return extTryShow_;
            }

            public Builder setExtTryShow(long value) {

                extTryShow_ = value;
                onChanged();
                return this;
            }

            private long extLoadRenderSplash_;

            @Override
            public long getExtLoadRenderSplash() {
                return extLoadRenderSplash_;
            }

            public Builder setExtLoadRenderSplash(long value) {

                extLoadRenderSplash_ = value;
                onChanged();
                return this;
            }

            private long extAdShowUIStart_;

            @Override
            public long getExtAdShowUIStart() {
                return extAdShowUIStart_;
            }

            public Builder setExtAdShowUIStart(long value) {

                extAdShowUIStart_ = value;
                onChanged();
                return this;
            }

            private long extAdShowUIEnd_;

            @Override
            public long getExtAdShowUIEnd() {
                return extAdShowUIEnd_;
            }

            public Builder setExtAdShowUIEnd(long value) {

                extAdShowUIEnd_ = value;
                onChanged();
                return this;
            }

            private long extAdApiSuccess_;

            @Override
            public long getExtAdApiSuccess() {
                return extAdApiSuccess_;
            }

            public Builder setExtAdApiSuccess(long value) {

                extAdApiSuccess_ = value;
                onChanged();
                return this;
            }

            private long extAdLoadSuccess_;

            @Override
            public long getExtAdLoadSuccess() {
                return extAdLoadSuccess_;
            }

            public Builder setExtAdLoadSuccess(long value) {

                extAdLoadSuccess_ = value;
                onChanged();
                return this;
            }

            private long extAdFailed_;

            @Override
            public long getExtAdFailed() {
                return extAdFailed_;
            }

            public Builder setExtAdFailed(long value) {

                extAdFailed_ = value;
                onChanged();
                return this;
            }

            private long extAdComplete_;

            @Override
            public long getExtAdComplete() {
                return extAdComplete_;
            }

            public Builder setExtAdComplete(long value) {

                extAdComplete_ = value;
                onChanged();
                return this;
            }

            private long extMainOnCreate_;

            @Override
            public long getExtMainOnCreate() {
                return extMainOnCreate_;
            }

            public Builder setExtMainOnCreate(long value) {

                extMainOnCreate_ = value;
                onChanged();
                return this;
            }

            private long extMainDoLogin_;

            @Override
            public long getExtMainDoLogin() {
                return extMainDoLogin_;
            }

            public Builder setExtMainDoLogin(long value) {

                extMainDoLogin_ = value;
                onChanged();
                return this;
            }

            private long extMainDoHeavenInit_;

            @Override
            public long getExtMainDoHeavenInit() {
                return extMainDoHeavenInit_;
            }

            public Builder setExtMainDoHeavenInit(long value) {

                extMainDoHeavenInit_ = value;
                onChanged();
                return this;
            }

            private long extMainDoHeavenRunning_;

            @Override
            public long getExtMainDoHeavenRunning() {
                return extMainDoHeavenRunning_;
            }

            public Builder setExtMainDoHeavenRunning(long value) {

                extMainDoHeavenRunning_ = value;
                onChanged();
                return this;
            }

            private long extMainInitViewsAndEvents_;

            @Override
            public long getExtMainInitViewsAndEvents() {
                return extMainInitViewsAndEvents_;
            }

            public Builder setExtMainInitViewsAndEvents(long value) {

                extMainInitViewsAndEvents_ = value;
                onChanged();
                return this;
            }

            /**
             * Replaces the unknown fields wholesale, unlike mergeUnknownFields below, which
             * combines them.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * Shared empty message used as the starting point of every builder and as the value for
         * all defaults; it is never changed after the static block.
         */
        private static final AppLaunchMetrics DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new AppLaunchMetrics();
        }

        public static AppLaunchMetrics getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * parsePartialFrom builds the message directly through the parsing constructor without an
         * initialization check; the inherited parseFrom methods add that check.
         */
        private static final Parser<AppLaunchMetrics>
                PARSER = new AbstractParser<AppLaunchMetrics>() {
            @Override
            public AppLaunchMetrics parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new AppLaunchMetrics(input, extensionRegistry);
            }
        };

        public static Parser<AppLaunchMetrics> parser() {
            return PARSER;
        }

        @Override
        public Parser<AppLaunchMetrics> getParserForType() {
            return PARSER;
        }

        @Override
        public AppLaunchMetrics getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read view over a method name and a cost; getMethodNameBytes returns the UTF-8 encoding of
     * the same name.
     */
    public interface AnnotationMethodOrBuilder extends
            MessageOrBuilder {

        String getMethodName();

        ByteString
        getMethodNameBytes();

        long getCostTime();
    }

    /**
     * Immutable pair of a UTF-8 method name (field 1) and an int64 cost (field 2), stored as
     * entries of AppLaunchMetrics field 11.
     */
    public static final class AnnotationMethod extends
            GeneratedMessageV3 implements
            AnnotationMethodOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use AnnotationMethod.newBuilder() to construct.
        private AnnotationMethod(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * The name starts as an empty string rather than null, so getters, equals and hashCode
         * need no null check.
         */
        private AnnotationMethod() {
            methodName_ = "";
        }

        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new AnnotationMethod();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return unknownFields;
        }

        /**
         * Same tag loop as AppLaunchMetrics, with two known tags: 10 for field 1,
         * length-delimited, and 16 for field 2, varint.
         */
        private AnnotationMethod(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {

            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields2,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                        // that are not valid UTF-8, so a bad name fails the whole parse.
                        case 10: {
                            String s = input.readStringRequireUtf8();

                            methodName_ = s;
                            break;
                        }
                        case 16: {

                            costTime_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields2.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return SAppLaunchModel.annotationMethodDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return SAppLaunchModel.annotationMethodFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            AnnotationMethod.class, Builder.class);
        }

        /**
         * Field 1 is a string and uses wire type 2, hence tag 10.
         */
        public static final int METHODNAME_FIELD_NUMBER = 1;
        /**
         * Holds either a String or the ByteString it was read as. The two getters convert on
         * demand and cache the converted form, and volatile makes that cached value visible to
         * other threads reading the same message. Both forms stand for the same text, so the swap
         * does not change equals or hashCode.
         */
        private volatile Object methodName_;

        /**
         * Decodes the ByteString as UTF-8 once and keeps the resulting String in its place.
         */
        @Override
        public String getMethodName() {
            Object ref = methodName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                methodName_ = s;
                return s;
            }
        }

        /**
         * Encodes the String to UTF-8 once and keeps the ByteString, which writeTo and
         * getSerializedSize then reuse.
         */
        @Override
        public ByteString
        getMethodNameBytes() {
            Object ref = methodName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                methodName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int COSTTIME_FIELD_NUMBER = 2;
        private long costTime_;

        @Override
        public long getCostTime() {
            return costTime_;
        }

        /**
         * Cache for isInitialized: -1 means not yet checked and 1 means passed; no required fields
         * exist, so 1 is the only value stored.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Checking emptiness through getMethodNameBytes leaves the field holding the ByteString,
         * so writeString then sends those bytes without encoding again. An empty name and a cost
         * of 0 are both left out.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!getMethodNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, methodName_);
            }
            if (costTime_ != 0L) {
                output.writeInt64(2, costTime_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * computeStringSize counts the tag, the length varint and the bytes, so a 12-byte name
         * costs 1 + 1 + 12 = 14 bytes. The total is cached in memoizedSize, where -1 means not
         * computed.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!getMethodNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, methodName_);
            }
            if (costTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(2, costTime_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Names are compared as decoded Strings, so a message holding the String form equals one
         * holding the ByteString form of the same text.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AnnotationMethod)) {
                return super.equals(obj);
            }
            AnnotationMethod other = (AnnotationMethod) obj;

            if (!getMethodName()
                    .equals(other.getMethodName())) {
                return false;
            }
            if (getCostTime()
                    != other.getCostTime()) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Uses the decoded name, in line with equals, and caches the result in memoizedHashCode
         * with 0 meaning not computed.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + METHODNAME_FIELD_NUMBER;
            hash = (53 * hash) + getMethodName().hashCode();
            hash = (37 * hash) + COSTTIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getCostTime());
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * These overloads mirror AppLaunchMetrics.parseFrom: in-memory data goes through PARSER
         * with an initialization check, and streams keep their own IOException.
         */
        public static AnnotationMethod parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AnnotationMethod parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AnnotationMethod parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AnnotationMethod parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AnnotationMethod parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AnnotationMethod parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AnnotationMethod parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static AnnotationMethod parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, allowing several names
         * with their costs to follow one another on one stream.
         */
        public static AnnotationMethod parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static AnnotationMethod parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AnnotationMethod parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static AnnotationMethod parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-empty name and non-zero cost into a fresh builder.
         */
        public static Builder newBuilder(AnnotationMethod prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeAnnotationMethod(prototype);
        }

        /**
         * The default instance gets a plain new Builder; any other message is merged into one.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeAnnotationMethod(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * The name is held as a String or a ByteString, just as in the message, and converted
         * lazily by the getters.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                AnnotationMethodOrBuilder {

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return SAppLaunchModel.annotationMethodFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                AnnotationMethod.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            /**
             * Back to an empty name and a cost of 0; super.clear also drops the unknown fields.
             */
            @Override
            public Builder clear() {
                super.clear();
                methodName_ = "";

                costTime_ = 0L;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return SAppLaunchModel.annotationMethodDescriptor;
            }

            @Override
            public AnnotationMethod getDefaultInstanceForType() {
                return AnnotationMethod.getDefaultInstance();
            }

            /**
             * The initialization check always passes here, so this returns the same as
             * buildPartial.
             */
            @Override
            public AnnotationMethod build() {
                AnnotationMethod result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder
                            .newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * methodName_ is passed across in whichever form it currently has; both forms are
             * immutable, so the message and the builder can share it.
             */
            @Override
            public AnnotationMethod buildPartial() {
                AnnotationMethod result = new AnnotationMethod(this);
                result.methodName_ = methodName_;
                result.costTime_ = costTime_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Same dispatch as AppLaunchMetrics.Builder.mergeFrom(Message): the typed merge for
             * this class, and the descriptor-based merge for others.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof AnnotationMethod) {
                    return mergeAnnotationMethod((AnnotationMethod) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * A non-empty name replaces the builder's name by copying the raw String or
             * ByteString; an empty name or a cost of 0 leaves the builder's value as it was, so a
             * merge cannot clear either field.
             */
            public Builder mergeAnnotationMethod(AnnotationMethod other) {
                if (other == AnnotationMethod.getDefaultInstance()) {
                    return this;
                }
                if (!other.getMethodName().isEmpty()) {
                    methodName_ = other.methodName_;
                    onChanged();
                }
                if (other.getCostTime() != 0L) {
                    setCostTime(other.getCostTime());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses into a separate message and merges it in the finally block, so fields read
             * before a parse error still reach this builder before the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                AnnotationMethod parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AnnotationMethod) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeAnnotationMethod(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Unlike the message's field this one is not volatile; the same String-or-ByteString
             * caching applies.
             */
            private Object methodName_ = "";

            @Override
            public String getMethodName() {
                Object ref = methodName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    methodName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getMethodNameBytes() {
                Object ref = methodName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    methodName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected with NullPointerException before anything changes; an empty string
             * is accepted and is then simply not written by the message.
             */
            public Builder setMethodName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                methodName_ = value;
                onChanged();
                return this;
            }

            private long costTime_;

            @Override
            public long getCostTime() {
                return costTime_;
            }

            /**
             * Any long is accepted, including 0, which the message then leaves out when writing.
             */
            public Builder setCostTime(long value) {

                costTime_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * Empty instance created in the static block below and shared by every builder and default
         * lookup for this type.
         */
        private static final AnnotationMethod DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new AnnotationMethod();
        }

        public static AnnotationMethod getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Builds through the parsing constructor without an initialization check; the inherited
         * parseFrom methods add the check.
         */
        private static final Parser<AnnotationMethod>
                PARSER = new AbstractParser<AnnotationMethod>() {
            @Override
            public AnnotationMethod parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new AnnotationMethod(input, extensionRegistry);
            }
        };

        public static Parser<AnnotationMethod> parser() {
            return PARSER;
        }

        @Override
        public Parser<AnnotationMethod> getParserForType() {
            return PARSER;
        }

        @Override
        public AnnotationMethod getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read view over a task description and its start and end values; getDescriptionBytes is the
     * UTF-8 encoding of the description.
     */
    public interface TaskOrBuilder extends
            MessageOrBuilder {

        String getDescription();

        ByteString
        getDescriptionBytes();

        long getStartTime();

        long getEndTime();
    }

    /**
     * Immutable record of a description (field 1) with start (field 2) and end (field 3) values,
     * stored as entries of AppLaunchMetrics field 10. No ordering between start and end is
     * checked, so any two longs are kept as given.
     */
    public static final class Task extends
            GeneratedMessageV3 implements
            TaskOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use Task.newBuilder() to construct.
        private Task(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * The description starts as an empty string, so reads never see null.
         */
        private Task() {
            description_ = "";
        }

        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new Task();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return unknownFields;
        }

        /**
         * Tag loop with three known tags: 10 for the description, 16 for the start and 24 for the
         * end. A repeated tag overwrites the earlier value, and unrecognised tags go to
         * unknownFields.
         */
        private Task(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {

            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields2,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // The description must be valid UTF-8, or readStringRequireUtf8 aborts the
                        // parse.
                        case 10: {
                            String s = input.readStringRequireUtf8();

                            description_ = s;
                            break;
                        }
                        case 16: {

                            startTime_ = input.readInt64();
                            break;
                        }
                        // Field 3 as a varint gives 3 * 8 + 0 = 24.
                        case 24: {

                            endTime_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields2.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return SAppLaunchModel.taskDescriptor;
        }

        /**
         * Assigned in the static block near the end of the class; nothing in between reads it
         * during class initialization, so it is set before any caller can use the class.
         */
        private static final Task DEFAULT_INSTANCE;

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return SAppLaunchModel.taskFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Task.class, Builder.class);
        }

        /**
         * Field numbers 1 to 3 fix the tags 10, 16 and 24 read by the parsing constructor and are
         * mixed into hashCode.
         */
        public static final int DESCRIPTION_FIELD_NUMBER = 1;
        /**
         * Holds a String or a ByteString, converted on demand and cached by the two getters below;
         * volatile makes the cached form visible across threads.
         */
        private volatile Object description_;

        @Override
        public String getDescription() {
            Object ref = description_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                description_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getDescriptionBytes() {
            Object ref = description_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                description_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * A start or end of 0 is not written and reads back as 0, so an explicit 0 is
         * indistinguishable from unset.
         */
        public static final int STARTTIME_FIELD_NUMBER = 2;
        private long startTime_;

        @Override
        public long getStartTime() {
            return startTime_;
        }

        public static final int ENDTIME_FIELD_NUMBER = 3;
        private long endTime_;

        @Override
        public long getEndTime() {
            return endTime_;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fields are written in number order, each skipped at its default, and unknown fields
         * follow so they round-trip.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!getDescriptionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, description_);
            }
            if (startTime_ != 0L) {
                output.writeInt64(2, startTime_);
            }
            if (endTime_ != 0L) {
                output.writeInt64(3, endTime_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Uses the same skip rules as writeTo; a start value of 1000 costs 3 bytes and a negative
         * one 11 bytes (1 tag plus a 10-byte varint). The total is cached in memoizedSize, with -1
         * meaning not computed.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!getDescriptionBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, description_);
            }
            if (startTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(2, startTime_);
            }
            if (endTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(3, endTime_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * The description is compared as decoded text, then start, end and unknown fields; a
         * different class falls back to the superclass comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Task)) {
                return super.equals(obj);
            }
            Task other = (Task) obj;

            if (!getDescription()
                    .equals(other.getDescription())) {
                return false;
            }
            if (getStartTime()
                    != other.getStartTime()) {
                return false;
            }
            if (getEndTime()
                    != other.getEndTime()) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Same mixing scheme as the other messages, using the decoded description so the hash
         * agrees with equals; 0 in memoizedHashCode means not yet computed.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + DESCRIPTION_FIELD_NUMBER;
            hash = (53 * hash) + getDescription().hashCode();
            hash = (37 * hash) + STARTTIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getStartTime());
            hash = (37 * hash) + ENDTIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getEndTime());
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * In-memory overloads go through PARSER and its initialization check, and malformed bytes
         * raise InvalidProtocolBufferException.
         */
        public static Task parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Task parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Task parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Task parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Task parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Task parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Task parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static Task parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Length-prefixed variant for reading several Task records one after another from one
         * stream.
         */
        public static Task parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static Task parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Task parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static Task parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-default values into a fresh builder.
         */
        public static Builder newBuilder(Task prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeTask(prototype);
        }

        /**
         * The default instance gets a plain new Builder; any other message is merged into one.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeTask(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable form of Task; setDescription rejects null, and the description keeps the same
         * String-or-ByteString caching as the message.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                TaskOrBuilder {

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return SAppLaunchModel.taskFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                Task.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            /**
             * Restores the empty description and zero times; super.clear also drops the unknown
             * fields.
             */
            @Override
            public Builder clear() {
                super.clear();
                description_ = "";

                startTime_ = 0L;

                endTime_ = 0L;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return SAppLaunchModel.taskDescriptor;
            }

            @Override
            public Task getDefaultInstanceForType() {
                return Task.getDefaultInstance();
            }

            @Override
            public Task build() {
                Task result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder
                            .newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the three fields into a new Task, sharing the description object as it is,
             * then calls onBuilt for the parent link.
             */
            @Override
            public Task buildPartial() {
                Task result = new Task(this);
                result.description_ = description_;
                result.startTime_ = startTime_;
                result.endTime_ = endTime_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Typed merge for Task instances, descriptor-based merge for any other Message.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Task) {
                    return mergeTask((Task) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * A non-empty description replaces the builder's, and non-zero times overwrite theirs;
             * empty or zero values leave the builder alone, so a merge cannot clear a field.
             * Unknown fields are combined.
             */
            public Builder mergeTask(Task other) {
                if (other == Task.getDefaultInstance()) {
                    return this;
                }
                if (!other.getDescription().isEmpty()) {
                    description_ = other.description_;
                    onChanged();
                }
                if (other.getStartTime() != 0L) {
                    setStartTime(other.getStartTime());
                }
                if (other.getEndTime() != 0L) {
                    setEndTime(other.getEndTime());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses into a separate Task and merges it in the finally block, so values read
             * before an error are kept when the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Task parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Task) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeTask(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Not volatile in the builder; it holds a String or a ByteString and is converted by
             * the getters.
             */
            private Object description_ = "";

            @Override
            public String getDescription() {
                Object ref = description_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    description_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getDescriptionBytes() {
                Object ref = description_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    description_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null throws NullPointerException before any change; an empty string is stored and is
             * later left out of writeTo.
             */
            public Builder setDescription(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                description_ = value;
                onChanged();
                return this;
            }

            private long startTime_;

            @Override
            public long getStartTime() {
                return startTime_;
            }

            public Builder setStartTime(long value) {

                startTime_ = value;
                onChanged();
                return this;
            }

            private long endTime_;

            @Override
            public long getEndTime() {
                return endTime_;
            }

            /**
             * Any long is accepted; nothing compares it with the start value.
             */
            public Builder setEndTime(long value) {

                endTime_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        static {
            // Runs after DEFAULT_INSTANCE's declaration and before PARSER is created, both in
            // textual order during class initialization.
            DEFAULT_INSTANCE = new Task();
        }

        public static Task getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * parsePartialFrom returns whatever the parsing constructor produced, with no
         * initialization check; the inherited parseFrom methods add it.
         */
        private static final Parser<Task>
                PARSER = new AbstractParser<Task>() {
            @Override
            public Task parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Task(input, extensionRegistry);
            }
        };

        public static Parser<Task> parser() {
            return PARSER;
        }

        @Override
        public Parser<Task> getParserForType() {
            return PARSER;
        }

        @Override
        public Task getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Gives the runtime the file-level descriptor from which all three message descriptors are
     * taken.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    /**
     * Built once when the outer class loads. The descriptor fields below read it through
     * getFileDescriptor, so this declaration must stay above them, or they would see null during
     * static initialization.
     */
    private static Descriptors.FileDescriptor
            fileDescriptor =
            Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                    new String[]{""
                    }, new Descriptors.FileDescriptor[]{
                    });
    /**
     * Message types are looked up by position: 0 for AppLaunchMetrics, 1 for AnnotationMethod and
     * 2 for Task, so each index must follow the order in which the file descriptor lists them.
     */
    private static final Descriptors.Descriptor
            appLaunchMetricsDescriptor =
            getFileDescriptor().getMessageTypes().get(0);
    /**
     * The i-th name belongs to the i-th field of the descriptor. ensureFieldAccessorsInitialized
     * later resolves the names against the message and builder classes by reflection, so the order
     * must follow the field order in the descriptor.
     */
    private static final GeneratedMessageV3.FieldAccessorTable
            appLaunchMetricsFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            appLaunchMetricsDescriptor,
            new String[]{"ProcessStartTime", "ApplicationStartTime",
                    "ApplicationEndTime", "InitTaskStartTime", "InitTaskEndTime",
                    "SplashEndForAndroid", "FirstFrameRenderEndTime", "FirstInteractiveTime",
                    "LaunchOffsetTime", "InitTaskList", "AnnotationMethodList",
                    "", "", "ExtLoadRenderSplash",
                    "", "", "ExtAdApiSuccess",
                    "ExtAdLoadSuccess", "", "ExtAdComplete",
                    "ExtMainOnCreate", "ExtMainDoLogin", "ExtMainDoHeavenInit",
                    "ExtMainDoHeavenRunning", "ExtMainInitViewsAndEvents",});
    /**
     * Index 1 in the file descriptor's message list, read by AnnotationMethod.getDescriptor and
     * its builder.
     */
    private static final Descriptors.Descriptor
            annotationMethodDescriptor =
            getFileDescriptor().getMessageTypes().get(1);
    /**
     * Names for fields 1 and 2 in descriptor order, resolved against AnnotationMethod and its
     * Builder on first reflective use.
     */
    private static final GeneratedMessageV3.FieldAccessorTable
            annotationMethodFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            annotationMethodDescriptor,
            new String[]{"MethodName", "CostTime",});
    /**
     * Index 2 in the file descriptor's message list, read by Task.getDescriptor and its builder.
     */
    private static final Descriptors.Descriptor
            taskDescriptor =
            getFileDescriptor().getMessageTypes().get(2);
    /**
     * Names for fields 1 to 3 in descriptor order, resolved against Task and its Builder on first
     * reflective use.
     */
    private static final GeneratedMessageV3.FieldAccessorTable
            taskFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            taskDescriptor,
            new String[]{"Description", "StartTime", "EndTime",});
}
