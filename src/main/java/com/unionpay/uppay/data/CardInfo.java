/*
 * Carries the values entered for one bank card as plain strings: card number, a unique ID code,
 * phone number, a message verification code, CVN2, expiry date and password. The class does no
 * parsing or checking. Each getter returns exactly what was last set or passed in, or null when
 * nothing was.
 */
package com.unionpay.uppay.data;

public final class CardInfo
{
    private String bankCardNumber;
    private String uniqueIDCode;
    private String phoneNumber;
    private String msgVerifyCode;
    private String cvn2;
    private String expireDate;
    private String password;

    public final String getBankCardNumber()
    {
        return bankCardNumber;
    }

    public final String getCvn2()
    {
        return cvn2;
    }

    public final String getExpireDate()
    {
        return expireDate;
    }

    public final String getMsgVerfiyCode()
    {
        return msgVerifyCode;
    }

    public final String getPassword()
    {
        return password;
    }

    public final String getPhoneNumber()
    {
        return phoneNumber;
    }

    public final String getUniqueIDCode()
    {
        return uniqueIDCode;
    }

    public final void setBankCardNumber(String bankCardNumber)
    {
        this.bankCardNumber = bankCardNumber;
    }

    public final void setCvn2(String cvn2)
    {
        this.cvn2 = cvn2;
    }

    public final void setExpireDate(String expireDate)
    {
        this.expireDate = expireDate;
    }

    public final void setMsgVerfiyCode(String msgVerifyCode)
    {
        this.msgVerifyCode = msgVerifyCode;
    }

    public final void setPassword(String password)
    {
        this.password = password;
    }

    public final void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public final void setUniqueIDCode(String uniqueIDCode)
    {
        this.uniqueIDCode = uniqueIDCode;
    }

    /**
     * Leaves all seven fields null until their setters run.
     */
    public CardInfo()
    {
    }

    /**
     * Arguments come in field order, all as strings, so a date or number is stored in whatever
     * text form the caller passes.
     */
    public CardInfo(String bankCardNumber, String uniqueIDCode, String phoneNumber, String msgVerifyCode, String cvn2, String expireDate, String password)
    {
        this.bankCardNumber = bankCardNumber;
        this.uniqueIDCode = uniqueIDCode;
        this.phoneNumber = phoneNumber;
        this.msgVerifyCode = msgVerifyCode;
        this.cvn2 = cvn2;
        this.expireDate = expireDate;
        this.password = password;
    }
}
