/*
 * Parses the update endpoint's reply into an UpdateModel: null or empty text gives null, and
 * non-JSON gives point_out errorToJson. An update of "0" gives noUpdate, any other update value
 * with url, version and content gives success, and a missing key gives errorJson.
 */
package com.talvonex.v3.conn;

import com.talvonex.v3.model.UpdateModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新解析类
 * */
public class UpdateConn {
	/**
	 * @trim 解析版本更新接口返回的数据
	 * */
	public UpdateModel update(String data){
		if(data==null||data.equals("")){
			return null;
		}
		UpdateModel update = new UpdateModel();
		JSONObject jObj = null;
		try {
			jObj = new JSONObject(data);
		} catch (JSONException e) {
			update.setPoint_out("errorToJson");
			return update;
		}
		try {
			if(jObj.getString("update").equals("0")){
				update.setPoint_out("noUpdate");
			}else{
				update.setUrl(jObj.getString("url"));
				update.setVersion(jObj.getString("version"));
				update.setContent(jObj.getString("content"));
				update.setPoint_out("success");
			}
		} catch (JSONException e) {
			update.setPoint_out("errorJson");
		}
		return update;
	}
}
