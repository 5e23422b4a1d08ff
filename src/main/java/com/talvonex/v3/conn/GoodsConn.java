/*
 * Turns a goods-list JSON response into a GoodsDataModel holding an array of GoodsModel and a
 * status string. The type argument, compared against GoodsType values, decides which JSON field
 * names fill which GoodsModel fields. The status is "success" when every item parses,
 * "errorToJson" when the text is not a JSON object, and "errorJson" for a missing field or an
 * unknown type. Null or empty input returns null instead of a model.
 */
package com.talvonex.v3.conn;

import com.talvonex.v3.config.GoodsType;
import com.talvonex.v3.model.GoodsDataModel;
import com.talvonex.v3.model.GoodsModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品解析类
 * */
public class GoodsConn {
	/**
	 * @trim　对异步请求返回的数据进行解析
	 * */
	public GoodsDataModel getData(String data,int type){
		GoodsDataModel goodsData = new GoodsDataModel();
		GoodsType goodsT = new GoodsType();
		// Callers must check for null here, because no status string is available in this case.
		if(data==null||data.equals("")){
			goodsData = null;
		}else{
			JSONObject jObj = null;
			try {
				jObj = new JSONObject(data);
				System.out.println(jObj);
			} catch (JSONException e) {
				// The text is not a JSON object, so the model is returned early with no goods.
				goodsData.setPoint_out("errorToJson");
				return goodsData;
			}
			JSONArray json_items;
			try {
				// A missing or non-array "items" key throws and ends in the "errorJson" branch
				// below.
				json_items = jObj.getJSONArray("items");
				int num = json_items.length();
				// Sized to the item count and filled by index in response order.
				GoodsModel[] goods = new GoodsModel[num];
				for(int i = 0;i<num;i++){
					// The type is tested again for each item, but its value never changes, so
					// every item follows the same branch.
					if(type==goodsT.returnJiuKuYou()||type==goodsT.returnTejia()){
						//解析9块邮、特卖数据
						JSONObject json = json_items.getJSONObject(i);
						GoodsModel goods_ = new GoodsModel();
						goods_.setCid(json.getString("cid"));
						goods_.setCost(json.getString("cost"));
						goods_.setId(json.getString("id"));
						goods_.setPic(json.getString("pic"));
						goods_.setPid(json.getString("pid"));
						goods_.setPrice(json.getString("price"));
						goods_.setSales(json.getString("sales"));
						goods_.setTitle(json.getString("title"));
						goods[i] = goods_;
					}else if(type==goodsT.returnQingcang()){
						//解析清仓数据
						JSONObject json = json_items.getJSONObject(i);
						GoodsModel goods_ = new GoodsModel();
						goods_.setCid(json.getString("cid"));
						goods_.setCost(json.getString("cost"));
						goods_.setId(json.getString("num_iid"));
						goods_.setPic(json.getString("pic_url"));
						goods_.setPid(json.getString("pid"));
						goods_.setPrice(json.getString("price"));
						goods_.setSales(json.getString("sales"));
						goods_.setTitle(json.getString("title"));
						goods[i] = goods_;
					}else if(type==goodsT.returnJHS()||type==goodsT.returnJMZ()){
						//解析聚划算、美妆数据
						JSONObject json = json_items.getJSONObject(i);
						GoodsModel goods_ = new GoodsModel();
						goods_.setDiscount(json.getString("discount"));
						goods_.setCost(json.getString("cost"));
						goods_.setId(json.getString("num_iid"));
						goods_.setPic(json.getString("pic_url"));
						goods_.setPrice(json.getString("price"));
						goods_.setSales(json.getString("sales"));
						goods_.setTitle(json.getString("title"));
						goods_.setPost(json.getString("post"));
						goods[i] = goods_;
					}else if(type==goodsT.returnPaipai()){
						//解析拍拍数据
						JSONObject json = json_items.getJSONObject(i);
						GoodsModel goods_ = new GoodsModel();
						goods_.setId(json.getString("commId"));
						goods_.setPic(json.getString("bigUri"));
						goods_.setPrice(json.getString("price"));
						goods_.setSales(json.getString("saleNum"));
						goods_.setTitle(json.getString("title"));
						goods[i] = goods_;
					}else if(type==goodsT.returnMXS()){
						//解析生鲜数据
						JSONObject json = json_items.getJSONObject(i);
						GoodsModel goods_ = new GoodsModel();
						// For this type the "sales" value is stored in the cost field, and no
						// sales value is set.
						goods_.setCost(json.getString("sales"));
						goods_.setId(json.getString("num_iid"));
						goods_.setPic(json.getString("img"));
						goods_.setPrice(json.getString("price"));
						goods_.setTitle(json.getString("title"));
						goods_.setSpecifications(json.getString("specifications"));
						goods[i] = goods_;
					}else if(type==goodsT.returnGoto()){
						//解析跳转购买数据
						JSONObject json = json_items.getJSONObject(i);
						GoodsModel goods_ = new GoodsModel();
						goods_.setCost(json.getString("cost"));
						goods_.setPost(json.getString("post"));
						goods_.setId(json.getString("id"));
						goods_.setPic(json.getString("pic"));
						goods_.setPrice(json.getString("price"));
						goods_.setTitle(json.getString("title"));
						goods_.setUrl(json.getString("url"));
						goods[i] = goods_;
					}else{
						// An unknown type stops at the first item with "errorJson". If "items" is
						// empty, the loop never runs and an unknown type still returns "success"
						// with an empty array.
						goodsData.setPoint_out("errorJson");
						return goodsData;
					}
				}
				goodsData.setGoods(goods);
				goodsData.setPoint_out("success");
			} catch (JSONException e) {
				e.printStackTrace();
				// Any missing key in any item lands here. Items parsed so far are dropped, because
				// setGoods has not been called yet.
				goodsData.setPoint_out("errorJson");
				return goodsData;
			}
		}
		return goodsData;
	}
}
