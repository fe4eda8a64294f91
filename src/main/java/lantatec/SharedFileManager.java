/*
 * Manages per-key file entries in a metadata store reached through fileStore, where fetchStroke
 * reads an entry and sendStroke writes one, and drives downloads to on-device URIs. Starting a
 * download chains asynchronous steps: load the entry, optionally find an already-downloaded
 * alternate file, choose the target name, read group metadata, resolve a URI, mark the entry in
 * progress, then hand off to DownloadStartCallback. Other methods create entries with generated
 * names, extend expiry, read status, metadata and URIs, release storage leases and migrate a
 * preference flag. Each transformation runs on the executor field.
 */
package lantatec;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.google.android.gms.internal.mlkit_vision_digital_ink.e3_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.k3_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.l3_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.n_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.p3_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.s3_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzpz;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzxe;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

public final class SharedFileManager {
    /**
     * Prefix of the entry names made by createDownloadedEntry, followed directly by the package
     * name passed in.
     */
    private static final String ANDROID_SHARED_STORAGE_PACKAGE_NAME = "android_shared_";
    private static final String TAG = "SharedFileManager";
    /**
     * Storage layer used to read file sizes and to release leases, both per blob URI and under the
     * storage root.
     */
    public final AndroidStorage androidStorage;
    public final Context context;
    public final Executor executor;
    /**
     * Entry store keyed by StrokeHandle. fetchStroke yields null for a missing key, and
     * sendStroke's result is returned directly as a Boolean future by ensureFileFreshness.
     */
    public final InkSessionClient fileStore;
    /**
     * Used here only to fetch the stored group for a FileGroup, whose metadata supplies the
     * version, build id and variant of a download.
     */
    public final InkStoreDao fileDownloader;
    /**
     * Performs the actual transfer in downloadToUri; it receives the target URI, the source name
     * and size, and a download context.
     */
    public final FileReader fileReader;
    public final FileStorage fileStorage;
    public final LeaseManager leaseManager;
    /**
     * Passed to preference opening, URI resolution and storage root lookup alike, so all of them
     * resolve against the same value.
     */
    public final Provider<String> notificationSenderIdProvider;
    public final Provider<LegacyFile> sharedFileLegacyProvider;
    /**
     * Optional. When it is present and its type is not UNSPECIFIED, alternate-file matching is
     * enabled and downloadToUri uses the DownloadContext path.
     */
    public final Provider<SharedFile> sharedFileProvider;

