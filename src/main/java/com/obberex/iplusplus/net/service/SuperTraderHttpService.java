/*
 * Wraps HttpService with one typed call per server request: each method sends
 * request.toHttpParam() and parses the returned text with fastjson into the matching response
 * class. An empty reply or a parse exception gives null, or false for SendCrash, so callers must
 * check for null and cannot tell a network failure from a bad reply. All calls share one
 * HttpService whose base URL is fixed by the constructor used, and each call blocks the calling
 * thread.
 */
package com.obberex.iplusplus.net.service;

import com.alibaba.fastjson.JSON;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.net.service.pojo.QueryKpiDefineRequest;
import com.obberex.iplusplus.net.service.pojo.QueryKpiDefineResponse;
import com.obberex.iplusplus.net.service.pojo.QueryLevelDefineRequest;
import com.obberex.iplusplus.net.service.pojo.QueryLevelDefineResponse;
import com.obberex.iplusplus.net.service.pojo.QueryRankinglistRequest;
import com.obberex.iplusplus.net.service.pojo.QueryRankinglistResponse;
import com.obberex.iplusplus.net.service.pojo.QueryShareDateRequest;
import com.obberex.iplusplus.net.service.pojo.QueryShareDateResponse;
import com.obberex.iplusplus.net.service.pojo.QueryShareRequest;
import com.obberex.iplusplus.net.service.pojo.QueryShareResponse;
import com.obberex.iplusplus.net.service.pojo.QueryTradeHistoryRequest;
import com.obberex.iplusplus.net.service.pojo.QueryTradeHistoryResponse;
import com.obberex.iplusplus.net.service.pojo.QueryUserInfoRequest;
import com.obberex.iplusplus.net.service.pojo.QueryUserInfoResponse;
import com.obberex.iplusplus.net.service.pojo.QueryVersionRequest;
import com.obberex.iplusplus.net.service.pojo.QueryVersionResponse;
import com.obberex.iplusplus.net.service.pojo.SendCrashRequest;
import com.obberex.iplusplus.net.service.pojo.SendCrashResponse;
import com.obberex.iplusplus.net.service.pojo.UpdateTradeHistoryRequest;
import com.obberex.iplusplus.net.service.pojo.UpdateTradeHistoryResponse;
import com.obberex.iplusplus.util.Validator;

public class SuperTraderHttpService {

	/**
	 * Shared by every request method; only its base URL differs between instances.
	 */
	HttpService http = new HttpService();
	
	public SuperTraderHttpService() {
		// The base URL comes from the kdj1phpserverurl string resource, looked up through
		// Validator.
		http.setServiceUrl(Validator.getStringById(R.string.kdj1phpserverurl));
	}
	
	/**
	 * Same as the default constructor, but with any string resource id.
	 */
	public SuperTraderHttpService(int urlResId) {
		http.setServiceUrl(Validator.getStringById(urlResId));
	}
	
	/**
	 * Takes the base URL directly, with no resource lookup.
	 */
	public SuperTraderHttpService(String serviceUrl) {
		http.setServiceUrl(serviceUrl);
	}
	
	public QueryUserInfoResponse QueryUserInfo(QueryUserInfoRequest request) {
		QueryUserInfoResponse _return = null;
		// toHttpParam is called outside the try, so a null request throws instead of returning
		// null; the same holds in every method here.
		String json = http.Invoke(request.toHttpParam());
		if(Validator.IsStrEmpty(json)) {
			return _return;
		}
		
		try {
			_return = JSON.parseObject(json, QueryUserInfoResponse.class);
		}catch(Exception ex) { }
		
		return _return;
	}
	
	public QueryTradeHistoryResponse QueryTradeHistory(QueryTradeHistoryRequest request) {
		QueryTradeHistoryResponse _return = null;
		String json = http.Invoke(request.toHttpParam());
		if(Validator.IsStrEmpty(json)) {
			return _return;
		}
		
		try {
			_return = JSON.parseObject(json, QueryTradeHistoryResponse.class);
		}catch(Exception ex) { }
		
		return _return;
	}
	
