/*
 * Serializable bean that carries one application's state. It holds the chosen number and package,
 * the msisdn, the sub-number list, limits, times and server messages. It is only plain getters and
 * setters, with no checks, so any field may be null.
 */
package com.fendario.ssmn.testApply;

import com.fendario.ssmn.apply.SubNumItem;
import com.fendario.ssmn.a.ProductInfo;

import java.io.Serializable;
import java.util.List;

public final class ApplyInfo implements Serializable {
   private String chooseNum;
   /**
    * This is written out along with the bean, so serializing an ApplyInfo fails at runtime unless
    * the ProductInfo held here is itself serializable.
    */
   private ProductInfo choosePackages;
   private String confirm;
   /**
    * This is the only primitive field, so it reads as 0 rather than null until setConfirmLimit is
    * called.
    */
   private int confirmLimit;
   private String freeLimit;
   private String homeurl;
   private String msisdn;
   private String noEnableNumMsg;
   private String payTime;
   /**
    * The list and every SubNumItem in it are serialized with the bean, so each element must be
    * serializable for writing to succeed.
    */
   private List<SubNumItem> subList;

   public final String getChooseNum() {
      return this.chooseNum;
   }

   public final ProductInfo getChoosePackages() {
      return this.choosePackages;
   }

   public final String getConfirm() {
      return this.confirm;
   }

   public final int getConfirmLimit() {
      return this.confirmLimit;
   }

   public final String getFreeLimit() {
      return this.freeLimit;
   }

   public final String getHomeurl() {
      return this.homeurl;
   }

   public final String getMsisdn() {
      return this.msisdn;
   }

   public final String getNoEnableNumMsg() {
      return this.noEnableNumMsg;
   }

   public final String getPayTime() {
      return this.payTime;
   }

   public final List<SubNumItem> getSubList() {
      return this.subList;
   }

   public final void setChooseNum(String chooseNum) {
      this.chooseNum = chooseNum;
   }

   public final void setChoosePackages(ProductInfo choosePackages) {
      this.choosePackages = choosePackages;
   }

   public final void setConfirm(String confirm) {
      this.confirm = confirm;
   }

   public final void setConfirmLimit(int confirmLimit) {
      this.confirmLimit = confirmLimit;
   }

   public final void setFreeLimit(String freeLimit) {
      this.freeLimit = freeLimit;
   }

   public final void setHomeurl(String homeurl) {
      this.homeurl = homeurl;
   }

   public final void setMsisdn(String msisdn) {
      this.msisdn = msisdn;
   }

   public final void setNoEnableNumMsg(String noEnableNumMsg) {
      this.noEnableNumMsg = noEnableNumMsg;
   }

   public final void setPayTime(String payTime) {
      this.payTime = payTime;
   }

   /**
    * The caller's list reference is kept as is, so later changes to that list show through
    * getSubList.
    */
   public final void setSubList(List<SubNumItem> subList) {
      this.subList = subList;
   }
}
