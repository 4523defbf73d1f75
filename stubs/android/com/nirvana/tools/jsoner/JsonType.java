/*
 * A stand-in for Alibaba nirvana tools' JsonType, which is not served here: a value read from and
 * written back to a JSON object.
 */
package com.nirvana.tools.jsoner;

import org.json.JSONObject;

public class JsonType {
    private JSONObject json = new JSONObject();

    public void fromJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }
}
