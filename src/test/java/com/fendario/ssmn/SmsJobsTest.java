package com.fendario.ssmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendario.ssmn.client.ClientActivity;
import com.fendario.ssmn.shortmessage.SendSMS;
import com.fendario.ssmn.shortmessage.SmsDetail;
import com.fendario.ssmn.shortmessage.SmsMain;
import com.fendario.ssmn.shortmessage.db.SmsLogDb;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The sub number's texts: the list, a conversation, its menu, composing and sharing by SMS. */
@RunWith(RobolectricTestRunner.class)
public class SmsJobsTest {

	/** Logs in from the first start and opens the SMS tab. */
	private static void smsTabOf(String msisdn) throws Exception {
		AppDriver.logIn(msisdn);
		AppDriver.click("radio_button3");
		assertEquals(SmsMain.class, AppDriver.current().getClass());
	}

	private static String time(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
	}


	private static ListView bubbles() {
		return (ListView) AppDriver.find("listView1");
	}

	private static void chip(String number) throws Exception {
		AppDriver.type("editTextNumber", number);
		AppDriver.click("editTextMsg");
	}

	@Test
	public void theListShowsEachConversationOnceNewestFirst() throws Exception {
		smsTabOf("13800000001");
		String screen = AppDriver.screen();
		assertTrue(screen, screen.contains("0: \"10658000(1)\" \"" + time(1765503700) + "\" \"您的快递已到小区驿站，请凭取件码取件。\""));
		assertTrue(screen, screen.contains("1: \"13700000002(2)\" \"" + time(1765500200) + "\" \"好的，七点见\""));
		// Another subscriber's phone texts this sub number through the service.
		assertTrue(BackendServer.start().smsFromPhone("13800000070", "12590113900000001", "我是七零"));
		AppDriver.click("radio_button0");
		AppDriver.click("radio_button3");
		screen = AppDriver.screen();
		assertTrue(screen, screen.contains("0: \"13900000070(1)\""));
		assertTrue(screen, screen.contains("1: \"10658000(1)\""));
		assertTrue(screen, screen.contains("2: \"13700000002(2)\""));
	}

	@Test
	public void aConversationShowsBothSidesAndSendsThroughTheService() throws Exception {
		smsTabOf("13800000001");
		AppDriver.pick(1, null, false);
		assertEquals(SmsDetail.class, AppDriver.current().getClass());
		assertEquals("13700000002", AppDriver.text("textViewTitle"));
		assertEquals(2, bubbles().getAdapter().getCount());
		// Received and sent texts use their own bubbles: only a sent one has the resend button.
		assertNull(bubbles().getChildAt(0).findViewById(R.id.iconBtn));
		assertEquals("晚上一起吃饭吗？", ((TextView) bubbles().getChildAt(0).findViewById(R.id.content)).getText().toString());
		assertNotNull(bubbles().getChildAt(1).findViewById(R.id.iconBtn));
		AppDriver.type("editTextMsg", "收到，马上到");
		AppDriver.click("sendMsg");
		AppDriver.command("wait 6");
		assertEquals(3, bubbles().getAdapter().getCount());
		assertEquals("收到，马上到", ((TextView) bubbles().getChildAt(2).findViewById(R.id.content)).getText().toString());
		AppDriver.back();
		String screen = AppDriver.screen();
		assertTrue(screen, screen.contains("0: \"13700000002(3)\""));
		assertTrue(screen, screen.contains("\"收到，马上到\""));
	}

