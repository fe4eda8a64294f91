/*
 * Contract mapping a reflected Field to the name string used for it.
 */
package lantatec;

import java.lang.reflect.Field;

/**
 * 根据字段得到其名称
 */
public interface FieldNameResolver {
    String fieldName(Field field);
}
