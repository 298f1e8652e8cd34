/*
 * A JSONObject that gathers request parameters through setInput overloads. Each overload calls put
 * and only prints the stack trace when put raises JSONException, so callers need no try/catch and
 * a failed put leaves the key as it was. The String constructor parses existing JSON and does
 * throw on bad input.
 */
package com.telvanex.httprequest;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestParamBean extends JSONObject{
    public RequestParamBean(){

    }

    public RequestParamBean(String json) throws JSONException {
        super(json);
    }



    public void setInput(String key, String name){
        try {
            // With org.json, a null name removes the key instead of storing a null.
            put(key, name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setInput(String key, int value){
        try {
            put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setInput(String key, long value){
        try {
            put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setInput(String key , float value){
        try {
            // The float is widened to double; a NaN or infinite value makes put throw, which is
            // only logged here.
            put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setInput(String key, File file){
        try {
            // The File object itself is stored, not the file's contents.
            put(key, file);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setInput(String key, JSONArray value){
        try {
            put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setInput(String key, Object value) {
        try {
            put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
