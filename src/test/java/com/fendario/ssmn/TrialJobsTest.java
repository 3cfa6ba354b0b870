package com.fendario.ssmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendario.ssmn.apply.ItemsActivity;
import com.fendario.ssmn.apply.PackageDetailActivity;
import com.fendario.ssmn.apply.SubSelectActivity;
import com.fendario.ssmn.auth.AuthValidateStatusActivity;
import com.fendario.ssmn.auth.RealNameAuthActivity;
import com.fendario.ssmn.client.ClientActivity;
import com.fendario.ssmn.numcard.NumCardActivity;
import com.fendario.ssmn.testApply.TestApplyActivity;
import com.fendario.ssmn.testApply.TestDetailActivity;
import com.fendario.ssmn.testApply.TestQuickDetailActivity;
import com.fendario.ssmn.testApply.TestSubSelectActivity;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** The free trial, number-card activation and the real-name check, worked as a user works them. */
@RunWith(RobolectricTestRunner.class)
public class TrialJobsTest {
	private static final String FREE_LIMIT = "免费体验3天，体验期内可免费拨打、接听电话和收发短信";
	private static final String UNDER_REVIEW = "资料已提交！\n我们会在24小时之内完成实名认证审核，请耐心等待，了解审核进度请拨打 4000000000 咨询。";

	/** A new number reaches the apply choices. */
	private static void toSelectLogin(String msisdn) throws Exception {
		AppDriver.toApplyChoices(msisdn);
		assertEquals(SelectLogin.class, AppDriver.current().getClass());
	}


	private static ListView list() {
		return (ListView) AppDriver.find("listview_sublist");
	}

	private static View row(int row) {
		return list().getChildAt(row - list().getFirstVisiblePosition());
	}

	/** Whether the number list shows this row ticked (the chosen number). */
	private static boolean ticked(int row) {
		return row(row).findViewById(R.id.tv_check).getBackground() != null;
	}

	/** Whether the number list shows this row grey (a number someone else has). */
	private static boolean grey(int row) {
		return ((TextView) row(row).findViewById(R.id.tv_sub)).getCurrentTextColor() == RuntimeEnvironment
				.getApplication().getResources().getColor(R.color.gray);
	}

	private static Map<String, Object> subscriber(String msisdn) throws Exception {
		return BackendServer.start().subscriber(msisdn);
	}


	@Test
	public void theQuickTrialGivesAFreeNumberAndLogsInAsATrialUser() throws Exception {
		toSelectLogin("13800000120");
		AppDriver.click("btn_test");
		assertEquals(TestQuickDetailActivity.class, AppDriver.current().getClass());
		assertEquals("13900000032", AppDriver.text("ssmnnum"));
		assertEquals("免费体验", AppDriver.text("packageinfo"));
		assertEquals(FREE_LIMIT, AppDriver.text("notice"));
		AppDriver.click("startuse");
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
		assertEquals(Integer.valueOf(5), AppDriver.savedLogin().getState());
		assertEquals("13900000032", AppDriver.savedLogin().getSubnumber());
		AppDriver.click("radio_button4");
		assertEquals("免费体验套餐截止时间", AppDriver.text("currentPackageName"));
		assertEquals(((String) subscriber("13800000120").get("expires")).substring(0, 10), AppDriver.text("tv_packagetime"));
	}

	@Test
	public void theTrialFormsNextAsksForTheQuickTrialToo() throws Exception {
		AppDriver.launch();
		AppDriver.openActivity("TestConfirmInputActivity", "msisdn=13800000124");
		AppDriver.click("btn_back");
		AppDriver.type("et_msisdn", "13800000125");
		AppDriver.click("btn_next");
		assertEquals(TestQuickDetailActivity.class, AppDriver.current().getClass());
		assertEquals("13800000125", AppDriver.current().getIntent().getStringExtra("msisdn"));
		assertEquals("13900000032", AppDriver.text("ssmnnum"));
	}

