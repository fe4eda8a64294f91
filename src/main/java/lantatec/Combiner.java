package lantatec;

public interface Combiner<T extends ProtoMessage> {
    T combine(MergeContext mergeContext, T t);
}
