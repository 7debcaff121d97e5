// Stand-in for a class of JPush's renamed Gson copy: the reader over a parsed tree, which reads a name as a
// value its own way.
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.b.a;

public class h extends a {

	/** The name just read is read next as a string value. */
	public String pendingName;
	public String pendingValue;

	public void o() {
		pendingValue = pendingName;
		pendingName = null;
	}
}
