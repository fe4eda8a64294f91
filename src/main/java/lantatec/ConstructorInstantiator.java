/*
 * Creates objects by calling a stored no-argument constructor and turns reflection failures into
 * unchecked errors.
 */
package lantatec;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ConstructorInstantiator implements ObjectConstructor {
    public final Constructor constructor;
  
  public ConstructorInstantiator(ConstructorConstructor unsafeAllocator, Constructor constructor) {
        this.constructor = constructor;
      }
  
      @Override
      public final Object construct() {
        try {
          return constructor.newInstance();
        } catch (InstantiationException e) {
          // A class that cannot be instantiated, such as an abstract one, is reported with the
          // constructor named in the message.
          throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
          // Unwraps the exception the constructor itself threw, so the RuntimeException's cause is
          // the real failure and not the reflection wrapper.
          throw new RuntimeException(
              "Failed to invoke " + constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
          // Access failures are treated as impossible here and surface as an AssertionError.
          throw new AssertionError(e);
        }
      }
    }
