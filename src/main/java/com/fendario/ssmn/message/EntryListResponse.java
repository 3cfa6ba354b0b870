/*
 * Pairs a ResultHeader with a body that is a bare ServiceProduct list. The getter returns the list
 * object that was set, so changes to it are shared.
 */
package com.fendario.ssmn.message;

import java.util.ArrayList;

/**
 * 录入员子帐号查询响应报文
 * 
 */
public class EntryListResponse
{
 private ResultHeader header;
 private ArrayList<ServiceProduct> body;

 public ArrayList<ServiceProduct> getBody()
 {
  return body;
 }

 public ResultHeader getHeader()
 {
  return header;
 }

 public void setBody(ArrayList<ServiceProduct> body)
 {
  this.body = body;
 }

 public void setHeader(ResultHeader header)
 {
  this.header = header;
 }
}
