/*
 * Allocates instances by calling a stored static method with the target class and Object.class,
 * after checking that the class may be instantiated.
 */
package lantatec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInstantiator extends InstanceAllocator {
  public final Method method;
  public MethodInstantiator(Method method) {
    this.method = method;
  }

  @SuppressWarnings("unchecked") 
  @Override
  public final <T> T newInstance(Class<T> type)
      throws IllegalAccessException, InvocationTargetException {
    InstanceAllocator.assertInstantiable(type);
    return (T) method.invoke(null, type, Object.class);
  }
}
