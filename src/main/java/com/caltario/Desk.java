/*
 * An Android screen of test buttons: one picks a gallery image and shows a compressed preview, one
 * uploads that image with a form field on a background thread, and several insert, list, update
 * and delete rows in the "imginfo" table through DatabaseHelperUtil. Other buttons open two other
 * activities or create a table. The picked content Uri is the shared state: it is set by the
 * picker result and read by both the save handler and the upload runnable. onClick compares the
 * clicked view's id with each button in turn. The database helper lives as long as the activity
 * and is closed in onDestroy.
 */
package com.caltario;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.fendario.ssmn.R;
import com.caltario.file.FileParameter;
import com.caltario.http.HttpUtil;
import com.caltario.image.ImgUtil;
import com.caltario.persistence.DatabaseHelperUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Desk extends Activity implements View.OnClickListener{

	private EditText editText;
	private Button button_browse,button_send,button_save,button_query,button_update,button_del,btn_download,btn_json,btn_sdcard,btn_ct;
	
	/**
	 * Content Uri of the last image picked; stays null until a pick succeeds.
	 */
	Uri uri = null;
	/**
	 * Request code for the gallery picker; onActivityResult ignores results carrying any other
	 * code.
	 */
	private static int browse_RCode = 2;
	/**
	 * Holds the most recently decoded preview image.
	 */
	private Bitmap bitmap = null;
	
	String urlstr = "http://upload.example/ai/Upload";
	
	/**
	 * Built with this activity at construction, so each Desk instance owns one helper, which
	 * onDestroy closes.
	 */
	DatabaseHelperUtil dh = new DatabaseHelperUtil(this, 1);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled or unrelated result leaves uri and the preview unchanged.
		if(resultCode == Activity.RESULT_OK && requestCode == browse_RCode)
		{			
			uri = data.getData();
			
			try {

				String path = Environment.getExternalStorageDirectory() + "/pic/fendario.jpg";

				bitmap = ImgUtil.ReadAndCompressPicture(Desk.this,  uri, 640);
				
				ImageView imageView = (ImageView) findViewById(R.id.imageView);
				imageView.setImageBitmap(bitmap);
				

			} catch (Exception e) {
				// If decoding fails, the error is logged and the previous preview stays on screen.
				Log.e("Exception", e.getMessage(), e);
			}
		
		
		}
	}
	
	
	@Override
	public void onClick(View v) {
		// Every button registered in onCreate reports here, and the clicked view's id selects the
		// action.
		if(v.getId() == button_browse.getId())
		{
			// 使用ACTION_GET_CONTENT调用Gallery程序
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, browse_RCode);
		}
		
		if(v.getId() == button_send.getId())
		{		
			// The upload does network I/O, so it runs on a new thread instead of the UI thread.
			new Thread(runnable).start();

		}
		
		if(v.getId() == button_save.getId())
		{			
			if(uri == null)
			{
				return;
			}
			ContentValues contentValues = new ContentValues();
			// uri is null until an image has been browsed; save does nothing until then.
			contentValues.put("name", uri.getPath());
			contentValues.put("desc", uri.getEncodedPath());
			long id = 0;
			try {
				// If the insert throws, id stays 0, so the toast shows 0.
				id = dh.insert("imginfo", contentValues);				
			} catch (Exception e) {
				e.printStackTrace();
			}
			Toast.makeText(Desk.this, id+"", Toast.LENGTH_LONG).show();
		}
		
		if(v.getId() == button_query.getId())
		{			
			ArrayList<String[]> arrayList = null;
						
			// Each row comes back as a String[], and the toast reports how many rows there are.
			arrayList = dh.query("imginfo");
			
			Toast.makeText(Desk.this, arrayList.size()+"\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5f55", Toast.LENGTH_LONG).show();
		}
		
		if(v.getId() == button_update.getId())
		{			
			ContentValues contentValues = new ContentValues();
			contentValues.put("name", "\u963f\u65af");
			contentValues.put("desc", editText.getText().toString());
			
			Log.d("DEBUG", editText.getText().toString());
			
			ArrayList<String[]> arrayList = dh.query("imginfo");
			
			// Updates only the first row the query returns; an empty table updates nothing.
			if(arrayList.isEmpty())
			{
				return;
			}
			// The first column of the first row is taken as that row's _id.
			String[] record = arrayList.get(0);
			String id = record[0];
			// Integer.valueOf throws NumberFormatException if that column is not numeric; upnum is
			// the count of rows changed.
			int upnum = dh.modify("imginfo", "_id", Integer.valueOf(id), contentValues);
			Toast.makeText(Desk.this, upnum+"\u951f\u65a4\u62f7\u5f55\u951f\u65a4\u62f7\u951f\u776b\u9769\u62f7", Toast.LENGTH_LONG).show();
			
		}
		if(v.getId() == button_del.getId())
		{			
			// Always targets the row whose _id is 1, whatever the table holds.
			int delnum = dh.del("imginfo", "_id", 1);
			Toast.makeText(Desk.this, delnum+"\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5f55\u951f\u65a4\u62f7\u5220\u951f\u65a4\u62f7", Toast.LENGTH_LONG).show();
		}
		
		if(v.getId() == btn_download.getId())
		{
			Intent intent = new Intent(Desk.this,FileDownloadDemo.class);
			startActivity(intent);
		}
		
		if(v.getId() == btn_sdcard.getId())
		{
			Intent intent = new Intent(Desk.this,SDCardTest.class);
			startActivity(intent);
		}
		
		if(v.getId() == btn_ct.getId())
		{
			// Because of "if not exists", pressing the button again leaves an existing table
			// alone.
			String sql = "create table if not exists dtbluser (" +
					"_id integer primary key autoincrement," +
					"loginname text not null, " +
					"pass text not null," +
					"savepas text not null," +
					"autologin text not null ," +
					"uid text not null," +
					"created text not null);";
			
			boolean re = dh.createTable(new String[]{sql});
			Toast.makeText(Desk.this, re+" \u951f\u65a4\u62f7\u951f\u65a4\u62f7", Toast.LENGTH_SHORT).show();
		}
		if(v.getId() == btn_json.getId())
		{
		}
	}

	/**
	 * Builds a multipart request: the picked image becomes a file part named "file", with the
	 * current time in milliseconds passed as its name argument, plus a text field "info" holding a
	 * JSON string. It posts these to urlstr in UTF-8 and prints the reply.
	 */
	Runnable runnable = new Runnable() {
		public void run(){
			List<FileParameter> parameters = new ArrayList<FileParameter>();
			try {
				parameters.add(FileParameter.getFileParameter(Desk.this, uri, "file", System.currentTimeMillis()+""));
			} catch (Exception e) {
				// If the file part cannot be built, for example when no image was picked, the
				// error is printed and the post goes ahead without a file.
				e.printStackTrace();
			}
			
			Map<String, String> params = new HashMap<String,String >();
			     params.put("info", "{\"reqbody\":{\"userid\":\"1185\",\"idcard\":\"400025187412111211\",\"name\":\"奥特尔\"},\"reqhead\":{\"platform\":1,\"username\":\"admin\",\"sno\":\"no\",\"appversion\":\"U.3.2.5\",\"method\":\"identification\",\"osversion\":\"4.2.2\",\"password\":\"PASSWORD_PLACEHOLDER\",\"proversion\":\"19\"}}");
			
			try {
				String result = HttpUtil.httpPost(urlstr, parameters, params,"UTF-8");
				System.out.println("返回："+result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.accountmanager);
		
		editText = (EditText) findViewById(R.id.editText);
		
		button_browse = (Button) findViewById(R.id.button_browse);
		button_send = (Button) findViewById(R.id.button_send);
		button_save = (Button) findViewById(R.id.button_save);
		button_query = (Button) findViewById(R.id.button_query);
		button_update = (Button) findViewById(R.id.button_update);
		button_del = (Button) findViewById(R.id.button_del);
		
		btn_download = (Button) findViewById(R.id.btn_download);
		btn_sdcard = (Button) findViewById(R.id.btn_sdcard);
		btn_ct = (Button) findViewById(R.id.btn_ct);
		btn_json = (Button) findViewById(R.id.btn_json);
		
		// The activity itself is the click listener for every button.
		button_browse.setOnClickListener(this);
		button_send.setOnClickListener(this);
		button_save.setOnClickListener(this);
		button_query.setOnClickListener(this);
		button_update.setOnClickListener(this);
		button_del.setOnClickListener(this);
		
		btn_download.setOnClickListener(this);
		btn_sdcard.setOnClickListener(this);
		btn_ct.setOnClickListener(this);
		btn_json.setOnClickListener(this);
	}
	

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dh.close();
	}
}
