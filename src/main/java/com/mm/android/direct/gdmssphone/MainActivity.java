/*
 * Home screen offering CCTV, door and "more" entries, and routing launches that carry a
 * notification message or a remembered position. When a notification intent arrives, through
 * onCreate or onNewIntent, its key is marked read and checkOrPlay either asks DialogActivity for
 * the stored password or goes straight to goPushModule, which picks CCTV or door from the "source"
 * extra. goDoor, goCCTV and goCall pass the current intent's extras on, then strip the
 * push-related ones through clearBundle so a later tap does not carry the notification again. The
 * activity registers itself with MyApplication on create and clears that reference on destroy.
 */
package com.mm.android.direct.gdmssphone;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.company.NetSDK.INetSDK;
import com.mm.Component.NameSolution.INameSolution;
import com.mm.android.direct.door.DoorActivity;
import com.mm.android.direct.door.DoorCallActivity;
import com.mm.android.direct.door.eventmassage.DoorMessageManager;
import com.mm.android.direct.gdmssphone.baseclass.BaseActivity;
import com.mm.android.direct.more.MoreActivity;
import com.mm.android.direct.utility.SharedPreferUtility;
import com.mm.android.direct.utility.UIUtility;
import com.mm.buss.login.LoginModule;

public class MainActivity extends BaseActivity implements View.OnClickListener
{ 
	private View doorBtn;
	private View cctvBtn;
	private TextView moreBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);
		// Makes this instance the app-wide main activity; onDestroy resets the reference to null.
		MyApplication.getInstance().setMainActivity(this);
		cctvBtn = findViewById(R.id.cctv_module_area);
		doorBtn = findViewById(R.id.door_module_area);
		moreBtn = findViewById(R.id.main_more);
		
		cctvBtn.setOnClickListener(this);
		doorBtn.setOnClickListener(this);

		moreBtn.setOnClickListener(this);
		
		// The notification path needs both the boolean "type" set to true and a non-null "msg";
		// missing either falls through to the "Position" routing.
		boolean isFromNotification = getIntent().getBooleanExtra("type", false);
		String content = getIntent().getStringExtra("msg");
		
		if (isFromNotification && content != null)
		{
			// Content without "::" uses the whole string as the key.
			String key = content.split("::")[0];
			DoorMessageManager.instance().readMessageByKey(getApplicationContext(), key);
			checkOrPlay(content);
		}else
			{				
				// "Position", such as the one SplashActivity passes from the saved position, picks
				// the module to open; "MAIN" or any other value stays on this screen.
				String position = getIntent().getStringExtra("Position");
				if(position!=null)
	    		{
	    			if(position.equals("CCTV")){
	    				goCCTV();
	    			}else if(position.equals("DOOR")){
	    				goDoor();
	    			}else if(position.equals("MAIN")){
	    				
	    			}
	    		}				
			}
	}

	/**
	 * Protection is on when "isOpen" is 1 in "dss_password". If it is on and has not yet been
	 * passed in this process (MyApplication.onCreate resets the flag), DialogActivity opens with
	 * request code 0 and the message. Otherwise the push target opens directly.
	 */
	private void checkOrPlay(String content)
	{
		SharedPreferences sPreferences = getSharedPreferences("dss_password", Context.MODE_PRIVATE);
    	String password = sPreferences.getString("password", null);
    	int isOpen = sPreferences.getInt("isOpen", 0);
        boolean isCheck = SharedPreferUtility.getPwdProtectIsChecked(getApplicationContext());
        
        if (isOpen == 1 && !isCheck)
        {
    		Intent it = new Intent();
    		it.putExtra("type", 1);
    		it.putExtra("password", password);
    		it.putExtra("pushMsg", content);
    		it.setClass(getApplicationContext(), DialogActivity.class);
    		startActivityForResult(it, 0);
        }else
        	{
        		goPushModule();
        	}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request 0 comes from checkOrPlay. Success marks protection as passed, so later
		// notifications skip the prompt. Any other result, including RESULT_CANCELED from a back
		// press, ends the whole process.
		switch(requestCode)
		{
    	case 0:
    		if(resultCode==RESULT_OK){
    			SharedPreferUtility.setPwdProtectIsChecked(getApplicationContext(), true);
    			goPushModule();
    		}else{
    			finish();
    			System.exit(0);
    		}
			
    		break;
    	}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v)
	{
		// Each entry ignores taps that UIUtility.isFastDoubleClick flags as too quick, so one
		// double tap does not start two activities.
		switch (v.getId())
		{
		case R.id.cctv_module_area:
			if (!UIUtility.isFastDoubleClick())
			{
				goCCTV();
			}
			break;
		case R.id.door_module_area:
			if (!UIUtility.isFastDoubleClick())
			{
				goDoor();
			}
			break;
		case R.id.main_more:
			if (!UIUtility.isFastDoubleClick())
			{
				goMore();
			}
			break;
		default:
			break;
		}
	}

	private void goMore()
	{
		Intent intent=new Intent();
		intent.setClass(MainActivity.this, MoreActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

	/**
	 * Copies every extra of the current intent, push data included, into the DoorActivity intent
	 * before clearBundle removes the push keys, so a later tap opens the door module plainly.
	 */
	private void goDoor()
	{
		Intent intent = new Intent();
    	intent.setClass(MainActivity.this, DoorActivity.class);
		if(getIntent().getExtras() != null){
			intent.putExtras(getIntent().getExtras());
		}
    	startActivity(intent);
    	overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    	clearBundle();
    }

	private void goCCTV()
	{
		Intent intent = new Intent();
		intent.setClass(MainActivity.this, CCTVMainActivity.class);
		if(getIntent().getExtras() != null){
			intent.putExtras(getIntent().getExtras());
		}
		startActivity(intent);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		clearBundle();
	}
	/**
	 * Same forwarding and clearing as goDoor, but targets DoorCallActivity.
	 */
	private void goCall(){
		Intent intent=new Intent();
		if(getIntent().getExtras() != null){
			intent.putExtras(getIntent().getExtras());
		}
		intent.setClass(this, DoorCallActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		clearBundle();
	}

    private void goPushModule()
    {
        // Source 7 opens CCTV and 8 or 9 opens door. A missing source (default 0) or any other
        // value leaves the user on this screen.
        int source = getIntent().getIntExtra("source", 0);
        if (source == 7)
        {
            goCCTV();
        } else if (source == 8 || source == 9)
        {
            goDoor();
        }
    }
    
    /**
     * Only the push-related keys are removed; "Position" stays on the intent.
     */
    private void clearBundle()
    {
    	getIntent().removeExtra("type");
    	getIntent().removeExtra("msg");
    	getIntent().removeExtra("pushType");
    	getIntent().removeExtra("source");
		getIntent().removeExtra("NoAnswerCall");
    }
    
    @Override
	protected void onResume() {
		// Records "MAIN" as the in-memory position each time this screen returns to the
		// foreground.
		SharedPreferUtility.setInMemoryPosition(getApplicationContext(), "MAIN");
		super.onResume();
	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The dialog is non-cancelable, so only its buttons close it. The key is consumed here.
			new AlertDialog.Builder(this).setMessage(R.string.common_msg_exit_app).setTitle(R.string.common_msg_title).setCancelable(false)
					.setPositiveButton(R.string.common_confirm,new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int whichButton){
						exit();
					}
					}).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
			// Returning true stops the back key from finishing the activity; only the confirm
			// button leaves.
			return true;
				}
				return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Logs out all sessions, stops the pre-login service that MyApplication.onCreate started and
	 * cleans up the network SDK before killing the process.
	 */
	private void exit()
	{
		LoginModule.instance().logOutAll();
		INameSolution.instance().stopPreLoginService();
		INetSDK.Cleanup();
		finish();
		System.exit(0);
	}
	
	@Override
	protected void onDestroy()
	{
		MyApplication.getInstance().setMainActivity(null);
		super.onDestroy();		
	}
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		
		// setIntent makes later getIntent calls in goPushModule and clearBundle see the new
		// extras. Unlike onCreate, "Position" is not consulted here.
		setIntent(intent);
		boolean isFromNotification = getIntent().getBooleanExtra("type", false);
		String content = getIntent().getStringExtra("msg");
		
		if (isFromNotification && content != null)
		{
			String key = content.split("::")[0];
			DoorMessageManager.instance().readMessageByKey(getApplicationContext(), key);
			checkOrPlay(content);
		}
	}
	
	// Shows the door call layout as a system overlay window
	@SuppressLint({ "InlinedApi", "NewApi" }) 
	public void showCallView()
	{
		View mView = View.inflate(this, R.layout.door_call_layout, null);
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		LayoutParams lp = new LayoutParams();
		lp.type = LayoutParams.TYPE_SYSTEM_OVERLAY;
		
		manager.addView(mView, lp);
	}
	
}
