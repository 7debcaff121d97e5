// Stand-in for a class of JPush's renamed Gson copy: the hook b.java fills in, which makes a reader
// read the name it is at as a value.
package com.google.gson.jpush.internal;

import com.google.gson.jpush.b.a;

public abstract class u {

	public abstract void a(a parama);
}
