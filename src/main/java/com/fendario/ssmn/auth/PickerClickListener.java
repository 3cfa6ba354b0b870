package com.fendario.ssmn.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.fendario.ssmn.util.PhotoUtil;

import java.io.File;

/**
 * Handles the choice in the picture-source dialog: index 0 opens the camera, index 1 the gallery.
 * The request code tells onActivityResult which path to take. With useTempFile, the camera writes
 * to a fresh millisecond-named file, the previous file is deleted first, the name is kept under
 * tempName, and both sources use code 2 so the result gets cropped. Without it, the camera uses
 * code 0 with the fixed image.jpg and the gallery uses code 1.
 */
final class PickerClickListener implements DialogInterface.OnClickListener
{
	final RealNameAuthActivity activity;
	private final boolean useTempFile;
	int requestCode;

	PickerClickListener(RealNameAuthActivity activity_, boolean useTemp)
	{
		activity = activity_;
		useTempFile = useTemp;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent;
		String fileName;

		switch (which)
		{
			case 0:
				// 拍照获取图片
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				if (useTempFile)
				{
					requestCode = 2;
					SharedPreferences preferences = activity.getSharedPreferences("temp", Context.MODE_PRIVATE);
					// 删除原临时文件
					PhotoUtil.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ssmn", preferences.getString("tempName", ""));
					// A millisecond timestamp gives each shot a name different from the file just
					// deleted.
					fileName = System.currentTimeMillis() + ".jpg";

					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("tempName", fileName);
					// commit writes synchronously, so the name is stored before the camera starts
					// and before case 2 of onActivityResult reads it back.
					editor.commit();
				}
				else
				{
					requestCode = 0;
					fileName = "image.jpg";
				}

				Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "ssmn", fileName));
				// The crop flow names the file the camera will write before it runs; a plain shot
				// (code 0) sets imageUri once the camera returns it.
				if (useTempFile)
				{
					activity.imageUri = uri;
				}
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				activity.startActivityForResult(intent, requestCode);
				break;
			case 1:
				// 从相册中取图片
				intent = new Intent(Intent.ACTION_GET_CONTENT);

				if (useTempFile)
				{
					requestCode = 2;
				}
				else
				{
					requestCode = 1;
				}

				// No EXTRA_OUTPUT here; the chosen image comes back as the result intent's data
				// URI.
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				activity.startActivityForResult(intent, requestCode);
				break;
		}
	}
}
