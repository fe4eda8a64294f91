/*
 * Transformer that returns its input cast to InkData; any other type throws ClassCastException.
 */
package lantatec;

public final class ProtoFunctionA implements Transformer {
    public ProtoFunctionA(ProtoSource protoSource, ModelConfig modelConfig, String str) {
    }

    @Override
    public final Object apply(Object obj) {
        return (InkData) obj;
    }
}
