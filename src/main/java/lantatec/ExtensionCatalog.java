/*
 * Registry that maps keys of (containing message default instance, field number) to extension
 * info. It has two lazily created shared instances, both set up with double-checked locking on the
 * class: an empty one backed by an immutable empty map, and a global one built by RegistryLoader.
 */
package lantatec;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionCatalog {
  public static volatile ExtensionCatalog emptyRegistry;
  public static volatile ExtensionCatalog globalInstance;
  public static final ExtensionCatalog EMPTY = new ExtensionCatalog(true);
  public final Map<ExtensionKey, ExtensionInfo<?, ?>> extensionsByKey;

  public static ExtensionCatalog getEmptyRegistry() {
    if (emptyRegistry == null) {
      synchronized (ExtensionCatalog.class) {
        if (emptyRegistry == null) {
          emptyRegistry = EMPTY;
        }
      }
    }
    return emptyRegistry;
  }

  public static ExtensionCatalog getGlobalInstance() {
    if (globalInstance == null) {
      synchronized (ExtensionCatalog.class) {
        if (globalInstance == null) {
          // Loading runs at most once, even when threads race to this point.
          globalInstance = RegistryLoader.load(ExtensionCatalog.class);
        }
      }
    }
    return globalInstance;
  }

  /**
   * Find an extension by containing type and field number. May return {@code null} if no such
   * extension exists.
   */
  @SuppressWarnings("unchecked")
  public final <ContainingType extends LiteMessage> ExtensionInfo<ContainingType, ?>
      findExtension(
          ContainingType containingTypeDefaultInstance, int fieldNumber) {
    // The lookup relies on ExtensionKey's equals and hashCode; a miss, and every lookup on EMPTY,
    // returns null.
    return (ExtensionInfo<ContainingType, ?>) extensionsByKey.get(
        new ExtensionKey(containingTypeDefaultInstance, fieldNumber));
  }

  public ExtensionCatalog() {
    this.extensionsByKey = new HashMap<ExtensionKey, ExtensionInfo<?, ?>>();
  }

  public ExtensionCatalog(final boolean empty) {
    // Collections.emptyMap is immutable, so a catalog built this way never holds entries.
    extensionsByKey = Collections.emptyMap();
  }
}