	@Test
	public void anEmptyTextIsRefusedAndARefusedSendKeepsItsResendMark() throws Exception {
		smsTabOf("13800000001");
		AppDriver.pick(0, null, false);
		assertEquals("10658000", AppDriver.text("textViewTitle"));
		AppDriver.click("sendMsg");
		assertEquals("短信内容不能为空", ((TextView) AppDriver.dialog().findViewById(android.R.id.message)).getText());
		AppDriver.back();
		AppDriver.type("editTextMsg", "你好");
		AppDriver.click("sendMsg");
		assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
		// The refused text is kept with its resend mark, also when the conversation is opened again.
		AppDriver.back();
		AppDriver.pick(0, null, false);
		assertEquals(2, bubbles().getAdapter().getCount());
		assertEquals(View.VISIBLE, bubbles().getChildAt(1).findViewById(R.id.iconBtn).getVisibility());
	}

	@Test
	public void smsSwitchTwoKeepsTheTextsButDisablesSending() throws Exception {
		smsTabOf("13800000071");
		AppDriver.click("btn_newsms");
		assertEquals(SmsMain.class, AppDriver.current().getClass());
		assertEquals("此项功能正在建设中，敬请期待!", ShadowToast.getTextOfLatestToast());
		AppDriver.pick(0, null, false);
		assertFalse(AppDriver.find("sendMsg").isEnabled());
		assertEquals("功能正在建设中", ((EditText) AppDriver.find("editTextMsg")).getHint().toString());
		AppDriver.click("周末有空吗？");
		assertFalse(AppDriver.find("itemSubSMS").isClickable());
		assertFalse(AppDriver.find("itemSubForward").isClickable());
	}

	@Test
	public void theMessageMenuCallsRepliesForwardsAndDeletes() throws Exception {
		smsTabOf("13800000001");
		AppDriver.pick(1, null, false);
		AppDriver.click("晚上一起吃饭吗？");
		AppDriver.click("itemSubForward");
		assertEquals(SendSMS.class, AppDriver.current().getClass());
		assertEquals("以副号码转发短信", AppDriver.text("textViewTitle"));
		assertEquals("晚上一起吃饭吗？", AppDriver.text("editTextMsg"));
		AppDriver.back();
		AppDriver.click("晚上一起吃饭吗？");
		AppDriver.click("itemSubSMS");
		assertEquals("13700000002", AppDriver.text("editTextNumber"));
		AppDriver.back();
		AppDriver.click("晚上一起吃饭吗？");
		AppDriver.click("itemSubCall");
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("13900000001"));
		AppDriver.click("晚上一起吃饭吗？");
		AppDriver.click("itemAddToContactList");
		Intent insert = AppDriver.handedOut.get(AppDriver.handedOut.size() - 1);
		assertEquals("13700000002", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
		AppDriver.click("晚上一起吃饭吗？");
		AppDriver.click("itemDel");
		AppDriver.dialog("ok");
		assertEquals(1, bubbles().getAdapter().getCount());
		assertEquals("好的，七点见", ((TextView) bubbles().getChildAt(0).findViewById(R.id.content)).getText().toString());
		AppDriver.click("好的，七点见");
		AppDriver.click("itemDelAll");
		AppDriver.dialog("ok");
		assertEquals(0, bubbles().getAdapter().getCount());
		// A text sent into the emptied conversation shows.
		AppDriver.type("editTextMsg", "在吗");
		AppDriver.click("sendMsg");
		assertEquals(1, bubbles().getAdapter().getCount());
		AppDriver.command("wait 6");
		assertEquals(1, bubbles().getAdapter().getCount());
	}

	@Test
	public void composeTurnsNumbersIntoChipsAndSendsThemInOneRequest() throws Exception {
		smsTabOf("13800000001");
		AppDriver.click("btn_newsms");
		assertEquals("新建副号码短信", AppDriver.text("textViewTitle"));
		chip("13700000002");
		chip("13600000003");
		AppDriver.addContact("张三", "13500000005");
		AppDriver.pickContact("张三");
		AppDriver.click("chooseTel");
		AppDriver.click("13600000003 X");
		AppDriver.find("13700000002 X");
		AppDriver.find("13500000005 X");
		AppDriver.type("editTextMsg", "周末聚会");
		AppDriver.click("sendMsg");
		assertEquals("", AppDriver.text("editTextMsg"));
		assertEquals(2, ((ListView) AppDriver.find("listView_log")).getAdapter().getCount());
		AppDriver.back();
		String screen = AppDriver.screen();
		assertTrue(screen, screen.contains("\"13500000005(1)\" "));
		assertTrue(screen, screen.contains("\"13700000002(3)\" "));
		assertFalse(screen, screen.contains("13600000003"));
	}

