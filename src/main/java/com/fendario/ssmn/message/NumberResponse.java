/*
 * Pairs a ResultHeader with a NumberListBody; both remain null until their setters run.
 */
package com.fendario.ssmn.message;

/**
 * 主副卡能申请的号码列表的响应报文
 * 
 */
public class NumberResponse
{
 private ResultHeader header;
 private NumberListBody body;

 public NumberListBody getBody()
 {
  return body;
 }

 public ResultHeader getHeader()
 {
  return header;
 }

 public void setBody(NumberListBody body)
 {
  this.body = body;
 }

 public void setHeader(ResultHeader header)
 {
  this.header = header;
 }

}
