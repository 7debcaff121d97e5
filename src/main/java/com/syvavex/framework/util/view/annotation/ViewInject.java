/*
 * Marks a field with an int value and a parentId defaulting to 0, matching the fields
 * ViewInjectInfo holds.
 */
package com.syvavex.framework.util.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @ClassName: ViewInject
 * @Description: 该类主要目的是注册View注解
 */
@Target ( { ElementType.FIELD } )
@Retention ( RetentionPolicy.RUNTIME )
public @interface ViewInject {
	int value ( );

	int parentId ( ) default 0;
}
