/*
 * Turns the service-list JSON reply into ServiceItem objects, one per array entry, kept in array
 * order.
 */
package com.belvimex.hxticool.pay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads {"servicelist":[{"service_id","service_name","display_name","price"}]}.
 */
public final class ServiceParser {

	/**
	 * Returns a raw list of ServiceItem. Any missing key, wrong type or malformed text throws
	 * JSONException, and then no partial list is returned. An empty servicelist array yields an
	 * empty list.
	 */
	public final ArrayList parseServices(String json) throws JSONException {
		ArrayList services = new ArrayList();
		JSONArray array = new JSONObject(json).getJSONArray("servicelist");
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			ServiceItem item = new ServiceItem();
			item.id = object.getInt("service_id");
			item.serviceName = object.getString("service_name");
			item.displayName = object.getString("display_name");
			// The price is stored with a fixed label in front, so callers show priceText as it is
			// and never the bare number.
			item.priceText = "一口价:" + object.getString("price");
			services.add(item);
		}
		return services;
	}
}
