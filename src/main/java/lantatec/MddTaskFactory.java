/*
 * Creates two proto stores in the same way, named "gms_icing_mdd_groups" and
 * "gms_icing_mdd_shared_files"; they differ only in name, message type and handler. Each builder
 * applies its defaults, then a ProtostoreCheck over the model holder, then its handler, and
 * build() returns the store. The int parameter is not used.
 */
package lantatec;

import android.content.Context;

public final class MddTaskFactory {
    public static ProtoStore<StrokeMessage> createGroupsTask(Context context, TaskExecutorService taskExecutorService, StoreHandlerConfig handlerConfig, int i, ModelHolder modelHolder) {
        KeySelectionBuilder builder = ProtoStoreFactory.newBuilder(context, taskExecutorService);
        builder.setName("gms_icing_mdd_groups");
        builder.useDefaults();
        builder.setCheck(new ProtostoreCheck(modelHolder));
        builder.setHandler(new GroupsStoreHandler(handlerConfig, null));
        return builder.build();
    }

    public static ProtoStore<OptionsMapMessage> createSharedFilesTask(Context context, TaskExecutorService taskExecutorService, StoreHandlerConfig handlerConfig, int i, ModelHolder modelHolder) {
        KeySelectionBuilder builder = ProtoStoreFactory.newBuilder(context, taskExecutorService);
        builder.setName("gms_icing_mdd_shared_files");
        builder.useDefaults();
        builder.setCheck(new ProtostoreCheck(modelHolder));
        builder.setHandler(new SharedFilesStoreHandler(handlerConfig, null));
        return builder.build();
    }
}
