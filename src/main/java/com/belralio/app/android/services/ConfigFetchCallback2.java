/*
 * Handles the HTTP reply that carries the connection configuration for MainService2. On success it
 * parses the body into a ConnectionConfig, picks the first server whose type is "login", stores
 * each listed HTTP endpoint in AppConfig, and loads the model, model-name and study lists from the
 * local cache or fetches them through the service. It then opens a TCP connection to the login
 * server. It reports -1 through the service callback when no login server is listed or the body
 * cannot be parsed.
 */
package com.belralio.app.android.services;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.ConnectionConfig;
import com.belralio.app.android.entities.Http;
import com.belralio.app.android.entities.Server;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpCallback;

import java.util.Iterator;

class ConfigFetchCallback2 implements HttpCallback {
    final MainService2 service;

    ConfigFetchCallback2(MainService2 service) {
        this.service = service;
    }

    @Override
	public void onSuccess(String arg0) {
		LogUtil.d("devlog", "config rsp = " + arg0);

		ConnectionConfig cc = null;
		try
		{
			// Any parse exception leaves cc null, which takes the else branch below and reports
			// -1.
			cc = JSON.parseObject(arg0, ConnectionConfig.class);
		}catch(Exception e){}
		
		if(null != cc){

			Server s = null;
			// Only the first entry typed "login" is kept; the break skips any later login entries.
			Iterator<Server> iterator = cc.getServer().iterator();;
			for (; iterator.hasNext();) {
				Server candidate = iterator.next();
				if (candidate.getType().equals("login")) {
					s = candidate;
					break;
				}
			}
			
			BelraLioApplication application = ((BelraLioApplication) service.getApplication());
			
			//解析http地址，保存到AppConfig中去
			Iterator<Http> iterator1 = cc.getHttp().iterator();
			// Entries are handled in list order; an opt that matches none of the names below is
			// skipped without error.
			for (; iterator1.hasNext();) {
				
				Http h = null;
				h = iterator1.next();
				
				LogUtil.d("devlog","--- opt = " + h.getOpt());
				LogUtil.d("devlog","--- url = " + h.getUrl());

				if(h.getOpt().equals("AppIcon")){
					
				}else if(h.getOpt().equals("AppVer")){
					
					AppConfig.getInstance().setAppUpdateUrl(h.getUrl(), service.getBaseContext());
					
				}else if(h.getOpt().equals("AppDesc")){
					
					AppConfig.getInstance().setAppDescUrl(h.getUrl(), service.getBaseContext());
					
				}else if(h.getOpt().equals("RouterDesc")){
					
					AppConfig.getInstance().setRouterDescUrl(h.getUrl(),service.getBaseContext());
					
				}else if(h.getOpt().equals("AppImg")){
					
					AppConfig.getInstance().setAppImgUrl(h.getUrl(),service.getBaseContext());
					
				}else if(h.getOpt().equals("AppInf")){
					
					AppConfig.getInstance().setAppInfUrl(h.getUrl(),service.getBaseContext());
					
				}else if(h.getOpt().equals("RouterVer")){
					
					AppConfig.getInstance().setRouterUpdateUrl(h.getUrl(),service.getBaseContext());

				}else if(h.getOpt().equals("model")){

					String json = AppUtils.getAppModelJson(application);
					// The URL is saved before the cache check, so it is recorded whether the
					// cached JSON is used or a fresh request is sent.
					AppConfig.getInstance().setAppModelJsonUrl(h.getUrl(), service.getBaseContext());
					// A null or empty cached copy counts as missing and triggers a download
					// through the service instead of local parsing.
					if(null != json && !json.isEmpty()){
						BelraLioApplication.parseModels(application, json);
					}else{
						service.sendGetAppModelJson(application, h.getUrl());
					}

				}else if(h.getOpt().equals("ModelName")){

					String json = AppUtils.getModelsJson(application);
					AppConfig.getInstance().setModelsJsonUrl(h.getUrl(), service.getBaseContext());
					if(null != json && !json.isEmpty()){
						BelraLioApplication.parseLimitResponse(application, json);
					}else{
						service.sendGetModelsJson(application, h.getUrl());
					}
					
				}else if(h.getOpt().equals("Studys")){

					String json = AppUtils.getStudysJson(application);
					AppConfig.getInstance().setStudysJsonUrl(h.getUrl(), service.getBaseContext());
					if(null != json && !json.isEmpty()){
						AppConfig.saveStudyWebSiteList(json, service.getBaseContext());
					}else{
						service.sendGetStudysJson(application, h.getUrl());
					}
					
				}
			}
			
			//启动与登录服务器之间的连接
			if(null != s){
				// The chosen login server is kept on the service before the socket is opened with
				// its ip and port.
				service.server = s;
				service.startTcpSocket(s.getIp(), s.getPort(), false);
			}else{
				Log.e("devlog", "login server url is not found!" );
				// Both the current and the kept server references are cleared, so no earlier login
				// server stays on the service.
				service.server = null;
				service.keepServer = null;
				if(null != service.callback){
					service.callback.onResult(-1, null);
				}
			}
		}else{
			//异常情况
			if(null != service.callback){
				service.callback.onResult(-1, null);
			}
		}
	
	}
	@Override
	public void onFailure() {
		Log.e("devlog", "failed to fetch login server url!" );
		service.server = null;
		
		// request types 4 and 13 report through the status callback
		if(service.requestType == 4){
			// When the request type is 4 or 13 and no status callback is set, nothing is reported,
			// because the general callback is not tried in those branches.
			if(null != service.statusCallback){
				service.statusCallback.onResult(-1, "wendjia");
			}
		}else if(service.requestType == 13){
			if(null != service.statusCallback){
				service.statusCallback.onResult(-1, "wendjia");
			}
		}else if(null != service.callback){
			service.callback.onResult(-1, "wendjia");
		}
	}

}
