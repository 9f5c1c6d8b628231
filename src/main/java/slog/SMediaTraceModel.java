/*
 * Holds one protocol buffer message type, MediaTrace, whose fourteen fields are read from and
 * written to the protobuf wire format: seven integer (int64) fields, five floats and three
 * strings. Parsing goes through the shared PARSER, which runs a private constructor that decodes
 * tags one by one; serialization goes through writeTo and getSerializedSize, which skip fields
 * holding their default value. Instances cannot be changed, so values are set on a Builder, which
 * copies them into a new MediaTrace on buildPartial. Reflective access from the protobuf runtime
 * goes through a single descriptor and a field accessor table owned by the outer class. The
 * accessor table is bound to the message and Builder classes on first use.
 */
package slog;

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
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Outer holder class that owns the static descriptor objects shared by MediaTrace and its Builder;
 * it has no instance state.
 */
public final class SMediaTraceModel {

  /**
   * File-level descriptor from which the message descriptor below is taken; it must be assigned
   * before descriptor_0, which reads it through getFileDescriptor.
   */
  private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""},
      new Descriptors.FileDescriptor[]{});
  /**
   * Message descriptor at index 0 of the file descriptor; static fields initialize in the order
   * they are written, so moving this above descriptor would make getFileDescriptor return null
   * here.
   */
  private static final Descriptors.Descriptor descriptor_0 = getFileDescriptor().getMessageTypes().get(0);
  /**
   * The names are listed in field-number order, 1 through 14, and the protobuf runtime resolves
   * each one to accessor methods by prefixing it, so "OpenStartTime" binds to getOpenStartTime;
   * renaming a getter without changing this array breaks reflective access.
   */
  private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(descriptor_0,
          new String[]{"OpenStartTime", "OpenEndTime", "FirstVideoOrAudio", "BufferEnd", "FirstDisplay",
              "DecoderFPS", "DisplayFPS", "MediaScene", "ErrorCode", "Url", "CacheTime", "UrlType",
              "BufferTime", "BufferCount"});

  /**
   * Returns the shared file descriptor; every reflective lookup in this file starts from it.
   */
  public static Descriptors.FileDescriptor getFileDescriptor() {
    return descriptor;
  }

  /**
   * Read-only view shared by the immutable message and its Builder, so code that only reads the
   * fields can take either one.
   */
  public interface MediaTraceOrBuilder extends MessageOrBuilder {

    /**
     * OpenStartTime = 1;
     */
    long getOpenStartTime();

    /**
     * OpenEndTime = 2;
     */
    long getOpenEndTime();

    /**
     * float FirstVideoOrAudio = 3;
     */
    float getFirstVideoOrAudio();

    /**
     * float BufferEnd = 4;
     */
    float getBufferEnd();

    /**
     * float FirstDisplay = 5;
     */
    float getFirstDisplay();

    /**
     * float DecoderFPS = 6;
     */
    float getDecoderFPS();

    /**
     * float DisplayFPS = 7;
     */
    float getDisplayFPS();

    /**
     * string MediaScene = 8;
     */
    String getMediaScene();

    /**
     * string MediaScene = 8;
     */
    ByteString getMediaSceneBytes();

    /**
     * ErrorCode = 9;
     */
    long getErrorCode();

    /**
     * string Url = 10;
     */
    String getUrl();

    /**
     * string Url = 10;
     */
    ByteString getUrlBytes();

    /**
     * CacheTime = 11;
     */
    long getCacheTime();

    /**
     * string UrlType = 12;
     */
    String getUrlType();

    /**
     * string UrlType = 12;
     */
    ByteString getUrlTypeBytes();

    /**
     * BufferTime = 13;
     */
    long getBufferTime();

    /**
     * BufferCount = 14;
     */
    long getBufferCount();
  }

  /**
   * Immutable trace message; each field keeps its default of zero or the empty string until a
   * Builder or the parser sets it, and the unknown fields seen while parsing are kept so they can
   * be written back out.
   */
  public static final class MediaTrace extends GeneratedMessageV3 implements MediaTraceOrBuilder {

    /**
     * Used by Builder.buildPartial; the base constructor takes the builder's unknown fields, and
     * the field values are copied in afterwards by buildPartial.
     */
    private MediaTrace(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Gives the three string fields the empty string because Object fields would otherwise start
     * as null, and the getters cast them without a null check; numeric fields rely on Java's zero
     * defaults.
     */
    private MediaTrace() {
      mediaScene_ = "";
      url_ = "";
      urlType_ = "";
    }

    /**
     * Lets the protobuf runtime create a blank instance reflectively; the parameter exists only to
     * pick this overload.
     */
    @Override
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new MediaTrace();
    }

    /**
     * Returns tags this type does not recognise, collected by the parsing constructor; writeTo
     * emits them again so unrecognised data survives a parse and re-serialize round trip.
     */
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Decodes one message from the stream, reading tags until the end of input or an end-group
     * tag; when a field number repeats, the later value overwrites the earlier one.
     */
    private MediaTrace(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Fails fast on a null registry, even though no field here uses extensions, so callers get
      // the same contract as other message types.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number shifted left by three bits with a three-bit wire type,
          // which is why the case labels below are not simply 1 to 14.
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 is what readTag returns at the end of the input, so it ends the loop
            // normally.
            case 0:
              done = true;
              break;
            // Tag 8 is field 1 with wire type 0, a varint: 1 << 3 = 8, plus 0.
            case 8: {
              openStartTime_ = input.readInt64();
              break;
            }
            case 16: {
              openEndTime_ = input.readInt64();
              break;
            }
            // Tag 29 is field 3 with wire type 5, a fixed 32-bit value: 3 << 3 = 24, plus 5 = 29;
            // the float fields 3 to 7 all use wire type 5, giving 29, 37, 45, 53 and 61.
            case 29: {
              firstVideoOrAudio_ = input.readFloat();
              break;
            }
            case 37: {
              bufferEnd_ = input.readFloat();
              break;
            }
            case 45: {
              firstDisplay_ = input.readFloat();
              break;
            }
            case 53: {
              decoderFPS_ = input.readFloat();
              break;
            }
            case 61: {
              displayFPS_ = input.readFloat();
              break;
            }
            // Tag 66 is field 8 with wire type 2, length-delimited: 8 << 3 = 64, plus 2;
            // readStringRequireUtf8 rejects bytes that are not valid UTF-8 by throwing
            // InvalidProtocolBufferException.
            case 66: {
              mediaScene_ = input.readStringRequireUtf8();
              break;
            }
            case 72: {
              errorCode_ = input.readInt64();
              break;
            }
            case 82: {
              url_ = input.readStringRequireUtf8();
              break;
            }
            case 88: {
              cacheTime_ = input.readInt64();
              break;
            }
            case 98: {
              urlType_ = input.readStringRequireUtf8();
              break;
            }
            case 104: {
              bufferTime_ = input.readInt64();
              break;
            }
            case 112: {
              bufferCount_ = input.readInt64();
              break;
            }
            // Any other tag, including a known field number sent with a different wire type, is
            // stored as an unknown field; parseUnknownField returns false on an end-group tag,
            // which stops the loop.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching this partly filled message lets Builder.mergeFrom recover the fields read
        // before the error; plain IOExceptions are wrapped below for the same reason.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even a message attached to an exception has its
        // unknown fields set rather than left at their previous value.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Returns the message descriptor held by the outer class, the same object the Builder returns
     * from getDescriptorForType.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return SMediaTraceModel.descriptor_0;
    }

    /**
     * Binding is done once on the first call; later calls return the already bound table.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return SMediaTraceModel.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MediaTrace.class, MediaTrace.Builder.class);
    }

    /**
     * Field numbers as used on the wire and in hashCode; each must match the tag arithmetic in the
     * parsing switch and the numbers passed to writeTo.
     */
    public static final int OPENSTARTTIME_FIELD_NUMBER = 1;
    private long openStartTime_;
    /**
     * OpenStartTime = 1;
     */
    @Override
    public long getOpenStartTime() {
      return openStartTime_;
    }

    public static final int OPENENDTIME_FIELD_NUMBER = 2;
    private long openEndTime_;
    /**
     * OpenEndTime = 2;
     */
    @Override
    public long getOpenEndTime() {
      return openEndTime_;
    }

    public static final int FIRSTVIDEOORAUDIO_FIELD_NUMBER = 3;
    private float firstVideoOrAudio_;
    /**
     * float FirstVideoOrAudio = 3;
     */
    @Override
    public float getFirstVideoOrAudio() {
      return firstVideoOrAudio_;
    }

    public static final int BUFFEREND_FIELD_NUMBER = 4;
    private float bufferEnd_;
    /**
     * float BufferEnd = 4;
     */
    @Override
    public float getBufferEnd() {
      return bufferEnd_;
    }

    public static final int FIRSTDISPLAY_FIELD_NUMBER = 5;
    private float firstDisplay_;
    /**
     * float FirstDisplay = 5;
     */
    @Override
    public float getFirstDisplay() {
      return firstDisplay_;
    }

    public static final int DECODERFPS_FIELD_NUMBER = 6;
    private float decoderFPS_;
    /**
     * float DecoderFPS = 6;
     */
    @Override
    public float getDecoderFPS() {
      return decoderFPS_;
    }

    public static final int DISPLAYFPS_FIELD_NUMBER = 7;
    private float displayFPS_;
    /**
     * float DisplayFPS = 7;
     */
    @Override
    public float getDisplayFPS() {
      return displayFPS_;
    }

    public static final int MEDIASCENE_FIELD_NUMBER = 8;
    /**
     * Holds either a String or a ByteString UTF-8 encoding of it; the getters below convert lazily
     * and cache the result, and volatile makes a cached conversion visible to other threads
     * reading the same message.
     */
    private volatile Object mediaScene_;
    /**
     * string MediaScene = 8;
     */
    @Override
    public String getMediaScene() {
      // If the field holds bytes, decodes them as UTF-8 and replaces the field with the String, so
      // repeated calls do not decode again.
      Object ref = mediaScene_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        mediaScene_ = s;
        return s;
      }
    }
    /**
     * string MediaScene = 8;
     */
    @Override
    public ByteString getMediaSceneBytes() {
      // The reverse of getMediaScene: encodes a stored String once and caches the ByteString,
      // which writeTo and getSerializedSize call before writing the field.
      Object ref = mediaScene_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        mediaScene_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ERRORCODE_FIELD_NUMBER = 9;
    private long errorCode_;
    /**
     * ErrorCode = 9;
     */
    @Override
    public long getErrorCode() {
      return errorCode_;
    }

    public static final int URL_FIELD_NUMBER = 10;
    /**
     * Same String-or-ByteString caching scheme as mediaScene_.
     */
    private volatile Object url_;
    /**
     * string Url = 10;
     */
    @Override
    public String getUrl() {
      Object ref = url_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        url_ = s;
        return s;
      }
    }
    /**
     * string Url = 10;
     */
    @Override
    public ByteString getUrlBytes() {
      Object ref = url_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        url_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CACHE_TIME_FIELD_NUMBER = 11;
    private long cacheTime_;
    /**
     * CacheTime = 11;
     */
    @Override
    public long getCacheTime() {
      return cacheTime_;
    }

    public static final int URLTYPE_FIELD_NUMBER = 12;
    /**
     * Same String-or-ByteString caching scheme as mediaScene_.
     */
    private volatile Object urlType_;
    /**
     * string UrlType = 12;
     */
    @Override
    public String getUrlType() {
      Object ref = urlType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        urlType_ = s;
        return s;
      }
    }
    /**
     * string UrlType = 12;
     */
    @Override
    public ByteString getUrlTypeBytes() {
      Object ref = urlType_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        urlType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int BUFFERTIME_FIELD_NUMBER = 13;
    private long bufferTime_;
    /**
     * BufferTime = 13;
     */
    @Override
    public long getBufferTime() {
      return bufferTime_;
    }

    public static final int BUFFERCOUNT_FIELD_NUMBER = 14;
    private long bufferCount_;
    /**
     * BufferCount = 14;
     */
    @Override
    public long getBufferCount() {
      return bufferCount_;
    }

    /**
     * Caches the result of isInitialized: -1 means not yet checked, 1 means initialized; this type
     * declares no required fields, so the first check stores 1 and returns true.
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
      // Fields equal to their default are left out of the output, so an all-default message writes
      // only its unknown fields; readers restore the zeros from the missing tags.
      if (openStartTime_ != 0L) {
        output.writeInt64(1, openStartTime_);
      }
      if (openEndTime_ != 0L) {
        output.writeInt64(2, openEndTime_);
      }
      // Java treats -0.0F as equal to 0F, so a negative-zero float is skipped here as well, while
      // NaN compares unequal to 0F and is written.
      if (firstVideoOrAudio_ != 0F) {
        output.writeFloat(3, firstVideoOrAudio_);
      }
      if (bufferEnd_ != 0F) {
        output.writeFloat(4, bufferEnd_);
      }
      if (firstDisplay_ != 0F) {
        output.writeFloat(5, firstDisplay_);
      }
      if (decoderFPS_ != 0F) {
        output.writeFloat(6, decoderFPS_);
      }
      if (displayFPS_ != 0F) {
        output.writeFloat(7, displayFPS_);
      }
      // Checking the encoded bytes also caches the ByteString form, so writeString below writes it
      // without encoding again.
      if (!getMediaSceneBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 8, mediaScene_);
      }
      if (errorCode_ != 0L) {
        output.writeInt64(9, errorCode_);
      }
      if (!getUrlBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 10, url_);
      }
      if (cacheTime_ != 0L) {
        output.writeInt64(11, cacheTime_);
      }
      if (!getUrlTypeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 12, urlType_);
      }
      if (bufferTime_ != 0L) {
        output.writeInt64(13, bufferTime_);
      }
      if (bufferCount_ != 0L) {
        output.writeInt64(14, bufferCount_);
      }
      // Unknown fields go last, after all known fields in ascending field-number order.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize starts at -1 in the base class; the message is immutable, so the size
      // computed once stays valid.
      int size = memoizedSize;
      if (size != -1) return size;

      // Each condition must match the one in writeTo for the same field, or the size reported here
      // would differ from the bytes actually written.
      size = 0;
      if (openStartTime_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(1, openStartTime_);
      }
      if (openEndTime_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(2, openEndTime_);
      }
      if (firstVideoOrAudio_ != 0F) {
        size += CodedOutputStream
          .computeFloatSize(3, firstVideoOrAudio_);
      }
      if (bufferEnd_ != 0F) {
        size += CodedOutputStream
          .computeFloatSize(4, bufferEnd_);
      }
      if (firstDisplay_ != 0F) {
        size += CodedOutputStream
          .computeFloatSize(5, firstDisplay_);
      }
      if (decoderFPS_ != 0F) {
        size += CodedOutputStream
          .computeFloatSize(6, decoderFPS_);
      }
      if (displayFPS_ != 0F) {
        size += CodedOutputStream
          .computeFloatSize(7, displayFPS_);
      }
      if (!getMediaSceneBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(8, mediaScene_);
      }
      if (errorCode_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(9, errorCode_);
      }
      if (!getUrlBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(10, url_);
      }
      if (cacheTime_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(11, cacheTime_);
      }
      if (!getUrlTypeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(12, urlType_);
      }
      if (bufferTime_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(13, bufferTime_);
      }
      if (bufferCount_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(14, bufferCount_);
      }
      // Unknown fields count toward the size because writeTo emits them too.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Same object, so every field matches.
      if (obj == this) {
       return true;
      }
      // A non-MediaTrace argument is handed to the base class comparison rather than being
      // rejected here.
      if (!(obj instanceof MediaTrace)) {
        return super.equals(obj);
      }
      MediaTrace other = (MediaTrace) obj;

      if (getOpenStartTime()
          != other.getOpenStartTime()) return false;
      if (getOpenEndTime()
          != other.getOpenEndTime()) return false;
      // Floats are compared by bit pattern, so NaN equals NaN and 0.0F differs from -0.0F, which
      // keeps equals consistent with hashCode.
      if (Float.floatToIntBits(getFirstVideoOrAudio())
          != Float.floatToIntBits(
          other.getFirstVideoOrAudio())) return false;
      if (Float.floatToIntBits(getBufferEnd())
          != Float.floatToIntBits(
          other.getBufferEnd())) return false;
      if (Float.floatToIntBits(getFirstDisplay())
          != Float.floatToIntBits(
          other.getFirstDisplay())) return false;
      if (Float.floatToIntBits(getDecoderFPS())
          != Float.floatToIntBits(
          other.getDecoderFPS())) return false;
      if (Float.floatToIntBits(getDisplayFPS())
          != Float.floatToIntBits(
          other.getDisplayFPS())) return false;
      if (!getMediaScene()
          .equals(other.getMediaScene())) return false;
      if (getErrorCode()
          != other.getErrorCode()) return false;
      if (!getUrl()
          .equals(other.getUrl())) return false;
      if (getCacheTime()
          != other.getCacheTime()) return false;
      if (!getUrlType()
          .equals(other.getUrlType())) return false;
      if (getBufferTime()
          != other.getBufferTime()) return false;
      if (getBufferCount()
          != other.getBufferCount()) return false;
      // Two traces with the same known fields but different unrecognised data are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 means not yet computed; a hash that happens to come out as 0 is simply recomputed on
      // each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixing in the descriptor keeps messages of different types with the same field values from
      // hashing alike.
      hash = (19 * hash) + getDescriptor().hashCode();
      // Each field contributes its field number and then its value, each step with its own
      // multiplier, so two fields swapping the same value change the hash.
      hash = (37 * hash) + OPENSTARTTIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getOpenStartTime());
      hash = (37 * hash) + OPENENDTIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getOpenEndTime());
      hash = (37 * hash) + FIRSTVIDEOORAUDIO_FIELD_NUMBER;
      hash = (53 * hash) + Float.floatToIntBits(
          getFirstVideoOrAudio());
      hash = (37 * hash) + BUFFEREND_FIELD_NUMBER;
      hash = (53 * hash) + Float.floatToIntBits(
          getBufferEnd());
      hash = (37 * hash) + FIRSTDISPLAY_FIELD_NUMBER;
      hash = (53 * hash) + Float.floatToIntBits(
          getFirstDisplay());
      hash = (37 * hash) + DECODERFPS_FIELD_NUMBER;
      hash = (53 * hash) + Float.floatToIntBits(
          getDecoderFPS());
      hash = (37 * hash) + DISPLAYFPS_FIELD_NUMBER;
      hash = (53 * hash) + Float.floatToIntBits(
          getDisplayFPS());
      hash = (37 * hash) + MEDIASCENE_FIELD_NUMBER;
      hash = (53 * hash) + getMediaScene().hashCode();
      hash = (37 * hash) + ERRORCODE_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getErrorCode());
      hash = (37 * hash) + URL_FIELD_NUMBER;
      hash = (53 * hash) + getUrl().hashCode();
      hash = (37 * hash) + CACHE_TIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getCacheTime());
      hash = (37 * hash) + URLTYPE_FIELD_NUMBER;
      hash = (53 * hash) + getUrlType().hashCode();
      hash = (37 * hash) + BUFFERTIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getBufferTime());
      hash = (37 * hash) + BUFFERCOUNT_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getBufferCount());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The byte-source overloads delegate to PARSER and report bad data as
     * InvalidProtocolBufferException.
     */
    public static MediaTrace parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MediaTrace parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MediaTrace parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MediaTrace parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MediaTrace parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MediaTrace parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException, which turns a wrapped IOException from the
     * stream back into a plain IOException.
     */
    public static MediaTrace parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static MediaTrace parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; at the end of the stream the library returns null instead of a message.
     */
    public static MediaTrace parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static MediaTrace parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Parses from an existing CodedInputStream, leaving the stream positioned after this message.
     */
    public static MediaTrace parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static MediaTrace parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, whose toBuilder returns a fresh Builder with every field
     * at its default.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies only the non-default fields of prototype into a fresh Builder, with the same rules as
     * mergeTrace.
     */
    public static Builder newBuilder(MediaTrace prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeTrace(prototype);
    }
    @Override
    public Builder toBuilder() {
      // For the default instance an empty Builder already equals it, so the merge step is skipped.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeTrace(this);
    }

    /**
     * Builder attached to a parent; its onChanged calls notify that parent.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Mutable counterpart of MediaTrace; it keeps its own copy of every field, and build or
     * buildPartial turns them into a new immutable message.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MediaTraceOrBuilder {

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return SMediaTraceModel.fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                MediaTrace.class, MediaTrace.Builder.class);
      }

      /**
       * Stand-alone builder with no parent to notify.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Builder created for a parent builder.
       */
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }
      /**
       * super.clear drops the collected unknown fields, and the assignments below return every
       * field to the value the no-argument MediaTrace constructor gives it.
       */
      @Override
      public Builder clear() {
        super.clear();
        openStartTime_ = 0L;

        openEndTime_ = 0L;

        firstVideoOrAudio_ = 0F;

        bufferEnd_ = 0F;

        firstDisplay_ = 0F;

        decoderFPS_ = 0F;

        displayFPS_ = 0F;

        mediaScene_ = "";

        errorCode_ = 0L;

        url_ = "";

        cacheTime_ = 0L;

        urlType_ = "";

        bufferTime_ = 0L;

        bufferCount_ = 0L;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return SMediaTraceModel.descriptor_0;
      }

      @Override
      public MediaTrace getDefaultInstanceForType() {
        return MediaTrace.getDefaultInstance();
      }

      /**
       * MediaTrace.isInitialized always returns true, so this check never rejects a built message
       * and build behaves like buildPartial.
       */
      @Override
      public MediaTrace build() {
        MediaTrace result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder
              .newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies each field by value; string fields are copied as whatever String or ByteString the
       * builder currently holds, and the message's getters convert them later if needed.
       */
      @Override
      public MediaTrace buildPartial() {
        // The constructor taking this builder picks up its unknown fields; the fourteen
        // assignments then fill in the known fields.
        MediaTrace result = new MediaTrace(this);
        result.openStartTime_ = openStartTime_;
        result.openEndTime_ = openEndTime_;
        result.firstVideoOrAudio_ = firstVideoOrAudio_;
        result.bufferEnd_ = bufferEnd_;
        result.firstDisplay_ = firstDisplay_;
        result.decoderFPS_ = decoderFPS_;
        result.displayFPS_ = displayFPS_;
        result.mediaScene_ = mediaScene_;
        result.errorCode_ = errorCode_;
        result.url_ = url_;
        result.cacheTime_ = cacheTime_;
        result.urlType_ = urlType_;
        result.bufferTime_ = bufferTime_;
        result.bufferCount_ = bufferCount_;
        // Tells the base builder that a message was built from its state.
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
       * Uses the typed field-by-field merge when the source is a MediaTrace; any other message is
       * merged reflectively by the base class through the descriptors.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof MediaTrace) {
          return mergeTrace((MediaTrace)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies each field of other that is not at its default, leaving the rest unchanged; a zero
       * in other can never clear a value already set, so merging bufferCount 0 onto a builder
       * holding 5 leaves 5.
       */
      public Builder mergeTrace(MediaTrace other) {
        // Merging the default instance changes nothing, so it returns at once without calling
        // onChanged.
        if (other == MediaTrace.getDefaultInstance()) return this;
        if (other.getOpenStartTime() != 0L) {
          setOpenStartTime(other.getOpenStartTime());
        }
        if (other.getOpenEndTime() != 0L) {
          setOpenEndTime(other.getOpenEndTime());
        }
        if (other.getFirstVideoOrAudio() != 0F) {
          setFirstVideoOrAudio(other.getFirstVideoOrAudio());
        }
        if (other.getBufferEnd() != 0F) {
          setBufferEnd(other.getBufferEnd());
        }
        if (other.getFirstDisplay() != 0F) {
          setFirstDisplay(other.getFirstDisplay());
        }
        if (other.getDecoderFPS() != 0F) {
          setDecoderFPS(other.getDecoderFPS());
        }
        if (other.getDisplayFPS() != 0F) {
          setDisplayFPS(other.getDisplayFPS());
        }
        // String fields are assigned directly instead of through a setter, taking other's stored
        // object, String or ByteString, without converting it.
        if (!other.getMediaScene().isEmpty()) {
          mediaScene_ = other.mediaScene_;
          onChanged();
        }
        if (other.getErrorCode() != 0L) {
          setErrorCode(other.getErrorCode());
        }
        if (!other.getUrl().isEmpty()) {
          url_ = other.url_;
          onChanged();
        }
        if (other.getCacheTime() != 0L) {
          setCacheTime(other.getCacheTime());
        }
        if (!other.getUrlType().isEmpty()) {
          urlType_ = other.urlType_;
          onChanged();
        }
        if (other.getBufferTime() != 0L) {
          setBufferTime(other.getBufferTime());
        }
        if (other.getBufferCount() != 0L) {
          setBufferCount(other.getBufferCount());
        }
        // Unknown fields from other are merged in and a final onChanged covers the direct string
        // assignments.
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * No field is required, so a builder is always ready to build.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a message from the stream and merges it into this builder; on a parse error, the
       * fields read before the failure are still merged in finally, and then the error is thrown
       * as an IOException.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        MediaTrace parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The partly parsed message attached by the parsing constructor is taken so the finally
          // block can merge what was read.
          parsedMessage = (MediaTrace) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          // parsedMessage stays null only if no message was attached at all, in which case nothing
          // is merged.
          if (parsedMessage != null) {
            mergeTrace(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder-side copies of the message fields, each starting at the same default as in
       * MediaTrace.
       */
      private long openStartTime_ ;
      /**
       * OpenStartTime = 1;
       */
      @Override
      public long getOpenStartTime() {
        return openStartTime_;
      }
      /**
       * OpenStartTime = 1;
       */
      public Builder setOpenStartTime(long value) {
        
        openStartTime_ = value;
        // onChanged notifies a parent builder, if any, that this builder's contents changed; every
        // setter below follows the same pattern and returns this for chaining.
        onChanged();
        return this;
      }

      private long openEndTime_ ;
      /**
       * OpenEndTime = 2;
       */
      @Override
      public long getOpenEndTime() {
        return openEndTime_;
      }
      /**
       * OpenEndTime = 2;
       */
      public Builder setOpenEndTime(long value) {
        
        openEndTime_ = value;
        onChanged();
        return this;
      }

      private float firstVideoOrAudio_ ;
      /**
       * float FirstVideoOrAudio = 3;
       */
      @Override
      public float getFirstVideoOrAudio() {
        return firstVideoOrAudio_;
      }
      /**
       * float FirstVideoOrAudio = 3;
       */
      public Builder setFirstVideoOrAudio(float value) {
        
        firstVideoOrAudio_ = value;
        onChanged();
        return this;
      }

      private float bufferEnd_ ;
      /**
       * float BufferEnd = 4;
       */
      @Override
      public float getBufferEnd() {
        return bufferEnd_;
      }
      /**
       * float BufferEnd = 4;
       */
      public Builder setBufferEnd(float value) {
        
        bufferEnd_ = value;
        onChanged();
        return this;
      }

      private float firstDisplay_ ;
      /**
       * float FirstDisplay = 5;
       */
      @Override
      public float getFirstDisplay() {
        return firstDisplay_;
      }
      /**
       * float FirstDisplay = 5;
       */
      public Builder setFirstDisplay(float value) {
        
        firstDisplay_ = value;
        onChanged();
        return this;
      }

      private float decoderFPS_ ;
      /**
       * float DecoderFPS = 6;
       */
      @Override
      public float getDecoderFPS() {
        return decoderFPS_;
      }
      /**
       * float DecoderFPS = 6;
       */
      public Builder setDecoderFPS(float value) {
        
        decoderFPS_ = value;
        onChanged();
        return this;
      }

      private float displayFPS_ ;
      /**
       * float DisplayFPS = 7;
       */
      @Override
      public float getDisplayFPS() {
        return displayFPS_;
      }
      /**
       * float DisplayFPS = 7;
       */
      public Builder setDisplayFPS(float value) {
        
        displayFPS_ = value;
        onChanged();
        return this;
      }

      /**
       * Uses the same String-or-ByteString scheme as the message, but without volatile; the
       * Builder is not meant to be shared between threads.
       */
      private Object mediaScene_ = "";
      /**
       * string MediaScene = 8;
       */
      @Override
      public String getMediaScene() {
        // Decodes stored bytes once and keeps the String, so later calls return it directly.
        Object ref = mediaScene_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          mediaScene_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * string MediaScene = 8;
       */
      @Override
      public ByteString
          getMediaSceneBytes() {
        Object ref = mediaScene_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          mediaScene_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private long errorCode_ ;
      /**
       * ErrorCode = 9;
       */
      @Override
      public long getErrorCode() {
        return errorCode_;
      }
      /**
       * ErrorCode = 9;
       */
      public Builder setErrorCode(long value) {
        
        errorCode_ = value;
        onChanged();
        return this;
      }

      /**
       * Same String-or-ByteString handling as mediaScene_ in this builder.
       */
      private Object url_ = "";
      /**
       * string Url = 10;
       */
      @Override
      public String getUrl() {
        Object ref = url_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          url_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * string Url = 10;
       */
      @Override
      public ByteString
          getUrlBytes() {
        Object ref = url_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          url_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private long cacheTime_ ;
      /**
       * CacheTime = 11;
       */
      @Override
      public long getCacheTime() {
        return cacheTime_;
      }
      /**
       * CacheTime = 11;
       */
      public Builder setCacheTime(long value) {
        
        cacheTime_ = value;
        onChanged();
        return this;
      }

      /**
       * Same String-or-ByteString handling as mediaScene_ in this builder.
       */
      private Object urlType_ = "";
      /**
       * string UrlType = 12;
       */
      @Override
      public String getUrlType() {
        Object ref = urlType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          urlType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * string UrlType = 12;
       */
      @Override
      public ByteString
          getUrlTypeBytes() {
        Object ref = urlType_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          urlType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private long bufferTime_ ;
      /**
       * BufferTime = 13;
       */
      @Override
      public long getBufferTime() {
        return bufferTime_;
      }
      /**
       * BufferTime = 13;
       */
      public Builder setBufferTime(long value) {
        
        bufferTime_ = value;
        onChanged();
        return this;
      }

      private long bufferCount_ ;
      /**
       * BufferCount = 14;
       */
      @Override
      public long getBufferCount() {
        return bufferCount_;
      }
      /**
       * BufferCount = 14;
       */
      public Builder setBufferCount(long value) {
        
        bufferCount_ = value;
        onChanged();
        return this;
      }

      /**
       * Replaces all collected unknown fields at once, while mergeUnknownFields below combines
       * them with those already held.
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
    private static final long serialVersionUID = 0L;
    /**
     * Shared all-default instance; newBuilder, toBuilder and mergeTrace compare against it by
     * identity.
     */
    private static final MediaTrace DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, so its strings are empty and its numbers zero.
      DEFAULT_INSTANCE = new MediaTrace();
    }

    public static MediaTrace getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Single parser for this type; the parseFrom and parseDelimitedFrom overloads above and
     * Builder.mergeFrom all route through it.
     */
    private static final Parser<MediaTrace>
        PARSER = new AbstractParser<MediaTrace>() {
      @Override
      public MediaTrace parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each call decodes a new message with the tag-reading constructor; the library's
        // parseFrom methods then check isInitialized, which always passes here.
        return new MediaTrace(input, extensionRegistry);
      }
    };

    /**
     * Exposes the shared parser so callers can parse without going through a builder.
     */
    public static Parser<MediaTrace> parser() {
      return PARSER;
    }

    /**
     * Returns the same parser as parser(), for code that reaches it through an instance.
     */
    @Override
    public Parser<MediaTrace> getParserForType() {
      return PARSER;
    }

    @Override
    public MediaTrace getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

}
