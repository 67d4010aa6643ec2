// Stand-in for xUtils 2's annotation com.lidroid.xutils.db.annotation.Table (xUtils 2 is not served by Maven Central):
// names the SQLite table that DbUtils keeps an entity class in.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name() default "";
}
