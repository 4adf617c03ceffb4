/*
 * Wraps one shared Gson instance to convert objects to and from JSON text. The list helpers build
 * a TypeToken for the concrete element type. Without it, erasure would hide the element type from
 * Gson, and the lists would not be filled with Column, AskGovBean or the other bean types.
 */
package com.galvovex.liangshanfabu.util;

import com.galvovex.liangshanfabu.askgov.bean.AskGovBean;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.comment.bean.Comment;
import com.galvovex.liangshanfabu.newsdetail.bean.FocusData;
import com.galvovex.liangshanfabu.politicalSituation.bean.LocalPsBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/** Json处理类 */
public class GsonUtil {

	/**
	 * A single instance with default settings, shared by every method here.
	 */
	static Gson gson = new Gson();

	public static String toJson(Object other){
		return gson.toJson(other);
	}

	public static <T> T fromJson(String json, Class<T> type){
		return gson.fromJson(json, type);
	}

	/**
	 * Serializes using the declared list type, so each element is written from Column's fields.
	 */
	public static String columnListToJson(ArrayList<Column> objects){
		Type listType = new TypeToken<ArrayList<Column>>(){}.getType();
		return gson.toJson(objects,listType);
	}

	/**
	 * Returns Object, so callers cast the result to the type they described with the Type
	 * argument.
	 */
	public static Object fromJson(String json,Type type){
		return gson.fromJson(json, type);
	}

	public static ArrayList<Column> parseColumnList(String json) {
        Type listType = new TypeToken<ArrayList<Column>>(){}.getType();
		return gson.fromJson(json, listType);
	}

	public static String mapListToJson(ArrayList<HashMap<String,String>> objects){
		Type listType = new TypeToken<ArrayList<HashMap<String,String>>>(){}.getType();
		return gson.toJson(objects,listType);
	}

	public static ArrayList<AskGovBean> parseAskGovList(String json) {
		Type listType = new TypeToken<ArrayList<AskGovBean>>(){}.getType();
		return gson.fromJson(json, listType);
	}

	public static ArrayList<FocusData> parseFocusList(String json) {
		Type listType = new TypeToken<ArrayList<FocusData>>(){}.getType();
		return gson.fromJson(json, listType);
	}

	public static ArrayList<Comment.Attachment> parseCommentAttachments(String json) {
		Type listType = new TypeToken<ArrayList<Comment.Attachment>>(){}.getType();
		return gson.fromJson(json, listType);
	}

	public static ArrayList<LocalPsBean> parseLocalPsList(String json,Type dataType) {
		Type listType = new TypeToken<ArrayList<LocalPsBean>>(){}.getType();
		return gson.fromJson(json, listType);
	}
}