	@Test
	public void aRecipientTheServiceRefusedIsNotSentToAgain() throws Exception {
		smsTabOf("13800000001");
		AppDriver.click("btn_newsms");
		chip("10658000");
		AppDriver.type("editTextMsg", "周末聚会");
		AppDriver.click("sendMsg");
		assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
		assertEquals("周末聚会", AppDriver.text("editTextMsg"));
		AppDriver.click("10658000 X");
		chip("13700000002");
		AppDriver.click("sendMsg");
		assertEquals("", AppDriver.text("editTextMsg"));
		AppDriver.back();
		String screen = AppDriver.screen();
		assertTrue(screen, screen.contains("0: \"13700000002(3)\" "));
		assertTrue(screen, screen.contains("1: \"10658000(1)\" "));
	}

	@Test
	public void onChannelOneThePhoneSendsEachTextThroughTheAccessCode() throws Exception {
		smsTabOf("13800000070");
		AppDriver.phoneNumber = "13800000070";
		AppDriver.click("btn_newsms");
		chip("13900000001");
		chip("13700000002");
		AppDriver.type("editTextMsg", "我是七零");
		AppDriver.click("sendMsg");
		// Each text was reported sent before the next went out.
		assertEquals(2, ((ListView) AppDriver.find("listView_log")).getAdapter().getCount());
		assertEquals("", AppDriver.text("editTextMsg"));
		AppDriver.back();
		String screen = AppDriver.screen();
		assertTrue(screen, screen.contains("\"13900000001(1)\" "));
		assertTrue(screen, screen.contains("\"13700000002(1)\" "));
		// A reply from the conversation goes the same way.
		AppDriver.pick(0, null, false);
		AppDriver.type("editTextMsg", "再说一句");
		AppDriver.click("sendMsg");
		AppDriver.command("wait 6");
		assertEquals(2, bubbles().getAdapter().getCount());
	}

	/** The SMS share, from the home tab's share dialog. */
	private static void shareBySms() throws Exception {
		AppDriver.click("btn_right");
		AppDriver.click("itemShare");
		assertEquals("短信", AppDriver.text("textViewTitle"));
	}

	@Test
	public void aShareBySmsGoesFromThePhoneAndEarnsPoints() throws Exception {
		AppDriver.logIn("13800000001");
		AppDriver.phoneNumber = "13800000001";
		shareBySms();
		chip("13700000002");
		chip("13500000005");
		AppDriver.click("sendMsg");
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
		AppDriver.click("btn_right");
		AppDriver.click("itemLookAward");
		assertEquals("您分享的短信个数  2个", AppDriver.text("tv_all"));
		assertEquals("您的积分  20个", AppDriver.text("tv_score"));
		List<String[]> kept = new SmsLogDb(RuntimeEnvironment.getApplication()).queryAll("sms_log");
		assertEquals(2, kept.size());
		assertTrue(kept.get(0)[4].startsWith("我在用号盾"));
	}

	@Test
	public void aShareToMoreThanThirtyGetsTheLimit() throws Exception {
		AppDriver.logIn("13800000001");
		shareBySms();
		for (int i = 10; i <= 40; i++) {
			chip("135000000" + i);
		}
		AppDriver.click("sendMsg");
		assertEquals("每次发送短信数量太多会导致手机系统运行缓慢，建议每次最多发送30人。", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) AppDriver.find("listView_log")).getAdapter().getCount());
		assertNull(BackendServer.start().subscriber("13800000001").get("shares"));
	}
}
