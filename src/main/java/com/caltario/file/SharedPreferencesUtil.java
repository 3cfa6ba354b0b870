/*
 * Stores single values in SharedPreferences, using fileName both as the preferences file name and
 * as the only key inside it, so each file holds one value when written through these methods.
 * SaveData Java-serializes an object, Base64-encodes it with Base64Util and saves it as a string;
 * LoadData reverses those steps. The typed save and load methods wrap the platform's put and get
 * calls. Every method rejects a null context or a blank fileName by throwing inside its own try,
 * so callers see false, null or the type's default instead of an exception. Writes use commit,
 * which persists the change before the method returns.
 */
package com.caltario.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltario.obj.Base64Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** 
 * @Description: 可以将一个对象转化为字符串保存在软件的SharedPreferences中，也可以读取该
 * 项配置
 */
public class SharedPreferencesUtil {
	 /**
	  * Returns true unless the arguments are rejected or an exception is thrown.
	  */
	 public static boolean DeleteData(Context context,String fileName){
		boolean res = true;
		try {
			if(null == context){
				throw new Exception("context can not be null");
			}
			if(null == fileName || "".equals(fileName.trim())){
				throw new Exception("fileName can not be empty");
			}
			// Mode 0 is Context.MODE_PRIVATE, the same mode used by every method here.
			SharedPreferences sp = context.getSharedPreferences(fileName, 0); 
			SharedPreferences.Editor sEditor = sp.edit();
			// clear() empties the whole preferences file, including the key removed here, so
			// nothing stored in fileName survives.
			sEditor.remove(fileName);
			sEditor.clear().commit();
		} catch (Exception e) {
			res = false;
			e.printStackTrace();
		}
		return res;		 
	 }
	
