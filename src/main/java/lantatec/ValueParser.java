/*
 * Reads one value from a JsonReader through Adapters.JSON_ELEMENT and maps failures: end of input
 * while reader.I runs gives SingletonKey.INSTANCE, while other errors are wrapped in zzbbe or, for
 * remaining I/O errors, zzbay.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbay;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbbe;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbfq;

import java.io.EOFException;
import java.io.IOException;

/**
 * 值解析器
 */
public final class ValueParser {
    public static JsonElement parse(JsonReader reader) {
        // The flag stays true only until reader.I() returns, separating an EOFException there from
        // one raised during the adapter read.
        boolean lenient = true;
        try {
            reader.I();
            lenient = false;
            // 使用内部的TypeAdapter来解析当前读取的数据
            return (JsonElement) Adapters.JSON_ELEMENT.a(reader);
        } catch (EOFException e) {
            // 根据已读取标志判断是否是空文档的异常
            if (lenient) {
                return SingletonKey.INSTANCE;
            } else {
                throw new zzbbe(e);
            }
        } catch (zzbfq e) {
            throw new zzbbe(e);
        } catch (IOException e) {
            // EOFException is caught earlier, so only other I/O failures reach here and become
            // zzbay.
            throw new zzbay(e);
        } catch (NumberFormatException e) {
            throw new zzbbe(e);
        }
    }
}