    /**
     * Starts downloading one data file of a group into the entry at strokeHandle. The returned
     * future fails with a status when the URL uses the inlinefile scheme, when the entry does not
     * exist, or when no file URI can be made.
     */
    public final ListenableFuture<Void> downloadSharedFile(FileGroup fileGroup, DataFile dataFile, StrokeHandle strokeHandle, ProgressListener progressListener, int i, List<GroupItem> list) {
        // The scheme check happens before any store read, so an inline URL fails without touching
        // metadata.
        if (dataFile.getUrl().startsWith("inlinefile")) {
            StatusBuilder newBuilder = new StatusBuilder();
            newBuilder.setCode(e3_2.INVALID_INLINE_FILE_URL_SCHEME);
            newBuilder.setMessage("downloading a file with an inlinefile scheme is not supported, use importFiles instead.");
            return Futures.immediateFailedFuture(newBuilder.build());
        }
        // Every later step depends on the stored entry, so the rest of the pipeline is chained on
        // this fetch.
        return Futures.transformAsync(this.fileStore.fetchStroke(strokeHandle), sharedFile -> {
            // A missing entry fails with SHARED_FILE_NOT_FOUND_ERROR and has a zzpz attached as
            // its cause.
            if (sharedFile == null) {
                Logger.warn("%s: Start download called on file that doesn't exists. Key = %s!", TAG, strokeHandle);
                zzpz notFound = new zzpz();
                StatusBuilder notFoundBuilder = new StatusBuilder();
                notFoundBuilder.setCode(e3_2.SHARED_FILE_NOT_FOUND_ERROR);
                notFoundBuilder.setCause(notFound);
                return Futures.immediateFailedFuture(notFoundBuilder.build());
            }
            // An entry already marked DOWNLOAD_COMPLETE is not downloaded again.
            if (sharedFile.getStatus() == p3_2.DOWNLOAD_COMPLETE) {
                if (this.sharedFileLegacyProvider.isPresent()) {
                    LegacyFile legacyFile = this.sharedFileLegacyProvider.get();
                    fileGroup.getGroupName();
                    dataFile.getByteSize();
                    throw null;
                }
                return Futures.immediateVoidFuture();
            }
            k3_2 sourceType = strokeHandle.getSourceType();
            // Alternate-file lookup runs only when the stored file key version's zzd is at least
            // that of USE_CHECKSUM_ONLY and a shared file provider is present with a specified
            // type. Otherwise the next step receives a null file spec.
            return Futures.transformAsync(MddPreferences.getFileKeyVersion(this.context, this.fileStorage).zzd
                    >= s3_2.USE_CHECKSUM_ONLY.zzd && this.sharedFileProvider.isPresent()
                    && this.sharedFileProvider.get().getType() != l3_2.UNSPECIFIED
                    ? findMatchingFile(dataFile.getAlternateFiles(), 0, sourceType) : Futures.immediateFuture(null), fileSpec -> {
                // The builder comes from the entry read earlier and is written back only after a
                // URI has been resolved, so a failed URI resolution leaves the stored status
                // untouched.
                OptionValueBuilder entryBuilder = sharedFile.toBuilder();
                String fileName = sharedFile.getFileName();
                // Suffix order: a matched alternate file's suffix comes first, then the data
                // file's own suffix, and otherwise the stored name is used as is.
                if (fileSpec != null) {
                    fileName = FileNameUtil.appendSuffix(fileName, fileSpec.getSuffix());
                } else if (dataFile.hasSuffix()) {
                    fileName = FileNameUtil.appendSuffix(fileName, dataFile.getSuffix());
                }
                // This effectively final copy is what lets the nested lambdas capture the chosen
                // name.
                String targetFileName = fileName;
                return Futures.transformAsync(Futures.transform(this.fileDownloader.fetchGroup(fileGroup), GroupMetadataExtractor.INSTANCE, this.executor), groupMetadata -> {
                    // These three metadata values are captured here and passed unchanged to
                    // DownloadStartCallback.
                    int versionNumber = groupMetadata.getVersionNumber();
                    long buildId = groupMetadata.getBuildId();
                    String variantId = groupMetadata.getVariantId();
                    k3_2 keySourceType = strokeHandle.getSourceType();
                    String checksum = dataFile.getChecksum();
                    // The URI depends on the source type, the target name and the data file's
                    // checksum. The last argument, which getOnDeviceUri fills from
                    // isAndroidShared(), is false here.
                    Uri uri = FileUris.getFileUri(this.context, keySourceType, targetFileName, checksum, this.fileStorage, this.notificationSenderIdProvider, false);
                    ListenableFuture uriFuture;
                    // A null URI becomes a failed future, which stops the chain before the entry
                    // is marked as in progress.
                    if (uri == null) {
                        Logger.error("%s: Failed to get file uri!", TAG);
                        StatusBuilder uriErrorBuilder = new StatusBuilder();
                        uriErrorBuilder.setCode(e3_2.UNABLE_TO_CREATE_FILE_URI_ERROR);
                        uriFuture = Futures.immediateFailedFuture(uriErrorBuilder.build());
                    } else {
                        uriFuture = Futures.immediateFuture(uri);
                    }
                    // Marks the entry DOWNLOAD_IN_PROGRESS and saves it first. The result of that
                    // write then goes to DownloadStartCallback, which also gets the already
                    // completed uriFuture and every download parameter.
                    return Futures.transformAsync(Futures.transformAsync(ChainableFuture.from(uriFuture), fileUri -> {
                        entryBuilder.setStatus(p3_2.DOWNLOAD_IN_PROGRESS);
                        return this.fileStore.sendStroke(strokeHandle, (OptionValue) entryBuilder.build());
                    }, this.executor), new DownloadStartCallback(this, uriFuture, fileSpec, dataFile, strokeHandle, fileGroup, versionNumber, buildId, variantId, progressListener, i, list), this.executor);
                }, this.executor);
            }, this.executor);
        }, this.executor);
    }

