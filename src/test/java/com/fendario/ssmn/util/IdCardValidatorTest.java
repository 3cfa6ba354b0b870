package com.fendario.ssmn.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ID number check that the real-name form (auth/NextClickListener) rests on. */
public class IdCardValidatorTest {

	@Test
	public void acceptsValidNumbersOfBothLengths() {
		assertEquals("success", IdCardValidator.IDCardValidate("11010519491231002X"));
		assertEquals("success", IdCardValidator.IDCardValidate("11010519491231002x"));
		assertEquals("success", IdCardValidator.IDCardValidate("110105491231002"));
	}

	@Test
	public void refusesAWrongCheckDigitDateLengthOrLetterWithItsReason() {
		assertEquals("身份证无效，不是合法的身份证号码。", IdCardValidator.IDCardValidate("110105194912310021"));
		assertEquals("身份证生日无效。", IdCardValidator.IDCardValidate("110105194902300029"));
		assertEquals("身份证生日不在有效范围。", IdCardValidator.IDCardValidate("110105189901010029"));
		assertEquals("身份证号码长度应该为15位或18位。", IdCardValidator.IDCardValidate("11010519491231"));
		assertEquals("身份证号码15位号码都应为数字；18位号码除最后一位外，都应为数字。",
				IdCardValidator.IDCardValidate("1101051949123100AX"));
	}
}
