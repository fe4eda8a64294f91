/*
 * Copies everything written to a primary OutputStream into a list of ResolvedOutput side streams.
 * The two factories ask each UriResolver for an output for one Uri, through resolveAny or
 * resolveFirst, and give up with null when no resolver offers one. Writes reach the primary first
 * and then each side stream in list order. close closes the side streams before the primary.
 */
package lantatec;

import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiplexOutputStream extends BaseOutputStream {
    public final List<ResolvedOutput> listeners;

    public MultiplexOutputStream(OutputStream outputStream, List<ResolvedOutput> list) {
        super(outputStream);
        this.listeners = list;
    }

    /**
     * Resolvers returning null are skipped. If all of them do, or the list is empty, the method
     * returns null instead of a stream, so the caller must check for null.
     */
    public static MultiplexOutputStream createWithPrimary(List<UriResolver> list, Uri uri, OutputStream outputStream) {
        ArrayList arrayList = new ArrayList();
        Iterator<UriResolver> it = list.iterator();
        while (it.hasNext()) {
            ResolvedOutput resolveAny = it.next().resolveAny(uri);
            if (resolveAny != null) {
                arrayList.add(resolveAny);
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return new MultiplexOutputStream(outputStream, arrayList);
    }

    /**
     * Same as createWithPrimary, but each resolver is asked through resolveFirst. For example, two
     * resolvers where only the second answers give a stream with one side output.
     */
    public static MultiplexOutputStream createWithSecondary(List<UriResolver> list, Uri uri, OutputStream outputStream) {
        ArrayList arrayList = new ArrayList();
        Iterator<UriResolver> it = list.iterator();
        while (it.hasNext()) {
            ResolvedOutput resolveFirst = it.next().resolveFirst(uri);
            if (resolveFirst != null) {
                arrayList.add(resolveFirst);
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return new MultiplexOutputStream(outputStream, arrayList);
    }

    @Override // lantatec.BaseOutputStream
    public final void close() throws IOException {
        // A failure closing one side output is swallowed, so the others and the primary are still
        // closed.
        Iterator<ResolvedOutput> it = this.listeners.iterator();
        while (it.hasNext()) {
            try {
                it.next().close();
            } catch (Throwable e) {
            }
        }
        // The primary is closed last, and its IOException, if any, still reaches the caller.
        super.close();
    }

    @Override // lantatec.BaseOutputStream
    public final void write(byte[] bArr) throws IOException {
        // The primary is written first. If it throws, no side output sees the bytes. If a side
        // output throws, the outputs after it in the list miss the bytes, although the primary
        // already has them.
        this.out.write(bArr);
        Iterator<ResolvedOutput> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().write(bArr, 0, bArr.length);
        }
    }

    @Override // lantatec.BaseOutputStream
    public final void write(byte[] bArr, int off, int len) throws IOException {
        this.out.write(bArr, off, len);
        Iterator<ResolvedOutput> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().write(bArr, off, len);
        }
    }

    @Override // lantatec.BaseOutputStream
    public final void write(int i) throws IOException {
        this.out.write(i);
        // Only the low 8 bits are kept, as with OutputStream.write(int). For example, 0x1FF
        // becomes the single byte 0xFF.
        byte[] bArr = {(byte) i};
        Iterator<ResolvedOutput> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().write(bArr, 0, 1);
        }
    }
}
