/*
 * Wraps fastjson parsing in helpers for several jobs: whole-object decoding with a fallback
 * instance, an object plus an embedded list, nested-key lookups, building lists and letter-grouped
 * city lists. Only fromJson and parseCities check that the input looks like a JSON object before
 * parsing. parseBuildings catches every exception. The remaining methods let parse errors and
 * absent keys surface to the caller.
 */
package com.alralix.hjms.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alralix.hjms.model.City;
import com.alralix.hjms.model.PairData;
import com.alralix.hjms.bean.house.Building;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供json解析所需的方法
 */
public class JsonUtil {
	
	private static final String TAG = "JsonUtil";

	
	/**
	 * 
	 * @param json 需要解析的json字符串
	 * @param clazz json字符串解析到的对象类
	 * @return 返回泛型的实例，假如json字符串不为json对象将返回泛型的实例的默认构造
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		T t = null;
		// Only a non-empty string that starts with { and ends with } is parsed; "[]" or " {}" with
		// a leading space yields a default-constructed instance instead.
		if (!TextUtils.isEmpty(json) && json.startsWith("{") && json.endsWith("}")) {
			t = JSON.parseObject(json, clazz);
		} else {
			try {
				// Fails when clazz has no accessible no-arg constructor; the exception is printed
				// and null is returned.
				t = clazz.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return t;
	}
	
	/**
	 * 同时解析对象和列表
	 * 
	 * @param json
	 *            需要解析的json字符串
	 * @param clazz1 整个json字符串解析到的对象类
	 * @param clazz2 列表元素解析到的对象类
	 * @return 包含列表和对象的PairData
	 */
	public static <T1, T2> PairData<T1, T2> parseListAndObject(String json,
			Class<T1> clazz1, Class<T2> clazz2, String listKey, String tKey) {
		PairData<T1, T2> pairData = new PairData<T1, T2>();

		JSONObject jsonObject = JSON.parseObject(json);
		T1 t1 = null;
		T2 t2 = null;
		List<T2> tList = null;
		if (TextUtils.isEmpty(listKey)) {
			// An empty listKey reads the array under tKey at the top level; otherwise the array is
			// read under listKey.tKey, e.g. {"page":{"rows":[...]}} with listKey page and tKey
			// rows.
			tList = JSONArray.parseArray(jsonObject.getString(tKey), clazz2);
		} else {
			tList = JSONArray.parseArray(jsonObject.getJSONObject(listKey)
					.getString(tKey), clazz2);
		}
		// The full string is parsed a second time into clazz1, independent of the list extraction
		// above.
		t1 = JSON.parseObject(json, clazz1);

		pairData.setList(tList);
		pairData.setT1(t1);
		return pairData;
	}
	
	public static String getNestedString(String json, String key0, String key){
		JSONObject jsonObject = JSON.parseObject(json);
		jsonObject = jsonObject.getJSONObject(key0);
		return jsonObject.getString(key);
	}
	
	public static String getNestedJson(String json, String key1, String key2, String key3){
		JSONObject jsonObject = JSON.parseObject(json);
		jsonObject = jsonObject.getJSONObject(key1).getJSONObject(key2).getJSONObject(key3);
		LogUtil.debug(TAG, jsonObject.toJSONString());
		return jsonObject.toJSONString();
	}
	
	
	public static List<Building> parseBuildings(String json){
		List<Building> list = null;
		try {
			// When "buildings" is absent, getString gives null and parseArray returns null, so the
			// whole string is read as one Building: {"id":1} becomes a one-element list.
			list = JSONArray.parseArray(JSON.parseObject(json).getString("buildings"), Building.class);
		if (list == null) {
			list = new ArrayList<Building>();
			list.add(JsonUtil.fromJson(json, Building.class));
		}
		} catch (Exception e) {
			// On any failure the whole string is still added as a single Building, after whatever
			// the list already held.
			LogUtil.error(TAG, "parseJsonArray" + json);
			if (list == null) {
				list = new ArrayList<Building>();
			}
			list.add(JsonUtil.fromJson(json, Building.class));
		}
		return list;
	}
	
	
	/**
	 * 城市数据按首字母分组的键
	 */
	public static String[] letters = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	public static List<City> parseCities(String json){
		List<City> list = new ArrayList<City>();
		if (TextUtils.isEmpty(json) || !json.startsWith("{") || !json.endsWith("}")) {
			return list;
		}
		JSONObject jsonObject = JSON.parseObject(JSON.parseObject(json).getString("data"));
		// Walks a to z in order, so cities come out grouped by letter whatever the key order in
		// the data; keys other than single lowercase letters are ignored.
		for(int i=0; i<letters.length; i++){
			if (jsonObject.containsKey(letters[i].toLowerCase())) {
				JSONArray jsonArray = jsonObject.getJSONArray(letters[i].toLowerCase());
				for (int j = 0; j < jsonArray.size(); j++) {
					City city = new City();
					JSONObject cityJson = (JSONObject) jsonArray.get(j);
					city.setCityId(cityJson.getIntValue("cityId"));
					city.setName(cityJson.getString("name"));
					city.setLatitude(cityJson.getString("latitude"));
					city.setLongitude(cityJson.getString("longitude"));
					list.add(city);
				}
			}
		}
		return list;
	}
	
	public static String getJsonArray(String json, String key){
		JSONArray array = JSON.parseObject(json).getJSONArray(key);
		return JSONArray.toJSONString(array);
	}
	
	
	
}
