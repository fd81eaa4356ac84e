/*
 * Launch screen that holds for at least two seconds, then checks connectivity and password
 * protection before opening MainActivity with the last remembered position. WaitThread sleeps off
 * whatever remains of MIN_WAIT_TIME and posts GOTO_MAINACTIVITY to mHandler. The handler runs
 * checkNetworkInfo, which either goes on to checkPassword or shows a no-network dialog. From there
 * the flow passes through DialogActivity (request 1) or the wireless settings screen (request 2)
 * until insert marks the check passed and goHome starts MainActivity and finishes this screen.
 */
package com.mm.android.direct.gdmssphone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;

import com.mm.android.direct.guide.GuideActivity;
import com.mm.android.direct.utility.SharedPreferUtility;
import com.mm.android.direct.utility.UIUtility;

public class SplashActivity extends Activity
{
	private static final int GOTO_MAINACTIVITY = 1; // 跳转
	private static final long MIN_WAIT_TIME = 2000L;	// 等待时长

	/**
	 * Set in onCreate so WaitThread measures the wait from the moment the layout is shown.
	 */
	private long startTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// With FLAG_ACTIVITY_BROUGHT_TO_FRONT the existing task was only brought forward, so the
		// splash closes at once instead of running the flow again.
		int broughtToFront = intent.getFlags()
				& Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;
		if (broughtToFront != 0)
		{
			finish();
			return;
		}
		setContentView(R.layout.splash);
		startTime = System.currentTimeMillis();
		UIUtility.checkInit(this);
		new WaitThread().start();
	}

	/**
	 * Built during construction on the main thread, so it binds to that looper and handleMessage
	 * may show dialogs and start activities.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GOTO_MAINACTIVITY:
				if (checkNetworkInfo())
				{
					checkPassword();
				}
				break;
			}
		};
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is swallowed while the splash shows, so the flow ends only through its dialogs and
		// results.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns true when mobile or Wi-Fi is CONNECTED or CONNECTING; a null NetworkInfo for either
	 * counts as not connected. Otherwise it shows a non-cancelable dialog and returns false.
	 * Confirm opens wireless settings (request 2, which runs checkPassword on return), and cancel
	 * carries on without a network.
	 */
	private boolean checkNetworkInfo()
	{
	    NetworkInfo.State mobileNetwork = null;

	    ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null)
	    {
	        mobileNetwork = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
	    }
		
		NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State wifiNetwork = wifiInfo != null ? wifiInfo.getState() : null;
		if ((mobileNetwork != null && (mobileNetwork == NetworkInfo.State.CONNECTED || mobileNetwork == NetworkInfo.State.CONNECTING))
				|| (wifiNetwork == NetworkInfo.State.CONNECTED || wifiNetwork == NetworkInfo.State.CONNECTING))
		{
			return true;
		} else
		{
			new AlertDialog.Builder(this)
					.setTitle(R.string.common_msg_title)
					.setMessage(R.string.common_msg_no_network)
					.setCancelable(false)
					.setPositiveButton(
							R.string.common_confirm,
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog,
										int which)
								{
									Intent intent = new Intent(
											Settings.ACTION_WIRELESS_SETTINGS);
									startActivityForResult(intent, 2);
								}
							})
					.setNegativeButton(R.string.common_cancel,
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog,
										int which)
								{
									dialog.cancel();
									checkPassword();
								}
							}).show();
			return false;
		}
	}

	private void checkPassword()
	{
		SharedPreferences sPreferences = getSharedPreferences(
				"dss_password", Context.MODE_PRIVATE);
		String password = sPreferences.getString("password", null);
		int isOpen = sPreferences.getInt("isOpen", 0);
		// An "isOpen" of 1 sends the stored password to DialogActivity under request code 1; any
		// other value, including the default 0, goes straight to insert.
		if (isOpen == 1)
		{
			Intent it = new Intent();
			it.putExtra("type", 1);
			it.putExtra("password", password);
			it.setClass(getApplicationContext(), DialogActivity.class);
			startActivityForResult(it, 1);
		} else
		{
			insert();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request 1 proceeds on RESULT_OK; any other result finishes only this screen, unlike
		// MainActivity, which kills the process. Request 2 resumes with checkPassword whatever the
		// settings screen returns.
		switch(requestCode)
		{
		case 1:
			if(resultCode==RESULT_OK){
				insert();
			}else{
				finish();
			}
			break;
		case 2:
			checkPassword();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Marks the password check as passed, then passes the "Position" saved in "in_memory_position"
	 * (empty if none) to MainActivity, which opens the CCTV or DOOR module for those values.
	 */
	private void insert()
	{
		SharedPreferUtility.setPwdProtectIsChecked(getApplicationContext(), true);
		SharedPreferences sp = getSharedPreferences("start_guide", Context.MODE_PRIVATE);
		boolean isFirst = sp.getBoolean("isFirstIn", true);
		SharedPreferences preferences = getSharedPreferences("in_memory_position", Context.MODE_PRIVATE);
		String pPosition = preferences.getString("Position", "");
		goHome(pPosition);
	}

	private void goHome()
	{
		Intent intent = new Intent();
		intent.setClass(SplashActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
	/**
	 * finish runs before the transition override, so the zoom animation applies to leaving the
	 * splash.
	 */
	private void goHome(String position)
	{
		Intent intent = new Intent();
		intent.setClass(SplashActivity.this, MainActivity.class);
		intent.putExtra("Position", position);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	@SuppressWarnings("unused")
	private void goGuide()
	{
		Intent intent = new Intent();
		intent.putExtra("isCanCanle", false);
		intent.setClass(SplashActivity.this, GuideActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	/**
	 * Sleeps only the part of MIN_WAIT_TIME not yet used. Starting 500 ms after startTime, it
	 * sleeps 1500 ms; past 2000 ms it posts at once. An interrupt ends the sleep early, and the
	 * message is still posted.
	 */
	class WaitThread extends Thread
	{
		public void run()
		{
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime < MIN_WAIT_TIME)
			{
				try
				{
					Thread.sleep(MIN_WAIT_TIME - elapsedTime);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			mHandler.sendEmptyMessage(GOTO_MAINACTIVITY);
		}
	}
}
