// Stand-in for Realm's io.realm.annotations.PrimaryKey: marks the field that keys a stored class (kept at run time,
// so the in-memory store can find it).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
