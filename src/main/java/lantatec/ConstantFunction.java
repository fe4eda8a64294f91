package lantatec;

import java.util.List;

public final class ConstantFunction implements Transformer {
    public final List value;
  
    public ConstantFunction(List value) {
      this.value = value;
    }
  
    @Override
    public final Object apply(Object input) {
      return this.value;
    }
  }
