/*
 * Image view that shows the ids given to setImageIds one after another, 150 ms apart, without end
 * once startAnim runs.
 */
package com.talvonex.v3.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 启动动画视图
 * */
public class LoadingView extends ImageView {

	private int[] imageIds;
	private int index = 0;

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @trim 设置动画帧
	 * */
	public void setImageIds(int[] imageIds) {
		this.imageIds = imageIds;
	}

	/**
	 * @trim 循环播放动画帧，可在任意线程调用
	 * */
	public void startAnim() {
		post(new Runnable() {
			public void run() {
				setImageResource(imageIds[index]);
				// Wraps with modulo, so three ids show 0, 1, 2, 0, and so on; setImageIds must
				// already have given a non-empty array.
				index = (index + 1) % imageIds.length;
				postDelayed(this, 150);
			}
		});
	}
}
