// Stand-in for xUtils 2's annotation com.lidroid.xutils.db.annotation.Column (not served by Maven Central):
// names the table column that DbUtils stores a field in.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String column() default "";
}
