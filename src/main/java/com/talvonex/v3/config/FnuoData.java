/*
 * Holds the server endpoints, API method names and the request key used across the app. Each URL
 * method appends a mobile entry query, with an m parameter naming the operation, to one base
 * address. That base is read once from the system property fnuo.url with a built-in default. The
 * request key is the lowercase MD5 hex of a fixed string, produced by compute.
 */
package com.talvonex.v3.config;

import java.security.MessageDigest;

public class FnuoData {
	
	//这是服务器域名或ＩＰ地址
	private static String FNUO_URL = System.getProperty("fnuo.url", "http://www.shopserver.example/");
	
	//这是服务器域名或ＩＰ地址
	private static String FNUO_YUN = "http://cloud.platform.example/cloudapi/mobile.php";	
	
	/**
	 * @trim 返回解析后的key值
	 * */
	public String returnKey(){
		// Recomputed on every call rather than cached. HelloActivity sends the result as the
		// "secret" parameter.
		String key = compute("YOUR_APP_SECRET");
		return key;
	}
	
	/**
	 * @trim 返回服务器授权地址
	 * */
	public String returnShouquanURL (){
		// The authorization endpoint is the bare mobile entry with no m parameter; every other URL
		// method adds one.
		String url = FNUO_URL+"index.php?a=mobile";
		return url;
	}
	
	/**
	 * @trim 返回应用更新地址
	 * */
	public String returnUpdateURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=update";
		return url;
	}
	
	/**
	 * @trim 返回积分兑换规则地址
	 * */
	public String returnIntegralSetURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=getIntegralSet";
		return url;
	}
	
	/**
	 * @trim 返回云服务地址
	 * */
	public String returnYunURL(){
		String url = FNUO_YUN;
		return url;
	}
	
	/**
	 * @trim 返回拍拍商品地址
	 * */
	public String returnPaipaiGoodsURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=paipai";
		return url;
	}
	
	/**
	 * @trim 返回专题商品地址
	 * */
	public String returnZtGoodsURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=ztgoods";
		return url;
	}
	
	/**
	 * @trim 返回淘宝商品解析接口数据地址
	 * */
	public String returnTaobaoURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=taobao";
		return url;
	}
	
	/**
	 * @trim 返回购买跳转链接地址
	 * */
	public String returnGotoBuyURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=gotobuy";
		return url;
	}
	
	/**
	 * @trim 返回首页广告与闪屏
	 * */
	public String returnAdvertURL(){
		// Returns the same string as returnAdvert.
		String url = FNUO_URL+"index.php?a=mobile&m=advert";
		return url;
	}
	
	/**
	 * @trim 返回用户头像信息及签到信息地址
	 * */
	public String returnHeadImgURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=headimg";
		return url;
	}
	
	/**
	 * @trim 返回用户登陆地址
	 * */
	public String returnLoginURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=login";
		return url;
	}
	
	/**
	 * @trim 返回分类信息地址
	 * */
	public String returnFenleiURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=fenlei";
		return url;
	}
	
	/**
	 * @trim 返回新浪登陆地址
	 * */
	public String returnSinaLoginURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=sinaLogin";
		return url;
	}
	
	/**
	 * @trim 返回个人中心修改信息接口地址
	 * */
	public String returnUpdateUserURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=updateUser";
		return url;
	}
	
	/**
	 * @trim 返回个人中心修改密码接口
	 * */
	public String returnUpdatePwdURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=upPwd";
		return url;
	}
	
	/**
	 * @trim 返回注册页面信息
	 * */
	public String returnRegisterURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=register";
		return url;
	}

	/**
	 * @trim 返回验证码图片地址
	 * */
	public String returnGetImgURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=getImg";
		return url;
	}
	/**
	 * @trim 返回签到页面信息
	 * */
	public String returnSignURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=sign";
		return url;
	}
	
	/**
	 * @trim 返回活动信息地址接口
	 * */
	public String returnHdURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=zt";
		return url;
	}
	
	/**
	 * @trim 首页活动地址接口
	 * */
	public String returnHdHotURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=ztUp";
		return url;
	}
	
	/**
	 * @trim 返回广告链接地址接口
	 * */
	public String returnAdvert(){
		String url = FNUO_URL+"index.php?a=mobile&m=advert";
		return url;
	}
	
	/**
	 * @trim 返回活动商品地址接口
	 * */
	public String returnHdGoodsURL(){
		String url = FNUO_URL+"index.php?a=mobile&m=goods";
		return url;
	}
	
	/**
	 * @trim md5摘要（十六进制小写）
	 * */
	public static String compute(String inStr) {  
		// Stays empty and is returned when hashing fails; e.g. a null input throws inside the try
		// and yields "".
		String s = "";
	    MessageDigest md5;  
	    try {  
	        md5 = MessageDigest.getInstance("MD5");  
	        byte[] byteArray;
	        byteArray = inStr.getBytes("UTF-8");  
	        byte[] md5Bytes = md5.digest(byteArray);  
	        // MD5 gives 16 bytes, so the hex string is 32 characters.
	        StringBuffer hexValue = new StringBuffer(32);  
	        for (int i = 0; i < md5Bytes.length; i++) {  
	            // Masking with 0xff turns the signed byte into 0–255, e.g. byte -1 becomes 255,
	            // which prints as "ff" and not as a negative value.
	            int val = ((int) md5Bytes[i]) & 0xff;  
	            // Values below 16 get a leading zero, so every byte is two characters, e.g. 10
	            // becomes "0a".
	            if (val < 16) {  
	                hexValue.append("0");  
	            }  
	            hexValue.append(Integer.toHexString(val));  
	        }  
	        return hexValue.toString();  
	    } catch (Exception e) {  
	    } 
	    return s;  
	}
	
	/***
	 * 以下是入口接口
	 */
	
	/**
	 * @trim 返回首页API数据接口地址
	 * */
	public String returnHomeApi(){
		// API method names, not URLs; each returns a fixed dotted string.
		String api = "fnuo.home.get";
		return api;
	}
	
	/**
	 * @trim 返回特价条目数据接口
	 * */
	public String returnTejiaItemsApi(){
		String api = "fnuo.tejia.items.get";
		return api;
	}
	
	/**
	 * @trim 返回特价商品数据接口
	 * */
	public String returnTejiaGoodsApi(){
		String api = "fnuo.tejia.goods.get";
		return api;
	}
	
	/**
	 * @trim 返回9块邮数据接口
	 * */
	public String returnJiuKuaiYouApi(){
		String api = "fnuo.jiukuaiyou.goods.get";
		return api;
	}
	/**
	 * @trim 返回特卖数据接口
	 * */
	public String returnTejiaApi(){
		// Returns the same name as returnTejiaGoodsApi.
		String api = "fnuo.tejia.goods.get";
		return api;
	}
	
	/**
	 * @trim 返回清仓数据接口
	 * */
	public String returnQingcangApi(){
		String api = "fnuo.qingcang.goods.get";
		return api;
	}
	
	/**
	 * @trim 返回聚划算数据接口
	 * */
	public String returnJHSApi(){
		String api = "fnuo.jhs.goods.get";
		return api;
	}
	
	/**
	 * @trim 返回生鲜数据接口
	 * */
	public String returnMXSApi(){
		String api = "fnuo.fresh.goods.get";
		return api;
	}
	
	/**
	 * @trim 返回美妆数据接口
	 * */
	public String returnJMZApi(){
		String api = "fnuo.cosmetics.goods.get";
		return api;
	}
	
}
