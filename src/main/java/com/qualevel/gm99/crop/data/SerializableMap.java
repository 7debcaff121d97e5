package com.qualevel.gm99.crop.data;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a parameter map in an Intent extra.
 */
public class SerializableMap implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until setMap; the map given must itself be Serializable, as HashMap is.
	 */
	private Map<String, String> map;

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}
