/*
 * Holds a ResultHeader and a CdrList body; both fields are null until their setters are called.
 */
package com.fendario.ssmn.message;

/**
 * <pre>
 * 通用的响应报文, 包体中只有简单或者没有信息
 * 除了绝大多数响应报文所有的头部, 包体中只有cdrList
 * </pre> 
 *
 */
public class SimpleResponse
{
 private CdrList body;
 private ResultHeader header;

 public CdrList getBody()
 {
  return body;
 }

 public ResultHeader getHeader()
 {
  return header;
 }

 public void setBody(CdrList body)
 {
  this.body = body;
 }

 public void setHeader(ResultHeader header)
 {
  this.header = header;

 }
}
