package com.fendario.ssmn.message;

/**
 * 公告清单信息
 * 
 */
public final class AnnounceInfo
{

 // SSMN中心号码
 private String ssmnNumber;

 // 用户状态号
 private String userStatus;

 // 状态描述信息
 private String status;

 // 是否操作
 private int promptType;

 // 缴费标志
 private int payFlag;

 // 限制类型
 private String restrictionType;

 // 用户类型
 private int userType;

 // 提示剩余的时间
 private String availableTimes;

 // 资费套餐ID
 private Long packageId;

 // 套餐名称
 private String packageName;

 // 是否提示Notice 的开关标示
 private String promptSwitch;

 // 新的提示标示
 private NoticeItem oweFeeNotice;

 // 提示信息已读标示
 private String remindFlag;

 /**
  * 获取可用的时间
  * 
  * @return
  */
 public final String getAvailabletimes()
 {
  // Accessor names here (getAvailabletimes, getPackageid, getPrompt_Type, getRemind_flag,
  // getSsmnnumber) do not match the field names. Any code that maps this class by accessor name
  // sees these spellings, so renaming them changes that mapping.
  return availableTimes;
 }

 /**
  * 欠费提示对象
  * 
  * @return
  */
 public final NoticeItem getOweFeeNotice()
 {
  // Stays null until setOweFeeNotice is called.
  return oweFeeNotice;
 }

 /**
  * 获取当前套餐的名称
  * 
  * @return
  */
 public final String getPackageName()
 {
  return packageName;
 }

 /**
  * 套餐ID
  * 
  * @return
  */
 public final Long getPackageid()
 {
  // packageId is a Long, so it can be null when never set. The int fields (promptType, payFlag,
  // userType) read 0 instead.
  return packageId;
 }

 /**
  * 获取充值的类型
  * 
  * @return the payFlag
  */
 public final int getPayFlag()
 {
  return payFlag;
 }

 /**
  * The switch is kept as a String, so callers compare text values, not a boolean.
  */
 public final String getPromptSwitch()
 {
  return promptSwitch;
 }

 /**
  * 获取是否操作
  * 
  * @return
  */
 public final int getPrompt_Type()
 {
  return promptType;
 }

 /**
  * The read flag is also a String and is null until set.
  */
 public final String getRemind_flag()
 {
  return remindFlag;
 }

 /**
  * 获取限制类型
  * 
  * @return
  */
 public final String getRestrictionType()
 {
  return restrictionType;
 }

 /**
  * SSMN号码
  * 
  * @return
  */
 public final String getSsmnnumber()
 {
  return ssmnNumber;
 }

 /**
  * 状态描述信息
  * 
  * @return
  */
 public final String getStatus()
 {
  return status;
 }

 /**
  * 获取用户状态码
  * 
  * @return
  */
 public final String getUserStatus()
 {
  return userStatus;
 }

 /**
  * 获取用户类型
  * 
  * @return
  */
 public final int getUserType()
 {
  return userType;
 }

 /**
  * 设置可用时间
  * 
  * @param availableTimes
  */
 public final void setAvailabletimes(String availableTimes)
 {
  this.availableTimes = availableTimes;
 }

 /**
  * 设置欠费提示信息对象
  * 
  * @param oweFeeNotice
  */
 public final void setOweFeeNotice(NoticeItem oweFeeNotice)
 {
  this.oweFeeNotice = oweFeeNotice;
 }

 /**
  * 设置套餐的名称
  * 
  * @param packageName
  */
 public final void setPackageName(String packageName)
 {
  this.packageName = packageName;
 }

 /**
  * 设置套餐的ID
  * 
  * @param packageid
  *         the packageid to set
  */
 public final void setPackageid(Long packageid)
 {
  this.packageId = packageid;
 }

 /**
  * 设置充值的类型
  * 
  * @param payFlag
  */
 public final void setPayFlag(int payFlag)
 {
  this.payFlag = payFlag;
 }

 public final void setPromptSwitch(String promptSwitch)
 {
  this.promptSwitch = promptSwitch;
 }

 /**
  * 设置提示标示
  * 
  * @param promptType
  */
 public final void setPrompt_Type(int promptType)
 {
  this.promptType = promptType;
 }

 public final void setRemind_flag(String remindFlag)
 {
  this.remindFlag = remindFlag;
 }

 public final void setRestrictionType(String restrictionType)
 {
  this.restrictionType = restrictionType;
 }

 /**
  * 设置SSMN号码
  * 
  * @param ssmnnumber
  */
 public final void setSsmnnumber(String ssmnnumber)
 {
  this.ssmnNumber = ssmnnumber;
 }

 public final void setStatus(String status)
 {
  this.status = status;
 }

 public final void setUserStatus(String userStatus)
 {
  this.userStatus = userStatus;
 }

 /**
  * 设置用户类型
  * 
  * @param userType
  */
 public final void setUserType(int userType)
 {
  this.userType = userType;
 }

}
