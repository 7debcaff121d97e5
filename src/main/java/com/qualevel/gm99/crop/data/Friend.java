/*
 * Holds one friend's id, name, picture URL and a separately set fb id, with plain getters and
 * setters. The values can be filled one at a time or parsed from a JSON object.
 */
package com.qualevel.gm99.crop.data;

import org.json.JSONObject;

/**
 * <p>
 * ClassName：Friend.java
 * </p>
 * 
 */
public class Friend {

	private String mTempId;
	private String mName;
	private String mPicture;
	private String mFbId;

	public Friend(){
		
	}
	
	public Friend(JSONObject json){
		mTempId = json.optString("id");//临时ID
		mName = json.optString("name");
		// The URL is read from the nested path picture.data.url. optString gives "" for a missing
		// key, but the picture and data objects must be present.
		mPicture = json.optJSONObject("picture").optJSONObject("data").optString("url");
		// A JSON object gives no fb id; it is filled only through setFbId.
		mFbId = null;
	}
	
	public String getTempId() {
		return mTempId;
	}

	public void setName(String name) {
		this.mName = name;
	}
	public String getName() {
		return mName;
	}
	public void setPicture(String picture) {
		this.mPicture = picture;
	}
	public String getPicture() {
		return mPicture;
	}
	public void setFbId(String fbId) {
		this.mFbId = fbId;
	}
	public String getFbId() {
		return mFbId;
	}
	@Override
	public String toString() {
		return "Friend [mTempId=" + mTempId + ", mName=" + mName
				+ ", mPicture=" + mPicture + ", mFbId=" + mFbId + "]";
	}


	
	
	
}
