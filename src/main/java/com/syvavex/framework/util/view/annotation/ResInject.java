/*
 * Marks a field with a resource id and a ResType, the same two values ResLoader.loadRes takes
 * alongside a Context.
 */
package com.syvavex.framework.util.view.annotation;

import com.syvavex.framework.util.view.ResType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @ClassName: ResInject
 * @Description: 该类主要是注解ResInject
 */
@Target ( { ElementType.FIELD } )
@Retention ( RetentionPolicy.RUNTIME )
public @interface ResInject {
	int id ( );

	ResType type ( );
}
