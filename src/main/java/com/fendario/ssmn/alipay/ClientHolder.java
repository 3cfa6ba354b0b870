package com.fendario.ssmn.alipay;

/**
 * The owner that a TrustAllHostnameVerifier is made for; it holds nothing.
 */
final class ClientHolder
{
}