	 /**
	 * 根据一个文件名从软件的sharedPreferences中载入一个对象
	 * @param context
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	 public static Object LoadData(Context context,String fileName) throws IOException{
		 Object obj = null;
		 ByteArrayInputStream bais = null;
		 try {
			 if(null == context){
				 throw new Exception("context can not be null");
		      }
			 if(null == fileName || "".equals(fileName.trim())){
				 throw new Exception("fileName can not be empty");
			 }
			 SharedPreferences sPreferences= context.getSharedPreferences(fileName, 0);
			 // An absent key and an empty stored string both return null without decoding
			 // anything.
			 String objBase64 = sPreferences.getString(fileName, "");
			 if (null == objBase64 || "".equals(objBase64)) {
				 return obj;
			 }
			 // Reverses SaveData: Base64 text back to bytes, then readObject; any decode error, or
			 // a class that can no longer be loaded, is printed and null is returned.
			 byte[] base64Bytes = Base64Util.decode(objBase64);
			 bais = new ByteArrayInputStream(base64Bytes);
			 ObjectInputStream ois = new ObjectInputStream(bais);
			 obj = ois.readObject();			 
			 
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			 // The IOException declared by the signature can only come from this close, because
			 // every other error is caught above.
			 if (null != bais){
				bais.close();
			 }
		}  
		 return obj;
     }

     /**
      * 将一个对象放入软件的sharedpreferences中
      *
      * @param context
      * @param fileName
      * @param obj
      * @return
      */
	 public static boolean SaveData(Context context,String fileName,Object obj){
		 // res is true unless an exception is thrown; the result of commit does not change it.
		 boolean res = true;
		 
		 try {
			if (null == context) {
				throw new Exception("context can not be null");
			}
			if (null == fileName || "".equals(fileName.trim())) {
				throw new Exception("fileName can not be empty");
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();  
			ObjectOutputStream oos = new ObjectOutputStream(baos);  
			// obj and everything it references must be Serializable, or writeObject throws and
			// false is returned; a null obj is written and loads back as null.
			oos.writeObject(obj);	
			SharedPreferences sPreferences= context.getSharedPreferences(fileName, 0);
			String str = Base64Util.encode(baos.toByteArray());
			SharedPreferences.Editor sEditor = sPreferences.edit();
		    // Stored under the same name as the file, so loadString on this name returns the
		    // Base64 text.
		    sEditor.putString(fileName, str);
		    sEditor.commit();
		    baos.close();
		    oos.close();
		} catch (Exception e) {
			res = false;
			e.printStackTrace();
		}
		return res;	
	 }
	 
	  /**
	  * 从sharedpreferences中载入一个boolean值
	 * @param context
	  * @param fileName
	  * @return
	  */
	 public static boolean loadBoolean(Context context,String fileName){
		boolean res = false;
		try {
			if (null == context) {
				throw new Exception("context can not be null");
			}
			if (null == fileName || "".equals(fileName.trim())) {
			throw new Exception("fileName can not be empty");
			}
			SharedPreferences sPreferences = context.getSharedPreferences(fileName, 0);
			// A missing key gives false; a value of another type under this key makes getBoolean
			// throw ClassCastException, which is caught and also gives false.
			res = sPreferences.getBoolean(fileName, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	 }

	 /**
	  * 从sharedpreferences中载入一个float值
	  * @param context
	  * @param fileName
	  * @return
	  */
	 public static float loadFloat(Context context,String fileName){
		 float res = 0.0f;
		 try {
			if (null == context) {
				throw new Exception("context can not be null");
			}
			if (null == fileName || "".equals(fileName.trim())) {
				throw new Exception("fileName can not be empty");
			}
			SharedPreferences sPreferences = context.getSharedPreferences(fileName, 0);
			// A missing key gives 0.0f, as does a value of another type, through the caught
			// ClassCastException.
			res = sPreferences.getFloat(fileName, 0.0f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;	
	 }
	 
	 /**
	 * 在sharedpreferences中取出一个int数
	 * @param context
	 * @param fileName
	 * @return
	 */
	 public static int loadInt(Context context,String fileName){
		 int res = 0;
		 try {
			if (null == context) {
				throw new Exception("context can not be null");
			}
			if (null == fileName || "".equals(fileName.trim())) {
				throw new Exception("fileName can not be empty");
			}
			SharedPreferences sPreferences = context.getSharedPreferences(fileName, 0);
			// A missing or differently typed value gives 0, so a stored 0 cannot be told apart
			// from no value.
			res = sPreferences.getInt(fileName, 0);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;	
	 }
	 
	 /**
	  * 在sharedpreferences中取出一个long整数
	 * @param context
	  * @param fileName
	  * @return
	  */
	 public static long loadLong(Context context,String fileName){
		 long res = 0;
		 try {
			if (null == context) {
				throw new Exception("context can not be null");
			}
			if (null == fileName || "".equals(fileName.trim())) {
				throw new Exception("fileName can not be empty");
			}
			SharedPreferences sPreferences = context.getSharedPreferences(fileName, 0);
			// Uses the same defaulting as loadInt: missing or mistyped values give 0.
			res = sPreferences.getLong(fileName, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;	
	 }
	 
	 /**
	 * 在sharedpreferences中取出一个string对象
	 * @param context
	 * @param fileName
	 * @return
	 */
	 public static String loadString(Context context,String fileName){
		 String res = null;
		 try {
			if (null == context) {
				throw new Exception("context can not be null");
			}
			if (null == fileName || "".equals(fileName.trim())) {
				throw new Exception("fileName can not be empty");
			}
			SharedPreferences sPreferences = context.getSharedPreferences(fileName, 0);
			// A null default makes an absent key return null, which callers must handle.
			res = sPreferences.getString(fileName, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;	
	 }
	 /**
	  * 在sharedpreferences中保存一个boolean值
	  * @param context
	  * @param fileName
	  * @param b
	  * @return
	  */
	 public static boolean saveBoolean(Context context,String fileName,boolean b){
		 boolean res = true;	 
		 try {
			if (null == context) {
				throw new Exception("context can not be null");
			}
			if (null == fileName || "".equals(fileName.trim())) {
				throw new Exception("fileName can not be empty");
			}
			SharedPreferences sp = context.getSharedPreferences(fileName, 0); 
			SharedPreferences.Editor sEditor = sp.edit();
			sEditor.putBoolean(fileName, b);
			// res is true unless an exception is thrown; the boolean returned by commit does not
			// change it.
			sEditor.commit();
		} catch (Exception e) {
			res = false;
			e.printStackTrace();
		}
		return res;		 
	 }
	 
	/**
	  * 在sharedpreferences中保存一个float值
	 * @param context
	  * @param fileName
	  * @param f
	  * @return
	  */
	 public static boolean saveFloat(Context context,String fileName,float f){
		 boolean res = true;	 
		 try {
			if (null == context) {
				throw new Exception("context can not be null");
			}
			if (null == fileName || "".equals(fileName.trim())) {
				throw new Exception("fileName can not be empty");
			}
			SharedPreferences sp = context.getSharedPreferences(fileName, 0); 
			SharedPreferences.Editor sEditor = sp.edit();
			// put replaces any earlier value under this key, even one of another type.
			sEditor.putFloat(fileName, f);
			sEditor.commit();
		} catch (Exception e) {
			res = false;
			e.printStackTrace();
		}
		return res;		 
	 }
	 
	  /**
	  * 在sharedpreferences中保存一个int数据
	  * @param context
	  * @param fileName
	  * @param data
	  * @return
	  */
	 public static boolean saveInt(Context context,String fileName,int data){
		 boolean res = true;	 
		 try {
			if (null == context) {
				throw new Exception("context can not be null");
			}
			if (null == fileName || "".equals(fileName.trim())) {
				throw new Exception("fileName can not be empty");
			}
			SharedPreferences sp = context.getSharedPreferences(fileName, 0); 
			SharedPreferences.Editor sEditor = sp.edit();
			// Replaces any earlier value under this key; loadInt reads it back.
			sEditor.putInt(fileName, data);
			sEditor.commit();
		} catch (Exception e) {
			res = false;
			e.printStackTrace();
		}
		return res;		 
	 }
	 
	 /**
	  * 在sharedpreferences中保存一个long整数
	 * @param context
	  * @param fileName
	  * @param data
	  * @return
	  */
	 public static boolean saveLong(Context context,String fileName,long data){
		 boolean res = true;	 
		 try {
			if (null == context) {
				throw new Exception("context can not be null");
			}
			if (null == fileName || "".equals(fileName.trim())) {
				throw new Exception("fileName can not be empty");
			}
			SharedPreferences sp = context.getSharedPreferences(fileName, 0); 
			SharedPreferences.Editor sEditor = sp.edit();
			// Replaces any earlier value under this key; loadLong reads it back.
			sEditor.putLong(fileName, data);
			sEditor.commit();
		} catch (Exception e) {
			res = false;
			e.printStackTrace();
		}
		return res;		 
	 }
	 
	 /**
	 * 在sharedpreferences中保存一个string数据
	 * @param context
	 * @param fileName
	 * @param data
	 * @return
	 */
	 public static boolean saveString(Context context,String fileName,String data){
		 boolean res = true;	 
		 try {
			if (null == context) {
				throw new Exception("context can not be null");
			}
			if (null == fileName || "".equals(fileName.trim())) {
				throw new Exception("fileName can not be empty");
			}
			SharedPreferences sp = context.getSharedPreferences(fileName, 0); 
			SharedPreferences.Editor sEditor = sp.edit();
			// A null data removes the key, so loadString then returns null.
			sEditor.putString(fileName, data);
			sEditor.commit();
		} catch (Exception e) {
			res = false;
			e.printStackTrace();
		}
		return res;		 
	 }
}
