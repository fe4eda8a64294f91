/*
 * Abstract request exposing level, enabled flag and language tag; forModel returns a
 * DefaultRequestBuilder named by targetUri, enabled, at level 1.
 */
package lantatec;

/**
 * 识别请求配置抽象
 */
public abstract class RecognitionRequest {
    public static RequestBuilder forModel(String targetUri) {
        DefaultRequestBuilder builder = new DefaultRequestBuilder();
        builder.setName(targetUri);
        builder.setEnabled(true);
        builder.setLevel(1);
        return builder;
    }

    public abstract int getLevel();

    public abstract boolean isEnabled();

    public abstract String getLanguageTag();
}
