/*
 * Holds a protobuf message of eight scalar fields (machine, total and free memory, CPU usage,
 * stack key, stack trace, cost, scene), together with its wire parsing, serialization and a
 * mutable builder. Bytes become a MethodTrace through the static PARSER, which runs the private
 * stream constructor one tag at a time. MethodTrace.Builder collects values through setters or
 * mergeTrace, and buildPartial copies them into a new message that is never modified afterwards.
 * The descriptor and the accessor table are built once in static initializers and are shared by
 * the message and the builder for reflective access. Each string field is stored as an Object
 * holding either a String or its UTF-8 ByteString, and the getters convert lazily and cache the
 * result.
 */
package methodtrace;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.nio.ByteBuffer;

public  final class SMethodTraceModel {

    /**
     * Built once at class load from the embedded descriptor data, with an empty dependency array.
     * The descriptor and accessor table below both read it, so it has to be declared before them.
     */
    private static Descriptors.FileDescriptor
            fileDescriptor    =
            Descriptors.FileDescriptor
                    .internalBuildGeneratedFileFrom(
                            new java.lang.String[]{
                                   ""
                            },
                            new Descriptors.FileDescriptor[]{
                            });
    private static final  Descriptors.Descriptor descriptor;
    static {
        // Takes the first message type of the file. Static initializers run in textual order, so
        // this runs after fileDescriptor is set and before fieldAccessorTable, which reads
        // descriptor.
        descriptor = getFileDescriptor().getMessageTypes().get(0);
    }

    /**
     * Lists camel-case field names, in descriptor order, that the runtime uses to find the
     * reflective accessors on MethodTrace and Builder. ensureFieldAccessorsInitialized resolves
     * them lazily on first reflective use.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable    fieldAccessorTable    =
            new GeneratedMessageV3.FieldAccessorTable(descriptor , new java.lang.String[]{
                    "Machine",
                    "TotalMem",
                    "",
                    "CpuUsage",
                    "StackKey",
                    "StackTrace",
                    "Cost",
                    "Scene",
            });

    public  static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    /**
     * Read-only view implemented by both MethodTrace and its Builder, so code can read either one.
     * Each string field has a String getter and a ByteString getter that returns its UTF-8 bytes.
     */
    public interface MethodTraceOrBuilder extends MessageOrBuilder {

        long getCost();

        String getCpuUsage();
    
        ByteString getCpuUsageBytes();

        long getFreeMem();

        String getMachine();

        ByteString getMachineBytes();

        String getScene();

        ByteString getSceneBytes();

        String getStackKey();

        ByteString getStackKeyBytes();

        String getStackTrace();

        ByteString getStackTraceBytes();

        long getTotalMem();
    }

    public  static  final class MethodTrace extends GeneratedMessageV3 implements MethodTraceOrBuilder {
    

        /**
         * Field numbers on the wire. A tag is the field number shifted left three bits plus the
         * wire type, and the parser's case labels are built this way.
         */
        public static final int MACHINE_FIELD_NUMBER = 1;
        public static final int TOTALMEM_FIELD_NUMBER = 2;
        public static final int FREEMEM_FIELD_NUMBER = 3;
        public static final int CPUUSAGE_FIELD_NUMBER = 4;
        public static final int STACKKEY_FIELD_NUMBER = 5;
        public static final int STACKTRACE_FIELD_NUMBER = 6;
        public static final int COST_FIELD_NUMBER = 7;
        public static final int SCENE_FIELD_NUMBER = 8; // 场景

