// Stand-in for the altania wear SDK: ReflectionUtils, class and method look-up by name through Java reflection.
package com.altania.tdcommonmodel.utils;

import java.lang.reflect.Method;

public class ReflectionUtils {

    public static Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static Method findMethod(Class<?> clz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        return clz.getMethod(name, parameterTypes);
    }

    /** The method's result; null when it can't be called. */
    public static Object invokeMethod(Method method, Object receiver, Object... args) {
        try {
            return method.invoke(receiver, args);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return null;
        }
    }
}
