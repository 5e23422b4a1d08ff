package com.pelnetro.activity;

import android.app.Activity;

/**
 * @trim 主页面
 * */
public class MainTabActivity extends Activity {
}
