/*
 * Turns pinyin text into phone-keypad digit strings, the form stored in and searched against the
 * local contacts table.
 */
package com.fendario.ssmn.client;

public final class PinyinUtil
{

  /**
   * Maps each uppercase letter to its keypad digit, for example "ZHANG" to "94264". Any other
   * character, such as a digit or a lowercase letter, is copied unchanged. Returns null for null
   * input.
   */
  private static String sNumber(String name)
  {
    int i = 0;
      if (name != null) {
          try {
              String strTmpPy[] = new String[name.length()];
              for (i = 0; i < name.length(); i++) {
                  String strTmp = name.substring(i, i + 1);
                  if (strTmp.equals("A") || strTmp.equals("B")
                          || strTmp.equals("C"))
                      strTmpPy[i] = "2";
                  else if (strTmp.equals("D") || strTmp.equals("E")
                          || strTmp.equals("F"))
                      strTmpPy[i] = "3";
                  else if (strTmp.equals("G") || strTmp.equals("H")
                          || strTmp.equals("I"))
                      strTmpPy[i] = "4";
                  else if (strTmp.equals("J") || strTmp.equals("K")
                          || strTmp.equals("L"))
                      strTmpPy[i] = "5";
                  else if (strTmp.equals("M") || strTmp.equals("N")
                          || strTmp.equals("O"))
                      strTmpPy[i] = "6";
                  else if (strTmp.equals("P") || strTmp.equals("Q")
                          || strTmp.equals("R") || strTmp.equals("S"))
                      strTmpPy[i] = "7";
                  else if (strTmp.equals("T") || strTmp.equals("U")
                          || strTmp.equals("V"))
                      strTmpPy[i] = "8";
                  else if (strTmp.equals("W") || strTmp.equals("X")
                          || strTmp.equals("Y") || strTmp.equals("Z"))
                      strTmpPy[i] = "9";
                  else
                      strTmpPy[i] = strTmp;
              }
              StringBuffer sbPhone = new StringBuffer();

              for (i = 0; i < strTmpPy.length; i++) {
                  if (strTmpPy[i] != null)
                      sbPhone.append(strTmpPy[i]);
              }
              return sbPhone.toString();
          }catch(Exception e){
              e.printStackTrace();
          }
          return null;
      }
      return null;
  }

  /**
   * Returns three suffixes of the initials, each with a trailing GLOB wildcard, for example
   * initials "12345" give "12345*", "2345*" and "345*". Input with more than five initials is cut
   * to five first. Three initials give one entry, and fewer than three leave all three entries
   * empty.
   */
  public static String[] getJianpin(String pinyin)
  {
    String str1 = getString(pinyin, 0);
    String[] jianpins = { "", "", "" };
    if (str1 != null)
    {
      int i = str1.length();
      if (i >= 3)
      {
        if (i > 5)
        {
          str1 = str1.substring(0, 5);
          i = str1.length();
        }
        for (int j = 0; ; j++)
        {
          if (j >= i - 2)
            break;
          String str2 = str1.substring(j, i);
          jianpins[j] = (str2 + "*");
        }
      }
    }
    return jianpins;
  }
  
  /**
   * Type 0 keeps only the first character of each space-separated word, and any other type keeps
   * whole words. The result is then uppercased and encoded as keypad digits. Words that start with
   * something other than a letter or digit are dropped. A null input throws.
   */
  public static String getString(String number, int type)
  {
    // Runs of three spaces are removed before splitting, and empty pieces from other double spaces
    // are skipped in the loop.
    number = number.replace("   ", "");
    String[] slipt=number.split(" ");
    String[] jianpin = new String[slipt.length];
    int countSp=0;
    for (int i=0;i<slipt.length;i++){
        if (slipt[i].length() == 0) continue;
        String str1=slipt[i].substring(0, 1);
        if(str1.matches("^[A-Za-z0-9]+$")){
            if (type==0){
                jianpin[countSp]=str1;
            }else{
                jianpin[countSp]=slipt[i];
            }//是否输出单拼或全拼
            countSp++;
        }
    }
      StringBuffer sbPhone = new StringBuffer();

      for (int i = 0; i < jianpin.length; i++) {
          if (jianpin[i] != null)
              sbPhone.append(sNumber(jianpin[i].toUpperCase()));
      }
      return sbPhone.toString();
  }

  public static void main(String[] args){
  }

}
