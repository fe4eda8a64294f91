package lantatec;

import com.google.protobuf.MessageLite;

/** Picks the keys of type {@code T} a {@link KeySelection} covers. */
public interface KeyFilter<T extends MessageLite> {
}
