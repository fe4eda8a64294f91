/*
 * Ignores its input and returns the same stored list on every apply call.
 */
package lantatec;

import java.util.List;
import com.google.common.base.Function;

public final class ConstantFunction implements Function {
    public final List value;
  
    public ConstantFunction(List value) {
      this.value = value;
    }
  
    @Override
    public final Object apply(Object input) {
      return this.value;
    }
  }
