/*
 * A stand-in for Alicom fusion auth's FusionUploadRequest (Aliyun number authentication SDK), which
 * is not served here: the monitor-upload body, with the members the app calls. Nothing is sent.
 */
package com.alicom.fusion.auth.logger.model;

import com.nirvana.tools.jsoner.JsonType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class FusionUploadRequest {
    private List<? extends JsonType> uploadMonitorDTOList;

    public void setUploadMonitorDTOList(List<? extends JsonType> list) { this.uploadMonitorDTOList = list; }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        if (uploadMonitorDTOList != null) {
            for (JsonType item : uploadMonitorDTOList) array.put(item.toJson());
        }
        try {
            json.put("UploadMonitorDTOList", array);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
