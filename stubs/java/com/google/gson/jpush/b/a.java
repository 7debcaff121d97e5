// Stand-in for a class of JPush's renamed Gson copy: the JSON reader, cut down to the state that b.java reads
// and moves. It reads no input, so the state is whatever was set.
package com.google.gson.jpush.b;

public class a {

	/** Kind of the next token; 0 while not yet worked out. */
	int i;
	int line = 1;
	int column = 1;
	String path = "$";

	/** Works out the kind of the next token. */
	int p() {
		return i;
	}

	/** The next token, as text. */
	public String f() {
		return String.valueOf(i != 0 ? i : p());
	}

	public int u() {
		return line;
	}

	public int q() {
		return column;
	}

	static int access$3100(a r) {
		return r.p();
	}

	static String access$3200(a r) {
		return r.path;
	}
}
