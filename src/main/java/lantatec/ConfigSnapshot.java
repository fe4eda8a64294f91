/*
 * Immutable bundle captured at construction. It holds the source configuration, loader, settings,
 * feature options and three fixed lists: flags, keys and suppliers of value-map groups. Each
 * getter returns the stored reference directly.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.v3_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.w3_2;

public final class ConfigSnapshot {
  public final SourceConfig source;
  public final Loader loader;
  public final FixedList<Flag> flagList;
  public final FixedList<String> keyList;
  /**
   * Each element is a ValueSupplier whose value is a ValueMap from v3_2 to w3_2.
   */
  public final FixedList<ValueSupplier<ValueMap<v3_2, w3_2>>> groupList;
  public final Settings settings;
  public final FeatureFlags options;

  public final FeatureFlags getOptions() { return this.options; }
  public final Loader getLoader() { return this.loader; }
  public final SourceConfig getSource() { return this.source; }
  public final FixedList<Flag> getFlagList() { return this.flagList; }
  public final FixedList<String> getKeyList() { return this.keyList; }
  public final FixedList<ValueSupplier<ValueMap<v3_2, w3_2>>> getGroupList() { return this.groupList; }
  public final Settings getSettings() { return this.settings; }

  /**
   * Fields are assigned straight from the arguments with no null checks, so a null argument gives
   * a null result from the matching getter.
   */
  public ConfigSnapshot(SourceConfig source, Loader loader, Settings settings,
      FixedList<Flag> flagList, FixedList<?> ignoredList, FixedList<String> keyList,
      FixedList<ValueSupplier<ValueMap<v3_2, w3_2>>> groupList, FeatureFlags options, byte[] unused) {
    this.source = source;
    this.loader = loader;
    this.settings = settings;
    this.flagList = flagList;
    this.keyList = keyList;
    this.groupList = groupList;
    this.options = options;
  }
}
