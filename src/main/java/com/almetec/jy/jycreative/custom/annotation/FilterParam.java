/*
 * Marker annotation for fields that carries a required describe text, kept at runtime so it can be
 * read by reflection.
 */
package com.almetec.jy.jycreative.custom.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@interface FilterParam {
    /**
     * describe：参数的说明
     */
    String describe();
}
