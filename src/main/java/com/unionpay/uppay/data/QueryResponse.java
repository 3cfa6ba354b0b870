/*
 * Holds the outcome of one query: balance, error message, response code and tsn as strings, plus
 * an int operation code. All values are stored as given, without checks, and the strings stay null
 * until set.
 */
package com.unionpay.uppay.data;

public final class QueryResponse
{
    private String balance;
    private String errMessage;
    private String responseCode;
    /**
     * Being an int, it reads 0 until setOperationCode runs, and that default can't be told apart
     * from an explicit zero.
     */
    private int operationCode;
    private String tsn;

    public final String getBalance()
    {
        return balance;
    }

    public final String getErrMessage()
    {
        return errMessage;
    }

    public final int getOperationCode()
    {
        return operationCode;
    }

    public final String getResponseCode()
    {
        return responseCode;
    }

    public final String getTsn()
    {
        return tsn;
    }

    public final void setBalance(String balance)
    {
        this.balance = balance;
    }

    public final void setErrMessage(String errMessage)
    {
        this.errMessage = errMessage;
    }

    public final void setOperationCode(int operationCode)
    {
        this.operationCode = operationCode;
    }

    public final void setResponseCode(String responseCode)
    {
        this.responseCode = responseCode;
    }

    public final void setTsn(String tsn)
    {
        this.tsn = tsn;
    }
}
