// Stand-in for Facebook SDK 3.x: a Graph API object, a view on a JSON object.
package com.facebook.model;

import org.json.JSONObject;

/**
 * Has only getInnerJSONObject, unlike the SDK.
 */
public interface GraphObject {
    JSONObject getInnerJSONObject();

    final class Factory {
        private Factory() {
        }

        public static GraphObject create(final JSONObject json) {
            return new GraphObject() {
                @Override
                public JSONObject getInnerJSONObject() {
                    return json;
                }
            };
        }
    }
}
