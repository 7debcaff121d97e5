// Stand-in for a class of JPush's renamed Gson copy: the reader over a parsed tree. It holds no tree, so
// reading a name as a value does nothing.
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.b.a;

public class h extends a {

	public void o() {
	}
}
