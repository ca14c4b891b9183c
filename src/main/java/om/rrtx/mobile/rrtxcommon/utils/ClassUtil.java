/*
 * Finds the ViewModel class named as a type argument of an object's direct superclass, such as
 * MyViewModel for a class extending Base<String, MyViewModel>. getGenericClass returns the first
 * type argument assignable to the requested class. getViewModel asks for AndroidViewModel
 * subclasses, rejects AndroidViewModel itself and NoViewModel, and returns null in those cases.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import android.app.Application;

import androidx.annotation.NonNull;

import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtil {

    /**
     * 获取类上的泛型class
     *
     * @param clazz             目标class
     * @param genericSuperclass 需要获取的泛型父类
     * @return 泛型class
     */
    private static <T> Class<T> getGenericClass(Class<?> clazz, Class<?> genericSuperclass) {
        Type type = clazz.getGenericSuperclass();
        // Only the immediate superclass is read; a class that extends a non-generic class or
        // Object yields null.
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        //获取所有的泛型类型
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        for (Type t : types) {
            Class<?> curClass = (Class<?>) t;
            if (genericSuperclass.isAssignableFrom(curClass)) {
                return (Class) t;
            }
        }
        return null;
    }

    /**
     * 获取bean Class的 泛型 viewmodel .
     *
     * @param bean 对应的bean, 一般是自身的this对象
     * @param <T>  viewmodel
     * @return viewmodel的class，找不到时返回null
     */
    public static <T> Class<T> getViewModel(Object bean) {
        Class<T> tClass = ClassUtil.<T>getGenericClass(bean.getClass(), AndroidViewModel.class);
        //排除基类本身和NoViewModel
        if (tClass != null && tClass != AndroidViewModel.class && tClass != NoViewModel.class) {
            return tClass;
        } else {
            return null;
        }
    }

    /**
     * Type argument meaning no ViewModel; getViewModel maps it to null.
     */
    public class NoViewModel extends AndroidViewModel {
        public NoViewModel(@NonNull Application application) {
            super(application);
        }
    }
}
