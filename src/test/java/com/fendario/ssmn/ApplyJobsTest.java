package com.fendario.ssmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.caltario.file.SharedPreferencesUtil;

import com.fendario.ssmn.apply.ConfirmInputActivity;
import com.fendario.ssmn.apply.ItemsActivity;
import com.fendario.ssmn.apply.PackageDetailActivity;
import com.fendario.ssmn.apply.PackagesSelectActivity;
import com.fendario.ssmn.apply.SendApplySmsActivity;
import com.fendario.ssmn.apply.SendApplySmsSuccessActivity;
import com.fendario.ssmn.apply.SendApplySmsTipActivity;
import com.fendario.ssmn.apply.SubSelectActivity;
import com.fendario.ssmn.auth.RealNameAuthActivity;
import com.fendario.ssmn.alipay.AlipayClient;
import com.fendario.ssmn.client.ClientActivity;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.pay.PaySuccessActivity;
import com.fendario.ssmn.setting.ChargeWayActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Applying for a sub number and paying for it, worked as a new user works it from the start. */
@RunWith(RobolectricTestRunner.class)
public class ApplyJobsTest {

	/** A new number reaches the apply choices, with the service's settings given as key, value. */
	private static void toSelectLogin(String msisdn, Object... settings) throws Exception {
		AppDriver.toApplyChoices(msisdn, settings);
		assertEquals(SelectLogin.class, AppDriver.current().getClass());
	}


	private static AbsListView list() {
		return (AbsListView) AppDriver.find(AppDriver.current() instanceof SubSelectActivity ? "listview_sublist"
				: "listview_packageslist");
	}

