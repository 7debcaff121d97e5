/*
 * Pairs an injected value with a parent id. Equality needs both to match, with value compared
 * null-safely by equals, so instances can key hash collections.
 */
package com.syvavex.framework.util.view;

/**
 * @ClassName: ViewInjectInfo
 * @Description: 该类主要目的是注册View解析
 */
public class ViewInjectInfo {

    public Object value;
    public int parentId;

    @Override
    public boolean equals ( Object o ) {
        boolean equals = false;

        if ( this == o ) {
            equals = true;
        } else if ( o instanceof ViewInjectInfo ) {
            ViewInjectInfo obj = ( ViewInjectInfo ) o;

            if ( parentId == obj.parentId ) {

                if ( this.value == null ) {
                    equals = obj.value == null;
                } else {
                    equals = this.value.equals ( obj.value );
                }
            }
        }

        return equals;
    }

    @Override
    public int hashCode ( ) {
        // For example, a value hashing to 7 with parentId 2 gives 31 * 7 + 2 = 219.
        int result = value == null ? 0 : value.hashCode ( );
        result = 31 * result + parentId;

        return result;
    }

}
