/*
 * Factory that, on each get, reads the current value from each of its five getters and builds a
 * new SharedFileManagerImpl from them. Every call therefore yields a separate manager, and the
 * getters are consulted only at get time, never at construction.
 */
package lantatec;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SharedFileManagerFactory implements ValueGetter {
    /**
     * Supplies the FeatureFlags, which are passed last to the manager.
     */
    public final ValueGetter<FeatureFlags> clockProvider;
    public final ValueGetter<Context> contextProvider;
    public final ValueGetter<Executor> executorProvider;
    /**
     * Supplies the FileStorage, which is the second constructor argument.
     */
    public final ValueGetter<FileStorage> fileStoreProvider;
    public final ValueGetter<DataStore<OptionsMapMessage>> metadataStoreProvider;

    public SharedFileManagerFactory(ValueGetter<Context> valueGetter, ValueGetter<FileStorage> valueGetter2, ValueGetter<DataStore<OptionsMapMessage>> valueGetter3, ValueGetter<Executor> valueGetter4, ValueGetter<FeatureFlags> valueGetter5) {
        this.contextProvider = valueGetter;
        this.fileStoreProvider = valueGetter2;
        this.metadataStoreProvider = valueGetter3;
        this.executorProvider = valueGetter4;
        this.clockProvider = valueGetter5;
    }

    @Override
    public final Object get() {
        // Arguments follow the constructor's order: context, file storage, metadata store,
        // executor and flags, with a trailing null in the final position.
        return new SharedFileManagerImpl(this.contextProvider.get(), this.fileStoreProvider.get(), this.metadataStoreProvider.get(), this.executorProvider.get(), this.clockProvider.get(), null);
    }
}
