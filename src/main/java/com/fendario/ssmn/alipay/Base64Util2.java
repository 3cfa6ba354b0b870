package com.fendario.ssmn.alipay;

import com.caltario.obj.Base64Util;

/**
 * RsaSigner的Base64编解码：即com.caltario.obj.Base64Util（android.util.Base64完成编解码）。
 */
final class Base64Util2 extends Base64Util
{
}
