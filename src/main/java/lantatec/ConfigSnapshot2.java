/*
 * Snapshot of eight settings read from a ConfigSnapshot2Builder when it is constructed and exposed
 * only through getters. The fields are final, so each keeps the value read at construction.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.e_2;

public final class ConfigSnapshot2 {
    public final String region;
    public final e_2<String> tags;
    public final String name;
    public final String label;
    /**
     * The boxed Integer here and the Boolean below can hold null, so callers of getLimit and
     * getEnabled should allow for a missing value.
     */
    public final Integer limit;
    public final Boolean enabled;
    public final String description;
    public final String owner;

    /**
     * Each field is filled once from the builder's static readers, so the snapshot reflects the
     * builder as it stood when this constructor ran.
     */
    public ConfigSnapshot2(ConfigSnapshot2Builder builder, SnapshotAccessMarker marker) {
        name = ConfigSnapshot2Builder.readName(builder);
        label = ConfigSnapshot2Builder.readLabel(builder);
        region = ConfigSnapshot2Builder.readRegion(builder);
        tags = ConfigSnapshot2Builder.readTags(builder);
        owner = ConfigSnapshot2Builder.readOwner(builder);
        enabled = ConfigSnapshot2Builder.readEnabled(builder);
        limit = ConfigSnapshot2Builder.readLimit(builder);
        description = ConfigSnapshot2Builder.readDescription(builder);
    }

    public final String getName() {
        return name;
    }

    public final String getLabel() {
        return label;
    }

    public final String getRegion() {
        return region;
    }

    public final e_2<String> getTags() {
        return tags;
    }

    public final Boolean getEnabled() {
        return enabled;
    }

    public final Integer getLimit() {
        return limit;
    }

    public final String getDescription() {
        return description;
    }

    public final String getOwner() {
        return owner;
    }
}