    /**
     * Raises the entry's expiry to j when j is later than the stored value and writes the entry
     * back; otherwise nothing is written and the result is TRUE. Example: stored 100 and j 150
     * writes 150, while j 80 yields TRUE with no write. A failure from getFileMetadata passes
     * straight through.
     */
    public final ListenableFuture<Boolean> ensureFileFreshness(StrokeHandle strokeHandle, long j) {
        return Futures.transformAsync(getFileMetadata(strokeHandle), sharedFile -> {
            if (j > sharedFile.getExpiry()) {
                OptionValueBuilder builder = sharedFile.toBuilder();
                builder.setExpiry(j);
                OptionValue updatedEntry = (OptionValue) builder.build();
                return this.fileStore.sendStroke(strokeHandle, updatedEntry);
            }
            return Futures.immediateFuture(Boolean.TRUE);
        }, this.executor);
    }

    /**
     * Walks the alternate files in order from index i and yields the first one whose unit type
     * equals the shared file provider's type and whose own entry is DOWNLOAD_COMPLETE with a
     * resolvable URI. It yields null once the list is exhausted. sharedFileProvider must be
     * present, since get() is called on it.
     */
    public final ListenableFuture<FileSpec> findMatchingFile(List<FileSpec> list, int i, k3_2 sourceType) {
        // Base case: with three alternates, index 3 ends the walk with null.
        if (i == list.size()) {
            return Futures.immediateFuture(null);
        }
        final FileSpec fileSpec = list.get(i);
        // A type mismatch moves to the next index at once, without any store read.
        if (fileSpec.getUnitType() != this.sharedFileProvider.get().getType()) {
            return findMatchingFile(list, i + 1, sourceType);
        }
        // The candidate's key combines its config's file name with the caller's source type.
        StrokeHandleBuilder newBuilder = StrokeHandle.newBuilder();
        newBuilder.setFileName(fileSpec.getConfig().getFileName());
        newBuilder.setSourceType(sourceType);
        final StrokeHandle strokeHandle = (StrokeHandle) newBuilder.build();
        // Each candidate is checked asynchronously, so the walk continues inside the callback
        // rather than in a loop. Example: the first candidate has the wrong type, the second is
        // not complete, and the third matches, so the third is returned.
        return Futures.transformAsync(this.fileStore.fetchStroke(strokeHandle), sharedFile -> {
            if (sharedFile != null && sharedFile.getStatus() == p3_2.DOWNLOAD_COMPLETE
                    && FileUris.getFileUri(this.context, strokeHandle.getSourceType(), sharedFile.getFileName(), strokeHandle.getChecksum(), this.fileStorage, this.notificationSenderIdProvider, false) != null) {
                return Futures.immediateFuture(fileSpec);
            }
            return findMatchingFile(list, i + 1, sourceType);
        }, this.executor);
    }

