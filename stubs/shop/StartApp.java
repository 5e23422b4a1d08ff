/*
 * 安卓设备替身（stand-in）：这里没有安卓设备，由 Robolectric 代为宿主，启动商城服务器替身和本应用的
 * 启动界面 HelloActivity，把界面上出现的对话框打印出来并点击它的按钮。运行：mvn -q test -Dtest=StartApp
 */
package shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.pelnetro.activity.HelloActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * @trim 处理主线程消息，直到出现不同于before的对话框（最多10秒）
	 * */
	public static AlertDialog awaitDialog(AlertDialog before) throws InterruptedException {
		for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void start() throws Exception {
		String port = System.getProperty("port", "8080");
		ShopServer.main(new String[] { port });
		System.setProperty("fnuo.url", "http://127.0.0.1:" + port + "/");
		HelloActivity activity = Robolectric.buildActivity(HelloActivity.class).setup().get();
		AlertDialog dialog = awaitDialog(null);
		ShadowAlertDialog shown = shadowOf(dialog);
		System.out.println("【" + shown.getTitle() + "】" + shown.getMessage());
		for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			if (dialog.getButton(which).getVisibility() == View.VISIBLE) {
				System.out.println("点击：" + dialog.getButton(which).getText());
				dialog.getButton(which).performClick();
				break;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(activity.isFinishing() ? "应用已退出" : "应用继续运行");
	}
}
