package com.fendario.ssmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltario.file.SharedPreferencesUtil;
import com.fendario.ssmn.apply.SendApplySmsActivity;
import com.fendario.ssmn.client.ClientActivity;
import com.fendario.ssmn.setting.ChargeDetailActivity;
import com.fendario.ssmn.setting.MsgCenterActivity;
import com.fendario.ssmn.shortmessage.SmsMain;
import com.fendario.ssmn.store.StoreActivity;
import com.fendario.ssmn.store.dao.ContactsStore;
import com.fendario.ssmn.util.DbHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The start and the main screen's own jobs, worked as a user works them from the first start. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {


	/** Confirms the exit dialog, then taps the app's icon again. */
	private static void exitAndLaunch() throws Exception {
		AppDriver.back();
		AppDriver.dialog("ok");
		assertTrue(AppDriver.screen().contains(AppDriver.NO_ACTIVITY));
		AppDriver.launch();
	}


	private static String dialogMessage() {
		return ((TextView) AppDriver.find("message")).getText().toString();
	}

	private static Class<? extends Activity> current() {
		return AppDriver.current().getClass();
	}

	private static int rows(String sql) {
		Activity a = AppDriver.current();
		return DbHelper.converCursorToList(new DbHelper(a, Integer.parseInt(a.getString(R.string.db_version))).getDb().rawQuery(sql, null)).size();
	}

	// ---------------------------------------------------------------- the start

	@Test
	public void exitThenTheIconAgainLandsOnTheMainScreenWithoutTheIntroOrACode() throws Exception {
		AppDriver.logIn("13800000010");
		exitAndLaunch();
		assertEquals(ClientActivity.class, current());
		assertNull(BackendServer.start().lastCode("13800000010"));
		assertEquals("13900000010", AppDriver.savedLogin().getSubnumber());
	}

	@Test
	public void anUpgradeCopiesTheAddressBookAgain() throws Exception {
		AppDriver.launch();
		AppDriver.click("btn_comein");
		AppDriver.addContact("张伟", "13700000021");
		exitAndLaunch();
		String copied = "SELECT * FROM contacts WHERE phone = '13700000021'";
		assertEquals(0, rows(copied));
		// The phone installs version 2 of the app.
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		info.versionCode = 2;
		exitAndLaunch();
		assertEquals(1, rows(copied));
	}

	// ---------------------------------------------------------------- the account-state gate

	@Test
	public void aTrialThatEndedSendsTheUserBackToNumberEntry() throws Exception {
		AppDriver.logIn("13800000011");
		AppDriver.click("radio_button1");
		assertEquals("您的体验期已经结束，副号码已经收回，请重新注册使用！", dialogMessage());
		AppDriver.dialog("ok");
		assertEquals(InputMsisdnActivity.class, current());
	}

	@Test
	public void aReclaimedNumberClosesTheMainScreen() throws Exception {
		AppDriver.logIn("13800000012");
		AppDriver.click("radio_button4");
		assertEquals("您没有按时缴费，您的副号码已被收回，请重新注册！", dialogMessage());
		AppDriver.dialog("ok");
		assertTrue(AppDriver.screen().contains(AppDriver.NO_ACTIVITY));
	}

	@Test
	public void aRegistrationNotYetConfirmedAsksToRegisterAgainThenToCallSupport() throws Exception {
		AppDriver.logIn("13800000013");
		for (int count = 1; count <= 2; count++) {
			AppDriver.click("radio_button1");
			assertEquals("我们没有收到您的注册申请，为避免副号码被收回，请再次注册！", dialogMessage());
			AppDriver.dialog("再次注册");
			assertEquals(SendApplySmsActivity.class, current());
			assertEquals("KT", ((TextView) AppDriver.find("editTextMsg")).getText().toString());
			assertEquals(count, (int) SharedPreferencesUtil.loadInt(RuntimeEnvironment.getApplication(), "clickcount"));
			AppDriver.back();
			assertEquals(ClientActivity.class, current());
		}
		AppDriver.click("radio_button1");
		assertEquals("您的注册申请正在处理，如有疑问请联系客服4000000000", dialogMessage());
		AppDriver.dialog("cancel");
		// The registration SMS went out a minute ago: it is being reviewed.
		SharedPreferencesUtil.saveLong(RuntimeEnvironment.getApplication(), "localRegSendSmsTime",
				System.currentTimeMillis() - 60000);
		AppDriver.click("radio_button1");
		assertEquals("您的注册请求已经受理，预计3分钟内完成审核，请耐心等候", dialogMessage());
	}

	@Test
	public void registeringAgainBySmsConfirmsTheNumberAndLogsInAgain() throws Exception {
		AppDriver.logIn("13800000013");
		AppDriver.click("radio_button1");
		AppDriver.dialog("再次注册");
		AppDriver.click("sendMsg");
		assertEquals("N", BackendServer.start().subscriber("13800000013").get("userStatus"));
		assertEquals(ClientActivity.class, current());
		AppDriver.click("radio_button1");
		assertEquals(StoreActivity.class, current());
	}

	@Test
	public void anUnpaidApplicationRemindsOfPaymentAndTheSettingsShowItsOrder() throws Exception {
		AppDriver.logIn("13800000014");
		for (String tab : new String[] { "radio_button1", "radio_button3" }) {
			AppDriver.click(tab);
			assertEquals("为避免副号码被收回，请在24小时内付款。其他问题请联系客服4000000000解决。", dialogMessage());
			AppDriver.dialog("cancel");
			assertEquals(ClientActivity.class, current());
		}
		AppDriver.click("radio_button4");
		assertEquals(ChargeDetailActivity.class, current());
		assertEquals("1014001", ((TextView) AppDriver.find("tv_tn")).getText().toString());
		assertEquals("注册缴费", ((TextView) AppDriver.find("tv_type")).getText().toString());
	}

	@Test
	public void theSmsTabIsClosedWhenTheServiceSwitchedSmsOff() throws Exception {
		AppDriver.logIn("13800000015");
		AppDriver.click("radio_button3");
		assertEquals("此项功能正在建设中，敬请期待!", ShadowToast.getTextOfLatestToast());
		assertEquals(ClientActivity.class, current());
	}

	// ---------------------------------------------------------------- the background poll

	@Test
	public void thePollShowsTheUnreadCountAndTheStatusTheServiceChanged() throws Exception {
		AppDriver.logIn("13800000010");
		TextView badge = (TextView) AppDriver.find("msg_unread_tv");
		assertEquals("2", badge.getText().toString());
		AppDriver.click("radio_button3");
		assertEquals(SmsMain.class, current());
		assertEquals(View.GONE, badge.getVisibility());
		AppDriver.click("radio_button0");
		assertEquals("副号码开机", ((TextView) AppDriver.find("textViewTitle")).getText().toString());
		// The service polls every second now (from the next start on), and powers the number off.
		BackendServer.start().set("controlTime", 1);
		exitAndLaunch();
		BackendServer.start().subscriber("13800000010").put("status", "0");
		AppDriver.command("wait 3");
		AppDriver.click("radio_button1");
		AppDriver.click("radio_button0");
		assertEquals("副号码关机", ((TextView) AppDriver.find("textViewTitle")).getText().toString());
		AppDriver.click("radio_button3");
		assertEquals("副号码已关机，不能使用短信功能!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theDailyAndWeeklyRoundsFetchNumberInfoAndAreasAndBackUpTheFavourites() throws Exception {
		AppDriver.logIn("13800000010", "controlTime", 1);
		Activity a = AppDriver.current();
		assertNotNull(SharedPreferencesUtil.LoadData(a, "locationInfo"));
		assertTrue(SharedPreferencesUtil.loadLong(a, "getTimeStoreInfo") > System.currentTimeMillis());
		Map<?, ?> nextNumberInfo = (Map<?, ?>) SharedPreferencesUtil.LoadData(a, "getTimeInfoCentral");
		assertTrue((Long) nextNumberInfo.get("time") > System.currentTimeMillis());
		List<String[]> favourites = new ContactsStore(a).query("13800000010");
		assertEquals(1, favourites.size());
		assertEquals("王芳", favourites.get(0)[3]);
		// The service loses the backup; a week later the phone's favourites go up again.
		BackendServer.start().subscriber("13800000010").remove("favourites");
		SharedPreferencesUtil.saveLong(a, "getTimeStoreInfo", 0L);
		AppDriver.command("wait 3");
		List<?> backup = (List<?>) BackendServer.start().subscriber("13800000010").get("favourites");
		assertEquals("王芳", ((Map<?, ?>) backup.get(0)).get("contactsName"));
	}

	@Test
	public void anOweFeeNoticeIsNotifiedAndItsTapOpensTheMessageCentre() throws Exception {
		AppDriver.logIn("13800000017");
		assertEquals(1, AppDriver.notifications().size());
		AppDriver.tapNotification("您有新的缴费通知");
		assertEquals(MsgCenterActivity.class, current());
		assertTrue(AppDriver.notifications().isEmpty());
	}

	@Test
	public void aNumberTheServiceBlockedIsLoggedOutWithItsReason() throws Exception {
		AppDriver.logIn("13800000020");
		assertEquals("您的号码存在异常，已被强制退出，请联系客服4000000000", ShadowToast.getTextOfLatestToast());
		assertNull(AppDriver.savedLogin());
		AppDriver.click("radio_button1");
		assertEquals(InputMsisdnActivity.class, current());
	}

	// ---------------------------------------------------------------- config, update, push, contacts, faults

	@Test
	public void theServiceConfigFillsAndUpdatesTheSavedLogin() throws Exception {
		AppDriver.logIn("13800000010");
		assertEquals("QX", AppDriver.savedLogin().getUnRegCMD());
		BackendServer.start().set("unRegCMD", "TD");
		exitAndLaunch();
		assertEquals("TD", AppDriver.savedLogin().getUnRegCMD());
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		Map<String, Object> version = new LinkedHashMap<String, Object>();
		version.put("appurl", "download/ssmn.apk");
		version.put("updatelog", "修正了若干问题");
		version.put("versioncode", "2");
		version.put("versionname", "2.0");
		AppDriver.logIn("13800000010", "version", version);
		// The home tab's weekly check (updateversion) offers it too, in a dialog of its own: put off.
		for (Dialog offer : ShadowDialog.getShownDialogs()) {
			if (offer.isShowing() && "修正了若干问题".equals(((TextView) offer.findViewById(android.R.id.message)).getText().toString())) {
				((AlertDialog) offer).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			}
		}
		AppDriver.settle();
		assertTrue(dialogMessage().startsWith("有新版本:2.0"));
		AppDriver.dialog("更新");
		assertInstallerGotTheDownload();
	}

	private static void assertInstallerGotTheDownload() throws Exception {
		File apk = new File(Environment.getExternalStorageDirectory(), "Download/ssmn.apk");
		assertEquals("号盾 新版本安装包（备用服务器提供）", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		Intent install = AppDriver.handedOut.get(AppDriver.handedOut.size() - 1);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getCanonicalPath(), new File(install.getData().getPath()).getCanonicalPath());
	}

	@Test
	public void aNumberThatNeedsTheNewVersionIsHeldAtNumberEntry() throws Exception {
		AppDriver.launch();
		AppDriver.click("btn_comein");
		AppDriver.click("radio_button1");
		AppDriver.type("et_msisdn", "13800000019");
		AppDriver.click("btn_next");
		assertEquals("为提高系统稳定性及安全性，请您现在升级客户端。", dialogMessage());
		AppDriver.dialog("cancel");
		AppDriver.click("btn_next");
		assertEquals(InputMsisdnActivity.class, current());
		assertEquals("为提高系统稳定性及安全性，请您现在升级客户端。", dialogMessage());
		AppDriver.dialog("ok");
		assertInstallerGotTheDownload();
	}

	@Test
	public void aPushNotificationTapOpensTheTabItNames() throws Exception {
		AppDriver.logIn("13800000010");
		AppDriver.push("tab=5");
		assertEquals(SmsMain.class, current());
		AppDriver.push("tab=msgCenter_tab");
		assertEquals(MsgCenterActivity.class, current());
	}

	@Test
	public void aContactAddedToTheAddressBookIsFoundFromTheDialPad() throws Exception {
		AppDriver.logIn("13800000010");
		AppDriver.addContact("李雷", "13700000031");
		AppDriver.command("wait 2");
		AppDriver.type("editTextNumber", "1370000003");
		AppDriver.settle();
		ListView list = (ListView) AppDriver.find("recordList");
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(AppDriver.screen().contains("李雷"));
		AppDriver.type("editTextNumber", "55");
		AppDriver.settle();
		assertTrue(AppDriver.screen().contains("李雷"));
	}

	@Test
	public void faultsGoToTheServiceAndLeaveNoRowsBehind() throws Exception {
		AppDriver.logIn("13800000010");
		// The first start's record went up and the service took it.
		assertTrue(BackendServer.start().records("faults").size() > 0);
		assertEquals(0, rows("SELECT * FROM errorrec"));
		int sent = BackendServer.start().records("faults").size();
		// A service config that lacks a value fails the refresh: a fault.
		BackendServer.start().set("unRegCMD", null);
		exitAndLaunch();
		assertEquals(sent + 1, BackendServer.start().records("faults").size());
		assertEquals(0, rows("SELECT * FROM errorrec"));
	}

	@Test
	public void withTheServicesErrorSwitchOffNoFaultIsKept() throws Exception {
		AppDriver.logIn("13800000018");
		assertEquals("0", SharedPreferencesUtil.loadString(RuntimeEnvironment.getApplication(), "errorSwitch"));
		int sent = BackendServer.start().records("faults").size();
		BackendServer.start().set("unRegCMD", null);
		exitAndLaunch();
		assertEquals(sent, BackendServer.start().records("faults").size());
		assertEquals(0, rows("SELECT * FROM errorrec"));
	}
}
