/*
 * The user's own tab. When someone is logged in, it shows their name, role and balance as styled
 * text. Each button in the layout is routed through one onClick switch, which mostly opens another
 * activity. The exit button shows a custom confirm dialog that deletes the stored user and returns
 * to MainActivity. The share button posts a fixed text to Sina Weibo through ShareSDK. The result
 * comes back through listener callbacks that post codes to myHandler, which shows the toast.
 */
package com.nornenix.ssn.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.nornenix.ssn.base.BaseFragment;

import java.util.HashMap;

import org.nornenix.cssn.core.entity.UserAccountInfo;

public class MyselfFragment extends BaseFragment implements OnClickListener {
	/**
	 * Receive the two styled strings built by setting.
	 */
	TextView top,buttom;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.myself, null);
		top=(TextView)view.findViewById(R.id.userinfo_top);
		buttom=(TextView)view.findViewById(R.id.userinfo_buttom);
		
		
		setOnClickListener(view);
		// Without a login, both text views keep whatever the layout gives them.
		if(application.loginState()){
			UserAccountInfo info= application.queryUser();
			setting(info.userLoginName, info.accountRole, info.accountBlance);
		}
		return view;
	}

	private void setOnClickListener(View view) {
		view.findViewById(R.id.serviceTel).setOnClickListener(this);
		view.findViewById(R.id.my_order).setOnClickListener(this);
		view.findViewById(R.id.collect).setOnClickListener(this);
		view.findViewById(R.id.library).setOnClickListener(this);
		view.findViewById(R.id.share).setOnClickListener(this);
		view.findViewById(R.id.info).setOnClickListener(this);
		view.findViewById(R.id.about).setOnClickListener(this);
		view.findViewById(R.id.instructions).setOnClickListener(this);
		view.findViewById(R.id.exit).setOnClickListener(this);
		view.findViewById(R.id.message_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.info:
				startActivity(new Intent(getActivity(), UserInfoAcitivity.class));
				break;
			// The collect button opens the tracking list, not a collection screen.
			case R.id.collect:
				startActivity(new Intent(getActivity(), MyTrackingActivity.class));
				break;
			case R.id.library:
				startActivity(new Intent(getActivity(), MyLibraryActivity.class));
				break;
			case R.id.exit:
				// The dialog is only created here; exit shows it and fills in its custom layout.
				final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
				exit(dlg, "是否退出当前登录？", "取消", "退出", new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dlg.cancel();
					}
				}, new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clears the stored user and closes the dialog before MainActivity starts;
						// this fragment's activity is not finished here.
						application.delteUser();
						dlg.cancel();
						MyselfFragment.this.startActivity(new Intent(getActivity(), MainActivity.class));

					}
				});
				break;
			case R.id.message_btn:
				startActivity(new Intent(getActivity(), MessageActivity.class));
				break;
			case R.id.my_order:
				startActivity(new Intent(getActivity(), MyOrdersActivity.class));
				break;
			case R.id.share:
				Platform.ShareParams sp = new Platform.ShareParams();  
				sp.setText("我正在使用国家标准馆手机客户端，方便易用，速来围观.http://www.standards-app.example/");
				Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
				// The ShareSDK callbacks only post a message with a code, so every toast is shown
				// by myHandler on the thread that created it.
				weibo.setPlatformActionListener(new PlatformActionListener(){
				
					@Override
					public void onError(Platform platform, int errorCode, Throwable throwable) {
						Message msg = new Message();  
                        // Codes for myHandler: -1 for an error, carrying its message, 1 for
                        // success and 0 for a cancel.
                        msg.what = -1;  
                        msg.obj = throwable.getMessage();  
                        myHandler.sendMessage(msg);  
					}
				
					@Override
					public void onComplete(Platform platform, int action, HashMap<String, Object> values) {
						Message msg = new Message(); 
                        msg.what = 1;  
                        myHandler.sendMessage(msg); 
					}
					@Override
					public void onCancel(Platform platform, int action) {
						 Message msg = new Message();  
	                     msg.what = 0;  
	                     myHandler.sendMessage(msg);  
					}
				});
				weibo.share(sp);
				break;
			case R.id.serviceTel:
				startActivity(new Intent(getActivity(), ContactsActivity.class));
				break;
			case R.id.instructions:
				startActivity(new Intent(getActivity(), InstructionsActivity.class));
				break;
			
			case R.id.about:
				startActivity(new Intent(getActivity(), AboutActivity.class));
				break;
			default:
				break;
		}
	}

	/**
	 * 退出登录
	 * 
	 * @param dlgs
	 * @param title
	 * @param cannelText
	 * @param confirmText
	 */
	public AlertDialog exit(AlertDialog dlgs, String title, String cannelText, String confirmText, final View.OnClickListener cannelListener, final View.OnClickListener confirmlListener) {
		// The dialog is shown first so its window exists before its content is replaced with the
		// custom layout.
		dlgs.show();
		Window window = dlgs.getWindow();
		window.setContentView(R.layout.activity_exit_dialog);
		TextView tilte = (TextView) window.findViewById(R.id.content);
		tilte.setText(title);
		Button cannel = (Button) window.findViewById(R.id.cannel);
		cannel.setText(cannelText);
		Button confirm = (Button) window.findViewById(R.id.confirm);
		confirm.setText(confirmText);
		cannel.setOnClickListener(cannelListener);
		confirm.setOnClickListener(confirmlListener);
		// Returns the same dialog it was given, now showing.
		return dlgs;
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
	
	}

	
	/**
	 * A no-argument Handler runs handleMessage on the looper of the thread that built the
	 * fragment. Any code other than 0 or 1 counts as a failure.
	 */
	Handler myHandler = new Handler() {  
        @Override  
        public void handleMessage(Message msg) {  
        	pd.hide();
            if(msg.what == 0){  
               toast("你取消了分享");  
            }else if(msg.what == 1){  
               toast("分享成功");  
            }else{  
                   toast("分享失败：" + (msg.obj != null ? msg.obj : ""));
            }  
        }  
    };  
	
	/**
	 * Builds "name（type）" as one string. For name "abc" and type "VIP", the length is 8: offsets 0
	 * to 3 are drawn twice the size in black, the brackets at 3 and 7 are gray, and offsets 4 to 7
	 * use the level colour.
	 */
	private void setting(String name,String type,String money){
		StringBuffer sb = new StringBuffer();
		sb.append(name).append("（").append(type).append("）");
		StringBuffer sb2 = new StringBuffer("当前账户余额：¥");
		sb2.append(money);
		SpannableString spanableInfo1 = new SpannableString(sb.toString());
		/*设置指定位置文字的大小*/   
		spanableInfo1.setSpan(new RelativeSizeSpan(2f), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanableInfo1.setSpan(new RelativeSizeSpan(1f), name.length()+1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		/*设置指定位置的前景色*/  
		spanableInfo1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Gray)), name.length(), name.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanableInfo1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanableInfo1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Gray)), name.length()+1, name.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanableInfo1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.level)), name.length()+1 , sb.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanableInfo1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Gray)), sb.length()-1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		SpannableString spanableInfo2 = new SpannableString(sb2.toString());
		/*设置指定位置的前景色*/  
		spanableInfo2.setSpan(new ForegroundColorSpan(Color.RED), 7, sb2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		
		
		
	
		top.setText(spanableInfo1);
		buttom.setText(spanableInfo2);
	}
	

}
