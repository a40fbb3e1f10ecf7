/*
 * Shows the pending update's version details with OK and Cancel buttons. OK starts the download in
 * ClientAppAutoUpdator, and Cancel sends DOWN_CANCLE to the publish screen and closes this screen.
 * It reads the shared updater's _curVersion and _newVersion, so the version check must have filled
 * them in before this screen opens.
 */
package com.obberex.iplusplus.autoupdateapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.Kdj1PublishActivity;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.Validator;

import java.util.ArrayList;
import java.util.HashMap;

public class Kdj1AppupdateActivity extends Activity {
	public ListView _VersionInfoListView = null;
	public TextView _ok = null;
	public TextView _cancel = null;

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      
    	// Registered before anything else so the updater's error path can finish this screen.
    	Kdj1AppupdateEventHandler._appupdateActivity = this;
    	ActivityUtil.setCurrentActivity(this,null);
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as the platform requires window features to be
        // requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        
        setContentView(R.layout.appinfo_ippnew);
        
        _VersionInfoListView = (ListView)findViewById(R.id.VersionInfoListView);
        _ok = (TextView)findViewById(R.id.ok);
        _cancel = (TextView)findViewById(R.id.cancel);

        //确定按钮
        _ok.setOnClickListener(new View.OnClickListener() { 
	        public void onClick(View v) {  
	        	//进行新程序下载工作
	        	ClientAppAutoUpdator.GetInstance().downLoadApk();
	        }     
        });
        //取消按钮
        _cancel.setOnClickListener(new View.OnClickListener() { 
	        public void onClick(View v) { 
	        	Kdj1PublishActivity._mHandler.sendEmptyMessage(Kdj1Message.DOWN_CANCLE);
	        	Kdj1AppupdateActivity.this.finish();
	        }     
        });
        //刷新列表信息
        RefreshVersionInfoList();

    }	
    
    
    /**
     * 显示列表信息
     */
    public void RefreshVersionInfoList(){
    	String[] listitems = null;
    	
    	// The new-version description is split on '|'. For example, "Fix A|Fix B" gives rows for
    	// current version, new version, "Fix A" and "Fix B". A null description leaves the list
    	// without an adapter.
    	if(ClientAppAutoUpdator.GetInstance()._newVersion.getNewVersionDesc() != null)
    		listitems = ClientAppAutoUpdator.GetInstance()._newVersion.getNewVersionDesc().split("\\|");
    	if(listitems != null){
    		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
    		String res;
    		HashMap<String, Object> map0 = new HashMap<String, Object>();
    		res = Validator.getStringById(R.string.appversionnamecur)  + 
    				ClientAppAutoUpdator.GetInstance()._curVersion.getCurVersionName();
    		map0.put("versioninfo", res);
    		listItem.add(map0);
    		HashMap<String, Object> map00 = new HashMap<String, Object>();
    		res = Validator.getStringById(R.string.appversionnamenew)  + 
    				ClientAppAutoUpdator.GetInstance()._newVersion.getNewVersionName();
    		map00.put("versioninfo", res);
    		listItem.add(map00);
    		for(int i = 0; i < listitems.length; i ++){
    			res = listitems[i];
    			if(res != null){
    				HashMap<String, Object> map = new HashMap<String, Object>();
    				map.put("versioninfo", res);
    				listItem.add(map);
    			}
    		}
    		
    		// Each row map's "versioninfo" value is bound to the versioninfo TextView in the row
    		// layout.
    		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
    				R.layout.listitem_appupdate_layout,
    				new String[] {	"versioninfo" },
    				new int[]{ 	R.id.versioninfo	}	);
    		//添加一个显示给listView视图
    		_VersionInfoListView.setAdapter(listItemAdapter);

    	}
    }


}
