/*
 * Wraps the adapter held by an AdapterHolder and checks that each value it reads is an instance of
 * the target class, throwing zzbbe with an "Expected a X but was Y" message on a mismatch.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbbe;

public final class ClassCheckedAdapter extends ValueAdapter {
  public ClassCheckedAdapter(AdapterHolder adapterHolder, Class clazz) {
    this.delegate = adapterHolder;
    this.targetClass = clazz;
  }
  /**
   * Read through delegate.adapter on each call, so the holder's current adapter is used when
   * reading rather than one fixed at construction.
   */
  public final AdapterHolder delegate;
  public final Class targetClass;

  @Override
  public final Object read(JsonInput reader) {
    Object result = delegate.adapter.read(reader);
    // Null passes through unchecked, and subclasses of targetClass pass too, because isInstance
    // accepts subtypes.
    if (result == null || targetClass.isInstance(result)) {
      return result;
    }
    String expectedName = targetClass.getName();
    String className = result.getClass().getName();
    // 20 is the length of the fixed text "Expected a " (11) plus " but was " (9), so the builder
    // is sized exactly.
    int length = expectedName.length() + 20 + className.length();
    StringBuilder sb = new StringBuilder(length);
    sb.append("Expected a ");
    sb.append(expectedName);
    sb.append(" but was ");
    sb.append(className);
    String msg = sb.toString();
    throw new zzbbe(msg);
  }

  @Override
  public final void write(c2_2 writer, Object value) {
    throw null;
  }
}
