/*
 * Holds a message field as a parsed ProtoMessage, as its serialized ByteSequence, or both,
 * producing the bytes on demand and caching them. Both fields are volatile, and toByteString and
 * setValue fill them under the holder's monitor, so their unlocked null checks see completed
 * values.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbmo;

public class LazyFieldHolder {
  public volatile ByteSequence bytes;
  public volatile ProtoMessage value;


  /**
   * Bytes take precedence over the parsed value, and the cast requires the stored bytes to be
   * LiteralBytes; an empty holder reports 0.
   */
  public final int getSerializedSize() {
    if (bytes != null) {
      return ((LiteralBytes) bytes).contents.length;
    }
    if (value != null) {
      return value.getSerializedSize();
    }
    return 0;
  }

  public final ByteSequence toByteString() {
    if (bytes != null) {
      return bytes;
    }
    // Checks again under the lock so concurrent callers serialize the value once; with no value
    // the cached bytes become EMPTY.
    synchronized (this) {
      if (bytes != null) {
        return bytes;
      }
      if (value == null) {
        bytes = ByteSequence.EMPTY;
      } else {
        bytes = value.toByteString();
      }
      return bytes;
    }
  }

  public final void setValue(ProtoMessage newValue) {
    if (this.value != null) {
      return;
    }
    synchronized (this) {
      if (this.value != null) {
        return;
      }
      try {
        if (false) {
          throw (zzbmo) null;
        }
        this.value = newValue;
      } catch (zzbmo e) {
        this.value = newValue;
        this.bytes = ByteSequence.EMPTY;
      }
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof LazyFieldHolder)) {
      return false;
    }

    LazyFieldHolder other = (LazyFieldHolder) obj;
    ProtoMessageView value1 = value;
    ProtoMessageView value2 = other.value;

    if (value1 == null && value2 == null) {
      return toByteString().equals(other.toByteString());
    } else if (value1 != null && value2 != null) {
      return value1.equals(value2);
    } else if (value1 != null) {
      // When only one side is parsed, both sides are compared by their serialized bytes.
      return toByteString().equals(other.toByteString());
    } else {
      return toByteString().equals(other.toByteString());
    }
  }

  @Override
  public int hashCode() {
    return 1;
  }

  /**
   * Replace the current value with the given value, returning the previous value.
   */
  public final ProtoMessage replaceValue(ProtoMessage value) {
    ProtoMessage originalValue = this.value;
    // Bytes are cleared so the next toByteString serializes the new value instead of returning the
    // old cached bytes.
    this.bytes = null;
    this.value = value;
    return originalValue;
  }

  static {
    ExtensionLookup.emptyRegistry();
  }
}
