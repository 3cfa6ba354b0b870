/*
 * Parses the result field out of a semicolon-separated payment result and checks its embedded RSA
 * signature with RsaSigner against a fixed Base64 public key.
 */
package com.fendario.ssmn.alipay;

import org.json.JSONObject;

/**
 * 签名验证器
 * 
 */
public final class SignVerifier
{
 String resultString;

 public SignVerifier(String resultString)
 {
  this.resultString = resultString;
 }

 /**
  * 验证app返回结果的签名
  * 
  * @return int 返回1:签名异常 2：验证签名成功 0: 异常)
  */
 final int verifySign()
 {
  try
  {
   JSONObject jsontemp = DialogUtil.string2JSON(resultString, ";");

   // 获取要验签的字符串
   String resultstr = jsontemp.getString("result");
   // Drops the first and last characters that wrap the value; a value shorter than two characters
   // throws and yields 0.
   resultstr = resultstr.substring(1, resultstr.length() - 1);
   // The signed data is everything before &sign_type=. For a=1&b=2&sign_type="RSA"&sign="x" it is
   // a=1&b=2.
   String data = resultstr.substring(0, resultstr.indexOf("&sign_type="));

   // 获取sign
   JSONObject jsontemp1 = DialogUtil.string2JSON(resultstr, "&");
   // 获取签名类型
   String signtype = jsontemp1.getString("sign_type");
   // Quotes are stripped from the type and the signature before use.
   signtype = signtype.replace("\"", "");
   // 获取签名
   String sign = jsontemp1.getString("sign");
   sign = sign.replace("\"", "");

   // 签名类型须为RSA且校验通过
   if (!signtype.equalsIgnoreCase("RSA") || !RsaSigner.doCheck(data, sign,
     "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJi4/ySKytUcsGGudaezY+bcsoSynetV0g/kRC6vWyG5heKo8nZ9wsmzgjROrpaJBdLBRJxrskkU0L//V74gLEK3RrgIRx+X2y2oV9krWOEH7oRgZYpGNkeFt0GQ21SO0mVfOXJUlqmD5A1iBELnFh03AB1Kj07ChlAZRZvETuGwIDAQAB"))
     return 1;
   return 2;
  }
  catch (Exception e)
  {
   e.printStackTrace();
   return 0;
  }

 }
}
