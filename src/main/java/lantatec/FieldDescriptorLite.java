/*
 * Describes a message field by number, type and repeated or packed flags, merges its data into
 * builders or messages, and compares to descriptors of its own type.
 */
package lantatec;

public interface FieldDescriptorLite<T extends FieldDescriptorLite<T>> extends Comparable<T> {

  int getNumber();

  com.google.android.gms.internal.mlkit_vision_digital_ink.u2_2 getLiteType();

  com.google.android.gms.internal.mlkit_vision_digital_ink.v2_2 getLiteJavaType();
  boolean isRepeated();
  boolean isPacked();

  MessageBuilder mergeFrom(MessageBuilder builder, ProtoMessage message);


  MutableProto merge(MutableProto lhs, MutableProto rhs);
}
