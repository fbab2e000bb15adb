/*
 * Shows how SimpleAsyncTask is set up with a DataLoader whose dataLoad and updateView are left
 * empty, and starts it when the activity is created.
 */
package com.nornenix.ssn.view;

import android.os.Bundle;

import com.nornenix.ssn.asynctask.DataLoader;
import com.nornenix.ssn.asynctask.SimpleAsyncTask;
import com.nornenix.ssn.base.BaseActivity;

/** asynctask框架使用示例 **/
public class AsynctaskActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化和启动异步框架
	    SimpleAsyncTask<String> task = new SimpleAsyncTask<String>(this.getApplicationContext(), "", new DataLoader<String>() {
	        @Override
	        public String dataLoad() {

	            // Returns null, so this example loads nothing.
	            return null;
	        }

	        @Override
	        public void updateView(String result) {
	            // 更新View方法
	        }
	    },true);
	    task.execute();
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		
	}

}
