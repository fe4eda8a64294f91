package lantatec;

public final class VoidToTrueMapper implements Transformer {
    public static final VoidToTrueMapper INSTANCE = new VoidToTrueMapper();

    @Override
    public final Object apply(Object obj) {
        Void unused = (Void) obj;
        return Boolean.TRUE;
    }
}
