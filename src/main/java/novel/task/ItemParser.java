package novel.task;

import org.json.JSONObject;

/**
 * Builds one result from one item of an answer.
 */
public interface ItemParser {
    Object parseItem(JSONObject item);
}
