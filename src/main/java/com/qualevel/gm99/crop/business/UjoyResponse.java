/*
 * Plain holder pairing an integer flag with a JSON response object, with a getter and a setter for
 * each.
 */
package com.qualevel.gm99.crop.business;

import org.json.JSONObject;

public class UjoyResponse {
	private int flag;
	private JSONObject response;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public JSONObject getResponse() {
		return response;
	}

	public void setResponse(JSONObject response) {
		this.response = response;
	}
}
