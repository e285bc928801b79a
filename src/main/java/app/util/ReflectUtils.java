/*
 * Reads a field's value from an instance by reflection, making the field accessible only for the
 * read and then restoring its earlier accessible flag.
 */
package app.util;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class ReflectUtils {

    static {
        new HashMap<>();
    }


    public static Object getFieldValue(Object classInstance, Field field) throws IllegalAccessException {
        boolean originAccessFlag = field.isAccessible();
        field.setAccessible(true);
        Object result = field.get(classInstance);
        field.setAccessible(originAccessFlag);
        return result;
    }

}