	@Test
	public void aNumberHasOneTrialAndAnOldClientIsToldToUpdate() throws Exception {
		toSelectLogin("13800000121");
		AppDriver.click("btn_test");
		assertEquals(SelectLogin.class, AppDriver.current().getClass());
		assertEquals("免费体验一次的机会已经用完啦！不能再申请啦！", ShadowToast.getTextOfLatestToast());
		BackendServer.start().set("nsversion", 1);
		try {
			AppDriver.click("btn_test");
			assertEquals("为提高系统稳定性及安全性，请您现在升级客户端。", AppDriver.text("message"));
			AppDriver.dialog("取消");
			// From now on the app asks for the update without asking the service.
			BackendServer.start().set("nsversion", 0);
			AppDriver.click("btn_test");
			assertEquals("为提高系统稳定性及安全性，请您现在升级客户端。", AppDriver.text("message"));
		} finally {
			// The app keeps this for its process's life; the next test's app is a new one.
			ReflectionHelpers.setStaticField(TestApplyActivity.class, "tasteInProgress", false);
		}
	}

	@Test
	public void whenTheTrialRunsOutTheAppEndsIt() throws Exception {
		toSelectLogin("13800000122");
		BackendServer.start().set("controlTime", 1);
		AppDriver.click("btn_test");
		AppDriver.click("startuse");
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
		subscriber("13800000122").put("expires", "2000-01-01 00:00:00");
		AppDriver.command("wait 3");
		assertEquals(-1, AppDriver.savedLogin().getUserType());
		AppDriver.click("textViewTitle");
		assertEquals("抱歉，体验用户不能使用此功能！", ShadowToast.getTextOfLatestToast());
		AppDriver.click("radio_button4");
		assertEquals("您的体验期已经结束，副号码已经收回，请重新注册使用！", AppDriver.text("message"));
	}

	/** The trial's code screen, which nothing in the app opens, gets the code the service sent by SMS. */
	private static void toTrialNumbers(String msisdn) throws Exception {
		AppDriver.openActivity("TestConfirmInputActivity", "msisdn=" + msisdn);
		assertEquals("每天可以获取5次验证码", AppDriver.text("tv_confirmLimit"));
		AppDriver.click("btn_getConfirm");
		assertEquals("验证码已经通过短信下发到您的手机!", ShadowToast.getTextOfLatestToast());
		AppDriver.type("et_confirm", BackendServer.start().lastCode(msisdn));
		AppDriver.click("btn_next");
		assertEquals(TestSubSelectActivity.class, AppDriver.current().getClass());
	}

	@Test
	public void theTrialScreensTakeTheCodeANumberAndStartTheTrial() throws Exception {
		AppDriver.launch();
		AppDriver.openActivity("TestConfirmInputActivity", "msisdn=13800000123");
		AppDriver.click("btn_back");
		assertEquals(TestApplyActivity.class, AppDriver.current().getClass());
		assertEquals("13800000123", AppDriver.text("et_msisdn"));
		AppDriver.click("tv_readitem");
		assertEquals(ItemsActivity.class, AppDriver.current().getClass());
		AppDriver.back();
		toTrialNumbers("13800000123");
		assertEquals(6, list().getCount());
		AppDriver.pick(2, null, false);
		assertTrue(ticked(2));
		AppDriver.click("btn_next");
		assertEquals(TestDetailActivity.class, AppDriver.current().getClass());
		assertEquals("13900000032", AppDriver.text("ssmnnum"));
		assertEquals("免费体验套餐", AppDriver.text("packageinfo"));
		assertEquals(FREE_LIMIT, AppDriver.text("notice"));
		AppDriver.click("startuse");
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
		assertEquals(5, subscriber("13800000123").get("state"));
		assertEquals("13900000032", AppDriver.savedLogin().getSubnumber());
	}

