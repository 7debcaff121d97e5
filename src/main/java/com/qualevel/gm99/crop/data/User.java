package com.qualevel.gm99.crop.data;

/**
 * A Facebook friend: id, name and picture url.
 */
public class User {

	/**
	 * All three fields stay null until their setters are called.
	 */
	private String id;
	private String name;
	private String pUrl;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPUrl(String pUrl) {
		this.pUrl = pUrl;
	}
}
