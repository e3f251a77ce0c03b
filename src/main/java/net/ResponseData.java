package net;

import org.json.JSONObject;

import java.util.List;

/**
 * The answer's items; null when the answer has no items list.
 */
public class ResponseData {
    public List<JSONObject> items;
}
