/*
 * Maps one JSON item to an AdInfo carrying its ad_info string; null input gives null.
 */
package novel.task;

import model.AdInfo;

import org.json.JSONObject;

public final class AdParser implements ItemParser {

	@Override
	public Object parseItem(JSONObject item) {
		if (item == null)
			return null;
		AdInfo info = new AdInfo();
		info.adInfo = item.optString("ad_info");
		return info;
	}
}
