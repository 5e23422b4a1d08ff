/*
 * Carries the goods parsed from one list response plus point_out, the outcome text the tests
 * check: success, errorToJson or errorJson.
 */
package com.talvonex.v3.model;

/**
 * 商品列表解析结果
 * */
public class GoodsDataModel {
	private GoodsModel[] goods;
	private String point_out;

	public GoodsModel[] getGoods() {
		return goods;
	}
	public void setGoods(GoodsModel[] goods) {
		this.goods = goods;
	}
	public String getPoint_out() {
		return point_out;
	}
	public void setPoint_out(String point_out) {
		this.point_out = point_out;
	}
}
