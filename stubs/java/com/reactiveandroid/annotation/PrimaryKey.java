// Stand-in for com.reactiveandroid.annotation.PrimaryKey (ReActiveAndroid, not served by the registry): the Long field
// that holds a Model's row id (an auto-incremented INTEGER PRIMARY KEY).
package com.reactiveandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    String name() default "id";
}