	@Test
	public void aWrongCodeIsRefusedAndNumbersTakenMeanwhileTurnGrey() throws Exception {
		AppDriver.launch();
		AppDriver.openActivity("TestConfirmInputActivity", "msisdn=13800000124");
		AppDriver.type("et_confirm", "123456");
		AppDriver.click("btn_next");
		assertEquals("请先获取验证码！", ShadowToast.getTextOfLatestToast());
		AppDriver.click("btn_getConfirm");
		String code = BackendServer.start().lastCode("13800000124");
		AppDriver.type("et_confirm", code.equals("000000") ? "111111" : "000000");
		AppDriver.click("btn_next");
		assertEquals("验证码错误，请重新输入！", ShadowToast.getTextOfLatestToast());
		AppDriver.type("et_confirm", code);
		AppDriver.click("btn_next");
		// Taken before it is chosen: the service refuses it and the list shows it grey.
		subscriber("13800000001").put("ssmnnum", "13900000032");
		AppDriver.pick(2, null, false);
		AppDriver.click("btn_next");
		assertEquals(TestSubSelectActivity.class, AppDriver.current().getClass());
		assertEquals("太可惜啦！这个号码被别人抢先选中啦！赶快再选一个吧！要快哦！", ShadowToast.getTextOfLatestToast());
		assertTrue(grey(2));
		// Taken after it is chosen: the trial's order is refused and the list shows it grey.
		AppDriver.pick(3, null, false);
		AppDriver.click("btn_next");
		assertEquals(TestDetailActivity.class, AppDriver.current().getClass());
		subscriber("13800000070").put("ssmnnum", "13900000033");
		AppDriver.click("startuse");
		assertEquals(TestSubSelectActivity.class, AppDriver.current().getClass());
		assertTrue(grey(3));
		assertTrue(ticked(3));
	}

	@Test
	public void withNoNumberLeftTheTrialListSaysSo() throws Exception {
		AppDriver.launch();
		String[] subscribers = { "13800000001", "13800000070", "13800000071", "13800000130", "13800000131", "13800000132" };
		for (int i = 0; i < subscribers.length; i++) {
			subscriber(subscribers[i]).put("ssmnnum", "1390000003" + i);
		}
		toTrialNumbers("13800000125");
		assertEquals(0, list().getCount());
		assertEquals("暂无可用的副号码", AppDriver.text("tv_descrition"));
	}

	@Test
	public void aNumberCardActivatesTheNumberAndPackageItGives() throws Exception {
		toSelectLogin("13800000126");
		AppDriver.click("btn_input_numcard");
		assertEquals(NumCardActivity.class, AppDriver.current().getClass());
		assertEquals("13800000126", AppDriver.text("et_msisdn"));
		AppDriver.type("key_text", "66000121");
		AppDriver.click("cb_readitem");
		AppDriver.click("btn_next");
		assertEquals(SubSelectActivity.class, AppDriver.current().getClass());
		AppDriver.pick(1, null, false);
		AppDriver.click("btn_right");
		assertEquals(PackageDetailActivity.class, AppDriver.current().getClass());
		assertEquals("13800000126", AppDriver.text("msisdn"));
		assertEquals("13900000032", AppDriver.text("subnum"));
		assertEquals("3个月", AppDriver.text("pkgperiod"));
		AppDriver.click("pay");
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
		assertEquals("25元包季套餐", subscriber("13800000126").get("pkgname"));
		assertEquals("13900000032", AppDriver.savedLogin().getSubnumber());
		AppDriver.click("radio_button4");
		assertEquals(LocalDate.now().plusMonths(3).toString(), AppDriver.text("tv_packagetime"));
	}

