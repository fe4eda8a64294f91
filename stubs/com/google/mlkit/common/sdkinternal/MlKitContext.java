package com.google.mlkit.common.sdkinternal;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds ML Kit's components: get(type) hands out one instance per type, made on first use with the
 * type's no-argument constructor.
 */
public class MlKitContext {
  private static final MlKitContext INSTANCE = new MlKitContext();

  private final Map<Class<?>, Object> components = new HashMap<>();

  public static MlKitContext getInstance() {
    return INSTANCE;
  }

  public synchronized <T> T get(Class<T> type) {
    Object component = components.get(type);
    if (component == null) {
      try {
        component = type.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create ML Kit component " + type.getName(), e);
      }
      components.put(type, component);
    }
    return type.cast(component);
  }
}
