// Stand-in for com.reactiveandroid.annotation.Table (ReActiveAndroid, not served by the registry): names the table a Model
// class is stored in and the @Database class that holds it.
package com.reactiveandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    /** Table name; empty means the class's simple name. */
    String name() default "";

    Class<?> database();
}
