/*
 * Asynchronous store contract pairing InkKeyProto keys with StrokeInfoProto entries. Lookups,
 * status and existence checks, single and bulk deletes, cache clearing and listing all pairs each
 * return a ListenableFuture.
 */
package lantatec;

import android.util.Pair;

import java.util.List;

public interface InkStoreDao {
    ListenableFuture<Void> clearCache();

    ListenableFuture<Boolean> delete(InkKeyProto inkKeyProto);

    ListenableFuture<Boolean> deleteByKey(StrokeInfoProto strokeInfoProto);

    ListenableFuture<Void> deleteAll();

    ListenableFuture<List<Pair<InkKeyProto, StrokeInfoProto>>> getAllEntries();

    ListenableFuture<StrokeInfoProto> getEntry(InkKeyProto inkKeyProto);

    ListenableFuture<EntryStatus> getStatus(InkKeyProto inkKeyProto);

    ListenableFuture<Boolean> hasEntry(InkKeyProto inkKeyProto, StrokeInfoProto strokeInfoProto);
}
