/*
 * Fetches the response to an HTTP GET using Apache Commons HttpClient, with GBK encoding and fixed
 * connect and read timeouts. Invoke appends its argument to serviceUrl, so setServiceUrl must be
 * called first. Failures come back as an empty string rather than as an exception. A separate
 * static helper sets StrictMode policies.
 */
package com.obberex.iplusplus.net.service;

import android.os.StrictMode;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class HttpService {
	
	private String serviceUrl;
	
	private static final int INT_CONNECTION_TIMEOUT = 5 * 1000;
	private static final int INT_SO_TIMEOUT = 10 * 1000;
	
	public String getServiceUrl() {
		return serviceUrl;
	}
	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}
	
	/**
	 * Returns only the first line of the response body; a non-200 status, an empty body, a null
	 * param or any exception all yield an empty string.
	 */
	public String Invoke(String param) {
		String result = "";
		GetMethod gm = null;
		try {
			// Only spaces are escaped; any other character in param goes into the URL as given.
			param = param.replaceAll(" ", "%20");
			HttpClient hc = new HttpClient();			
			
			hc.getParams().setHttpElementCharset("GBK");
			hc.getParams().setContentCharset("GBK");
			
			hc.getHttpConnectionManager().getParams().setConnectionTimeout(INT_CONNECTION_TIMEOUT);
			hc.getHttpConnectionManager().getParams().setSoTimeout(INT_SO_TIMEOUT);		
			
			String get = this.serviceUrl + param;
			
			gm = new GetMethod(get);
			int statusCode = hc.executeMethod(gm);
	
			gm.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());
			
			if (statusCode != HttpStatus.SC_OK) {
				gm.releaseConnection();
				return result;
			}
			
			InputStream is = gm.getResponseBodyAsStream();
			InputStreamReader isr = new InputStreamReader(new BufferedInputStream(is),Charset.forName("GBK"));		
			BufferedReader reader = new BufferedReader(isr);
			
			result = reader.readLine();
			reader.close();
			gm.releaseConnection();
			if (result == null) {
				result = "";
			}
		} catch(Exception e) {
			e.printStackTrace();
			result = "";
		} finally {
			// A failed read still releases the connection and its stream.
			if (gm != null) {
				gm.releaseConnection();
			}
		}
		return result;
	}
	
	
	
	/**
	 * For the calling thread, disk reads, disk writes and network access are logged; for the whole
	 * process, leaked SQLite or closeable objects are logged and then end the process.
	 */
	public static void setPolicyOnMainThread(){
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		.detectDiskReads()
        .detectDiskWrites()
        .detectNetwork()   // or .detectAll() for all detectable problems
        .penaltyLog()
        .build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
		.detectLeakedSqlLiteObjects()
        .detectLeakedClosableObjects()
        .penaltyLog()
        .penaltyDeath()
        .build());
	}
	
	
}
