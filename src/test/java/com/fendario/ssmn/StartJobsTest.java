package com.fendario.ssmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.caltario.file.SharedPreferencesUtil;
import com.fendario.ssmn.client.ClientActivity;
import com.fendario.ssmn.introduction.NewbieHelpActivity;
import com.fendario.ssmn.login.LoginActivity;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.ApiUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The way from the first start to the main screen, worked as a user works it. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	private static void toNumberEntry() throws Exception {
		AppDriver.launch();
		AppDriver.click("btn_comein");
		AppDriver.click("radio_button1");
		assertEquals(InputMsisdnActivity.class, AppDriver.current().getClass());
	}

	@Test
	public void firstStartShowsTheIntroPagesAndEnterGoesOn() throws Exception {
		assertEquals(NewbieHelpActivity.class, AppDriver.launch().getClass());
		assertTrue(AppDriver.find("ScrollLayout").isShown());
		AppDriver.click("btn_comein");
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
		assertTrue(SharedPreferencesUtil.loadBoolean(RuntimeEnvironment.getApplication(), "isreg"));
	}

	@Test
	public void aNumberThatIsNoSubscriberReachesTheApplyChoices() throws Exception {
		toNumberEntry();
		AppDriver.type("et_msisdn", "13800000009");
		AppDriver.click("btn_next");
		AppDriver.dialog("ok");
		assertEquals(SelectLogin.class, AppDriver.current().getClass());
		assertTrue(AppDriver.find("btn_input_msisdn").isShown());
	}

	@Test
	public void aSubscriberLogsInWithTheCodeTheServerSent() throws Exception {
		toNumberEntry();
		AppDriver.type("et_msisdn", "13800000001");
		AppDriver.click("btn_next");
		assertEquals(LoginActivity.class, AppDriver.current().getClass());
		String code = BackendServer.start().lastCode("13800000001");
		assertNotNull(code);
		AppDriver.type("txtPassword", code);
		AppDriver.click("btnLogin");
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
		for (String button : new String[] { "radio_button0", "radio_button1", "radio_button3", "radio_button4" }) {
			assertEquals(View.VISIBLE, AppDriver.find(button).getVisibility());
		}
		LoginModel model = (LoginModel) SharedPreferencesUtil.LoadData(RuntimeEnvironment.getApplication(), "loginModel");
		assertEquals("13900000001", model.getSubnumber());
	}

	@Test
	public void aServiceInfoWithoutItsPackagePriceFailsTheLoginAndSavesNothing() throws Exception {
		toNumberEntry();
		BackendServer.start().subscriber("13800000001").remove("pkgprice");
		AppDriver.type("et_msisdn", "13800000001");
		AppDriver.click("btn_next");
		AppDriver.type("txtPassword", BackendServer.start().lastCode("13800000001"));
		AppDriver.click("btnLogin");
		assertEquals(LoginActivity.class, AppDriver.current().getClass());
		assertEquals(ApiUtil.getDiagnostic("9999"), ShadowToast.getTextOfLatestToast());
		assertNull(SharedPreferencesUtil.LoadData(RuntimeEnvironment.getApplication(), "loginModel"));
		// Leaving the login screen ends its code countdown (a static), which the next tests' logins start from.
		AppDriver.back();
	}

	@Test
	public void aMalformedNumberGetsTheAppsMessage() throws Exception {
		toNumberEntry();
		AppDriver.type("et_msisdn", "12345");
		AppDriver.click("btn_next");
		assertEquals(InputMsisdnActivity.class, AppDriver.current().getClass());
		assertEquals("您输入的号码有误，请重新输入！", ShadowToast.getTextOfLatestToast());
	}
}
