package lantatec;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ConstructorInstantiator implements ObjectFactory {
    public final Constructor constructor;
  
  public ConstructorInstantiator(ConstructorLookup unsafeAllocator, Constructor constructor) {
        this.constructor = constructor;
      }
  
      @Override
      public final Object construct() {
        try {
          return constructor.newInstance(null);
        } catch (InstantiationException e) {
          throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
          throw new RuntimeException(
              "Failed to invoke " + constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
          throw new AssertionError(e);
        }
      }
    }
