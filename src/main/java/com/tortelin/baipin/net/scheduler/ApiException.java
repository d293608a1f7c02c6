/*
 * Carries a server return code and message through the error path as a Throwable. It also has a
 * request code, which stays -1 when the two-argument constructor is used.
 */
package com.tortelin.baipin.net.scheduler;

public class ApiException extends Throwable{
 /**
  * -1 marks that no request code was given.
  */
 private int requestCode = -1;
 private int    returnCode;
 private String msg;

 public ApiException(int requestCode, int returnCode, String msg){
  this.returnCode = returnCode;
  this.msg = msg;
  this.requestCode = requestCode;
 }

 public ApiException(int returnCode, String msg){
  this.returnCode = returnCode;
  this.msg = msg;
 }

 public int getRequestCode() {
  return requestCode;
 }

 public void setRequestCode(int requestCode) {
  this.requestCode = requestCode;
 }

 public void setReturnCode(int returnCode) {
  this.returnCode = returnCode;
 }

 public void setMsg(String msg) {
  this.msg = msg;
 }

 public int getReturnCode() {
  return returnCode;
 }

 public String getMsg() {
  return msg;
 }
}
