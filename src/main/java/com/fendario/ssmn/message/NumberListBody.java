/*
 * Wraps a list of number strings; the getter returns the stored list itself, or null until one is
 * set.
 */
package com.fendario.ssmn.message;

import java.util.ArrayList;

/**
 * 主副卡能申请的号码列表响应包体
 * 
 */
public final class NumberListBody
{
 /**
  * 号码列表
  */
 private ArrayList<String> numberList;

 public final ArrayList<String> getNumberList()
 {
  return numberList;
 }

 public final void setNumberList(ArrayList<String> numberList)
 {
  this.numberList = numberList;
 }
}
