/*
 * Marks a type with a single int value, kept at runtime so reflection can read it from the class.
 */
package com.syvavex.framework.util.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @ClassName: ContentView
 * @Description: 该类主要是注解ContentView
 */
@Target ( { ElementType.TYPE } )
@Retention ( RetentionPolicy.RUNTIME )
public @interface ContentView {
	int value ( );
}
