/*
 * Marks a field with a single String value, kept at runtime so reflection can read it when
 * injecting.
 */
package com.syvavex.framework.util.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @ClassName: PreferenceInject
 * @Description: 该类主要是注解PreferenceInject
 */
@Target ( { ElementType.FIELD } )
@Retention ( RetentionPolicy.RUNTIME )
public @interface PreferenceInject {
	String value ( );
}
