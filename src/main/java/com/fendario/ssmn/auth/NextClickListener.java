/*
 * Validates the verification form when the next button is clicked and, once every check passes,
 * starts the upload on a new thread. Checks run in a fixed order: name present, name only CJK
 * characters, ID number present, ID number accepted by IdCardValidator, photo chosen. The first
 * failure shows a toast and stops. Name and ID are copied into the activity's fields before
 * checking, and UploadTask reads them from there.
 */
package com.fendario.ssmn.auth;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fendario.ssmn.R;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.IdCardValidator;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.text.StringUtil;

import java.util.regex.Pattern;

final class NextClickListener implements android.view.View.OnClickListener
{
	final RealNameAuthActivity activity;

	NextClickListener(RealNameAuthActivity activity_)
	{
		activity = activity_;
	}

	@Override
	public final void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_next:
				activity.name = activity.et_name.getText().toString();
				activity.idCard = activity.et_idCard.getText().toString();

				// The CJK pattern below uses *, which would match an empty string, but empty names
				// are already rejected here.
				if (StringUtil.isEmptyOrNull(activity.name))
				{
					Toast.makeText(activity, "请您输入姓名", Toast.LENGTH_SHORT).show();
					activity.et_name.requestFocus();
				}
				// 姓名须全为中文
				else if (!Pattern.compile("^[\u4e00-\u9fa5]*$").matcher(activity.name).matches())
				{
					Toast.makeText(activity, "请重新输入姓名", Toast.LENGTH_SHORT).show();
					activity.et_name.setText("");
					activity.et_name.requestFocus();
				}
				else
				{
					if (StringUtil.isEmptyOrNull(activity.idCard))
					{
						Toast.makeText(activity, "请您输入身份证号码", Toast.LENGTH_SHORT).show();
						activity.et_idCard.requestFocus();
					}
					else
					{
						try
						{
							// The validator returns "success" or a message shown as the toast. If
							// it throws, the error is only logged and the flow goes on to the
							// photo check.
							String tmpStr = IdCardValidator.IDCardValidate(activity.idCard);
							if (!"success".equals(tmpStr))
							{
								Toast.makeText(activity, tmpStr, Toast.LENGTH_SHORT).show();
								activity.et_idCard.requestFocus();

								return;
							}
						}
						catch (Exception e)
						{
							Log.e("RealNameAuthActivity.formSubmit", e.getMessage(), e);
						}

						if (activity.imageUri == null)
						{
							Toast.makeText(activity, "请选择身份证图片", Toast.LENGTH_SHORT).show();
						}
						else
						{
							// SubmitResultHandler dismisses this dialog when the thread posts its
							// result. Because it is cancelable, Back can close it while the upload
							// still runs.
							activity.progressDialog = ProgressDialog.show(activity, null, "请稍后...", true);
							activity.progressDialog.setCancelable(true);

							try
							{
								// Reloaded just before starting the thread so UploadTask reads the
								// current userid.
								activity.loginModel = (LoginModel) SharedPreferencesUtil.LoadData(activity, "loginModel");
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

							new Thread(activity.sendThread).start();
						}
					}
				}

				break;
		}
	}
}
