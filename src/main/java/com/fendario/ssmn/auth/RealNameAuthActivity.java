/*
 * Form screen for real-name verification: the user enters a name and ID number, picks an ID photo
 * from the camera or gallery, and submits. Photo results reach onActivityResult by request code: 0
 * camera, 1 gallery, 2 needs cropping, 3 crop output. Codes 0 and 1 show a fifth-size preview and
 * set imageUri, which the upload sends. Submitting goes through NextClickListener, which runs
 * sendThread (an UploadTask) off the main thread. The task posts to handler, whose
 * SubmitResultHandler opens the status screen. The package fields are shared with these helpers.
 */
package com.fendario.ssmn.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendario.ssmn.R;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.PhotoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 实名认证页面
 */

public class RealNameAuthActivity extends Activity 
{
	private TextView textViewTitle; 
	private Button btn_right; 
	ProgressDialog progressDialog;
	String name;
	String idCard;
	private Button btn_next;
	private LinearLayout ll_demo;
	private ImageView ivImage;
	EditText et_name;
	EditText et_idCard;
	
	LoginModel loginModel = null;
	
	/**
	 * Null until a photo is chosen, and NextClickListener refuses to submit while it is null.
	 */
	Uri imageUri = null;
	/**
	 * Built during activity construction, so it is bound to the main looper and messages from the
	 * upload thread are handled there.
	 */
	Handler handler = new Handler(new SubmitResultHandler(this));
	Runnable sendThread = new UploadTask(this);
	
