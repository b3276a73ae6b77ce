// Stands in for xUtils 2 (com.lidroid.xutils.ViewUtils): assigns @ViewInject fields and wires @OnClick / @OnRadioGroupCheckedChange methods by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    private ViewUtils() {
    }

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(View view) {
        inject(view, view);
    }

    /** Looks the ids up under view and injects them into handler (and its project superclasses). */
    public static void inject(Object handler, View view) {
        // Reads only ViewInject, OnClick and OnRadioGroupCheckedChange, while xUtils also handles
        // ResInject and its other event annotations such as long clicks and item clicks.
        for (Class<?> c = handler.getClass(); c != Object.class && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null) {
                    continue;
                }
                View found = view.findViewById(viewInject.value());
                if (found != null) {
                    try {
                        field.setAccessible(true);
                        field.set(handler, found);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick != null) {
                    for (int id : onClick.value()) {
                        View found = view.findViewById(id);
                        if (found != null) {
                            found.setOnClickListener(v -> invoke(method, handler, v));
                        }
                    }
                }
                OnRadioGroupCheckedChange onChange = method.getAnnotation(OnRadioGroupCheckedChange.class);
                if (onChange != null) {
                    for (int id : onChange.value()) {
                        RadioGroup found = (RadioGroup) view.findViewById(id);
                        if (found != null) {
                            found.setOnCheckedChangeListener((group, checkedId) -> invoke(method, handler, group, checkedId));
                        }
                    }
                }
            }
        }
    }

    private static void invoke(Method method, Object handler, Object... args) {
        try {
            method.setAccessible(true);
            method.invoke(handler, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }
}
