/*
 * Opens a shop page in whatever app handles ACTION_VIEW for the link. The address is one of two
 * fixed URLs, chosen by AppConfig's special-router flag.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belralio.app.android.application.AppConfig;

class ShopLinkClickListener implements View.OnClickListener {
	final SearchActivity activity;
	ShopLinkClickListener(SearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		
		// The two branches differ only in the URL they open.
		if(AppConfig.getInstance().isSpecialRouter()){
			Uri uri = Uri.parse( "http://item.m.jd.com/ware/view.action?wareId=1540584" );
			Intent it = new Intent( Intent.ACTION_VIEW, uri );
			activity.startActivity(it);
		}else{
			Uri uri = Uri.parse( "http://www.shop.example/" );
			Intent intent = new Intent( Intent.ACTION_VIEW, uri );
			activity.startActivity(intent);
		}
		
		
		
	}
}