	/** The texts of a list row, as the screen shows them. */
	private static String rowText(int row) {
		StringBuilder sb = new StringBuilder();
		texts(list().getChildAt(row - list().getFirstVisiblePosition()), sb);
		return sb.toString().trim();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
			sb.append(' ').append(((TextView) v).getText());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	private static Map<String, Object> subscriber(String msisdn) throws Exception {
		return BackendServer.start().subscriber(msisdn);
	}

	/** The code screen: the code comes by SMS, the terms show, and the number list follows. */
	private static void registerWithCode(String msisdn, Object... settings) throws Exception {
		toSelectLogin(msisdn, settings);
		AppDriver.click("btn_input_msisdn");
		assertEquals(ConfirmInputActivity.class, AppDriver.current().getClass());
		AppDriver.click("tv_readitem");
		assertEquals(ItemsActivity.class, AppDriver.current().getClass());
		AppDriver.back();
		AppDriver.click("cb_readitem");
		AppDriver.type("et_confirm", BackendServer.start().lastCode(msisdn));
		AppDriver.click("btn_next");
		assertEquals(SubSelectActivity.class, AppDriver.current().getClass());
	}

	@Test
	public void theRegistrationCodeComesBySmsAndOpensTheFreeNumbers() throws Exception {
		registerWithCode("13800000030", "reg_sms", 1, "opensale", 0);
		// The home protocol offers the free numbers only: one group, no prices.
		assertEquals("普通号", rowText(0));
		assertEquals("13900000032", rowText(1));
		assertEquals(5, list().getAdapter().getCount());
	}

	@Test
	public void inPresaleTheServiceChecksTheCodeAShortOneTheApp() throws Exception {
		toSelectLogin("13800000031", "reg_sms", 1);
		AppDriver.click("btn_input_msisdn");
		AppDriver.click("cb_readitem");
		AppDriver.type("et_confirm", "123");
		AppDriver.click("btn_next");
		assertEquals("您输入的验证码有误，请重新输入！", ShadowToast.getTextOfLatestToast());
		String code = BackendServer.start().lastCode("13800000031");
		AppDriver.type("et_confirm", code.equals("000000") ? "111111" : "000000");
		AppDriver.click("btn_next");
		assertEquals(ConfirmInputActivity.class, AppDriver.current().getClass());
		assertEquals("验证码错误，请重新输入！", ShadowToast.getTextOfLatestToast());
		AppDriver.type("et_confirm", code);
		AppDriver.click("btn_next");
		assertEquals(SubSelectActivity.class, AppDriver.current().getClass());
		assertEquals("靓号", rowText(0));
	}

	@Test
	public void applyBySmsWaitsForTheSecondConfirmationAndReplies() throws Exception {
		registerWithCode("13800000032", "reg_sms", 1, "opensale", 0, "sms2Switch", "1");
		AppDriver.pick(1, null, false);
		AppDriver.click("btn_right");
		assertEquals(SendApplySmsActivity.class, AppDriver.current().getClass());
		assertEquals("125904", AppDriver.text("editTextNumber"));
		// Back from another screen, the number is not asked for again.
		int shown = ShadowDialog.getShownDialogs().size();
		AppDriver.openActivity("ItemsActivity");
		AppDriver.back();
		assertEquals(SendApplySmsActivity.class, AppDriver.current().getClass());
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		AppDriver.click("sendMsg");
		// The service asked back by SMS; the app found it in the inbox and offers the reply.
		assertEquals(SendApplySmsSuccessActivity.class, AppDriver.current().getClass());
		assertEquals("P", subscriber("13800000032").get("userStatus"));
		AppDriver.click("btn_next");
		assertEquals("是", AppDriver.text("editTextMsg"));
		AppDriver.click("sendMsg");
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
		assertEquals("N", subscriber("13800000032").get("userStatus"));
		assertEquals("13900000032", subscriber("13800000032").get("ssmnnum"));
	}

	/** From the number list to the package detail, the numbers offered as the settings give them. */
	private static void toDetail(String msisdn, int number, int pkg, Object... settings) throws Exception {
		toSelectLogin(msisdn, settings);
		AppDriver.click("btn_input_msisdn");
		AppDriver.pick(number, null, false);
		AppDriver.click("btn_right");
		if (pkg >= 0) {
			assertEquals(PackagesSelectActivity.class, AppDriver.current().getClass());
			AppDriver.pick(pkg, null, false);
			AppDriver.click("btn_right");
		}
		assertEquals(PackageDetailActivity.class, AppDriver.current().getClass());
	}

	@Test
	public void withoutACodeTheNumbersShowWithTheirPricesAndTheChosenOneIsHeld() throws Exception {
		toSelectLogin("13800000033");
		AppDriver.click("btn_input_msisdn");
		assertEquals(SubSelectActivity.class, AppDriver.current().getClass());
		assertEquals("靓号", rowText(0));
		assertEquals("13900000030 88元", rowText(1));
		assertEquals("普通号", rowText(3));
		AppDriver.pick(1, null, false);
		AppDriver.click("btn_right");
		// ownopen 0: the phone-bill package comes with the number, the detail adds the prices.
		assertEquals(PackageDetailActivity.class, AppDriver.current().getClass());
		assertEquals("13900000030", AppDriver.text("ssmnnum"));
		assertEquals("5元话费套餐", AppDriver.text("packageinfo"));
		assertEquals("93元", AppDriver.text("price"));
		// Held: no one else is offered it.
		toSelectLogin("13800000041");
		AppDriver.click("btn_input_msisdn");
		assertEquals("13900000031 50元", rowText(1));
	}

	@Test
	public void aNumberTakenMeanwhileIsMarkedUsed() throws Exception {
		toSelectLogin("13800000034");
		AppDriver.click("btn_input_msisdn");
		subscriber("13800000001").put("ssmnnum", "13900000031");
		AppDriver.pick(2, null, false);
		AppDriver.click("btn_right");
		assertEquals(SubSelectActivity.class, AppDriver.current().getClass());
		assertEquals("太可惜啦！这个号码被别人抢先选中啦！赶快再选一个吧！要快哦！", ShadowToast.getTextOfLatestToast());
		AppDriver.pick(2, null, false);
		AppDriver.click("btn_right");
		assertEquals("请您选择一个副号码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePackagesComeFromTheServiceAndBothChannelsOpenTheChoice() throws Exception {
		toSelectLogin("13800000035", "ownopen", 1);
		AppDriver.click("btn_input_msisdn");
		AppDriver.pick(4, null, false);
		AppDriver.click("btn_right");
		// The free package is not offered.
		assertEquals(3, list().getAdapter().getCount());
		assertEquals("10元包月套餐(10元/月)  在线支付", rowText(1));
		AppDriver.pick(1, null, false);
		AppDriver.click("btn_right");
		assertEquals("10元包月套餐", AppDriver.text("packageinfo"));
		assertEquals("10元", AppDriver.text("price"));
		AppDriver.click("pay");
		assertEquals(ChargeWayActivity.class, AppDriver.current().getClass());
		AppDriver.click("unionpay");
		AppDriver.click("submit");
		assertTrue(AppDriver.text("message").startsWith("付款以后才能使用副号码哦！"));
	}

	@Test
	public void unionPayUnpaidRemindsAndPaidMakesTheApplicantASubscriber() throws Exception {
		toDetail("13800000036", 4, 1, "ownopen", 1, "alipayopen", 0);
		AppDriver.click("pay");
		assertTrue(AppDriver.text("message").startsWith("付款以后才能使用副号码哦！"));
		assertEquals("P", subscriber("13800000036").get("userStatus"));
		AppDriver.unionPayResult = "success";
		AppDriver.dialog("现在付款");
		assertEquals(PaySuccessActivity.class, AppDriver.current().getClass());
		assertEquals("13900000032", AppDriver.text("txtPhone"));
		assertEquals("10元包月套餐：10元/月", AppDriver.text("tv_package"));
		assertEquals("N", subscriber("13800000036").get("userStatus"));
		AppDriver.click("start_use");
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
		LoginModel model = (LoginModel) SharedPreferencesUtil.LoadData(RuntimeEnvironment.getApplication(), "loginModel");
		assertEquals("13900000032", model.getSubnumber());
	}

	@Test
	public void aFailedUnionPayOffersARetryAndAnUnverifiedNameGoesToTheForm() throws Exception {
		toDetail("13800000037", 4, 1, "ownopen", 1, "alipayopen", 0, "realname", 1);
		AppDriver.unionPayResult = "fail";
		AppDriver.click("pay");
		assertEquals("付款失败，请再试一次吧！", AppDriver.text("message"));
		AppDriver.unionPayResult = "success";
		AppDriver.dialog("确定");
		assertEquals(RealNameAuthActivity.class, AppDriver.current().getClass());
	}

	@Test
	public void alipayUnpaidAndARefusedSignatureLeaveTheOrderUnpaid() throws Exception {
		toDetail("13800000038", 4, 1, "ownopen", 1, "unionpayopen", 0);
		AppDriver.click("pay");
		assertTrue(AppDriver.text("message").startsWith("付款以后才能使用副号码哦！"));
		AlipayClient.setResult("resultStatus={9000};memo={};result={partner=\"2088\"&out_trade_no=\"1\""
				+ "&sign_type=\"RSA\"&sign=\"AAAA\"}");
		AppDriver.dialog("现在付款");
		// The stand-in has no Alipay key: the app's own check refuses the signature.
		assertEquals("签名验证失败", AppDriver.text("message"));
		assertEquals("P", subscriber("13800000038").get("userStatus"));
	}

	@Test
	public void payingLaterLogsInAsAnApplicantWhoPaysTheOrderFromTheSettings() throws Exception {
		toDetail("13800000039", 4, 1, "ownopen", 1, "alipayopen", 0);
		AppDriver.click("pay");
		AppDriver.dialog("暂不付款");
		// Not paid: the applicant holds the number until the order's last pay time, and is reminded.
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
		Map<?, ?> order = BackendServer.start().records("orders").get(BackendServer.start().records("orders").size() - 1);
		assertEquals("P", AppDriver.savedLogin().getUserStatus());
		assertEquals(order.get("ssmnNumber"), AppDriver.savedLogin().getSubnumber());
		assertEquals(order.get("expire"), subscriber("13800000039").get("expires"));
		AppDriver.click("radio_button1");
		assertTrue(AppDriver.text("message").startsWith("为避免副号码被收回，请在24小时内付款。"));
		AppDriver.dialog("cancel");
		AppDriver.click("radio_button4");
		assertEquals("注册缴费", AppDriver.text("tv_type"));
		AppDriver.unionPayResult = "success";
		AppDriver.click("btn_charge");
		assertEquals("交易已完成", AppDriver.text("tv_state").trim());
		assertEquals("N", subscriber("13800000039").get("userStatus"));
		assertNull(subscriber("13800000039").get("expires"));
	}

	@Test
	public void applyBySmsWithTheTipEndsOnTheMainScreenAwaitingTheReply() throws Exception {
		toDetail("13800000040", 1, -1, "sms2Switch", "2");
		AppDriver.click("pay");
		AppDriver.click("sendMsg");
		assertEquals(SendApplySmsTipActivity.class, AppDriver.current().getClass());
		AppDriver.click("btn_confirm");
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
		assertEquals("P", subscriber("13800000040").get("userStatus"));
	}

	@Test
	public void applyBySmsWithoutTheSecondConfirmationLogsInAsAPhoneBillSubscriber() throws Exception {
		toDetail("13800000042", 1, -1);
		AppDriver.click("pay");
		AppDriver.click("sendMsg");
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
		assertEquals("N", subscriber("13800000042").get("userStatus"));
		assertEquals(1, AppDriver.savedLogin().getUserType());
	}
}
