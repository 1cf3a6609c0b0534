// Stand-in for com.reactiveandroid.annotation.Database (ReActiveAndroid, not served by the registry): marks the class
// that stands for one SQLite database file, with its name and schema version.
package com.reactiveandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {
    String name();

    int version();
}
