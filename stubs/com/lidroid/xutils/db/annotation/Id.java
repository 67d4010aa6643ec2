// Stand-in for xUtils 2's annotation com.lidroid.xutils.db.annotation.Id (not served by Maven Central): marks the
// primary-key field of an entity; an int or long id is numbered by SQLite when the entity is saved.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
    String column() default "";
}
