/*
 * Signs and verifies strings with SHA1withRSA over their UTF-8 bytes, taking keys as text decoded
 * by Base64Util2. doCheck reads an X.509 public key and returns false on any exception. sign reads
 * a PKCS#8 private key and returns the signature encoded by Base64Util2, or null on any exception.
 */
package com.fendario.ssmn.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA签名与验签。
 * 
 */
public final class RsaSigner
{
 /**
  * 验证签名
  * 
  * @param source
  *         签名原字符串
  * @param signData
  *         新的签名
  * @param ALIPAY_PUBLIC_KEY
  *         公钥
  * @return
  */
 public static boolean doCheck(String source, String signData, String ALIPAY_PUBLIC_KEY)
 {
  try
  {
   KeyFactory keyFactory = KeyFactory.getInstance("RSA");

   byte[] encodedKey = Base64Util2.decode(ALIPAY_PUBLIC_KEY);
   PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

   Signature signature = Signature.getInstance("SHA1WithRSA");

   signature.initVerify(pubKey);
   signature.update(source.getBytes("utf-8"));

   // signData is decoded before the comparison; a mismatch and a thrown exception both reach the
   // caller as false.
   return signature.verify(Base64Util2.decode(signData));
  }
  catch (Exception e)
  {
   e.printStackTrace();
  }

  return false;
 }

 public static String sign(String content, String RSA_PRIVATE)
 {
  try
  {
   PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Util2.decode(RSA_PRIVATE));
   KeyFactory keyf = KeyFactory.getInstance("RSA");
   PrivateKey priKey = keyf.generatePrivate(priPKCS8);

   // 用私钥对信息生成数字签名
   // 签名/验证算法
   Signature signature = Signature.getInstance("SHA1WithRSA");
   signature.initSign(priKey);
   signature.update(content.getBytes("utf-8"));

   byte[] signed = signature.sign();

   // The raw signature bytes are encoded back to text before returning.
   return Base64Util2.encode(signed);
  }
  catch (Exception e)
  {
   e.printStackTrace();
  }

  return null;
 }

}