	public QueryLevelDefineResponse QueryLevelDefine(QueryLevelDefineRequest request) {
		QueryLevelDefineResponse _return = null;
		String json = http.Invoke(request.toHttpParam());
		if(Validator.IsStrEmpty(json)) {
			return _return;
		}
		
		try {
			_return = JSON.parseObject(json, QueryLevelDefineResponse.class);
		}catch(Exception ex) { }
		
		return _return;
	}
	
	public UpdateTradeHistoryResponse UpdateTradeHistory(UpdateTradeHistoryRequest request) {
		UpdateTradeHistoryResponse _return = null;
		String json = http.Invoke(request.toHttpParam());
		if(Validator.IsStrEmpty(json)) {
			// A non-200 reply reaches the caller as null, exactly like an empty body.
			return _return;
		}
		
		try {
			_return = JSON.parseObject(json, UpdateTradeHistoryResponse.class);
		}catch(Exception ex) { }
		
		return _return;
	}
	
	public QueryShareResponse QueryShare(QueryShareRequest request) {
		QueryShareResponse _return = null;
		String json = http.Invoke(request.toHttpParam());
		if(Validator.IsStrEmpty(json)) {
			return _return;
		}
		
		try {
			_return = JSON.parseObject(json, QueryShareResponse.class);
		}catch(Exception ex) { }
		
		return _return;
	}
	
	public QueryShareDateResponse QueryShareDate(QueryShareDateRequest request) {
		QueryShareDateResponse _return = null;
		String json = http.Invoke(request.toHttpParam());
		if(Validator.IsStrEmpty(json)) {
			return _return;
		}
		
		try {
			_return = JSON.parseObject(json, QueryShareDateResponse.class);
		}catch(Exception ex) { }
		
		return _return;
	}
	
	public QueryVersionResponse QueryVersion(QueryVersionRequest request) {
		QueryVersionResponse _return = null;
		String json = http.Invoke(request.toHttpParam());
		if(Validator.IsStrEmpty(json)) {
			return _return;
		}
		
		try {
			_return = JSON.parseObject(json, QueryVersionResponse.class);
		}catch(Exception ex) { }
		
		return _return;
	}
	
	public boolean SendCrash(SendCrashRequest request) {
		boolean _return = false;
		
		String json = http.Invoke(request.toHttpParam());
		if(Validator.IsStrEmpty(json)) {
			return _return;
		}
		
		try {
			SendCrashResponse response = JSON.parseObject(json, SendCrashResponse.class);
			// True only when the reply parses and IsSucceed() holds; an empty reply, bad JSON or a
			// null parse result all give false.
			_return = (response != null) && response.IsSucceed();
		}catch(Exception ex) {
			_return = false;
		}
		
		return _return;
	}
	
	public QueryRankinglistResponse QueryRankinglist(QueryRankinglistRequest request) {
		QueryRankinglistResponse _return = null;
		String json = http.Invoke(request.toHttpParam());
		if(Validator.IsStrEmpty(json)) {
			return _return;
		}
		
		try {
			// The parsed object is returned as is; any status it carries is left for the caller to
			// check.
			_return = JSON.parseObject(json, QueryRankinglistResponse.class);
		}catch(Exception ex) { }
		
		return _return;
	}
	
	public QueryKpiDefineResponse QueryKpiDefList(QueryKpiDefineRequest request) {
		QueryKpiDefineResponse _return = null;
		// Blocks until HttpService.Invoke returns, which can take up to its connect and read
		// timeouts.
		String json = http.Invoke(request.toHttpParam());
		if(Validator.IsStrEmpty(json)) {
			return _return;
		}
		
		try {
			_return = JSON.parseObject(json, QueryKpiDefineResponse.class);
		}catch(Exception ex) { }
		
		return _return;
	}
}