        private static final long serialVersionUID = 0L;
        // Use MethodTrace.newBuilder() to construct.
        private MethodTrace(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * Used for the default instance and as the starting state for parsing. String fields begin
         * empty and long fields begin at zero, which are exactly the values writeTo leaves out.
         */
        private MethodTrace() {
            machine_ = "";
            cpuUsage_ = "";
            stackKey_ = "";
            stackTrace_ = "";
         	scene_ = "";

        }

        /**
         * Lets the protobuf runtime create blank instances without going through a builder.
         */
        @Override
        protected Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new MethodTrace();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Reads tags until the end of input (tag 0) or an end-group tag and assigns each known
         * field; a field that appears twice keeps the last value read. Example: field 2 as a
         * varint gives tag 2<<3|0 = 16, and field 1 as a length-delimited string gives 1<<3|2 =
         * 10. Unrecognized tags go into unknownFields, so they are written back out on
         * reserialization.
         */
        private MethodTrace(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before any byte is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // parseUnknownField stores the field and returns false when the tag
                            // ends a group, which ends the loop.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // Bytes that are not valid UTF-8 raise InvalidProtocolBufferException,
                            // and the catch below attaches the partly filled message to it.
                            machine_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 16: {
                            totalMem_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            freeMem_ = input.readInt64();
                            break;
                        }
                        case 34: {
                            cpuUsage_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 42: {
                            stackKey_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 50: {
                            stackTrace_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 56: {
            
                            cost_ = input.readInt64();
                            break;
                        }
                        case 66: {
                            scene_ = input.readStringRequireUtf8();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly parsed message is attached so a caller such as Builder.mergeFrom can
                // still use the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are wrapped, so this constructor throws only
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so even an unfinished message carries the
                // unknown fields read up to that point.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return SMethodTraceModel.descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Uses the same table as the Builder. The first caller binds the reflective accessors
            // for both classes.
            return SMethodTraceModel.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MethodTrace.class, MethodTrace.Builder.class);
        }

        /**
         * Shared empty message. toBuilder and mergeTrace compare against it by identity to skip
         * needless copying.
         */
        private static final MethodTrace defaultInstance;

        static {
            defaultInstance = new MethodTrace();
        }

        public static MethodTrace getDefaultInstance() {
            return defaultInstance;
        }

        public MethodTrace getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Single parser behind every static parseFrom overload. parsePartialFrom returns whatever
         * the stream constructor built, with no initialization check.
         */
        private static final Parser<MethodTrace>
                PARSER =
                new AbstractParser<MethodTrace>() {
                    public  MethodTrace parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new MethodTrace(input, extensionRegistry);
                    }
                };

        public static Parser<MethodTrace> parser() {
            return PARSER;
        }

        public Parser<MethodTrace> getParserForType() {
            return PARSER;
        }

        /**
         * Holds either a String or a ByteString, and the getters swap it to the other form on
         * demand. Because the field is volatile, a conversion cached by one thread is visible to
         * other threads.
         */
        private   volatile Object machine_;

        /**
         * Plain int64 fields. Zero is the default and is never written to the wire.
         */
        private long totalMem_;
        private long freeMem_;

        private volatile Object cpuUsage_;

        private volatile Object stackKey_;

        private volatile Object stackTrace_;

        private long cost_;

        private volatile Object scene_;

        /**
         * After parsing, the field holds bytes. The first call decodes them and stores the String
         * back, so later calls return the cached String without decoding again.
         */
        public String getMachine() {
            Object ref = machine_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                machine_ = s;
                return s;
            }
        }
        
        /**
         * Encodes the String to UTF-8 once and caches the ByteString. writeTo and
         * getSerializedSize both call this, so one encoding serves both of them.
         */
        public ByteString
        getMachineBytes() {
            Object ref = machine_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                machine_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public long getTotalMem() {
            return totalMem_;
        }
        
        public long getFreeMem() {
            return freeMem_;
        }
        
        /**
         * Uses the same lazy String/ByteString caching as getMachine.
         */
        public String getCpuUsage() {
            Object ref = cpuUsage_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                cpuUsage_ = s;
                return s;
            }
        }
       
        /**
         * Caches the encoded bytes in the same way as getMachineBytes.
         */
        public ByteString
        getCpuUsageBytes() {
            Object ref = cpuUsage_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                cpuUsage_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getStackKey() {
            Object ref = stackKey_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                stackKey_ = s;
                return s;
            }
        }
        
        public ByteString
        getStackKeyBytes() {
            Object ref = stackKey_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                stackKey_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getStackTrace() {
            Object ref = stackTrace_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                stackTrace_ = s;
                return s;
            }
        }
       
        public ByteString
        getStackTraceBytes() {
            Object ref = stackTrace_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                stackTrace_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public long getCost() {
            return cost_;
        }

        public String getScene() {
            Object ref = scene_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                scene_ = s;
                return s;
            }
        }
        public ByteString
        getSceneBytes() {
            Object ref = scene_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                scene_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * -1 means not yet checked and 1 means initialized. With no required fields, the first
         * call stores 1, and 0 is never stored, so every call returns true.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in ascending field number and skips each one that equals its default
         * (empty string or 0), so a default message writes only its unknown fields. The byte
         * getters run first and leave each string field holding a ByteString, so writeString
         * copies the bytes without encoding them again.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
        
            if (!getMachineBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, machine_);
            }
            // A zero long is treated as unset. A reader then gets 0 back from the default, so zero
            // and absent cannot be told apart.
            if (totalMem_ != 0L) {
                output.writeInt64(2, totalMem_);
            }
            if (freeMem_ != 0L) {
                output.writeInt64(3, freeMem_);
            }
            if (!getCpuUsageBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, cpuUsage_);
            }
            if (!getStackKeyBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, stackKey_);
            }
            if (!getStackTraceBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, stackTrace_);
            }
            if (cost_ != 0L) {
                output.writeInt64(7, cost_);
            }
            if (!getSceneBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, scene_);
            }
            // Unknown fields kept from parsing are written after all known fields.
            unknownFields.writeTo(output);
        }

        /**
         * Applies the same skip rules as writeTo so that the size matches the bytes written, and
         * memoizes the result in memoizedSize, where -1 means not yet computed. Example: a message
         * with only totalMem_ = 300 needs a one-byte tag (16) plus a two-byte varint, for 3 bytes.
         * The cached value stays valid because the getters only switch a field between its String
         * and ByteString forms, never its content.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getMachineBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, machine_);
            }
            if (totalMem_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, totalMem_);
            }
            if (freeMem_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, freeMem_);
            }
            if (!getCpuUsageBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, cpuUsage_);
            }
            if (!getStackKeyBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, stackKey_);
            }
            if (!getStackTraceBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, stackTrace_);
            }
            if (cost_ != 0L) {
                size += CodedOutputStream.computeInt64Size(7, cost_);
            }
            if (!getSceneBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(8, scene_);
            }
            // Unknown fields add their own size because writeTo writes them too.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares field by field through the String getters, so a field held as a ByteString in
         * one message and as a String in the other still compares by content. Unknown fields must
         * match as well. For objects of any other type, the superclass comparison decides.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MethodTrace)) {
                return super.equals(obj);
            }
            MethodTrace other = (MethodTrace) obj;

            if (!getMachine()
                    .equals(other.getMachine())) return false;
            if (getTotalMem()
                    != other.getTotalMem()) return false;
            if (getFreeMem()
                    != other.getFreeMem()) return false;
            if (!getCpuUsage()
                    .equals(other.getCpuUsage())) return false;
            if (!getStackKey()
                    .equals(other.getStackKey())) return false;
            if (!getStackTrace()
                    .equals(other.getStackTrace())) return false;
            if (getCost()
                    != other.getCost()) return false;
            if (!getScene()
                    .equals(other.getScene())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * Mixes in the descriptor, then each field number and value with fixed multipliers, and
         * caches the result in memoizedHashCode. Because 0 means not yet computed, a hash that
         * happens to come out as 0 is recomputed on every call. The result agrees with equals
         * because both cover the same fields plus the unknown fields.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + MACHINE_FIELD_NUMBER;
            hash = (53 * hash) + getMachine().hashCode();
            hash = (37 * hash) + TOTALMEM_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTotalMem());
            hash = (37 * hash) + FREEMEM_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getFreeMem());
      
            hash = (37 * hash) + CPUUSAGE_FIELD_NUMBER;
            hash = (53 * hash) + getCpuUsage().hashCode();
            hash = (37 * hash) + STACKKEY_FIELD_NUMBER;
            hash = (53 * hash) + getStackKey().hashCode();
            hash = (37 * hash) + STACKTRACE_FIELD_NUMBER;
            hash = (53 * hash) + getStackTrace().hashCode();
            hash = (37 * hash) + COST_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getCost());
            hash = (37 * hash) + SCENE_FIELD_NUMBER;
            hash = (53 * hash) + getScene().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * These overloads differ only in input type, and all of them delegate to PARSER. The
         * stream overloads go through helpers that declare IOException for read failures.
         */
        public static MethodTrace parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MethodTrace parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MethodTrace parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MethodTrace parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MethodTrace parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MethodTrace parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MethodTrace parseFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static MethodTrace parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then only that many bytes, so several messages can be
         * read one after another from one stream.
         */
        public static MethodTrace parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static MethodTrace parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static MethodTrace parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static MethodTrace parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Builders start from the default instance. newBuilder() returns a blank Builder, and
         * newBuilder(prototype) copies the prototype's non-default fields into a new one.
         */
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return defaultInstance.toBuilder();
        }
        public static Builder newBuilder(MethodTrace prototype) {
            return defaultInstance.toBuilder().mergeTrace(prototype);
        }
        /**
         * The default instance has nothing to copy, so it gets a blank Builder; any other message
         * is merged into a fresh Builder.
         */
        public Builder toBuilder() {
            return this == defaultInstance
                    ? new Builder() : new Builder().mergeTrace(this);
        }

        /**
         * Used by the runtime when this message is nested in a parent builder, so changes made
         * here notify that parent.
         */
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of MethodTrace with the same fields. Setters and merges call
         * onChanged. buildPartial copies the current values into a new message, and the Builder
         * can still be used afterwards.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                MethodTraceOrBuilder {

            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return SMethodTraceModel.fieldAccessorTable
                        .ensureFieldAccessorsInitialized(MethodTrace.class, Builder.class);
            }

            // Construct using MethodTrace.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }
            /**
             * Resets every field to the default that writeTo skips. super.clear() also drops the
             * builder's unknown fields.
             */
            public Builder clear() {
                super.clear();
                machine_ = "";
             
                totalMem_ = 0L;
             
                freeMem_ = 0L;
             
                cpuUsage_ = "";
             
                stackKey_ = "";
             
                stackTrace_ = "";
             
                cost_ = 0L;
             
                scene_ = "";
             
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return SMethodTraceModel.descriptor;
            }

            public MethodTrace getDefaultInstanceForType() {
                return MethodTrace.getDefaultInstance();
            }

            /**
             * Builder.isInitialized returns true, so build never throws here and gives the same
             * result as buildPartial.
             */
            public MethodTrace build() {
                MethodTrace result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copying references is enough because each field holds an immutable String,
             * ByteString or a long value. The super constructor also takes the builder's unknown
             * fields, and onBuilt marks the builder clean for the runtime's change tracking.
             */
            public MethodTrace buildPartial() {
                MethodTrace result = new MethodTrace(this);
       
                result.machine_ = machine_;
                result.totalMem_ = totalMem_;
                result.freeMem_ = freeMem_;
                result.cpuUsage_ = cpuUsage_;
                result.stackKey_ = stackKey_;
                result.stackTrace_ = stackTrace_;
                result.cost_ = cost_;
                result.scene_ = scene_;
                onBuilt();
                return result;
            }

            /**
             * These overrides only forward to the base class and narrow the return type to Builder
             * so that calls can be chained.
             */
            public Builder clone() {
                return super.clone();
            }
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            /**
             * Messages of this type take the typed merge; any other Message goes through the
             * generic reflective merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof MethodTrace) {
                    return mergeTrace((MethodTrace)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only the fields of other that differ from their defaults, so an empty string
             * or 0 in other never clears a value here. Example: a builder with cost 5 merged with
             * other.cost 0 keeps 5, while other.cost 9 replaces it with 9. Unknown fields are
             * merged, not replaced. Merging the default instance returns at once, which is
             * detected by identity.
             */
            public Builder mergeTrace(MethodTrace other) {
                if (other == MethodTrace.getDefaultInstance()) return this;
                if (!other.getMachine().isEmpty()) {
                    // Takes the raw object, whether String or ByteString, so the merge does no
                    // UTF-8 conversion.
                    machine_ = other.machine_;
                    onChanged();
                }
                if (other.getTotalMem() != 0L) {
                    setTotalMem(other.getTotalMem());
                }
                if (other.getFreeMem() != 0L) {
                    setFreeMem(other.getFreeMem());
                }
                if (!other.getCpuUsage().isEmpty()) {
                    cpuUsage_ = other.cpuUsage_;
                    onChanged();
                }
                if (!other.getStackKey().isEmpty()) {
                    stackKey_ = other.stackKey_;
                    onChanged();
                }
                if (!other.getStackTrace().isEmpty()) {
                    stackTrace_ = other.stackTrace_;
                    onChanged();
                }
                if (other.getCost() != 0L) {
                    setCost(other.getCost());
                }
                if (!other.getScene().isEmpty()) {
                    scene_ = other.scene_;
                    onChanged();
                }
                // Merges unknown fields even when every known field was default, and the final
                // onChanged notifies any parent builder.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * No field is required, so a builder is complete at any point.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one whole message from the stream and merges it into this Builder. If parsing
             * fails, the finally block still merges the partly read message before the error is
             * rethrown, so fields read before the failure stay in the builder.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MethodTrace parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MethodTrace) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the parse error
                    // wraps one, and otherwise rethrows the parse error itself.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeTrace(parsedMessage);
                    }
                }
                return this;
            }
          
            /**
             * Builder-side copies of the message fields, starting at their defaults. String fields
             * use the same String-or-ByteString representation as the message.
             */
            private Object machine_ = "" ;

            private long totalMem_ ;
            private long freeMem_ ;

            private Object cpuUsage_ = "" ;
 
            private Object stackKey_ = "" ;

            private Object stackTrace_ = "" ;
  
            private long cost_ ;

            private Object scene_ = "" ;

            /**
             * Decodes a ByteString that a merge left here and caches the resulting String in
             * place.
             */
            public String getMachine() {
                Object ref = machine_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    machine_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Encodes and caches the bytes the same way the message's byte getter does.
             */
            public ByteString
            getMachineBytes() {
                Object ref = machine_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    machine_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public long getTotalMem() {
                return totalMem_;
            }

            /**
             * There is no range check, so any long, including zero and negatives, is stored. Zero
             * is then left out by writeTo.
             */
            public Builder setTotalMem(long value) {
                
                totalMem_ = value;
                onChanged();
                return this;
            }

            public long getFreeMem() {
                return freeMem_;
            }

            /**
             * Stores any value; zero makes the field read as unset after serialization.
             */
            public Builder setFreeMem(long value) {
                
                freeMem_ = value;
                onChanged();
                return this;
            }


            public String getCpuUsage() {
                Object ref = cpuUsage_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    cpuUsage_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
      
            public ByteString
            getCpuUsageBytes() {
                Object ref = cpuUsage_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    cpuUsage_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public String getStackKey() {
                Object ref = stackKey_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    stackKey_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
      
            public ByteString
            getStackKeyBytes() {
                Object ref = stackKey_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    stackKey_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
         
            public String getStackTrace() {
                Object ref = stackTrace_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    stackTrace_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
  
            public ByteString
            getStackTraceBytes() {
                Object ref = stackTrace_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    stackTrace_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
        
            public long getCost() {
                return cost_;
            }

            /**
             * Like the other long setters, stores the value as given and notifies the parent
             * through onChanged.
             */
            public Builder setCost(long value) {
                cost_ = value;
                onChanged();
                return this;
            }

            public String getScene() {
                Object ref = scene_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    scene_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getSceneBytes() {
                Object ref = scene_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    scene_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Replaces the builder's unknown fields instead of merging them.
             */
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * Combines the given unknown fields with those already held; mergeTrace uses this to
             * keep unknown fields from both sides.
             */
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

    }

}