	@Test
	public void aWrongOrUsedCardIsRefusedAndACardWithANumberOffersThatOne() throws Exception {
		toSelectLogin("13800000127");
		AppDriver.click("btn_input_numcard");
		AppDriver.click("cb_readitem");
		String[][] cards = { { "12345", "您输入的激活码有误，请重新输入！" }, { "66000999", "激活码无效，请核对后重新输入！" },
				{ "66000123", "该号码卡已经激活过了！" } };
		for (String[] card : cards) {
			AppDriver.type("key_text", card[0]);
			AppDriver.click("btn_next");
			assertEquals(NumCardActivity.class, AppDriver.current().getClass());
			assertEquals(card[1], ShadowToast.getTextOfLatestToast());
		}
		AppDriver.type("key_text", "66000122");
		AppDriver.click("btn_next");
		assertEquals(2, list().getCount());
		assertEquals("13900000122", ((TextView) row(1).findViewById(R.id.tv_sub)).getText().toString());
	}

	@Test
	public void withTheCardsClosedTheAppSaysSo() throws Exception {
		toSelectLogin("13800000128");
		BackendServer.start().set("opencard", 0);
		AppDriver.click("btn_input_numcard");
		assertEquals(SelectLogin.class, AppDriver.current().getClass());
		assertEquals("该功能正在建设中！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aVerifiedNameGoesOnToTheMainScreen() throws Exception {
		AppDriver.logIn("13800000132");
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
		assertEquals(1, AppDriver.savedLogin().getAuthStatus());
	}

	@Test
	public void theRealNameFormSendsNameIdNumberAndPhotoForReview() throws Exception {
		AppDriver.logIn("13800000130");
		assertEquals(RealNameAuthActivity.class, AppDriver.current().getClass());
		AppDriver.type("nameValue", "Wang");
		AppDriver.click("btn_next");
		assertEquals("请重新输入姓名", ShadowToast.getTextOfLatestToast());
		AppDriver.type("nameValue", "李华");
		AppDriver.type("cardValue", "440304198506151238");
		AppDriver.click("btn_next");
		assertEquals("身份证无效，不是合法的身份证号码。", ShadowToast.getTextOfLatestToast());
		AppDriver.type("cardValue", "440304198506151237");
		AppDriver.click("btn_next");
		assertEquals("请选择身份证图片", ShadowToast.getTextOfLatestToast());
		AppDriver.photoTaken = false;
		AppDriver.click("选择身份证照片");
		AppDriver.dialog("0");
		AppDriver.click("btn_next");
		assertEquals("请选择身份证图片", ShadowToast.getTextOfLatestToast());
		AppDriver.click("选择身份证照片");
		AppDriver.dialog("0");
		assertNotNull(((ImageView) AppDriver.find("iv_image")).getDrawable());
		AppDriver.click("btn_next");
		assertEquals(AuthValidateStatusActivity.class, AppDriver.current().getClass());
		assertEquals(UNDER_REVIEW, AppDriver.text("txtAuthStatus"));
		assertEquals(2, AppDriver.savedLogin().getAuthStatus());
		assertEquals(2, subscriber("13800000130").get("authStatus"));
		assertEquals("李华", subscriber("13800000130").get("authName"));
	}

	@Test
	public void aRefusedNameShowsWhyAndAnIdNumberOfAnotherSubscriberIsRefused() throws Exception {
		AppDriver.logIn("13800000131");
		assertEquals(AuthValidateStatusActivity.class, AppDriver.current().getClass());
		assertEquals("实名认证未通过，请重新提交", AppDriver.text("txtAuthStatus"));
		assertEquals(3, AppDriver.savedLogin().getAuthStatus());
		AppDriver.click("btn_back");
		assertEquals(RealNameAuthActivity.class, AppDriver.current().getClass());
		AppDriver.type("nameValue", "王小明");
		AppDriver.type("cardValue", "11010519491231002X");
		AppDriver.click("选择身份证照片");
		AppDriver.dialog("1");
		AppDriver.click("btn_next");
		assertEquals(AuthValidateStatusActivity.class, AppDriver.current().getClass());
		assertEquals("该身份证号码已登记其他号码，请核对后重新提交", AppDriver.text("txtAuthStatus"));
		assertEquals(3, subscriber("13800000131").get("authStatus"));
	}
}
