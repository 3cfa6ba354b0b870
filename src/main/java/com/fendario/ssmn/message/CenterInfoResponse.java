/*
 * Pairs a ResultHeader with a CenterInfoBody; both stay null until their setters are called.
 */
package com.fendario.ssmn.message;

/**
 * 综合信息 响应报文
 * 
 */
public class CenterInfoResponse
{
 private CenterInfoBody body;
 private ResultHeader header;

 public CenterInfoBody getBody()
 {
  return body;
 }

 public ResultHeader getHeader()
 {
  return header;
 }

 public void setBody(CenterInfoBody body)
 {
  this.body = body;
 }

 public void setHeader(ResultHeader header)
 {
  this.header = header;
 }
}
