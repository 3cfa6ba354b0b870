package com.fendario.ssmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fendario.ssmn.apply.ChangePackageSelectActivity;
import com.fendario.ssmn.apply.ChangePackageSuccessActivity;
import com.fendario.ssmn.apply.PackagesSelectActivity;
import com.fendario.ssmn.apply.SendApplySmsActivity;
import com.fendario.ssmn.client.ClientActivity;
import com.fendario.ssmn.introduction.NewbieHelpActivity;
import com.fendario.ssmn.setting.AccountManagerActivity;
import com.fendario.ssmn.setting.ChargeActivity;
import com.fendario.ssmn.setting.ChargeRecordActivity;
import com.fendario.ssmn.setting.HelpActivity;
import com.fendario.ssmn.setting.HelpAnswerActivity;
import com.fendario.ssmn.setting.LogoutActivity;
import com.fendario.ssmn.setting.MoreActivity;
import com.fendario.ssmn.setting.MoreSetttingActivity;
import com.fendario.ssmn.setting.MsgCenterActivity;
import com.fendario.ssmn.setting.MsgCenterDetail;
import com.fendario.ssmn.setting.RestrictionActivity;
import com.fendario.ssmn.setting.SettingActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The settings tab and the account: worked as a user works them, from the start. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

	/** Logs in as this subscriber with the code the service sent, and opens the settings tab. */
	private static void toSettings(String msisdn) throws Exception {
		AppDriver.logIn(msisdn);
		AppDriver.click("radio_button4");
		assertEquals(SettingActivity.class, AppDriver.current().getClass());
	}


	private static Map<String, Object> subscriber(String msisdn) throws Exception {
		return BackendServer.start().subscriber(msisdn);
	}


	@Test
	public void theSettingsAndTheAccountShowTheNumbersAndThePackageWithItsEnd() throws Exception {
		toSettings("13800000001");
		assertEquals("13800000001", AppDriver.text("tv_mainNum"));
		assertEquals("13900000001", AppDriver.text("tv_subnumber"));
		assertEquals("10元包月套餐截止时间", AppDriver.text("currentPackageName"));
		assertEquals("2026-12-31", AppDriver.text("tv_packagetime"));
		AppDriver.click("账户详情");
		assertEquals(AccountManagerActivity.class, AppDriver.current().getClass());
		assertEquals("10元包月套餐", AppDriver.text("tv_packagesType"));
		assertEquals("2026-12-31", AppDriver.text("tv_packagetime"));
	}

	@Test
	public void aFreeNumberChangeTakesTheNewNumberAtOnce() throws Exception {
		toSettings("13800000001");
		AppDriver.click("更改短号");
		assertEquals("13900000032", AppDriver.text("13900000032"));
		pick("13900000033");
		AppDriver.click("btn_right");
		assertEquals(SettingActivity.class, AppDriver.current().getClass());
		assertEquals("13900000033", AppDriver.text("tv_subnumber"));
		assertEquals("13900000033", subscriber("13800000001").get("ssmnnum"));
		// The number is no longer offered, in the list that the account's 更改短号 opens too.
		AppDriver.click("账户详情");
		AppDriver.click("更改短号");
		assertNull(findOrNull("13900000033"));
		// The month's free change is used: the next one costs the fee, after the service's tip.
		pick("13900000032");
		AppDriver.click("btn_right");
		assertEquals("本月的免费换号次数已用完，再换号需付换号费5元。", AppDriver.text("message"));
	}

	@Test
	public void aPhoneBillSubscriberChangesToANumberOfTheList() throws Exception {
		toSettings("13800000010");
		AppDriver.click("更改短号");
		pick("13900000033");
		AppDriver.click("btn_right");
		assertEquals(SettingActivity.class, AppDriver.current().getClass());
		assertEquals("13900000033", subscriber("13800000010").get("ssmnnum"));
		assertEquals("13900000033", AppDriver.savedLogin().getSubnumber());
	}

	@Test
	public void aPaidNumberChangeIsAnOrderThatPayingCompletes() throws Exception {
		toSettings("13800000001");
		AppDriver.click("更改短号");
		pick("13900000030");
		AppDriver.click("btn_right");
		assertEquals("88元", AppDriver.text("total_price"));
		AppDriver.click("pay");
		AppDriver.click("unionpay");
		AppDriver.unionPayResult = "success";
		AppDriver.click("submit");
		assertEquals("恭喜您，换号成功！", AppDriver.text("message"));
		AppDriver.dialog("确定");
		assertEquals("13900000030", subscriber("13800000001").get("ssmnnum"));
		assertEquals(3, lastOrder().get("state"));
		assertEquals("13900000030", AppDriver.text("tv_subnumber"));
	}

	@Test
	public void anUnpaidNumberChangeOrderBlocksTheNextChange() throws Exception {
		toSettings("13800000001");
		AppDriver.click("更改短号");
		pick("13900000031");
		AppDriver.click("btn_right");
		AppDriver.click("pay");
		AppDriver.click("unionpay");
		AppDriver.click("submit");
		// Unpaid (the plug-in's answer): the order waits and holds the number; the sub number stays.
		assertTrue(AppDriver.text("message").startsWith("付款以后才能使用副号码哦！"));
		AppDriver.dialog("暂不付款");
		assertEquals("13900000001", subscriber("13800000001").get("ssmnnum"));
		assertEquals(1, lastOrder().get("state"));
		AppDriver.click("radio_button4");
		AppDriver.click("更改短号");
		pick("13900000032");
		AppDriver.click("btn_right");
		assertEquals("还有未支付的换号订单无法再次换号，请到缴费记录中继续支付或取消订单。", AppDriver.text("message"));
	}

	@Test
	public void aPackageChangeOnThePhoneBillIsTheNextPackage() throws Exception {
		toSettings("13800000093");
		AppDriver.click("账户详情");
		AppDriver.click("更换套餐");
		assertEquals(ChangePackageSelectActivity.class, AppDriver.current().getClass());
		pick("25元包季套餐(25元/季度)");
		AppDriver.click("btn_right");
		assertEquals("原套餐还没结束，新套餐将在2099-12-31生效。", AppDriver.text("message"));
		AppDriver.dialog("确定");
		assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
		assertEquals("25元包季套餐：25元/季度", AppDriver.text("tv_package"));
		AppDriver.click("btn_back");
		AppDriver.click("账户详情");
		assertEquals("10元包月套餐", AppDriver.text("tv_packagesType"));
		assertEquals("25元包季套餐", AppDriver.text("tv_nextpackage"));
		assertEquals("2099-12-31", AppDriver.text("tv_nextpackagetime"));
		// The current package is refused.
		AppDriver.click("更换套餐");
		pick("10元包月套餐(10元/月)");
		AppDriver.click("btn_right");
		AppDriver.dialog("确定");
		assertEquals("您已选择此套餐，无需再选！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTrialSubscriberPaysForAPackageToOpenTheNumber() throws Exception {
		toSettings("13800000091");
		AppDriver.click("更换套餐");
		assertEquals(PackagesSelectActivity.class, AppDriver.current().getClass());
		pick("10元包月套餐(10元/月)  在线支付");
		AppDriver.click("btn_right");
		assertEquals("10元", AppDriver.text("price"));
		AppDriver.click("pay");
		AppDriver.click("unionpay");
		AppDriver.unionPayResult = "success";
		AppDriver.click("submit");
		assertEquals(ChangePackageSuccessActivity.class, AppDriver.current().getClass());
		assertEquals("10元包月套餐：10元/月", AppDriver.text("tv_package"));
		Map<String, Object> sub = subscriber("13800000091");
		assertEquals(1, sub.get("state"));
		assertEquals("10元包月套餐", sub.get("pkgname"));
		assertEquals(3, lastOrder().get("state"));
	}

	@Test
	public void aPendingPackageOrderStopsTheChangeAndCanBeCancelled() throws Exception {
		toSettings("13800000090");
		AppDriver.click("账户详情");
		AppDriver.click("更换套餐");
		assertEquals("您还有尚未完成的订单，不可以更换套餐！", ShadowToast.getTextOfLatestToast());
		assertEquals(ChargeRecordActivity.class, AppDriver.current().getClass());
		pick("未付费");
		assertEquals("套餐缴费", AppDriver.text("tv_type"));
		AppDriver.click("取消订单");
		AppDriver.dialog("确定");
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertEquals(5, BackendServer.start().records("orders").stream().filter(o -> "1090001".equals(o.get("id")))
				.findFirst().get().get("state"));
		assertTrue(shows(AppDriver.find("listView"), "已取消"));
	}

	@Test
	public void anUnpaidOrderInThePaymentRecordsIsPaidThere() throws Exception {
		toSettings("13800000090");
		AppDriver.click("缴费记录");
		assertEquals(ChargeRecordActivity.class, AppDriver.current().getClass());
		pick("未付费");
		assertEquals("25元", AppDriver.text("tv_amount"));
		AppDriver.click("btn_charge");
		AppDriver.unionPayResult = "success";
		AppDriver.click("银联支付");
		assertEquals("交易已完成", AppDriver.text("tv_state").trim());
		assertEquals("25元包季套餐", subscriber("13800000090").get("pkgname"));
	}

	@Test
	public void aTopUpIsAnOrderThatPayingTurnsIntoALongerPackage() throws Exception {
		toSettings("13800000001");
		String end = (String) subscriber("13800000001").get("chargetime");
		AppDriver.click("账户详情");
		AppDriver.click("充值");
		AppDriver.click("unionpay");
		AppDriver.click("submit");
		assertEquals("10元包月套餐：10元", AppDriver.text("tv_package"));
		AppDriver.click("pay");
		// Unpaid: the order stays open and the package as it was.
		assertEquals("用户取消了支付", AppDriver.text("message"));
		AppDriver.dialog("确定");
		assertEquals(1, lastOrder().get("state"));
		assertEquals(end, subscriber("13800000001").get("chargetime"));
		AppDriver.unionPayResult = "success";
		AppDriver.click("pay");
		assertEquals(AccountManagerActivity.class, AppDriver.current().getClass());
		assertEquals(3, lastOrder().get("state"));
		String later = (String) subscriber("13800000001").get("chargetime");
		assertTrue(later.compareTo(end) > 0);
		assertEquals(later.substring(0, 4) + "-" + later.substring(4, 6) + "-" + later.substring(6, 8), AppDriver.text("tv_packagetime"));
	}

	@Test
	public void aTopUpByAlipayUnpaidLeavesTheOrderOpen() throws Exception {
		toSettings("13800000001");
		AppDriver.click("充值");
		AppDriver.click("alipay");
		AppDriver.click("submit");
		AppDriver.click("pay");
		assertEquals("支付失败。", AppDriver.text("message"));
		assertEquals(1, lastOrder().get("state"));
	}

	@Test
	public void aTopUpLongBeforeThePackageEndsIsNotTaken() throws Exception {
		toSettings("13800000093");
		AppDriver.click("充值");
		AppDriver.click("unionpay");
		AppDriver.click("submit");
		assertEquals("10元包月套餐：10元", AppDriver.text("tv_package"));
		AppDriver.click("pay");
		assertNull(AppDriver.dialog());
		assertEquals("13800000090", lastOrder().get("msisdn"));
	}

	@Test
	public void theTariffTextComesFromTheService() throws Exception {
		toSettings("13800000001");
		AppDriver.click("资费介绍");
		assertEquals(ChargeActivity.class, AppDriver.current().getClass());
		assertTrue(AppDriver.text("charge_info").contains("25元包季套餐：25元/3个月，在线支付"));
		assertTrue(AppDriver.text("charge_info").contains("换号：每月免费1次，之后每次5元"));
	}

	@Test
	public void unsubscribingEndsTheSubscriptionAndTheLogin() throws Exception {
		toSettings("13800000093");
		AppDriver.click("更多设置");
		AppDriver.click("注销副号码");
		assertEquals(LogoutActivity.class, AppDriver.current().getClass());
		assertEquals("13900000093", AppDriver.text("tv_subNum"));
		AppDriver.click("btn_logout");
		assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
		assertNull(subscriber("13800000093"));
		assertNull(AppDriver.savedLogin());
		assertEquals(ClientActivity.class, AppDriver.current().getClass());
	}

	@Test
	public void aSubscriberOfTheSecondKindUnsubscribesBySms() throws Exception {
		toSettings("13800000092");
		AppDriver.phoneNumber = "13800000092";
		AppDriver.click("更多设置");
		AppDriver.click("注销副号码");
		AppDriver.click("btn_logout");
		assertEquals(SendApplySmsActivity.class, AppDriver.current().getClass());
		assertEquals("QX", AppDriver.text("editTextMsg"));
		AppDriver.click("sendMsg");
		assertNull(subscriber("13800000092"));
		assertNull(AppDriver.savedLogin());
	}

	@Test
	public void quittingTheLoginAsksForTheNumberAgain() throws Exception {
		toSettings("13800000001");
		AppDriver.click("退出登录");
		AppDriver.dialog("确定");
		assertNull(AppDriver.savedLogin());
		AppDriver.click("radio_button4");
		assertEquals(InputMsisdnActivity.class, AppDriver.current().getClass());
	}

	@Test
	public void feedbackIsSentOnceAndARefusedSendOffersToResend() throws Exception {
		toSettings("13800000001");
		AppDriver.click("意见反馈");
		AppDriver.click("spinner");
		AppDriver.dialog("1");
		AppDriver.click("btn_submit");
		assertEquals("请不要发送空消息", ShadowToast.getTextOfLatestToast());
		AppDriver.type("errorinfo", "拨打电话时偶尔没有声音");
		AppDriver.click("btn_submit");
		assertEquals("您的问题反馈已发出", ShadowToast.getTextOfLatestToast());
		assertEquals(SettingActivity.class, AppDriver.current().getClass());
		assertEquals("拨打电话时偶尔没有声音", BackendServer.start().records("feedback").get(0).get("content"));
		// The same text again: the service takes it once.
		AppDriver.click("意见反馈");
		AppDriver.click("spinner");
		AppDriver.dialog("1");
		AppDriver.type("errorinfo", "拨打电话时偶尔没有声音");
		AppDriver.click("btn_submit");
		assertEquals("发送失败,是否重新发送", AppDriver.text("message"));
		assertEquals(1, BackendServer.start().records("feedback").size());
	}

	@Test
	public void theMessageCentreShowsTheFeeNoticeAndTheServicesNotices() throws Exception {
		toSettings("13800000094");
		AppDriver.click("消息中心");
		assertEquals(MsgCenterActivity.class, AppDriver.current().getClass());
		AbsListView list = (AbsListView) AppDriver.find("listView");
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(shows(list.getChildAt(0), "缴费通知"));
		pick("副号码新增来电提醒");
		assertEquals(MsgCenterDetail.class, AppDriver.current().getClass());
		assertEquals("关机或无法接通时的来电，将以短信提醒您。",
				((TextView) AppDriver.current().findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void theMoreMenuAboutIntroAndHotline() throws Exception {
		toSettings("13800000001");
		AppDriver.click("更多");
		assertEquals(MoreActivity.class, AppDriver.current().getClass());
		AppDriver.click("关于");
		assertEquals("软件版本：1.0", AppDriver.text("tv_version"));
		AppDriver.click("radio_button4");
		AppDriver.click("新手帮助");
		assertEquals(NewbieHelpActivity.class, AppDriver.current().getClass());
		AppDriver.click("btn_comein");
		assertEquals(SettingActivity.class, AppDriver.current().getClass());
		AppDriver.click("客服热线");
		Intent call = AppDriver.handedOut.get(AppDriver.handedOut.size() - 1);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("125902", call.getDataString());
	}

	@Test
	public void theHelpQuestionsOfTheLoginAreListedWithTheirAnswers() throws Exception {
		toSettings("13800000001");
		AppDriver.openActivity("HelpActivity", "isLogin=true");
		assertEquals(HelpActivity.class, AppDriver.current().getClass());
		pick("副号码关机后还能收到短信吗？");
		assertEquals(HelpAnswerActivity.class, AppDriver.current().getClass());
		assertEquals("关机期间的来电和短信会保留，开机后可在客户端查看。", AppDriver.text("tv_answer"));
	}

	@Test
	public void powerOffInTheSubNumberSettingsReachesTheHomeTabWithThePoll() throws Exception {
		toMoreSettings("13800000001");
		AppDriver.click("cb_subnumber_off");
		AppDriver.dialog("ok");
		assertEquals("设置副号码关机成功! ", ShadowToast.getTextOfLatestToast());
		assertEquals("0", subscriber("13800000001").get("status"));
		assertEquals("0", AppDriver.savedLogin().getStatus());
		assertTrue(AppDriver.find("关机提示音").isShown());
		// The main screen's model, which the home tab shows, follows the service at the poll.
		AppDriver.back();
		AppDriver.poll();
		AppDriver.click("radio_button0");
		assertEquals("副号码关机", AppDriver.text("textViewTitle"));
		AppDriver.click("radio_button4");
		AppDriver.click("更多设置");
		AppDriver.click("cb_subnumber_off");
		AppDriver.dialog("ok");
		assertEquals("设置副号码开机成功! ", ShadowToast.getTextOfLatestToast());
		assertEquals("1", subscriber("13800000001").get("status"));
		assertTrue(AppDriver.find("呼入限制").isShown());
	}

	@Test
	public void thePowerOffToneIsChosenWhileThePowerIsOff() throws Exception {
		toMoreSettings("13800000016");
		AppDriver.click("关机提示音");
		assertNotNull(AppDriver.find("tv_promt_one").getBackground());
		AppDriver.click("提示音二");
		assertEquals("设置副号码关机提示音成功! ", ShadowToast.getTextOfLatestToast());
		assertEquals(2, subscriber("13800000016").get("prompt_Type"));
		assertEquals(2, AppDriver.savedLogin().getPromptType());
		// The tick is on the chosen tone.
		assertNotNull(AppDriver.find("tv_promt_two").getBackground());
		assertNull(AppDriver.find("tv_promt_one").getBackground());
	}

	@Test
	public void theMissedCallReminderIsSwitchedAtTheService() throws Exception {
		toMoreSettings("13800000001");
		AppDriver.click("cb_remind");
		assertEquals("设置成功! ", ShadowToast.getTextOfLatestToast());
		assertEquals("1", subscriber("13800000001").get("remind_flag"));
		assertEquals("1", AppDriver.savedLogin().getRemind_flag());
	}

	@Test
	public void theCallLimitStaysOnThroughThePollAndGoesOffAgain() throws Exception {
		toMoreSettings("13800000001");
		AppDriver.click("cb_call_limit");
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals("B", subscriber("13800000001").get("restrictionType"));
		assertEquals("限制呼入黑名单", AppDriver.text("tv_restrict_list"));
		AppDriver.back();
		AppDriver.poll();
		assertEquals("B", AppDriver.savedLogin().getRestrictionType());
		AppDriver.click("更多设置");
		assertTrue(((CheckBox) AppDriver.find("cb_call_limit")).isChecked());
		AppDriver.click("cb_call_limit");
		assertEquals("C", subscriber("13800000001").get("restrictionType"));
		assertFalse(AppDriver.screen().contains("限制呼入黑名单"));
	}

	@Test
	public void aTrialThatEndedIsRefusedThePowerAndTheCallLimit() throws Exception {
		toSettings("13800000091");
		// The service ends the trial while the settings tab is open; the next poll tells the app.
		subscriber("13800000091").put("expires", "2025-01-01 00:00:00");
		AppDriver.poll();
		AppDriver.click("更多设置");
		AppDriver.click("cb_subnumber_off");
		assertEquals("抱歉，体验用户不能使用此功能！", ShadowToast.getTextOfLatestToast());
		assertNull(AppDriver.dialog());
		AppDriver.click("cb_call_limit");
		assertEquals("1", subscriber("13800000091").get("status"));
		assertNull(subscriber("13800000091").get("restrictionType"));
	}

	@Test
	public void aRefusedPowerSwitchLeavesTheSwitchAsItWas() throws Exception {
		toMoreSettings("13800000054");
		AppDriver.click("cb_subnumber_off");
		AppDriver.dialog("ok");
		assertEquals("系统正在努力，请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertFalse(((CheckBox) AppDriver.find("cb_subnumber_off")).isChecked());
		assertEquals("1", AppDriver.savedLogin().getStatus());
	}

	@Test
	public void theBlackListTakesNumbersByHandAndFromTheContacts() throws Exception {
		toMoreSettings("13800000001");
		AppDriver.addContact("李四", "13512340009");
		AppDriver.click("cb_call_limit");
		AppDriver.click("限制呼入黑名单");
		assertEquals(RestrictionActivity.class, AppDriver.current().getClass());
		assertEquals("黑名单", AppDriver.text("textViewTitle"));
		addByHand("13600000001");
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		AppDriver.click("imgbtn_add");
		AppDriver.click("btn_connectadd");
		AppDriver.dialog("0");
		AppDriver.dialog("保存");
		assertEquals("[13600000001, 13512340009]", String.valueOf(subscriber("13800000001").get("blackList")));
		assertTrue(shows(AppDriver.find("lv_restrictionList"), "李四"));
	}

	@Test
	public void aNumberListedAlreadyOrNoneIsNotAdded() throws Exception {
		toMoreSettings("13800000100");
		AppDriver.click("允许呼入白名单");
		addByHand("");
		assertEquals("添加号码不能为空", ShadowToast.getTextOfLatestToast());
		addByHand("13600000100");
		assertEquals("号码：13600000100  添加失败", ShadowToast.getTextOfLatestToast());
		assertEquals("[13512345678, 13600000100]", String.valueOf(subscriber("13800000100").get("whiteList")));
	}

	@Test
	public void theWhiteListOfTheServiceIsListedAndDeletedOneOrAll() throws Exception {
		toSettings("13800000100");
		AppDriver.addContact("张三", "13512345678");
		AppDriver.click("更多设置");
		AppDriver.click("允许呼入白名单");
		assertEquals("白名单", AppDriver.text("textViewTitle"));
		pick("张三");
		AppDriver.click("btn_delete");
		assertEquals("成功删除", ShadowToast.getTextOfLatestToast());
		assertEquals("[13600000100]", String.valueOf(subscriber("13800000100").get("whiteList")));
		pick("13600000100");
		AppDriver.click("btn_deleteAll");
		assertEquals("[]", String.valueOf(subscriber("13800000100").get("whiteList")));
		assertEquals(0, ((AbsListView) AppDriver.find("lv_restrictionList")).getAdapter().getCount());
	}

	private static void toMoreSettings(String msisdn) throws Exception {
		toSettings(msisdn);
		AppDriver.click("更多设置");
		assertEquals(MoreSetttingActivity.class, AppDriver.current().getClass());
	}

	/** Adds this number to the list by hand. */
	private static void addByHand(String number) throws Exception {
		AppDriver.click("imgbtn_add");
		AppDriver.click("btn_selfadd");
		AppDriver.type("edit_addnum", number);
		AppDriver.click("save");
	}

	private static Map<String, Object> lastOrder() throws Exception {
		List<Map<String, Object>> orders = BackendServer.start().records("orders");
		return orders.get(orders.size() - 1);
	}

	/** Picks the list row that shows this text. */
	private static void pick(String text) throws Exception {
		AbsListView list = AppDriver.firstOf(AppDriver.top(), AbsListView.class);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shows(list.getChildAt(i), text)) {
				AppDriver.pick(list.getFirstVisiblePosition() + i, null, false);
				return;
			}
		}
		throw new IllegalArgumentException("no row shows " + text);
	}

	private static boolean shows(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
			return true;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (shows(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	private static View findOrNull(String target) {
		try {
			return AppDriver.find(target);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
