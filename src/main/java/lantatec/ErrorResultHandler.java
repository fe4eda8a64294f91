/*
 * Holds only a zzbfu's message and defers the failure, so each getResult call throws a new zzbfu
 * with that message and the original stack trace is not kept.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbfu;

/**
 * 错误回调处理
 */
public final class ErrorResultHandler implements ResultProvider {
    public final String message;

    public ErrorResultHandler(zzbfu e) {
        this.message = e.getMessage();
    }

    @Override
    public final ProviderResult getResult() {
        throw new zzbfu(this.message);
    }
}
