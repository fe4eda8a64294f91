/*
 * Returns a new, empty LinkedHashSet, which keeps insertion order, on every get call.
 */
package lantatec;

import java.util.LinkedHashSet;

public final class LinkedSetSupplier implements SetSupplier {

  public LinkedSetSupplier(SetSource source) {
  }

  @Override
  public final Object get() {
    return new LinkedHashSet();
  }

}
