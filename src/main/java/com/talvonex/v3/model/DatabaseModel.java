/*
 * Supplies fixed string names used for stored settings and data; each method just returns its
 * constant. In the shown code, HelloActivity opens its preferences file under returnTag and stores
 * the integral rule under returnIntegral. Changing a string that is already in use points reads at
 * a different file or key, so values saved under the old name are no longer found.
 */
package com.talvonex.v3.model;

public class DatabaseModel {

	/**
	 * @trim 标记名称
	 * */
	public String returnTag(){
		// Used as the shared preferences file name, not as a key inside it.
		String tag = "FNUO_TAG";
		return tag;
	}
	
	/**
	 * @trim 用户访问地址
	 * */
	public String returnURL(){
		String key = "FNUO_URL";
		return key;
	}
	
	/**
	 * @trim 提示时间
	 * */
	public String returnTimu(){
		String key = "FNUO_TIMU";
		return key;
	}
	/**
	 * @trim 更换主题
	 * */
	public String returnTheme(){
		String key = "FNUO_THEME";
		return key;
	}
	/**
	 * @trim 是否首次使用
	 * */
	public String returnFirst(){
		String key = "FNUO_FIRST_V2";
		return key;
	}
	/**
	 * @trim 更新地址
	 * */
	public String returnUpdate(){
		String key = "FNUO_UPDATE";
		return key;
	}
	/**
	 * @trim 积分兑换规则
	 * */
	public String returnIntegral(){
		// Key under which HelloActivity stores the "items" string from the integral rule response.
		String key = "FNUO_INTEGRAL";
		return key;
	}
	
	/**
	 * @trim 类型
	 * */
	public String returnTopType(){
		String key = "FNUO_TOP_TYPE";
		return key;
	} 
	
	/**
	 * @trim 商品
	 * */
	public String returnTopPid(){
		String key = "FNUO_TOP_PID";
		return key;
	} 
	
	/**
	 * @trim 新浪登陆key
	 * */
	public String returnSinaKey(){
		String key = "FNUO_SINA_KEY";
		return key;
	} 
	
	/**
	 * @trim 新浪登陆密匙
	 * */
	public String returnSinaSecret(){
		String key = "FNUO_SINA_SECRET";
		return key;
	} 
	
	/**
	 * @trim 广告时间1
	 * */
	public String returnTime01(){
		String key = "FNUO_ADVERT_TIME_01";
		return key;
	} 
	
	/**
	 * @trim 广告时间2
	 * */
	public String returnTime02(){
		String key = "FNUO_ADVERT_TIME_02";
		return key;
	} 
	
	/**
	 * @trim 广告时间3
	 * */
	public String returnTime03(){
		String key = "FNUO_ADVERT_TIME_03";
		return key;
	} 
	
	/**
	 * @trim 用户昵称
	 * */
	public String returnUserNick(){
		String key = "FNUO_USER_NICK";
		return key;
	}
	
	/**
	 * @trim 用户名
	 * */
	public String returnUsername(){
		String key = "FNUO_USER_NAME";
		return key;
	}
	
	/**
	 * @trim 用户密码
	 * */
	public String returnPwd(){
		String key = "FNUO_USER_PWD";
		return key;
	}
	
	/**
	 * @trim 特价商品是否存储
	 * */
	public String returnTejia(){
		String s = "FNUO_TEJIA";
		return s;
	}
	
	/**
	 * @trim 特价商品数据是否存储
	 * */
	public String returnTejiaData(){
		String s = "FNUO_TEJIA_DATA";
		return s;
	}
	
	/**
	 * @trim 清仓商品是否存储
	 * */
	public String returnQingcang(){
		String s = "FNUO_QINGCANG";
		return s;
	}
	
	/**
	 * @trim 清仓商品数据是否存储
	 * */
	public String returnQingcangData(){
		String s = "FNUO_QINGCANG_DATA";
		return s;
	}
	
	/**
	 * @trim 首页数据是否存储
	 * */
	public String returnHome(){
		String home = "FNUO_HOME";
		return home;
	}
	
	/**
	 * @trim 首页数据
	 * */
	public String returnHomeData(){
		String data = "FNUO_HOME_DATA";
		return data;
	}
	
	
}
