package com.fendario.ssmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import com.caltario.file.SharedPreferencesUtil;
import com.fendario.ssmn.calllog.CallLogActivity;
import com.fendario.ssmn.calllog.CallLogDb;
import com.fendario.ssmn.calllog.CallLogListActivity;
import com.fendario.ssmn.client.ClientActivity;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.share.QueryShareActivity;
import com.fendario.ssmn.shortmessage.SendSMS;
import com.fendario.ssmn.store.StoreActivity;
import com.fendario.ssmn.store.StoreDetailActivity;
import com.fendario.ssmn.store.dao.ContactsStore;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The home tab's jobs: the dial pad, calls, the call logs, favourites and sharing, worked as a user works them. */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {

	private static void login(String msisdn) throws Exception {
		AppDriver.logIn(msisdn);
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
	}

	private static void dial(String number) throws Exception {
		for (char digit : number.toCharArray()) {
			AppDriver.click("btn" + digit);
		}
		AppDriver.click("btnsubnumber");
	}


	private static Intent lastCall() {
		Intent call = AppDriver.handedOut.get(AppDriver.handedOut.size() - 1);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call;
	}

	private static void longPress(String id) throws Exception {
		AppDriver.command("long " + id);
	}

	@Test
	public void theDialPadFindsThePhonesContactsAndShowsEachRecentCallOnce() throws Exception {
		login("13800000001");
		assertTrue(AppDriver.screen().contains("list [recordList]: 2 rows"));
		AppDriver.command("contact 张三 13512345678");
		AppDriver.click("btn9");
		AppDriver.click("btn7");
		assertTrue(AppDriver.screen().contains("0: \"张三\" \"13512345678\""));
		longPress("btn_del");
		assertEquals("", AppDriver.text("editTextNumber"));
		for (String key : new String[] { "btn1", "btn3", "btn5", "btn5", "btn_del" }) {
			AppDriver.click(key);
		}
		assertEquals("135", AppDriver.text("editTextNumber"));
		assertTrue(AppDriver.screen().contains("0: \"张三\" \"13512345678\""));
		((EditText) AppDriver.find("editTextNumber")).setSelection(1);
		AppDriver.click("btn_del");
		assertEquals("35", AppDriver.text("editTextNumber"));
		longPress("btn_del");
		longPress("btn0");
		assertEquals("+", AppDriver.text("editTextNumber"));
		longPress("btn_del");
		AppDriver.pickContact("张三");
		AppDriver.click("btnnewcontact");
		assertEquals("13512345678", AppDriver.text("editTextNumber"));
		longPress("btn_del");
		// Back on the home tab the calls are fetched again: none comes twice.
		AppDriver.click("radio_button1");
		AppDriver.click("radio_button0");
		assertTrue(AppDriver.screen().contains("list [recordList]: 2 rows"));
	}

	@Test
	public void aSubNumberCallHandsThePhoneTheCallAndRemembersTheNumber() throws Exception {
		login("13800000001");
		dial("13600000003");
		assertEquals("12590013600000003", lastCall().getDataString());
		assertEquals("您此次呼叫使用的是副号码，在对方显示号码为： 13900000001", ShadowToast.getTextOfLatestToast());
		Map<?, ?> recent = (Map<?, ?>) SharedPreferencesUtil.LoadData(RuntimeEnvironment.getApplication(), "recentNum");
		assertEquals("13600000003", recent.get("num"));
		// With an empty field the first press brings the last number back, the next one calls it.
		AppDriver.click("btnsubnumber");
		assertEquals("13600000003", AppDriver.text("editTextNumber"));
		AppDriver.click("btnsubnumber");
		assertEquals(2, AppDriver.handedOut.size());
	}

	@Test
	public void theCallChecksStopACallWithTheAppsMessage() throws Exception {
		login("13800000001");
		dial("110");
		assertEquals("很抱歉，此号码不能使用副号码呼出!", AppDriver.text("message"));
		AppDriver.back();
		dial("0044123");
		assertEquals("很抱歉，不能使用副号码呼出国际长途！", AppDriver.text("message"));
		AppDriver.back();
		AppDriver.click("textViewTitle");
		AppDriver.dialog("ok");
		dial("13600000003");
		assertEquals("副号码已关机，不能使用副号码拨打电话！", AppDriver.text("message"));
		AppDriver.back();
		AppDriver.click("textViewTitle");
		AppDriver.dialog("ok");
		// The service ends the trial; the next poll tells the app.
		BackendServer.start().subscriber("13800000001").put("usertype", -1);
		AppDriver.poll();
		dial("13600000003");
		assertEquals("体验用户不能使用此功能！", AppDriver.text("message"));
		assertTrue(AppDriver.handedOut.isEmpty());
	}

	@Test
	public void aSuspendedNumberGetsTheFeeNoticeAndCantBeSwitched() throws Exception {
		login("13800000054");
		dial("13600000003");
		assertEquals("您的副号码已欠费停机，请及时缴费。", AppDriver.text("message"));
		AppDriver.dialog("确定");
		assertTrue(AppDriver.handedOut.isEmpty());
		AppDriver.click("imgPull");
		AppDriver.dialog("ok");
		assertEquals("系统正在努力，请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertEquals("副号码开机", AppDriver.text("textViewTitle"));
		assertEquals("1", BackendServer.start().subscriber("13800000054").get("status"));
	}

	@Test
	public void roamingTheCallGoesThroughTheCallbackNumber() throws Exception {
		login("13800000052");
		AppDriver.cell(4660);
		dial("13600000003");
		assertEquals("13600000003", BackendServer.start().subscriber("13800000052").get("callback"));
		assertEquals("125903", lastCall().getData().getSchemeSpecificPart());
	}

	@Test
	public void roamingWithASlowCallbackTheCallGoesThroughTheAccessCode() throws Exception {
		login("13800000053");
		AppDriver.cell(4660);
		dial("13600000003");
		assertEquals(1, AppDriver.handedOut.size());
		assertEquals("12590013600000003", lastCall().getDataString());
	}

	@Test
	public void theHotlineIsCalledFromTheMainNumberAndLoggedOnThePhone() throws Exception {
		login("13800000001");
		AppDriver.click("radio_button4");
		AppDriver.click("客服热线");
		assertEquals("您此次呼叫使用的是本机号码!", ShadowToast.getTextOfLatestToast());
		assertEquals("125902", lastCall().getDataString());
		assertEquals(1, new CallLogDb(AppDriver.current()).queryByDesnum(AppDriver.current(), "13800000001", "125902",
				"125902").size());
	}

	@Test
	public void thePowerSwitchChangesTheSubNumberAtTheService() throws Exception {
		login("13800000001");
		AppDriver.click("textViewTitle");
		AppDriver.dialog("ok");
		assertEquals("设置副号码关机成功! ", ShadowToast.getTextOfLatestToast());
		assertEquals("0", BackendServer.start().subscriber("13800000001").get("status"));
		AppDriver.poll();
		assertEquals("副号码关机", AppDriver.text("textViewTitle"));
		LoginModel saved = (LoginModel) SharedPreferencesUtil.LoadData(RuntimeEnvironment.getApplication(), "loginModel");
		assertEquals("0", saved.getStatus());
		AppDriver.click("imgPull");
		AppDriver.dialog("ok");
		assertEquals("副号码开机", AppDriver.text("textViewTitle"));
		assertEquals("1", BackendServer.start().subscriber("13800000001").get("status"));
	}

	@Test
	public void theRecentCallMenuListsStoresAddsAndDeletes() throws Exception {
		login("13800000001");
		AppDriver.pick(0, "recordList", true);
		AppDriver.click("itemAddToBlackList");
		assertEquals("[13600000003]", String.valueOf(BackendServer.start().subscriber("13800000001").get("blackList")));
		AppDriver.pick(0, "recordList", true);
		AppDriver.click("itemAddToStore");
		AppDriver.type("username_edit", "王五");
		AppDriver.dialog("ok");
		assertEquals("添加到收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals("王五", new ContactsStore(AppDriver.current()).query("13800000001").get(0)[3]);
		AppDriver.pick(0, "recordList", true);
		assertFalse(AppDriver.screen().contains("itemAddToStore"));
		AppDriver.click("itemAddToContactList");
		Intent insert = AppDriver.handedOut.get(0);
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals("13600000003", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
		AppDriver.pick(0, "recordList", true);
		AppDriver.click("itemSubCall");
		assertEquals("12590013600000003", lastCall().getDataString());
		AppDriver.pick(0, "recordList", true);
		AppDriver.click("itemSubSMS");
		assertEquals(SendSMS.class, AppDriver.current().getClass());
		assertEquals("13600000003", AppDriver.text("editTextNumber"));
		AppDriver.back();
		AppDriver.pick(0, "recordList", true);
		AppDriver.click("itemDel");
		AppDriver.dialog("ok");
		assertTrue(AppDriver.screen().contains("list [recordList]: 1 rows"));
		AppDriver.pick(0, "recordList", true);
		AppDriver.click("itemDelAll");
		AppDriver.dialog("ok");
		assertTrue(AppDriver.screen().contains("list [recordList]: 0 rows"));
	}

	@Test
	public void aNumberTheServiceCantListIsNotReportedAsListed() throws Exception {
		login("13800000001");
		AppDriver.command("contact 小明 135-1234-5678");
		for (String key : new String[] { "btn1", "btn3", "btn5" }) {
			AppDriver.click(key);
		}
		AppDriver.pick(0, "recordList", true);
		AppDriver.click("itemAddToBlackList");
		// The app's failure toast (its text is one of the code's blank literals), not its success.
		assertEquals("", ShadowToast.getTextOfLatestToast());
		assertEquals("[]", String.valueOf(BackendServer.start().subscriber("13800000001").get("blackList")));
	}

	@Test
	public void favouritesComeFromTheBackupAndGoBackToIt() throws Exception {
		login("13800000050");
		AppDriver.click("radio_button1");
		assertEquals(StoreActivity.class, AppDriver.current().getClass());
		String screen = AppDriver.screen();
		assertTrue(screen.contains("\"李四\" \"13512340001\"") && screen.contains("\"赵六\" \"13512340002\""));
		AppDriver.pick(0, null, false);
		AppDriver.click("itemSubCall");
		assertTrue(lastCall().getDataString().startsWith("1259001351234000"));
		AppDriver.pick(0, null, false);
		AppDriver.click("itemSubSMS");
		assertEquals(SendSMS.class, AppDriver.current().getClass());
		AppDriver.back();
		AppDriver.pick(0, null, false);
		AppDriver.click("itemDel");
		AppDriver.dialog("ok");
		assertTrue(AppDriver.screen().contains("list [storeListView]: 1 rows"));
		// A week later the poll backs the favourites up; with none left, a week later still it
		// brings the backup back.
		SharedPreferencesUtil.saveLong(RuntimeEnvironment.getApplication(), "getTimeStoreInfo", 0);
		AppDriver.poll();
		AppDriver.pick(0, null, false);
		AppDriver.click("itemDelAll");
		AppDriver.dialog("ok");
		assertTrue(AppDriver.screen().contains("list [storeListView]: 0 rows"));
		SharedPreferencesUtil.saveLong(RuntimeEnvironment.getApplication(), "getTimeStoreInfo", 0);
		AppDriver.poll();
		AppDriver.click("radio_button0");
		AppDriver.click("radio_button1");
		assertTrue(AppDriver.screen().contains("list [storeListView]: 1 rows"));
	}

	@Test
	public void theNumberDetailShowsItsCallsAndStoresIt() throws Exception {
		login("13800000001");
		AppDriver.click("goDetailImg");
		assertEquals(StoreDetailActivity.class, AppDriver.current().getClass());
		assertEquals("13600000003", AppDriver.text("textViewNumber"));
		assertTrue(AppDriver.screen().contains("\"呼出\""));
		AppDriver.click("btnSubCall");
		assertEquals("12590013600000003", lastCall().getDataString());
		AppDriver.click("btnSubSms");
		assertEquals("13600000003", AppDriver.text("editTextNumber"));
		AppDriver.back();
		AppDriver.click("btnStore");
		assertEquals("添加到收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, AppDriver.current().findViewById(R.id.btnStore).getVisibility());
		AppDriver.back();
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
	}

	@Test
	public void theCallLogTabsListNetworkAndLocalCallsAndEachNumbersHistory() throws Exception {
		login("13800000001");
		AppDriver.click("radio_button4");
		AppDriver.click("客服热线");
		AppDriver.openActivity("CallLogTab");
		assertEquals(CallLogListActivity.class, AppDriver.current().getClass());
		assertTrue(AppDriver.screen().contains("list [list]: 2 rows"));
		AppDriver.click("btnCallLogMainNumber");
		assertEquals("主号码通话记录", AppDriver.text("textViewTitle"));
		assertTrue(AppDriver.screen().contains("0: \"客服热线(1)\""));
		AppDriver.pick(0, null, false);
		assertEquals(CallLogActivity.class, AppDriver.current().getClass());
		assertTrue(AppDriver.screen().contains("\"呼出\""));
		// Deleting from the history refreshes the history.
		AppDriver.pick(0, null, false);
		AppDriver.click("itemDel");
		AppDriver.dialog("ok");
		assertTrue(AppDriver.screen().contains("list [callLogListView]: 0 rows"));
		AppDriver.back();
		AppDriver.click("btnCallLogSubNumber");
		AppDriver.pick(1, null, false);
		assertEquals("13700000002", AppDriver.text("textViewTitle"));
		assertTrue(AppDriver.screen().contains("\"呼入\""));
	}

	@Test
	public void rewardsShowThePointsAndExchangeThemAtTheService() throws Exception {
		login("13800000057");
		AppDriver.click("btn_right");
		AppDriver.click("itemLookAward");
		assertEquals(QueryShareActivity.class, AppDriver.current().getClass());
		assertEquals("您分享的短信个数  12个", AppDriver.text("tv_all"));
		assertEquals("您的积分  120个", AppDriver.text("tv_score"));
		AppDriver.click("btn_exchange");
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertEquals("您的积分  70个", AppDriver.text("tv_score"));
		assertEquals("兑换奖品次数  1次", AppDriver.text("tv_exchange"));
		AppDriver.click("btn_exchange");
		// 20 points left: the service refuses the next exchange.
		AppDriver.click("btn_exchange");
		assertEquals("积分不够，不能兑奖哦！", ShadowToast.getTextOfLatestToast());
		assertEquals(20L, BackendServer.start().subscriber("13800000057").get("points"));
		AppDriver.click("btn_back");
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
	}

	@Test
	public void theShareDialogReachesSmsWeChatAndWeibo() throws Exception {
		login("13800000001");
		AppDriver.click("btn_right");
		AppDriver.click("weixin");
		assertEquals("您未安装微信", AppDriver.text("message"));
		AppDriver.dialog("确定");
		AppDriver.click("weibo");
		assertEquals("未安装微博客户端", ShadowToast.getTextOfLatestToast());
		AppDriver.back();
		AppDriver.click("itemShare");
		assertEquals(SendSMS.class, AppDriver.current().getClass());
		assertEquals(3, AppDriver.current().getIntent().getIntExtra("showtype", 0));
		AppDriver.back();
		// The service no longer knows the user id (the subscription ended): it refuses.
		BackendServer.start().subscriber("13800000001").put("userid", 0);
		AppDriver.click("btn_right");
		assertEquals("不是业务用户！", ShadowToast.getTextOfLatestToast());
		assertNotNull(AppDriver.find("btn_right"));
	}

	@Test
	public void aUserOfType2HasNoShareButton() throws Exception {
		login("13800000051");
		assertFalse(AppDriver.screen().contains("btn_right"));
	}
}
