/*
 * Joins the recognized text in a speech result JSON: for each entry of the ws array it appends the
 * w string of the first cw candidate. A parse error is printed, and the text gathered so far is
 * returned, which is empty if the input itself fails to parse.
 */
package com.galvovex.liangshanfabu.util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechResultParser {
    public static String parseSpeechResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret.toString();
    }
}
