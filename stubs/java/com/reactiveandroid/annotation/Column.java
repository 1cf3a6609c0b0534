// Stand-in for com.reactiveandroid.annotation.Column (ReActiveAndroid, not served by the registry): a field stored in a
// column of its Model's table.
package com.reactiveandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** Column name; empty means the field's name. */
    String name() default "";
}
