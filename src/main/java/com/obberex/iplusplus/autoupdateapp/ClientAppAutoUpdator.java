/*
 * Checks the server for a newer app version, then downloads and hands the new package to the
 * system installer. IsVersionUpdated reads the installed package's version, sends it to
 * SuperTraderHttpService, and keeps both the request (_curVersion) and the reply (_newVersion) on
 * the single shared instance. downLoadApk reads _newVersion, so the check must run first. It shows
 * a progress dialog and runs getFileFromServer on a new thread, waits three seconds and launches
 * installApk. On any failure it posts DOWN_ERROR to the publish screen and finishes the update
 * screen.
 */
package com.obberex.iplusplus.autoupdateapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.Kdj1PublishActivity;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.net.service.SuperTraderHttpService;
import com.obberex.iplusplus.net.service.pojo.QueryVersionRequest;
import com.obberex.iplusplus.net.service.pojo.QueryVersionResponse;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.Validator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ClientAppAutoUpdator {
	public static ClientAppAutoUpdator		_hInstance = null;
	public QueryVersionRequest 				_curVersion = null;
	public QueryVersionResponse 			_newVersion = null;
	
	private ClientAppAutoUpdator(){}
	/**
	 * 获取实例
	 * @return 返回实例对象
	 */
	public static ClientAppAutoUpdator GetInstance(){
		// Created on the first call; later calls return the same object, so its version fields are
		// shared by every caller.
		if(_hInstance == null)
			_hInstance = new ClientAppAutoUpdator();
		return _hInstance;
	}
	
	
	/**
	 * 获取当前应用程序包参数
	 * @return 返回应用程序包参数
	 * @throws Exception
	 */
	public PackageInfo getAppPackageInfo() throws Exception {
		// Looks up the package info of whichever activity ActivityUtil currently holds.
		PackageManager packageManager = ActivityUtil.getCurrentActivity().getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(ActivityUtil.getCurrentActivity().getPackageName(),0);
		return packInfo;
	}
	/**
	 * 判断应用程序版本是否更新
	 * @return 查询成功返回1，返回码为"10"时返回10，否则返回0
	 * @throws Exception
	 */
	public int IsVersionUpdated() throws Exception {
		
		PackageInfo packInfo = getAppPackageInfo();
		_curVersion = new QueryVersionRequest();
		_curVersion.setCurVersionName(packInfo.versionName);
		_curVersion.setCurVersionCode(packInfo.versionCode);

		SuperTraderHttpService http = new SuperTraderHttpService();
		_newVersion = http.QueryVersion(_curVersion);
		// A null reply yields 0; a successful reply yields 1; retcode "10" yields 10; any other
		// reply yields 0.
		if(_newVersion != null)
		{
		
			if(_newVersion.IsSucceed()==true)
				return 1;
			else if("10".equals(_newVersion.getRetcode()))
				return 10;
			else
				return 0;
		}

		return 0;
	}
	
	
	/**
	 * 从服务下载新版本应用程序
	 * @param path 指向新版本应用程序连接
	 * @param pd 下载过度条
	 * @return 返回新版本应用程序文件
	 * @throws Exception
	 */
	public File getFileFromServer(String path, ProgressDialog pd) throws Exception{
		//如果相等的话表示当前的sdcard挂载在手机上并且是可用的 
		if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
			// Proceeds only when external storage is mounted, even though the file is written to
			// the app's internal files directory; otherwise null is returned.
			URL url = new URL(path);
			HttpURLConnection conn =  (HttpURLConnection) url.openConnection();
			// Connect timeout is 5000 ms; the dialog maximum is taken from the reported content
			// length.
			conn.setConnectTimeout(5000);
			//获取到文件的大小 
			pd.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);

			//存入应用私有目录，其他应用无法替换；安装程序只需能读取
			File file = new File(ActivityUtil.getCurrentActivity().getFilesDir(), Validator.fileOfFilepath(path));
			// File name is taken from the URL path by Validator.fileOfFilepath; an existing file
			// with that name is overwritten.
			FileOutputStream fos = new FileOutputStream(file);
 
			try {
				// count is the running byte total shown as progress. For example, a 2500-byte body
				// read in full 1024-byte chunks reports 1024, 2048, then 2500.
				int count = 0;
				byte buffer[] = new byte[1024];
				while (true) {
					int numread = bis.read(buffer);
					if (numread == -1) { 
						break;
					}
					fos.write(buffer, 0, numread);
					count += numread;
					//获取当前下载量
					pd.setProgress(count);
				}
			} finally {
				//关闭文件下载流 
				fos.close(); 
				// Streams are closed in finally, so they are also closed when a read or write
				// throws.
				bis.close(); 
				is.close(); 
			}
			// Makes the file readable by all users (ownerOnly false) so the installer can open it
			// from the private directory.
			file.setReadable(true, false);
			return  file;
		}
		else{
			return  null;
		}
	}	
	
	/**
	 * 下载应用程序
	 */
	protected void downLoadApk() {
		//进度条
		final ProgressDialog pd;  
		//创建进度条对话框
		pd = new ProgressDialog(ActivityUtil.getCurrentActivity());        
		// The dialog is created and shown on the calling thread; only the download and install run
		// on the new thread.
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  
		pd.setMessage(Validator.getStringById(R.string.downloadingappapk));
		pd.show();
		
		new Thread() {
	        @Override
	        public void run() {
	            try {
	            	//新程序下载地址
	            	File file = getFileFromServer(_newVersion.getNewAppUrl(), pd);
	            	// A null file, meaning no mounted storage, is turned into an exception so it
	            	// takes the same error path as a failed download.
	            	if(file == null)
	            		throw new Exception();
		            // Waits 3000 ms after the download completes before starting the install.
		            sleep(3000);
		            //新程序安装
		            installApk(file);
		            //关闭进度条
		            pd.dismiss();
	            }catch (Exception e) {
	            	// Any failure notifies the publish screen with DOWN_ERROR and closes the
	            	// update screen through the reference it registered.
	            	Kdj1PublishActivity._mHandler.sendEmptyMessage(Kdj1Message.DOWN_ERROR);
	            	Kdj1AppupdateEventHandler._appupdateActivity.finish();
	            }
	        }
		}.start();
		          
	}
	/**
	 * 安装新版本应用程序
	 * @param file 新版本应用程序文件
	 */
	protected void installApk(File file){
		// ACTION_VIEW with the package-archive MIME type opens the system installer;
		// FLAG_ACTIVITY_NEW_TASK starts it in a new task.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive"); 
		ActivityUtil.getCurrentActivity().startActivity(intent);   
	}
}
