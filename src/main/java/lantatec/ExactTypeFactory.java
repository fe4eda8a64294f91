package lantatec;

public final class ExactTypeFactory implements AdapterFactory {
    public final Class type;
    public final TypeAdapter adapter;
  
    public ExactTypeFactory(Class type, TypeAdapter adapter) {
      this.type = type;
      this.adapter = adapter;
    }
  
  
    @Override @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(JsonContext gson, TypeKey<T> typeKey) {
      return typeKey.rawType() == type ? (TypeAdapter<T>) adapter : null;
    }
  
    @Override public final String toString() {
      return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
    }
  }
