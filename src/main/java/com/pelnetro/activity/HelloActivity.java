/*
 * Runs the startup checks behind a splash screen and opens MainTabActivity only if every check
 * succeeds. Each network call runs on its own worker thread and reports back through a Message
 * whose `what` code goes to a Handler on the UI thread, which either shows a dialog or starts the
 * next step. The order is fixed: the authorization request, then the update check, then the
 * integral rule fetch, whose result is saved to shared preferences before the main screen opens.
 * Each error dialog ends the chain, and its only button finishes the activity.
 */
package com.pelnetro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.talvonex.v3.bean.HttpConn;
import com.talvonex.v3.config.FnuoData;
import com.talvonex.v3.conn.UpdateConn;
import com.talvonex.v3.model.DatabaseModel;
import com.talvonex.v3.model.UpdateModel;
import com.talvonex.v3.myview.LoadingView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class HelloActivity extends Activity{

	/**
	 * Frame animation shown while the checks run; its frames are set in initLoadingImages before
	 * startAnim is called.
	 */
	private LoadingView main_imageview;
	private TextView hello_loading;
	/**
	 * Preferences file named by database.returnTag(), opened in onCreate; jfHandler writes the
	 * fetched integral rule into it.
	 */
	private SharedPreferences share;
	/**
	 * API level of the device, set in initialization and read by redirection, so initialization
	 * must run first.
	 */
	private int sysVersion;
	private DatabaseModel database = new DatabaseModel();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hello);
		share = getSharedPreferences(database.returnTag(),MODE_PRIVATE);
		// Views are looked up before initialization, which uses main_imageview; redirection runs
		// last because it reads sysVersion.
		findViewsById();
		initialization();
		redirection();
	}
	
	private void findViewsById() {
		main_imageview = findViewById(R.id.main_imageview);
		hello_loading = findViewById(R.id.hello_loading);
	}
	
	/**
	 * @trim 初始化
	 * */
	private void initialization() {
		// Build.VERSION.SDK is the API level as a string, e.g. "8" parses to 8.
		sysVersion = Integer.parseInt(Build.VERSION.SDK);
		initLoadingImages();
		Thread imageThread = new Thread(){
			public void run(){
				main_imageview.startAnim();
			}
		};
		imageThread.start();
	}
	
	/**
	 * @trim 系统判断分流
	 * */
	private void redirection() {
        // FROYO is API level 8, so devices at level 8 or higher start the check chain and older
        // ones only see the version dialog.
        if(sysVersion>=Build.VERSION_CODES.FROYO){
        	Thread updateThread = new Thread(new shouquanFailureHandler());
			updateThread.start();
        }else{
        	errorVersion();
        }
	}
	
	/**
	 * @trim 跳转到主页面
	 * */
	public void Loading() {
		startActivity(new Intent(getApplication(),MainTabActivity.class));
        // Finishing removes the splash from the back stack, so pressing back on the main screen
        // does not return here.
        finish();
        onDestroy();
    }
	
	/**
	 * On a lenient Calendar, setting HOUR_OF_DAY to 24 rolls over to 00:00 of the next day, and
	 * zeroing the smaller fields gives the next local midnight in epoch milliseconds; e.g. a call
	 * at 15:30 yields 00:00:00.000 of the following day.
	 */
	public static long getTimesnight() { 
        Calendar cal = Calendar.getInstance(); 
        cal.set(Calendar.HOUR_OF_DAY, 24); 
        cal.set(Calendar.SECOND, 0); 
        cal.set(Calendar.MINUTE, 0); 
        cal.set(Calendar.MILLISECOND, 0); 
        return cal.getTimeInMillis(); 
    } 
	
	/** 
	  * 获取版本名称
	  */
	 public String getVersion() {  
	     // Stays null if the package lookup throws, and that null then reaches the update dialog
	     // text and the update request parameter.
	     String versionName = null;  
	     try {
	        PackageManager manager = this.getPackageManager();  
	        PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);  
	        versionName = info.versionName;  
	     } catch (Exception e) {  
	         e.printStackTrace();  
	     } 
	     return versionName;  
	 }
	 
	 /**
	 * @trim 启动界面
	 * */
	private void initLoadingImages() {
        // The six frames are passed in the order the animation shows them.
        int[] imageIds = new int[] {R.drawable.loader_frame_1,R.drawable.loader_frame_2,R.drawable.loader_frame_3,R.drawable.loader_frame_4,R.drawable.loader_frame_5,R.drawable.loader_frame_6};
        main_imageview.setImageIds(imageIds);
    }
	
	/** 
	  * 错误信息	系统版本过低
	  */
	 protected void errorVersion() {
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getText(R.string.errorVersion));
			builder.setTitle(getText(R.string.point_out));
			builder.setNegativeButton(getText(R.string.confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					onDestroy();
				}
			});
			builder.create().show();
	 }
	 
	 /** 
	  * 错误信息	授权已过期
	  */
	 protected void errorShouquan(){
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("抱歉！请联系我们反馈意见！");
			builder.setTitle("程序授权过期");
			builder.setNegativeButton(getText(R.string.confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					onDestroy();
				}
			});
			builder.create().show();
	 }
	 
	 /** 
	  * 错误信息	请求远程服务器失败
	  */
	 protected void errorHttp() {
		 // Handlers can deliver results after the activity has begun finishing, so no dialog is
		 // built in that case; errorConn, error and upDialog use the same check.
		 if(isFinishing()) return;
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getText(R.string.errorHttp));
			builder.setTitle(getText(R.string.point_out));
			builder.setNegativeButton(getText(R.string.confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					onDestroy();
				}
			});
			builder.create().show();
	 }
	 
	 /** 
	  * 错误信息	网络连接错误
	  */
	 protected void errorConn() {
		 if(isFinishing()) return;
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getText(R.string.errorConn));
			builder.setTitle(getText(R.string.sorry));
			builder.setNegativeButton(getText(R.string.confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					onDestroy();
				}
			});
			builder.create().show();
	 }
	 
	 /** 
	  * 错误信息	其他错误
	  */
	 protected void error() {
		 if(isFinishing()) return;
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getText(R.string.error_txt));
			builder.setTitle(getText(R.string.error));
			builder.setNegativeButton(getText(R.string.confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					onDestroy();
				}
			});
			builder.create().show();
	 }
	 
	 //***********************************  各种回调  *************************************
	 
	 /**
	  * @trim 授权
	  * */
 	 @SuppressLint("HandlerLeak")
	Handler shouquanHandler = new Handler(){
		// Created on the main thread as a field, so it handles messages on the UI thread. Code 1
		// moves on to the update check, and any other code shows the authorization-expired dialog.
		public void handleMessage(Message topMsg) {
			switch (topMsg.what){
			case 1:
				hello_loading.setText(getText(R.string.loading_3));
				Thread t = new Thread(new UpdateThread());
				t.start();
	        	break;
			case 0:
				errorShouquan();
				break;
		    default:
		    	errorShouquan();
		    	break;
			}
		}
	};
	
	/**
	  * @trim 升级
	  * */
 	 @SuppressLint("HandlerLeak")
 	 Handler updateHandler = new Handler(){
			// Code 0 means no update and moves on to the integral fetch, 1 offers the update, 404
			// means an empty response or an unparsed result, 900 and 901 are JSON errors, and any
			// other code shows the generic error.
			public void handleMessage(Message updateMsg) {
				switch (updateMsg.what){
				case 0:
					hello_loading.setText(getText(R.string.loading_3));
					Thread t = new Thread(new IntegralSetThread());
					t.start();
		        	break;
				case 1:
					// obj is set only when UpdateThread sends code 1, so the cast is only reached
					// in that case.
					UpdateModel updateData = (UpdateModel) updateMsg.obj;
				   	upDialog(updateData.getUrl(),updateData.getVersion(),updateData.getContent());
					break;
				case 404:
					errorHttp();
					break;
				case 900:
					errorConn();
					break;
				case 901:
					errorConn();
					break;
			    default:
			    	error();
			    	break;
				}
			}
		};
		
		/**
		  * @trim 积分
		  * */
     	 @SuppressLint("HandlerLeak")
     	 Handler jfHandler = new Handler(){
				// Code 1 stores the rule string and opens the main screen. The other codes map to
				// dialogs the same way as in updateHandler.
				public void handleMessage(Message integralMsg) {
					switch (integralMsg.what){
					case 1:
						String jf = (String) integralMsg.obj; 
						// commit writes the value synchronously, so it is stored before Loading
						// starts the next activity.
						share.edit().putString(database.returnIntegral(), jf).commit();
						Loading();
						break;
					case 404:
						errorHttp();
						break;
					case 900:
						errorConn();
						break;
					case 901:
						errorConn();
						break;
				    default:
				    	error();
				    	break;
					}
				}
			};
			
	 
	 /** 
	  * @trim 升级对话按钮
	  * @param  url 安装文件链接地址
	  * @param  version 安装文件新版本号
	  * @param  content 更新内容
	  */
	 protected void upDialog(String url, String version,String content) {
		if(isFinishing()) return;
		final Uri upUrl = Uri.parse(url);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be dismissed with back, so the user must pick a button; each button
		// either leaves for the download or continues the chain.
		builder.setCancelable(false);
		// Shows the current version, then the new version, then the update notice and the server's
		// content, separated by br_1.
		String dialog_Message = getText(R.string.now_version)+getVersion()+getText(R.string.br_1)+getText(R.string.new_version)+version+getText(R.string.br_1)+getText(R.string.up_message)+getText(R.string.br_1)+content;
		builder.setMessage(dialog_Message);
		builder.setTitle(getText(R.string.update_title));
		builder.setPositiveButton(getText(R.string.update_go), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// ACTION_VIEW hands the link to whichever app handles the URL, then the splash
				// closes.
				Intent intent = new Intent(Intent.ACTION_VIEW,upUrl);
				startActivity(intent);
				finish();
				onDestroy();
			}
		});
		builder.setNegativeButton(getText(R.string.update_later), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Choosing "later" resumes the chain exactly as a "no update" result does.
				hello_loading.setText(getText(R.string.loading_3));
				Thread t = new Thread(new IntegralSetThread());
				t.start();
			}
		});
		builder.create().show();
	 }
	 
	 //***********************************  各种线程  *************************************
	 
	 /**
	  * @trim 授权线程
	  * */
	 class shouquanFailureHandler implements Runnable{

			@Override
			public void run() {
				FnuoData conn = new FnuoData();
				HttpConn connn = new HttpConn();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// The secret is the MD5 hex key from FnuoData, and every request in this chain
				// sends it.
				params.add(new BasicNameValuePair("secret",conn.returnKey()));
				
				String data = connn.dopost(conn.returnShouquanURL(), params);
				
				Message shouquan = new Message();
				if (data != null) {
					// Only a body of exactly "1" grants authorization. A null body or any other
					// text, including whitespace around the 1, sends code 0.
					if(data.equals("1")){
						shouquan.what = 1;
					}else{
						shouquan.what = 0;
					}
				} else {
					shouquan.what = 0;
				}
				shouquanHandler.sendMessage(shouquan); // 执行Handler的sendMessage()方法
			}
			
		}
	 
	 /**
	  * @trim 更新版本
	  * */
	 class UpdateThread implements Runnable {  
		@Override  
		public void run() {
			FnuoData fnuoData = new FnuoData();
			HttpConn httpConn = new HttpConn();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("secret", fnuoData.returnKey()));
			// The installed version name is sent so the server can compare it with the latest one.
			params.add(new BasicNameValuePair("version", getVersion()));
			String data = httpConn.dopost(fnuoData.returnUpdateURL(), params);
			Message updateMsg = new Message();
			// An empty body is treated the same as no response and produces code 404.
			if (data != null&&!data.equals("")) { 
				UpdateConn update = new UpdateConn();
				UpdateModel result = update.update(data);
				if(result!=null){
					// Each known failure or no-update status maps to its own code. Any other
					// status counts as an available update, and the model is attached.
					if(result.getPoint_out().equals("errorToJson")){
						updateMsg.what = 900;
					}else if(result.getPoint_out().equals("errorJson")){
						updateMsg.what = 901;
					}else if(result.getPoint_out().equals("noUpdate")){
						updateMsg.what = 0;
					}else{
						updateMsg.what = 1;
						updateMsg.obj = result;
					}
				}else{
		        	// A null result from UpdateConn is reported as 404, like a missing response.
		        	updateMsg.what = 404;
				}
			} else { 
				updateMsg.what = 404;
			}  
			updateHandler.sendMessage(updateMsg); // 执行Handler的sendMessage()方法  
		}  
	}
	 
	 /**
	  * @trim 积分规则
	  * */
	 class IntegralSetThread implements Runnable {  
			@Override  
			public void run() {
				FnuoData fnuoData = new FnuoData();
				HttpConn httpConn = new HttpConn();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("secret", fnuoData.returnKey()));
				String data = httpConn.dopost(fnuoData.returnIntegralSetURL(), params);
					
				JSONObject jObj = null;
				Message integralMsg = new Message();
				System.out.println(data);
				if (data != null&&!data.equals("")) {
					try {
						// If parsing fails, jObj stays null, the next block is skipped, and code
						// 900 is kept.
						jObj = new JSONObject(data);
					} catch (JSONException e) {
						integralMsg.what = 900;
					}
					if (jObj != null) {
						try {
							// A missing "items" key gives 901; otherwise its value is passed on as
							// a string for jfHandler to store.
							String s=jObj.getString("items");
							integralMsg.what = 1;
							integralMsg.obj = s;
						} catch (JSONException e) {
							integralMsg.what = 901;
						}
					}
					
				} else { 
					integralMsg.what = 404;
				}  
				jfHandler.sendMessage(integralMsg); // 执行Handler的sendMessage()方法  
			}  
		}
}
