/*
 * Merges a message of type T, given a MergeContext, into a T.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;

public interface Combiner<T extends GeneratedMessageLite> {
    T combine(MergeContext mergeContext, T t);
}