	/**
	 * Asks the system crop activity for a square 1:1 JPEG of outputX by outputY pixels, with the
	 * bitmap returned in the result extras, reported under requestCode. Case 2 below calls it with
	 * 500, 500 and code 3.
	 */
	public void cropImage(Uri uri, int outputX, int outputY, int requestCode){ 
		Intent intent = new Intent("com.android.camera.action.CROP"); 
		intent.setDataAndType(uri, "image/*"); 
		intent.putExtra("crop", "true"); 
		intent.putExtra("aspectX", 1); 
		intent.putExtra("aspectY", 1); 
		intent.putExtra("outputX", outputX); 
		intent.putExtra("outputY", outputY); 
		intent.putExtra("outputFormat", "JPEG"); 
		intent.putExtra("noFaceDetection", true); 
		intent.putExtra("return-data", true); 
		startActivityForResult(intent, requestCode); 
	} 

	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);  

		// A cancelled or failed picker changes nothing; the preview and imageUri keep their
		// previous values.
		if(resultCode == RESULT_OK ) 
		{ 
			// set image
			
			int viewH = ll_demo.getWidth(); 
			int viewW = ll_demo.getHeight(); 
			 
			ViewGroup.LayoutParams params = ivImage.getLayoutParams(); 
			switch(requestCode) 
			{ 
			case 0:  
				Bitmap bm0 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + File.separator + "ssmn/image.jpg"); 

				// Integer division by 5 on each side: a 3000 by 2000 photo previews at 600 by 400.
				Bitmap scaleBitmap = PhotoUtil.zoomBitmap(bm0, bm0.getWidth() / 5, bm0.getHeight() / 5); 
				// The full-size original is recycled right after scaling because only the smaller
				// copy is displayed.
				bm0.recycle(); 
				 
				// The ImageView is sized from ll_demo's measured dimensions so the preview takes
				// its place.
				params.width = viewH; 
				params.height = viewW; 
				ivImage.setLayoutParams(params); 
				
				ivImage.setImageBitmap(scaleBitmap); 
				 
				// The upload reads imageUri, which names image.jpg, not this millisecond-named
				// copy.
				imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "ssmn", "image.jpg"));
				PhotoUtil.savePhotoToSDCard(scaleBitmap, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ssmn", (System.currentTimeMillis()+"")); 
				 
				break; 
			case 1: 
				// 获得图片的uri 
				 
				ContentResolver mContentResolver = getContentResolver(); 
				// Kept as imageUri even if decoding below fails, so submitting is still allowed.
				imageUri = data.getData();  

				// 将图片内容解析成Bitmap并缩放显示 
				try 
				{ 
					Bitmap bm = MediaStore.Images.Media.getBitmap(mContentResolver, imageUri); 
					if(bm!=null){ 
						Bitmap scaledBitmap = PhotoUtil.zoomBitmap(bm, bm.getWidth() / 5, bm.getHeight() / 5); 
						bm.recycle();  

						params.width = viewH; 
						params.height = viewW; 
						ivImage.setLayoutParams(params); 

						ivImage.setImageBitmap(scaledBitmap);  
						
					}  

				} catch (FileNotFoundException e) {
					e.printStackTrace(); 
				} catch (IOException e) {
					e.printStackTrace(); 
				} 
				 
				break; 
			case 2:  
				Uri uriTemp; 
				// A picker may return a data URI; when none is returned, the file name saved under
				// tempName is used instead.
				if (data != null)  
				{
					uriTemp = data.getData(); 
					System.out.println("Data"); 
				}
				else 
				{ 
					System.out.println("File"); 
					SharedPreferences preferences = getSharedPreferences("temp", Context.MODE_PRIVATE); 
					 
					String filename = preferences.getString("tempName", ""); 
					uriTemp = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename)); 
				} 
				 
				cropImage(uriTemp, 500, 500, 3); 
				 
				break; 
			case 3:  
				Bitmap mybitmap = null; 
				// The crop result may come as a file URI or as a bitmap in the data extra; the
				// extra is the fallback when no URI is given or nothing decodes from it.
				Uri uri = data.getData();  

				if (uri != null)  
					mybitmap = BitmapFactory.decodeFile(uri.getPath());  

				if (mybitmap == null)  
				{ 
					Bundle extras = data.getExtras();  

					if (extras != null)  
					{ 
						mybitmap = (Bitmap) extras.get("data"); 
						ByteArrayOutputStream stream = new ByteArrayOutputStream(); 
						mybitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream); 
					} 
				}  

				ivImage.setImageBitmap(mybitmap); 
				 
				break; 
			} 
		} 
	} 
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.realname_auth);
		// 10 minutes times 60 gives the 600 passed as the session timeout.
		int MaxSessionTimeOut = 10;// 分钟
		com.baidu.mobstat.StatService.setSessionTimeOut(MaxSessionTimeOut * 60);
 
		textViewTitle = (TextView)findViewById(R.id.textViewTitle);
		btn_right = (Button)findViewById(R.id.btn_right);  
		btn_next = (Button) findViewById(R.id.btn_next);
		ll_demo = (LinearLayout) findViewById(R.id.demo_layout);
		ivImage = (ImageView) findViewById(R.id.iv_image);
		et_name=(EditText)findViewById(R.id.nameValue);
		et_idCard=(EditText)findViewById(R.id.cardValue);
		textViewTitle.setText("实名认证");
		btn_right.setVisibility(View.GONE);
		btn_next.setOnClickListener(new NextClickListener(this)
		);  
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}


	@Override
	protected void onResume() 
	{
		super.onResume(); 
		com.baidu.mobstat.StatService.onResume(this);
	}

	// 展示图库图片选择器
	public void showPicturePicker(Context context, boolean isCrop)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context); 
		builder.setTitle( "图片来源"); 
		builder.setNegativeButton( "取消" , null );

		// Item order matters: indexes 0 and 1 are the which values PickerClickListener switches
		// on.
		builder.setItems( new String[] { "拍照", "相册" } , new PickerClickListener(this, isCrop)); 

		builder.create().show(); 
	}   

	/**
	 * Opens the picker without cropping, so its results return as codes 0 and 1.
	 */
	public void takePhoto(View v) 
	{ 
		Log.d("takePhoto", "拍照"); 
		showPicturePicker(this, false); 
	} 
}
