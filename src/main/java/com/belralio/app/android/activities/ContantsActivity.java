/*
 * Shows a contact list: three fixed entries first, then one entry for each phone row with a
 * non-empty number from the device's contacts provider.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.widget.ListView;

import com.belralio.app.android.adapter.ShareListAdapter;
import com.belralio.app.android.entities.Contants;
import com.belralio.app.company.android.R;

import java.util.ArrayList;

public  class ContantsActivity extends  Activity {
	
	
	private  ListView  contactList;
	
	/**
	 * Column order here must match the COL_ indices below, since rows are read by position.
	 */
	private static  final String[] CONTACT_PROJECTION=new String[]{
		Phone.DISPLAY_NAME,            //显示的名字
		Phone.NUMBER,                  //联系人的号码
		Phone.PHOTO_ID,                //头像Id
		Phone.CONTACT_ID,              //联系人Id
	};
	
	private static final int COL_NAME=0;
	private static final int COL_PHONE=1;
	private static final int COL_PHOTO_ID=2;
	private static final int COL_CONTACT_ID=3;
	
	
	private ArrayList<Contants> contacts;
	

	
	 @Override
		protected void onCreate(Bundle savedInstanceState) {		
		   super.onCreate(savedInstanceState);
		   setContentView(R.layout.contantsac);
		   initViews();
		   loadContacts();
	    }
	
	
	private void initViews(){
		contactList=(ListView)findViewById(R.id.contant_lv);
		  
	}
	
	
	
	/**
	 * queryPhoneContacts must run first because it creates the contacts list that the adapter
	 * receives.
	 */
	private void loadContacts(){
		
		queryPhoneContacts();
       
        ShareListAdapter adapter= new ShareListAdapter(this,contacts);
        contactList.setAdapter(adapter);
	}
	
	
	/**
	 * Creates a new list each time, so any earlier contents are dropped.
	 */
	private  void addSampleContacts() {

        contacts = new ArrayList<Contants>();
       	
        Contants co = new Contants();
       	co.setName("张三");
       	co.setPhone("13000000001");
       	
       	contacts.add(co);
       	
       	Contants co1 = new Contants();
      	co1.setName("李四");
      	co1.setPhone("13000000002");
      	
      	contacts.add(co1);
       	
      	
      	Contants co2 = new Contants();
      	co2.setName("王五");
      	co2.setPhone("13000000003");
      	
      	contacts.add(co2);
       	
      	
    }
	

	private void queryPhoneContacts(){
		//添加示例联系人
		
		addSampleContacts();
		
		ContentResolver contentResolver=getContentResolver();
		
		// Null selection and sort order return every phone row in provider order; a contact with
		// two numbers yields two entries.
		final Cursor phoneCursor=contentResolver.query(Phone.CONTENT_URI, CONTACT_PROJECTION, null,null ,null);
		
		// A null cursor leaves only the three fixed entries.
		if(phoneCursor!=null){
			while(phoneCursor.moveToNext()){
			  final String phoneNumber=	phoneCursor.getString(COL_PHONE);
			  
			  // Rows with no number are skipped rather than shown blank.
			  if(TextUtils.isEmpty(phoneNumber))
				  continue;
			  
			  final String  contactName=phoneCursor.getString(COL_NAME);
			  
			  final Long contactId=phoneCursor.getLong(COL_CONTACT_ID);
			  
			   Contants co2 = new Contants();        		
		       	co2.setName(contactName);
		       	co2.setPhone(phoneNumber);
		       	contacts.add(co2);
		       
			
			}
			
			phoneCursor.close();
			
		}
	}
	
	

}