    /**
     * Acts only when a legacy provider is present and the URI's stored size is above zero. An
     * IOException while reading the size is ignored.
     */
    public final void releaseLeaseForUri(FileGroup fileGroup, Uri uri) {
        if (this.sharedFileLegacyProvider.isPresent()) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                if (this.androidStorage.getSize(uri) > 0L) {
                    LegacyFile legacyFile = this.sharedFileLegacyProvider.get();
                    fileGroup.getGroupName();
                    throw null;
                }
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Releases leases in two stages. On API 30 and above, it first releases every lease matched
     * under a blob URI built for this context; then, on every version, it releases leases under
     * the storage root. Failures of the caught kinds are logged or ignored, so whenever the method
     * returns, the future has already succeeded.
     */
    public final ListenableFuture<Void> releaseAndroidLeases() {
        // Blob lease matching is only attempted from API level 30 onward.
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                BlobUriBuilder create = BlobUris.create(this.context);
                create.matchAllLeases();
                this.androidStorage.releaseLease(create.build());
                n_2 eventCode = n_2.EVENT_CODE_UNSPECIFIED;
            } catch (zzxe e) {
                Logger.logWarning("%s: Failed to release the leases in the android shared storage. UnsupportedFileStorageOperation was thrown", TAG);
                n_2 eventCode = n_2.EVENT_CODE_UNSPECIFIED;
            } catch (IOException e2) {
                Logger.errorWithCause(e2, "%s: Failed to release the leases in the android shared storage", TAG);
                n_2 eventCode = n_2.EVENT_CODE_UNSPECIFIED;
            }
        }
        // Runs whether or not the blob stage failed; an IOException here is dropped without a log.
        try {
            this.androidStorage.releaseLeases(FileUris.storageRoot(this.context, this.notificationSenderIdProvider));
        } catch (IOException unused) {
        }
        return Futures.immediateVoidFuture();
    }

    /**
     * Status is read through getFileMetadata, so a missing entry fails here exactly as it does
     * there.
     */
    public final ListenableFuture<p3_2> getFileStatus(StrokeHandle strokeHandle) {
        return Futures.transform(getFileMetadata(strokeHandle), StatusExtractor.INSTANCE, this.executor);
    }

    /**
     * A missing entry fails with a zzpz. Otherwise the URI is built from the entry's name,
     * checksum and isAndroidShared flag, and the result may be null when FileUris cannot make one.
     */
    public final ListenableFuture<Uri> getOnDeviceUri(StrokeHandle strokeHandle) {
        return Futures.transformAsync(this.fileStore.fetchStroke(strokeHandle), sharedFile -> {
            if (sharedFile == null) {
                Logger.warn("%s: getOnDeviceUri called on file that doesn't exists. Key = %s!", TAG, strokeHandle);
                return Futures.immediateFailedFuture(new zzpz());
            }
            return Futures.immediateFuture(FileUris.getFileUri(this.context, strokeHandle.getSourceType(), sharedFile.getFileName(), sharedFile.getChecksum(), this.fileStorage, this.notificationSenderIdProvider, sharedFile.isAndroidShared()));
        }, this.executor);
    }

    /**
     * Shared read path: ensureFileFreshness and getFileStatus both build on this fetch through
     * SharedFileLoader.
     */
    public final ListenableFuture<OptionValue> getFileMetadata(StrokeHandle strokeHandle) {
        return Futures.transformAsync(this.fileStore.fetchStroke(strokeHandle), new SharedFileLoader(strokeHandle), this.executor);
    }

    /**
     * One-time migration: if the old key exists, a true value is carried into MddPreferences
     * through setFlag, and the key is then removed either way, so later calls change nothing. The
     * result is TRUE in every case.
     */
    public final ListenableFuture<Boolean> migrateLegacyPreferences() {
        SharedPreferences open = PreferencesOpener.open(this.context, "gms_icing_mdd_shared_file_manager_metadata", this.notificationSenderIdProvider);
        if (open.contains("migrated_to_new_file_key")) {
            if (open.getBoolean("migrated_to_new_file_key", false)) {
                MddPreferences.setFlag(this.context, true);
            }
            open.edit().remove("migrated_to_new_file_key").commit();
        }
        return Futures.immediateFuture(Boolean.valueOf(true));
    }

    /**
     * Takes the same values that downloadSharedFile hands to DownloadStartCallback, plus a
     * Boolean. listenableFuture must already be done, since Futures.getDone throws on a pending
     * future.
     */
    public final ListenableFuture downloadToUri(ListenableFuture listenableFuture, FileSpec fileSpec, DataFile dataFile, StrokeHandle strokeHandle, FileGroup fileGroup, int i, long j, String str, ProgressListener progressListener, int i2, List list, Boolean bool) {
        Uri uri = (Uri) Futures.getDone(listenableFuture);
        // With a shared file provider and a matched alternate file, the transfer uses that file's
        // name and count through a DownloadContext. Otherwise it uses the data file's URL and byte
        // size through a LegacyDownloadContext.
        if (this.sharedFileProvider.isPresent() && fileSpec != null) {
            DownloadContext downloadContext = new DownloadContext(this.context, this.fileStore, this.androidStorage, this.fileStorage, dataFile, strokeHandle.getSourceType(), this.sharedFileProvider.get(), fileSpec, this.leaseManager, fileGroup, i, j, str, this.notificationSenderIdProvider, this.executor, null, null);
            // In both branches releaseLeaseForUri runs before openFile, on the same target URI.
            releaseLeaseForUri(fileGroup, uri);
            return this.fileReader.openFile(fileGroup, i, uri, fileSpec.getName(), fileSpec.getCount(), progressListener, downloadContext, i2, list);
        }
        LegacyDownloadContext legacyDownloadContext = new LegacyDownloadContext(this.fileStore, this.androidStorage, dataFile, strokeHandle.getSourceType(), this.leaseManager, fileGroup, i, j, str, this.executor, null);
        releaseLeaseForUri(fileGroup, uri);
        return this.fileReader.openFile(fileGroup, i, uri, dataFile.getUrl(), dataFile.getByteSize(), progressListener, legacyDownloadContext, i2, list);
    }

    /**
     * Makes sure an entry exists for strokeHandle, yielding TRUE at once if it does. Otherwise it
     * reserves the next number from preferences and writes a SUBSCRIBED entry named after it. The
     * FileEntryWriteCallback decides the final result of that write.
     */
    public final ListenableFuture<Boolean> ensureFileEntry(StrokeHandle strokeHandle) {
        return Futures.transformAsync(this.fileStore.fetchStroke(strokeHandle), sharedFile -> {
            if (sharedFile != null) {
                return Futures.immediateFuture(Boolean.TRUE);
            }
            SharedPreferences preferences = PreferencesOpener.open(this.context, "gms_icing_mdd_shared_file_manager_metadata", this.notificationSenderIdProvider);
            // The counter starts at the current time in milliseconds on first use. Example: stored
            // 1000 produces datadownloadfile_1000 and leaves 1001 for the next call.
            long nextFileName = preferences.getLong("next_file_name_v2", System.currentTimeMillis());
            // The counter is advanced before the entry is written, so a failed entry write just
            // skips that number. A failed commit returns FALSE without writing any entry.
            if (!preferences.edit().putLong("next_file_name_v2", 1L + nextFileName).commit()) {
                Logger.warn("%s: Unable to update file name %s", TAG, strokeHandle);
                return Futures.immediateFuture(Boolean.FALSE);
            }
            // A capacity of 37 fits the 17-character prefix plus the 20 characters of the longest
            // long value.
            String fileName = new StringBuilder(37).append("datadownloadfile_").append(nextFileName).toString();
            OptionValueBuilder builder = OptionValue.newBuilder();
            builder.setStatus(p3_2.SUBSCRIBED);
            builder.setName(fileName);
            OptionValue newEntry = (OptionValue) builder.build();
            return Futures.transformAsync(this.fileStore.sendStroke(strokeHandle, newEntry), new FileEntryWriteCallback(strokeHandle), this.executor);
        }, this.executor);
    }

    /**
     * Writes a DOWNLOAD_COMPLETE entry with metered set, expiry j, package name str, and the name
     * prefix followed by str. Example: str pkg gives android_shared_pkg, and a null str gives
     * android_shared_null through String.valueOf.
     */
    public final ListenableFuture<Boolean> createDownloadedEntry(StrokeHandle strokeHandle, String str, long j) {
        OptionValueBuilder newBuilder = OptionValue.newBuilder();
        newBuilder.setStatus(p3_2.DOWNLOAD_COMPLETE);
        String valueOf = String.valueOf(str);
        newBuilder.setName(valueOf.length() != 0 ? ANDROID_SHARED_STORAGE_PACKAGE_NAME.concat(valueOf) : new String(ANDROID_SHARED_STORAGE_PACKAGE_NAME));
        newBuilder.setMetered(true);
        newBuilder.setExpiry(j);
        newBuilder.setPackageName(str);
        return this.fileStore.sendStroke(strokeHandle, (OptionValue) newBuilder.build());
    }

    /**
     * Only stores the collaborators; construction reads nothing and starts no work.
     */
    public SharedFileManager(Context context, FileStorage fileStorage, InkSessionClient fileStore, AndroidStorage androidStorage, FileReader fileReader, Provider sharedFileProvider, Provider sharedFileLegacyProvider, LeaseManager leaseManager, InkStoreDao fileDownloader, Provider notificationSenderIdProvider, Executor executor, byte[] reserved, byte[] reservedExtra) {
        this.context = context;
        this.fileStorage = fileStorage;
        this.fileStore = fileStore;
        this.androidStorage = androidStorage;
        this.fileReader = fileReader;
        this.sharedFileProvider = sharedFileProvider;
        this.sharedFileLegacyProvider = sharedFileLegacyProvider;
        this.leaseManager = leaseManager;
        this.fileDownloader = fileDownloader;
        this.notificationSenderIdProvider = notificationSenderIdProvider;
        this.executor = executor;
    }
}
