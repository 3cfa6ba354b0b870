/*
 * Collects the fields of one payment order as strings, plus one boolean that selects test URLs.
 * The strings cover merchant and terminal identity, order number and times, amount and currency,
 * signature data, account references and several free-form values. Every value is kept exactly as
 * set: the setters do no trimming, parsing or validation, and no field depends on another. A field
 * stays null until it is set, so a reader must handle null for any field it did not fill.
 */
package com.unionpay.uppay.data;

public final class PaymentInfo
{
    /**
     * Stored only as given; this class computes and checks no digest.
     */
    private String digest;
    private String spId;
    private String type;
    private String merchantName;
    private String merchantId;
    private String merchantCountry;
    private String terminalId;
    private String orderId;
    /**
     * This time and orderGeneratedTime are plain strings; this class imposes no format on them.
     */
    private String submitTime;
    /**
     * Kept as text, so the amount's format and decimal places are whatever the setter received. No
     * numeric conversion happens here.
     */
    private String transAmount;
    private String transCurrency;
    /**
     * signature and signatureEncoding are separate strings. Nothing here links them or checks the
     * signature against any other field.
     */
    private String signature;
    private String signatureEncoding;
    private String securityChipType;
    private String accountUniqueID;
    private String accountNumber2;
    private String userProvide;
    private String sysProvide;
    private String serviceInfo;
    private String contentProvide;
    private String cardholderIdInfo;
    private String orderContent;
    private String orderGeneratedTime;
    /**
     * False unless setUseTestUrl(true) is called. This class only stores the flag and chooses no
     * URL itself.
     */
    private boolean useTestUrl;

    /**
     * Assigns the same values the Java defaults would give, null for every string and false for
     * the flag, so a new instance has no field set.
     */
    public PaymentInfo()
    {
        digest = null;
        spId = null;
        type = null;
        merchantName = null;
        merchantId = null;
        merchantCountry = null;
        terminalId = null;
        orderId = null;
        submitTime = null;
        transAmount = null;
        transCurrency = null;
        signature = null;
        signatureEncoding = null;
        securityChipType = null;
        accountUniqueID = null;
        accountNumber2 = null;
        userProvide = null;
        sysProvide = null;
        serviceInfo = null;
        contentProvide = null;
        cardholderIdInfo = null;
        orderContent = null;
        orderGeneratedTime = null;
        useTestUrl = false;
    }

    public final String getAccountNumber2()
    {
        return accountNumber2;
    }

    public final String getAccountUniqueID()
    {
        return accountUniqueID;
    }

    public final String getCardholderIdInfo()
    {
        return cardholderIdInfo;
    }

    public final String getContentProvide()
    {
        return contentProvide;
    }

    public final String getDigest()
    {
        return digest;
    }

    public final String getMerchantCountry()
    {
        return merchantCountry;
    }

    public final String getMerchantId()
    {
        return merchantId;
    }

    public final String getMerchantName()
    {
        return merchantName;
    }

    public final String getOrderContent()
    {
        return orderContent;
    }

    public final String getOrderGeneratedTime()
    {
        return orderGeneratedTime;
    }

    public final String getOrderId()
    {
        return orderId;
    }

    public final String getSecurityChipType()
    {
        return securityChipType;
    }

    public final String getServiceInfo()
    {
        return serviceInfo;
    }

    public final String getSignature()
    {
        return signature;
    }

    public final String getSignatureEncoding()
    {
        return signatureEncoding;
    }

    public final String getSpId()
    {
        return spId;
    }

    public final String getSubmitTime()
    {
        return submitTime;
    }

    public final String getSysProvide()
    {
        return sysProvide;
    }

    public final String getTerminalId()
    {
        return terminalId;
    }

    public final String getTransAmount()
    {
        return transAmount;
    }

    public final String getTransCurrency()
    {
        return transCurrency;
    }

    public final String getType()
    {
        return type;
    }

    public final String getUserProvide()
    {
        return userProvide;
    }

    public final boolean isUseTestUrl()
    {
        return useTestUrl;
    }

    public final void setAccountNumber2(String accountNumber2)
    {
        this.accountNumber2 = accountNumber2;
    }

    public final void setAccountUniqueID(String accountUniqueID)
    {
        this.accountUniqueID = accountUniqueID;
    }

    public final void setCardholderIdInfo(String cardholderIdInfo)
    {
        this.cardholderIdInfo = cardholderIdInfo;
    }

    public final void setContentProvide(String contentProvide)
    {
        this.contentProvide = contentProvide;
    }

    public final void setDigest(String digest)
    {
        this.digest = digest;
    }

    public final void setMerchantCountry(String merchantCountry)
    {
        this.merchantCountry = merchantCountry;
    }

    public final void setMerchantId(String merchantId)
    {
        this.merchantId = merchantId;
    }

    public final void setMerchantName(String merchantName)
    {
        this.merchantName = merchantName;
    }

    public final void setOrderContent(String orderContent)
    {
        this.orderContent = orderContent;
    }

    public final void setOrderGeneratedTime(String orderGeneratedTime)
    {
        this.orderGeneratedTime = orderGeneratedTime;
    }

    public final void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public final void setSecurityChipType(String securityChipType)
    {
        this.securityChipType = securityChipType;
    }

    public final void setServiceInfo(String serviceInfo)
    {
        this.serviceInfo = serviceInfo;
    }

    public final void setSignature(String signature)
    {
        this.signature = signature;
    }

    public final void setSignatureEncoding(String signatureEncoding)
    {
        this.signatureEncoding = signatureEncoding;
    }

    public final void setSpId(String spId)
    {
        this.spId = spId;
    }

    public final void setSubmitTime(String submitTime)
    {
        this.submitTime = submitTime;
    }

    public final void setSysProvide(String sysProvide)
    {
        this.sysProvide = sysProvide;
    }

    public final void setTerminalId(String terminalId)
    {
        this.terminalId = terminalId;
    }

    public final void setTransAmount(String transAmount)
    {
        this.transAmount = transAmount;
    }

    public final void setTransCurrency(String transCurrency)
    {
        this.transCurrency = transCurrency;
    }

    public final void setType(String type)
    {
        this.type = type;
    }

    public final void setUseTestUrl(boolean useTestUrl)
    {
        this.useTestUrl = useTestUrl;
    }

    public final void setUserProvide(String userProvide)
    {
        this.userProvide = userProvide;
    }
}
