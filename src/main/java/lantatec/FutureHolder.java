/*
 * Subclass of r_2 with its own type parameter and no members of its own.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.r_2;

public class FutureHolder<V> extends r_2<V> {
}
