/*
 * Background Service that polls for standard-change pushes on a repeating Timer and raises a
 * system notification when any arrive. addNotification starts the service with period, delay and
 * user name extras; onStartCommand schedules a TimerTask on the static timer that calls
 * TrackingService, stores the results through ApiClient.addStandardPush and then posts the
 * notification. clearAllNotification cancels the notifications and the timer and resets the
 * counter, so a later start builds a fresh Timer. The static timer and cur_info_size are shared by
 * every start of the service.
 */
package com.nornenix.ssn.asynctask;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.nornenix.ssn.api.ApiClient;
import com.nornenix.ssn.view.MainActivity;
import com.nornenix.ssn.view.MessageActivity;
import com.nornenix.ssn.view.R;

import java.util.Timer;
import java.util.TimerTask;

import org.nornenix.cssn.core.android.service.TrackingService;
import org.nornenix.cssn.core.entity.StandardPush;
import org.nornenix.cssn.core.result.ResultList;

public class SSNNotification extends Service{
	
	Context context;
	/**
	 * Reused across starts: each onStartCommand adds another repeating task to the same Timer, and
	 * only clearAllNotification cancels them.
	 */
	static Timer timer = null;
	/**
	 * Size of the last non-empty batch fetched; zeroed on each start, by resetNum and by
	 * clearAllNotification.
	 */
	static int cur_info_size = 0;
	
	public static void clearAllNotification(){		
		NotificationManager mn = (NotificationManager)MainActivity.getactivity().getSystemService(
				Context.NOTIFICATION_SERVICE);
		mn.cancelAll();
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
		cur_info_size=0;
	}
	
	public static void addNotification(int periodTime, int delayTime, String userName){	
		Intent intent = new Intent(MainActivity.getactivity(),SSNNotification.class);		
		intent.putExtra("periodTime", periodTime);
		intent.putExtra("delayTime", delayTime);
		intent.putExtra("userName", userName);
		MainActivity.getactivity().startService(intent);
	}

	/**
	 * Service的监听函数需要返回一个IBinder对象
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	public void onCreate() {			
		Log.e("addNotification", "===========create=======");
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {				
		// Defaults are one day, 24*60*60*1000 = 86,400,000 ms, between polls and a 5000 ms first
		// delay.
		final int periodTime = intent.getIntExtra("periodTime",24*60*60*1000);
		int delayTime = intent.getIntExtra("delayTime",5000);
		final String userLoginName=intent.getStringExtra("userName");
		final String param="";
		cur_info_size=0;
		if(timer==null){ 
		    timer =new Timer();
		}
		timer.schedule(new TimerTask() {			
			@Override
			public void run() {			
				Log.e("addNotification", "Schedule a task: getUserStandardPushList for user:" + userLoginName);
				
				TrackingService service = new TrackingService();
				ResultList<StandardPush> result = service.getUserStandardPushList(userLoginName, param);
				if(result != null && result.state && result.data.size() > 0){
					String ticker = "有新的标准变更信息";//提示信息
					// Example: three records whose first nA100 is X give the text "X等3条标准发生变更".
					String contentText = result.data.get(0).nA100 +"等"+ result.data.size() + "条标准发生变更";
					String contentTitle = "有新的标准变更信息";
					// Records are stored before the notification is shown, so MessageActivity
					// opened from it can read them through ApiClient.
					ApiClient.addStandardPush(result.data);
					pushNotification(ticker, contentText, contentTitle);			
					cur_info_size = result.data.size();
				}
					
			}
		}, delayTime, periodTime);  		
				
		// A restart after the process is killed brings this intent back, never a null one.
		return START_REDELIVER_INTENT;
	
	} 
	
	//发送通知
	private void pushNotification(String ticker, String contentText, String contentTitle){
		NotificationManager mn = (NotificationManager)this.getSystemService(
				Context.NOTIFICATION_SERVICE);					    			
		Notification.Builder builder = new Notification.Builder(SSNNotification.this);
	    Intent notificationIntent = new Intent(this, MessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//点击通知时打开的intent
	    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
	        
	    builder.setContentIntent(contentIntent);
	    builder.setSmallIcon(R.drawable.app_ico);
	    builder.setTicker(ticker);
	    builder.setContentText(contentText);
	    builder.setContentTitle(contentTitle);    
	    builder.setAutoCancel(true);//点击后通知自动删除
	    builder.setDefaults(Notification.DEFAULT_ALL);//添加闪灯，震动效果，铃声     
	    Notification notification = builder.getNotification();
		// A fixed id of 0 means each new batch replaces the previous notification rather than
		// adding another.
		mn.notify(0, notification);		
	}
	
	public void onDestroy() {
		Log.e("addNotification", "===========destroy=======");	    
		super.onDestroy();
	}
	
	public static void resetNum(){
		cur_info_size = 0;
	}
		
}
