package net;

import org.json.JSONObject;

/**
 * The answer's json object and the tag it carries.
 */
public class TaskResponse {
    public JSONObject json;
    public String tag;
}
