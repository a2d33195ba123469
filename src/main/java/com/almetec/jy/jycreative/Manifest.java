/*
 * Holds two permission name constants, JPUSH_MESSAGE and MIPUSH_RECEIVE, in a nested class named
 * permission.
 */
package com.almetec.jy.jycreative;

public final class Manifest {

    public static final  class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.almetec.jy.jycreative.permission.JPUSH_MESSAGE";
        public static final java.lang.String MIPUSH_RECEIVE="com.almetec.jy.jycreative.permission.MIPUSH_RECEIVE";
    }
}
