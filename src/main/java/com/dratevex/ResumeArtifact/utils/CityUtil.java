/*
 * Reads city.json once from the assets, when the class first loads, and keeps it in dataJson.
 * Callers then step down through it: GetCity fills entries with the array under a key, and
 * JsonToStringArray turns one of those arrays into names for pickers.
 */
package com.dratevex.ResumeArtifact.utils;

import com.dratevex.ResumeArtifact.ui.base.MyApplication;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Province and city names from assets/city.json: {"城市代码":[{"省":..,"市":[{"市名":..}]}]}.
 */
public class CityUtil {

	public static JSONObject dataJson;

	/** The objects of the array that GetCity read last. */
	public static JSONObject[] entries;

	static {
		// Needs MyApplication.onCreate to have run; otherwise the exception is printed and
		// dataJson stays null.
		try {
			InputStream in = MyApplication.getInstance().getAssets().open("city.json");
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			in.close();
			dataJson = new JSONObject(new String(buffer, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills entries with the objects of json's array under key; a null json means dataJson.
	 */
	public static void GetCity(JSONObject json, String key) throws JSONException {
		// Example: GetCity(null, "城市代码") fills entries with the province objects, and one
		// province's "市" array can then be passed back in.
		JSONArray array = (json == null ? dataJson : json).getJSONArray(key);
		entries = new JSONObject[array.length()];
		for (int i = 0; i < array.length(); i++) {
			entries[i] = array.getJSONObject(i);
		}
	}

	/**
	 * The province names ("省") for type 0, the city names ("市名") for type 1.
	 */
	public static String[] JsonToStringArray(JSONArray array, int type) throws JSONException {
		String[] names = new String[array.length()];
		for (int i = 0; i < array.length(); i++) {
			// Any type other than 0 reads "市名", and a row that lacks the key throws JSONException.
			names[i] = array.getJSONObject(i).getString(type == 0 ? "省" : "市名");
		}
		return names;
	}
}
