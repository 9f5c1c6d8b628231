/*
 * Represents an immutable proto3 picture message with two float fields (numbers 1 and 2) and one
 * UTF-8 string field (number 3), plus a nested Builder that collects values and copies them into a
 * new instance in buildPartial. Incoming bytes pass through the static parseFrom and
 * parseDelimitedFrom overloads to PARSER and then to the private stream constructor, which reads
 * tags until input ends. Outgoing bytes come from writeTo, which skips any field still at its zero
 * or empty default. The string field is held as either a String or a ByteString and converted
 * lazily, with the converted form cached in place. Serialized size and hash code are memoized
 * after first use, which relies on field values not changing once construction finishes.
 */
package com.quarolor.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * 图片消息
 * </pre>
 *
 * Protobuf type {@code PicMessage}
 */
public final  class PicMessage extends
    GeneratedMessageV3 implements
    PicMessageOrBuilder {
private static final long serialVersionUID = 0L;
  // Use PicMessage.newBuilder() to construct.
  private PicMessage(GeneratedMessageV3.Builder<?> builder) {
    // Only base-class state is taken from the builder here; buildPartial assigns the three field
    // values onto the new instance right after this returns.
    super(builder);
  }
  private PicMessage() {
    // These are the proto3 defaults, so a field absent from the input reads back as 0 or the empty
    // string.
    imageW_ = 0F;
    imageH_ = 0F;
    imageUrl_ = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return unknownFields;
  }
  /**
   * Reached only through PARSER.parsePartialFrom; fills fields in wire order, and a field that
   * appears twice keeps its last value.
   */
  private PicMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set first so fields missing from the stream keep their proto3 values.
    this();
    // The registry is handed on to the unknown-field parser below, so a null one is rejected
    // before any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // A tag is the field number shifted left by three, ORed with the wire type: 13 is field 1
        // with wire type 5 (fixed 32-bit), 21 is field 2 with type 5, and 26 is field 3 with type
        // 2 (length-delimited).
        switch (tag) {
          // readTag returns 0 at end of input, which ends a top-level message.
          case 0:
            done = true;
            break;
          case 13: {

            imageW_ = input.readFloat();
            break;
          }
          case 21: {

            imageH_ = input.readFloat();
            break;
          }
          case 26: {
            // Invalid UTF-8 makes this throw InvalidProtocolBufferException, so a parsed URL is
            // always stored as a String.
            String s = input.readStringRequireUtf8();

            imageUrl_ = s;
            break;
          }
          // Unrecognised field numbers are kept in unknownFields, as is a known number with the
          // wrong wire type, e.g. field 1 sent as a varint (tag 8); a false return, as on an
          // end-group tag, stops the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled instance travels with the exception so Builder.mergeFrom can still merge
      // what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so every caller sees a single exception type that carries
      // the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message has its unknown fields
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return ImProtos.internal_static_PicMessage_descriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Reflection accessors are bound lazily to this class and its Builder on first use.
    return ImProtos.internal_static_PicMessage_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            PicMessage.class, Builder.class);
  }

  public static final int IMAGEW_FIELD_NUMBER = 1;
  private float imageW_;
  /**
   * <pre>
   * 图片宽
   * </pre>
   *
   * <code>float imageW = 1;</code>
   * @return The imageW.
   */
  @Override
  public float getImageW() {
    return imageW_;
  }

  public static final int IMAGEH_FIELD_NUMBER = 2;
  private float imageH_;
  /**
   * <pre>
   * 图片高
   * </pre>
   *
   * <code>float imageH = 2;</code>
   * @return The imageH.
   */
  @Override
  public float getImageH() {
    return imageH_;
  }

  public static final int IMAGEURL_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString; both getters replace it with the form they produce, and
   * since both forms hold the same text, concurrent callers only ever store equivalent values.
   */
  private volatile Object imageUrl_;
  /**
   * <pre>
   * 图片url
   * </pre>
   *
   * <code>string imageUrl = 3;</code>
   * @return The imageUrl.
   */
  @Override
  public String getImageUrl() {
    // A ByteString is decoded once and the String replaces it, so repeated calls skip the
    // decoding.
    Object ref = imageUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      imageUrl_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 图片url
   * </pre>
   *
   * <code>string imageUrl = 3;</code>
   * @return The bytes for imageUrl.
   */
  @Override
  public ByteString
      getImageUrlBytes() {
    // The String is encoded and cached; writeTo and getSerializedSize call this, so after
    // serializing, the field holds bytes until getImageUrl decodes it again.
    Object ref = imageUrl_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      imageUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 1 initialized, 0 not; this message has no required fields, so the
   * first call stores 1 and every call returns true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Zero values are not written. Because -0.0F != 0F is false in Java, a width of -0.0 is also
    // skipped and reads back as +0.0.
    if (imageW_ != 0F) {
      output.writeFloat(1, imageW_);
    }
    if (imageH_ != 0F) {
      output.writeFloat(2, imageH_);
    }
    // This check caches the ByteString, so the writeString call below gets the encoded form
    // without encoding again.
    if (!getImageUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, imageUrl_);
    }
    // Fields read but not recognised during parsing are written back after the known ones.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not computed yet. A nonzero width adds 5 bytes (one tag byte plus four float
    // bytes); a URL "abc" adds 1 tag + 1 length + 3 = 5 bytes.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (imageW_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(1, imageW_);
    }
    if (imageH_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(2, imageH_);
    }
    if (!getImageUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, imageUrl_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof PicMessage)) {
      return super.equals(obj);
    }
    PicMessage other = (PicMessage) obj;

    // Comparing bit patterns makes NaN equal to NaN and tells 0.0 from -0.0, which matches the
    // bits that hashCode mixes in.
    if (Float.floatToIntBits(getImageW())
        != Float.floatToIntBits(
            other.getImageW())) return false;
    if (Float.floatToIntBits(getImageH())
        != Float.floatToIntBits(
            other.getImageH())) return false;
    if (!getImageUrl()
        .equals(other.getImageUrl())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a hash that really comes out as 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, each field number and each field value with distinct multipliers; int
    // overflow simply wraps.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + IMAGEW_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getImageW());
    hash = (37 * hash) + IMAGEH_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getImageH());
    hash = (37 * hash) + IMAGEURL_FIELD_NUMBER;
    hash = (53 * hash) + getImageUrl().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER; the byte, ByteString and ByteBuffer forms report
   * bad input as InvalidProtocolBufferException, while the stream forms may also throw plain
   * IOException.
   */
  public static PicMessage parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PicMessage parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PicMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PicMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PicMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PicMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PicMessage parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static PicMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * one after another from the same stream.
   */
  public static PicMessage parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static PicMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static PicMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static PicMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance yields a fresh empty Builder through toBuilder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(PicMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergePicMessage(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging the default instance would change nothing, so an empty Builder is returned directly.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergePicMessage(this);
  }

  @Override
  protected Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // A builder with a parent notifies that parent through onChanged, for use when this message
    // sits inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * 图片消息
   * </pre>
   *
   * Protobuf type {@code PicMessage}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      PicMessageOrBuilder {
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ImProtos.internal_static_PicMessage_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PicMessage.class, Builder.class);
    }

    // Construct using PicMessage.newBuilder()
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
    @Override
    public Builder clear() {
      // The base class resets its own state, such as unknown fields, before the three fields
      // return to their defaults.
      super.clear();
      imageW_ = 0F;

      imageH_ = 0F;

      imageUrl_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ImProtos.internal_static_PicMessage_descriptor;
    }

    @Override
    public PicMessage getDefaultInstanceForType() {
      return PicMessage.getDefaultInstance();
    }

    @Override
    public PicMessage build() {
      // isInitialized on the result returns true every time, so this call never throws and behaves
      // the same as buildPartial.
      PicMessage result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public PicMessage buildPartial() {
      // The URL object is shared with the result rather than copied; String and ByteString are
      // immutable, so later builder changes do not reach the built message.
      PicMessage result = new PicMessage(this);
      result.imageW_ = imageW_;
      result.imageH_ = imageH_;
      result.imageUrl_ = imageUrl_;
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
    @Override
    public Builder mergeFrom(Message other) {
      // A PicMessage takes the direct field-by-field path; any other Message type is merged by the
      // base class through descriptors.
      if (other instanceof PicMessage) {
        return mergePicMessage((PicMessage)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergePicMessage(PicMessage other) {
      // An identity check on the shared default instance skips a merge that would change nothing.
      if (other == PicMessage.getDefaultInstance()) return this;
      // Proto3 merge rules: only nonzero or nonempty fields overwrite. If the builder has width 5
      // and other has width 0, the width stays 5, so merging cannot reset a field to zero.
      if (other.getImageW() != 0F) {
        setImageW(other.getImageW());
      }
      if (other.getImageH() != 0F) {
        setImageH(other.getImageH());
      }
      if (!other.getImageUrl().isEmpty()) {
        // The raw String or ByteString is copied as-is, with no conversion.
        imageUrl_ = other.imageUrl_;
        onChanged();
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

     @Override
     public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
       // On a parse failure the partial message is still merged in the finally block before the
       // underlying IOException is rethrown, so the builder keeps every field read before the
       // error.
       PicMessage parsedMessage = null;
       try {
         parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
       } catch (InvalidProtocolBufferException e) {
         parsedMessage = (PicMessage) e.getUnfinishedMessage();
         throw e.unwrapIOException();
       } finally {
         if (parsedMessage != null) {
           mergePicMessage(parsedMessage);
         }
       }
       return this;
     }

    private float imageW_ ;
    /**
     * <pre>
     * 图片宽
     * </pre>
     *
     * <code>float imageW = 1;</code>
     * @return The imageW.
     */
    @Override
    public float getImageW() {
      return imageW_;
    }
    /**
     * <pre>
     * 图片宽
     * </pre>
     *
     * <code>float imageW = 1;</code>
     * @param value The imageW to set.
     * @return This builder for chaining.
     */
    public Builder setImageW(float value) {

      // Any float is accepted, including NaN and 0, though 0 is then left out when serialized.
      imageW_ = value;
      onChanged();
      return this;
    }

    private float imageH_ ;
    /**
     * <pre>
     * 图片高
     * </pre>
     *
     * <code>float imageH = 2;</code>
     * @return The imageH.
     */
    @Override
    public float getImageH() {
      return imageH_;
    }
    /**
     * <pre>
     * 图片高
     * </pre>
     *
     * <code>float imageH = 2;</code>
     * @param value The imageH to set.
     * @return This builder for chaining.
     */
    public Builder setImageH(float value) {

      imageH_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts as the empty string and, like the message field, may later hold either a String or a
     * ByteString.
     */
    private Object imageUrl_ = "";
    /**
     * <pre>
     * 图片url
     * </pre>
     *
     * <code>string imageUrl = 3;</code>
     * @return The imageUrl.
     */
    @Override
    public String getImageUrl() {
      Object ref = imageUrl_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        imageUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 图片url
     * </pre>
     *
     * <code>string imageUrl = 3;</code>
     * @return The bytes for imageUrl.
     */
    @Override
    public ByteString
        getImageUrlBytes() {
      Object ref = imageUrl_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        imageUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * 图片url
     * </pre>
     *
     * <code>string imageUrl = 3;</code>
     * @param value The imageUrl to set.
     * @return This builder for chaining.
     */
    public Builder setImageUrl(
        String value) {
      // An empty string is allowed and means the field is omitted from the wire.
      if (value == null) { throw new NullPointerException(); }
      imageUrl_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the builder's unknown fields completely, unlike mergeUnknownFields below, which
      // combines them.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Built once with the no-arg constructor and shared by getDefaultInstance, newBuilder, and the
   * identity checks in toBuilder and mergePicMessage.
   */
  private static final PicMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PicMessage();
  }

  public static PicMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<PicMessage>
      PARSER = new AbstractParser<PicMessage>() {
    @Override
    public PicMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new PicMessage(input, extensionRegistry);
    }
  };

  public static Parser<PicMessage> parser() {
    return PARSER;
  }

  @Override
  public Parser<PicMessage> getParserForType() {
    return PARSER;
  }

  @Override
  public PicMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
