/*
 * Exposes a ConfigSnapshot's ConfigSource as a ValueGetter value, passing it through
 * NullChecks.checkNotNull on every get call.
 */
package lantatec;

public final class ConfigProvider implements ValueGetter {

    public final ConfigSnapshot snapshot;

    public ConfigProvider(ConfigSnapshot configSnapshot) {
        this.snapshot = configSnapshot;
    }

    @Override
    public final Object get() {
        // The source is read from the snapshot on each call; nothing is cached here.
        ConfigSource source = this.snapshot.getSource();
        NullChecks.checkNotNull(source);
        return source;
    }
}
