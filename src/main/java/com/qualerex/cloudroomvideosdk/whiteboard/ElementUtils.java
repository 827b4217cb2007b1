/*
 * Converts whiteboard elements to and from JSON with Gson, choosing the concrete class from each
 * object's numeric type field through GetElementClass. Only type 4 is mapped, to HandPenElement.
 * Any other type is logged, then returns null for a single element or is skipped in a list.
 * Single-element parsing lets parse errors propagate, while list parsing catches them and returns
 * whatever it collected before the failure.
 */
package com.qualerex.cloudroomvideosdk.whiteboard;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ElementUtils {
    private static final String TAG = "ElementUtils";

    public static BaseElement CoverJsonToElement(String elementData) {
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(elementData);
        return CoverJsonToElement(gson, jsonElement);
    }

    public static BaseElement CoverJsonToElement(Gson gson, JsonElement jsonElement) {
        BaseElement element = null;
        // Throws if the JSON is not an object. A missing type field makes get return null, so the
        // getAsInt call fails.
        int type = jsonElement.getAsJsonObject().get("type").getAsInt();
        Type objType = ElementUtils.GetElementClass(type);
        if (objType == null) {
            Log.w(TAG, "unknown element type:" + type);
            return null;
        }

        // Deserialising against the concrete class lets Gson fill subclass fields such as pixel
        // and dot, which a BaseElement target could not hold.
        element = gson.fromJson(jsonElement, objType);
        return element;
    }

    public static String CoverElementToJson(BaseElement element) {
        Gson gson = new Gson();
        Type objType = ElementUtils.GetElementClass(element.type);
        if (objType == null) {
            Log.w(TAG, "unknown element type:" + element.type);
            return null;
        }
        // Passing the concrete type makes Gson also write subclass fields; a HandPenElement, for
        // example, includes pixel, style and dot.
        return gson.toJson(element, objType);
    }

    public static ArrayList<BaseElement> CoverJsonToElementList(String elementDatas) {
        ArrayList<BaseElement> elementList = new ArrayList<BaseElement>();
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // Input that is not a JSON array throws here, and the caller receives the empty list.
            JsonArray jsonArray = parser.parse(elementDatas).getAsJsonArray();
            BaseElement element;
            for (JsonElement info : jsonArray) {
                int type = info.getAsJsonObject().get("type").getAsInt();
                Type objType = ElementUtils.GetElementClass(type);
                if (objType == null) {
                    Log.w(TAG, "unknown element type:" + type);
                    continue;
                }
                element = gson.fromJson(info, objType);
                elementList.add(element);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return elementList;
    }

    /**
     * Serialises a list into one JSON array string, the reverse of the String overload. Elements
     * with unmapped types are left out, so a list with no mapped types gives [].
     */
    public static String CoverJsonToElementList(ArrayList<BaseElement> elementList) {
        JsonArray jsonArray = new JsonArray();
        JsonElement jsonElement = null;
        Type objType = null;
        Gson gson = new Gson();
        for (BaseElement element : elementList) {
            objType = ElementUtils.GetElementClass(element.type);
            if (objType == null) {
                Log.w(TAG, "unknown element type:" + element.type);
                continue;
            }
            jsonElement = gson.toJsonTree(element, objType);
            jsonArray.add(jsonElement);
        }
        return gson.toJson(jsonArray);
    }

    public static Type GetElementClass(int type) {
        Type objType = null;
        switch (type) {
            // Matches the type code that HandPenElement's constructor sets.
            case 4:
                objType = HandPenElement.class;
                break;
        }
        return objType;
    }
}
