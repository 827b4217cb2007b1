/*
 * Turn string lists, string maps and mixed-value maps into org.json arrays or objects, or into the
 * JSON text of those. Each *JsonStr method builds the object with its matching *JsonObj method and
 * returns its toString.
 */
package com.qualerex.cloudroomvideosdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CRJsonHelper {
    public static String stringListToJsonStr(List<String> list) {
        final JSONArray json = stringListToJsonObj(list);
        return json.toString();
    }

    public static JSONArray stringListToJsonObj(List<String> list) {
        final JSONArray json = new JSONArray();
        for (String val : list) {
            json.put(val);
        }
        return json;
    }

    public static String stringMapToJsonStr(HashMap<String, String> map) {
        final JSONObject json = stringMapToJsonObj(map);
        return json.toString();
    }

    public static JSONObject stringMapToJsonObj(HashMap<String, String> map) {
        final JSONObject json = new JSONObject();
        // A JSONException on one entry is printed and that entry is skipped; the rest are still
        // added.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public static String objectMapToJsonStr(HashMap<String, Object> map) {
        final JSONObject json = objectMapToJsonObj(map);
        return json.toString();
    }

    public static JSONObject objectMapToJsonObj(HashMap<String, Object> map) {
        final JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            final Object obj = entry.getValue();
            try {
                // Integer is tested before Number so it goes through the int overload. A
                // non-finite Double makes put throw, and that entry is skipped. Values of any
                // other type, null included, are silently left out.
                if (obj instanceof Integer) {
                    json.put(entry.getKey(), ((Integer) obj).intValue());
                } else if (obj instanceof String) {
                    json.put(entry.getKey(), (String) obj);
                } else if (obj instanceof Boolean) {
                    json.put(entry.getKey(), (Boolean) obj);
                } else if (obj instanceof Number) {
                    json.put(entry.getKey(), (Number) obj);
                } else if (obj instanceof Character) {
                    json.put(entry.getKey(), (Character) obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
