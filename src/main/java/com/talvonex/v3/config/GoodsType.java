package com.talvonex.v3.config;

/**
 * 商品类型
 * */
public class GoodsType {
	
	/**
	 * @trim 9块邮
	 * */
	public int returnJiuKuYou(){
		int type = 1;
		return type;
	}
	
	/**
	 * @trim 特卖
	 * */
	public int returnTejia(){
		int type = 2;
		return type;
	}
	
	/**
	 * @trim 清仓
	 * */
	public int returnQingcang(){
		int type = 3;
		return type;
	}
	
	/**
	 * @trim 聚划算
	 * */
	public int returnJHS(){
		int type = 4;
		return type;
	}
	
	/**
	 * @trim 美妆
	 * */
	public int returnJMZ(){
		int type = 5;
		return type;
	}
	
	/**
	 * @trim 拍拍
	 * */
	public int returnPaipai(){
		int type = 6;
		return type;
	}
	
	/**
	 * @trim 生鲜
	 * */
	public int returnMXS(){
		int type = 7;
		return type;
	}
	
	/**
	 * @trim 跳转购买
	 * */
	public int returnGoto(){
		int type = 8;
		return type;
	}
}
