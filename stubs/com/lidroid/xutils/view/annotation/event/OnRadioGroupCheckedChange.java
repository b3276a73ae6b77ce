// Stands in for xUtils 2 (com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange): ViewUtils calls the method (RadioGroup, int) on a change.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnRadioGroupCheckedChange {
    int[] value();
}
