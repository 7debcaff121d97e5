package com.syvavex.framework.util.json;

/**
 * Names the result type of SyvaVexHttpApi's request handle only; the response body itself is
 * delivered as text and parsed with org.json.
 */
public class JSONObject {
}
