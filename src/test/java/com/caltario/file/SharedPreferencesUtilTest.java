package com.caltario.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.caltario.ValidatorUtil;
import com.fendario.ssmn.login.account.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {

	@Test
	public void loginModelSurvivesSaveAndLoad() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		LoginModel model = new LoginModel();
		model.setLoginName("13800000000");
		model.setAlipayopen(1);
		assertTrue(SharedPreferencesUtil.SaveData(context, "loginModel", model));
		LoginModel back = (LoginModel) SharedPreferencesUtil.LoadData(context, "loginModel");
		assertEquals("13800000000", back.getLoginName());
		assertEquals(1, back.getAlipayopen());
		assertTrue(SharedPreferencesUtil.DeleteData(context, "loginModel"));
		assertNull(SharedPreferencesUtil.LoadData(context, "loginModel"));
	}

	@Test
	public void msisdnCheckTakesChineseMobileNumbersOnly() {
		assertTrue(ValidatorUtil.checkMsisdn("13800000000"));
		assertTrue(ValidatorUtil.checkMsisdn("+8618900000000"));
		assertFalse(ValidatorUtil.checkMsisdn("12800000000"));
		assertFalse(ValidatorUtil.checkMsisdn("1380000000"));
		assertFalse(ValidatorUtil.checkMsisdn(""));
	}
}
