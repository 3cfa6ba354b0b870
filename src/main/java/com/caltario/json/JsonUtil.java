/*
 * Converts between JSON text and Java values by reflection over org.json, in two directions.
 * deserialize sorts the target class as string, number, boolean, bean, array or collection, then
 * hands off to parseObject, parseArray and parseCollection, which call one another recursively;
 * parseObject fills beans through their public single-argument setters via setMethod. serialize
 * walks the value the same way, writing beans from their public is/get methods, arrays,
 * collections and maps into one shared JSONStringer. Most failures are printed and logged, then
 * the affected value or element is left null instead of being thrown.
 */
package com.caltario.json;

import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * JSON工具类
 * 
 */
public class JsonUtil {
	/**
	 * All members are static, so no instance is needed.
	 */
	private JsonUtil() {

	}

	/**
	 * 将JSON字符串还原为类对象
	 * 
	 * @param <T>
	 *            还原类型
	 * @param json
	 *            JSON字符串
	 * @param clazz
	 *            还原类型
	 * @param elementType
	 *            JSON字符串中的元素类型
	 * @return 还原后的类对象
	 */
	@SuppressWarnings("unchecked")
	public static <T> T deserialize(String json, Class<T> clazz,
			Class<?> elementType) {
		// A null json or clazz returns null. The branch order matters because isObject is simply
		// what remains once every other category is ruled out.
		if (null == json || null == clazz) {
			return null;
		}
		Object result = null;
		if (isString(clazz)) {
			// Strings are expected with their quotes, so the first and last characters are
			// dropped; for example "\"abc\"" gives abc. Anything under 2 characters gives null.
			// Note that char and Character targets also get a String back.
			if (json.length() >= 2) {
				result = json.substring(1, json.length() - 1);
			}
		} else if (isNumber(clazz)) {
			// Both the boxed and the primitive classes match these tests.
			if (Byte.class.isAssignableFrom(clazz) || byte.class.isAssignableFrom(clazz)) {
				result = Byte.valueOf(json);
			} else if (Short.class.isAssignableFrom(clazz) || short.class.isAssignableFrom(clazz)) {
				result = Short.valueOf(json);
			} else if (Integer.class.isAssignableFrom(clazz) || int.class.isAssignableFrom(clazz)) {
				result = Integer.valueOf(json);
			} else if (Long.class.isAssignableFrom(clazz) || long.class.isAssignableFrom(clazz)) {
				result = Long.valueOf(json);
			} else if (Float.class.isAssignableFrom(clazz) || float.class.isAssignableFrom(clazz)) {
				result = Float.valueOf(json);
			} else if (Double.class.isAssignableFrom(clazz) || double.class.isAssignableFrom(clazz)) {
				result = Double.valueOf(json);
			} else {
				// A Number subclass not listed above, such as BigDecimal, leaves the result null.
				System.out.println("unknow type");
			}
		} else if (isBoolean(clazz)) {
			// Boolean.valueOf yields true only for "true" in any letter case; every other text
			// yields false.
			result = Boolean.valueOf(json);
		} else if (isObject(clazz)) {
			JSONObject jSONObject = null;
			try {
				// If parsing fails, jSONObject stays null and parseObject then returns null.
				jSONObject = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("JsonUtil", "ERROR", e);
			}
			result = parseObject(jSONObject, clazz);
		} else if (isArray(clazz)) {
			JSONArray jSONArray = null;
			try {
				jSONArray = new JSONArray(json);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("JsonUtil", "ERROR", e);
			}
			// parseArray always builds a boxed array, so primitive targets are copied out by
			// Array.set, which unboxes each element. For example, int[] with "[1,2]" goes
			// Integer[]{1,2} to int[]{1,2}.
			Object[] boxed = parseArray(jSONArray, clazz.getComponentType());
			if (null != boxed && clazz.getComponentType().isPrimitive()) {
				result = Array.newInstance(clazz.getComponentType(), boxed.length);
				for (int i = 0; i < boxed.length; i++) {
					Array.set(result, i, boxed[i]);
				}
			} else {
				result = boxed;
			}
		} else if (isCollection(clazz)) {
			JSONArray jSONArray = null;
			try {
				jSONArray = new JSONArray(json);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("JsonUtil", "ERROR", e);
			}

			// clazz carries no generic argument at runtime, so the element type must be passed in
			// separately; a null elementType makes parseCollection return null.
			result = parseCollection(jSONArray, clazz, elementType);
		}
		return (T) result;
	}

	private static boolean isArray(Class<?> clazz) {
		return null != clazz && clazz.isArray();
	}

	private static boolean isBoolean(Class<?> clazz) {
		return null != clazz
				&& (boolean.class.isAssignableFrom(clazz) || Boolean.class
						.isAssignableFrom(clazz));
	}

	private static boolean isCollection(Class<?> clazz) {
		return null != clazz && Collection.class.isAssignableFrom(clazz);
	}

	private static boolean isMap(Class<?> clazz) {
		return null != clazz && Map.class.isAssignableFrom(clazz);
	}

	private static boolean isNull(Object json) {
		if (json instanceof JSONObject) {
			return JSONObject.NULL.equals(json);
		}
		return json == null;
	}

	private static boolean isNumber(Class<?> clazz) {
		return null != clazz
				&& (byte.class.isAssignableFrom(clazz)
						|| short.class.isAssignableFrom(clazz)
						|| int.class.isAssignableFrom(clazz)
						|| long.class.isAssignableFrom(clazz)
						|| float.class.isAssignableFrom(clazz)
						|| double.class.isAssignableFrom(clazz) || Number.class
							.isAssignableFrom(clazz));

	}

	/**
	 * This also matches Object, enums and any other class outside the single, array, collection
	 * and map groups, and deserialize and serialize both treat such a class as a bean.
	 */
	private static boolean isObject(Class<?> clazz) {
		return null != clazz && !isSingle(clazz) && !isArray(clazz)
				&& !isCollection(clazz) && !isMap(clazz);
	}

	private static boolean isSingle(Class<?> clazz) {
		// char and Character count as strings through isString.
		return isBoolean(clazz) || isNumber(clazz) || isString(clazz);
	}

	private static boolean isString(Class<?> clazz) {
		return null != clazz
				&& (String.class.isAssignableFrom(clazz)
						|| char.class.isAssignableFrom(clazz) || Character.class
							.isAssignableFrom(clazz));
	}

	private static <T> T[] parseArray(JSONArray jsonArray, Class<T> componentType) {
		// Returns null when componentType or jsonArray is null. Primitive component types produce
		// boxed arrays (int gives Integer[]), and callers unbox them.
		T[] result = null;
		if (null == componentType || isNull(jsonArray)) {
			return result;
		}
		int length = jsonArray.length();
		if (isSingle(componentType)) {
			if (isString(componentType)) {
				result = (T[]) Array.newInstance(String.class, length);
			} else if (isNumber(componentType)) {
				if (byte.class.isAssignableFrom(componentType)
						|| Byte.class.isAssignableFrom(componentType)) {
					result = (T[]) Array.newInstance(Byte.class, length);
				} else if (short.class.isAssignableFrom(componentType)
						|| Short.class.isAssignableFrom(componentType)) {
					result = (T[]) Array.newInstance(Short.class, length);
				} else if (int.class.isAssignableFrom(componentType)
						|| Integer.class.isAssignableFrom(componentType)) {
					result = (T[]) Array.newInstance(Integer.class, length);
				} else if (long.class.isAssignableFrom(componentType)
						|| Long.class.isAssignableFrom(componentType)) {
					result = (T[]) Array.newInstance(Long.class, length);
				} else if (float.class.isAssignableFrom(componentType)
						|| Float.class.isAssignableFrom(componentType)) {
					result = (T[]) Array.newInstance(Float.class, length);
				} else if (double.class.isAssignableFrom(componentType)
						|| Double.class.isAssignableFrom(componentType)) {
					result = (T[]) Array.newInstance(Double.class, length);
				} else {
					System.out.println("unknow type:" + componentType);
					Log.w("JsonUtil", "unknow type:" + componentType);
				}
			} else if (isBoolean(componentType)) {
				result = (T[]) Array.newInstance(Boolean.class, length);
			}
			// Each raw value from the JSONArray is stored as it is, with no conversion, so it must
			// already be an instance of the array's boxed element type.
			for (int i = 0; i < length; i++) {
				try {
					result[i] = (T) jsonArray.get(i);
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("JsonUtil", "ERROR", e);
				}
			}
		} else if (isArray(componentType)) {
			// Each row must itself be a JSON array, parsed with the next inner component type.
			result = (T[]) Array.newInstance(componentType, length);
			for (int i = 0; i < length; i++) {
				try {
					result[i] = (T) parseArray(jsonArray.getJSONArray(i),
							componentType.getComponentType());
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("JsonUtil", "ERROR", e);
				}
			}
		} else if (isObject(componentType)) {
			result = (T[]) Array.newInstance(componentType, length);
			for (int i = 0; i < length; i++) {
				try {
					// A non-object element makes getJSONObject throw; the error is logged and that
					// slot stays null.
					result[i] = parseObject(jsonArray.getJSONObject(i), componentType);
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("JsonUtil", "ERROR", e);
				}
			}
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static <T> Collection<T> parseCollection(JSONArray jsonArray,
			Class<?> collectionType, Class<T> elementType) {
		// Null input returns null. The collection type must be a concrete class with a no-argument
		// constructor, because it is created through createInstance.
		Collection<T> result = null;
		if (null == collectionType || null == elementType
				|| isNull(jsonArray)) {
			return result;
		}
		// An interface such as List only logs the error here and leaves the result null.
		if (collectionType.isInterface()) {
			try {
				throw new Exception(
						"need Collection Class(such as ArrayList),but interface(List)!");
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("JsonUtil", "ERROR", e);
			}
		} else {
			result = (Collection<T>) createInstance(collectionType);
			// Every element is parsed separately, so a JSONException on one is logged and skipped
			// while the rest are still added.
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					if (isCollection(elementType)) {
						Type sub = elementType;
						Class<?> subElementType = null;
						Type[] params = null;
						if (sub instanceof ParameterizedType) {
							params = ((ParameterizedType) sub)
									.getActualTypeArguments();
						}
						if (params != null && params.length > 0) {
							subElementType = (Class<?>) params[0];
						}

						// optJSONArray gives null for a missing or non-array element, and such
						// elements are skipped instead of being added.
						if (!isNull(jsonArray.optJSONArray(i))) {
							// Element i is parsed with the nested element type; when that type is
							// null, the call returns null for the element.
							result.add((T) parseCollection(jsonArray.optJSONArray(i),
									elementType, subElementType));
						}
					} else if (isObject(elementType)) {
						// Non-object elements throw inside getJSONObject and are skipped through
						// the catch below.
						result.add((T) parseObject(jsonArray.getJSONObject(i),
								elementType));
					} else if (isArray(elementType)) {
						JSONArray subItemArray = jsonArray.optJSONArray(i);
						if(!isNull(subItemArray)){
						result.add((T) parseArray(subItemArray,
								elementType.getComponentType()));
						}
					} else if (isSingle(elementType)) {
						// Simple values are added exactly as org.json parsed them, with no
						// conversion to elementType.
						result.add((T) jsonArray.get(i));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("JsonUtil", "ERROR", e);
				}
			}
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static <T> T parseObject(JSONObject jsonObject,Class<T> componentType) {
		T obj = null;
		if(null==componentType||isNull(jsonObject)){
			return obj;
		}
		// createInstance returns null when there is no usable no-argument constructor, and then no
		// setters are called and the result is null.
		obj = (T) createInstance(componentType);
		if (null != obj) {
			Method[] metodArray = componentType.getMethods();
			Map<String, Method> setMetodMap = new TreeMap<String, Method>();
			for (int i = 0; i < metodArray.length; i++) {
				String name = metodArray[i].getName();
				// Property names come from public setters, inherited ones included; for example,
				// setUserName becomes userName. If two setters map to the same name, the first one
				// in getMethods order is kept.
				if (name.length() > 3 && name.startsWith("set")) {
					String fieldName = name.substring(3);
					fieldName = new StringBuilder().append(
							fieldName.substring(0, 1).toLowerCase()).append(
							fieldName.substring(1)).toString();
					if (!setMetodMap.containsKey(fieldName)) {
						setMetodMap.put(fieldName, metodArray[i]);
					}

				}
			}
			// Every collected property is set independently by setMethod, which catches its own
			// errors, so one bad field does not stop the others. JSON keys that have no matching
			// setter are ignored.
			Set<String> setKeys = setMetodMap.keySet();
			Iterator<String> it = setKeys.iterator();
			while (it.hasNext()) {
				String elementField = it.next();
				setMethod(obj, elementField, setMetodMap.get(elementField),
						jsonObject);
			}
		}
		return obj;
	}

	/**
	 * 创建一个类的对象
	 * 
	 * @param <T>
	 * @param componentType
	 * @return
	 */
	private static <T> T createInstance(Class<T> componentType) {
		// Class.newInstance needs an accessible no-argument constructor. Any failure is printed
		// and logged, and null is returned.
		T obj = null;
		try {
			if (null != componentType) {
				obj = componentType.newInstance();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("JsonUtil", "ERROR", e);
		}
		return obj;
	}

	/**
	 * 将类对象转换为JSON字符串
	 * 
	 * @param object
	 *            类对象
	 * @return 转换后的JSON字符串
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws JSONException
	 */
	public static String serialize(Object object) throws IllegalAccessException,
			InvocationTargetException, JSONException {
		String result = null;
		// A null object returns a Java null, not the text "null".
		if (null == object) {
			return result;
		}
		// Strings, chars and Characters are wrapped in double quotes; for example, 'x' becomes "x"
		// with its quotes.
		if (isString(object.getClass())) {
			StringBuffer sb = new StringBuffer();
			result = sb.append("\"").append(object).append("\"").toString();

		} else if (isNumber(object.getClass())) {
			result = String.valueOf(object);
		} else if (isBoolean(object.getClass())) {
			result = String.valueOf(object);
		} else {
			// Everything else, including the elements inside containers, goes through one
			// JSONStringer, so nested values end up in a single document.
			JSONStringer jsonStringer = null;
			jsonStringer = new JSONStringer();
			serialize(jsonStringer, object);
			result = jsonStringer.toString();
		}
		return result;
	}

	private static void serialize(JSONStringer jsonStringer, Object bean)
			throws IllegalAccessException, InvocationTargetException,
			JSONException {
		if (isNull(bean)) {
			try {
				// A null bean is written as JSON null.
				jsonStringer.value(null);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("JsonUtil", "ERROR", e);
			}
		} else {
			Class<?> clazz = bean.getClass();
			// Boxed numbers, booleans and strings are not beans, arrays, collections or maps, so
			// they reach the final value() call.
			if (isObject(clazz)) {
				serializeObject(jsonStringer, bean);
			} else if (isArray(clazz)) {
				serializeArray(jsonStringer, bean);
			} else if (isCollection(clazz)) {
				serializeCollect(jsonStringer, (Collection<?>) bean);
			} else if (isMap(clazz)) {
				serializeMap(jsonStringer, (Map<?, ?>) bean);
			} else {
				try {
					jsonStringer.value(bean);
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("JsonUtil", "ERROR", e);
				}
			}
		}
	}

	private static void serializeArray(JSONStringer jsonStringer, Object bean) {

		try {
			jsonStringer.array();
			// Array.getLength and Array.get also work on primitive arrays, boxing each element
			// before it is serialized.
			for (int i = 0; i < Array.getLength(bean); i++) {
				Object subBean = Array.get(bean, i);
				serialize(jsonStringer, subBean);
			}
			jsonStringer.endArray();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("JsonUtil", "ERROR", e);
		}

	}

	private static void serializeCollect(JSONStringer jsonStringer,
			Collection<?> bean) {
		try {
			// Elements are written in the collection's own iteration order.
			jsonStringer.array();
			Iterator<?> it = bean.iterator();
			while (it.hasNext()) {
				Object subBean = it.next();
				serialize(jsonStringer, subBean);
			}
			jsonStringer.endArray();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("JsonUtil", "ERROR", e);
		}
	}

	private static void serializeMap(JSONStringer jsonStringer, Map<?, ?> bean) {
		try {
			// Map keys are written through toString; for example, an Integer key 1 becomes "1".
			// Exceptions here are logged and not rethrown.
			jsonStringer.object();
			Set<?> keys = bean.keySet();
			Iterator<?> keyIt = keys.iterator();
			while (keyIt.hasNext()) {
				Object key = keyIt.next();
				jsonStringer.key(key.toString());
				Object subBean = bean.get(key);
				serialize(jsonStringer, subBean);
			}
			jsonStringer.endObject();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("JsonUtil", "ERROR", e);
		}
	}

	private static void serializeObject(JSONStringer jsonStringer, Object bean)
			throws IllegalAccessException, InvocationTargetException,
			JSONException {
		try {

			// Unlike the array, collection and map helpers, this method logs and then rethrows, so
			// a failing getter on a top-level bean reaches the caller of serialize.
			jsonStringer.object();
			Method[] metodArray = bean.getClass().getMethods();
			Map<String, Method> attributeMap = new TreeMap<String, Method>();
			for (int i = 0; i < metodArray.length; i++) {
				String name = metodArray[i].getName();
				// isActive becomes active and getName becomes name. getClass is excluded so that
				// beans do not emit a class entry. When both isX and getX exist, the one met first
				// in getMethods is used.
				if (name.length() > 2 && name.startsWith("is")) {
					String fieldName = name.substring(2);
					fieldName = new StringBuilder().append(
							fieldName.substring(0, 1).toLowerCase()).append(
							fieldName.substring(1)).toString();
					if (!attributeMap.containsKey(fieldName)) {
						attributeMap.put(fieldName, metodArray[i]);
					}
				} else if (name.length() > 3 && name.startsWith("get")
						&& !name.equalsIgnoreCase("getClass")) {
					String fieldName = name.substring(3);
					fieldName = new StringBuilder().append(
							fieldName.substring(0, 1).toLowerCase()).append(
							fieldName.substring(1)).toString();
					if (!attributeMap.containsKey(fieldName)) {
						attributeMap.put(fieldName, metodArray[i]);
					}
				}
			}
			// TreeMap orders the keys alphabetically, so a bean with getName and getAge is written
			// as age and then name.
			Set<String> keys = attributeMap.keySet();
			Iterator<String> keyIt = keys.iterator();
			while (keyIt.hasNext()) {
				String key = keyIt.next();
				jsonStringer.key(key);
				Method method = attributeMap.get(key);
				// Each getter is invoked with no arguments.
				Object value = method.invoke(bean);
				serialize(jsonStringer, value);
			}
			jsonStringer.endObject();
		} catch (Exception e) {
			Log.e("JsonUtil", "ERROR", e);
			throw e;
		}
	}

	private static void setMethod(Object obj, String elementField,
			Method setMetod, JSONObject jsonObject) {
		Class<?>[] fieldTypes = setMetod.getParameterTypes();
		// Only setters with exactly one parameter are handled; any others are left alone.
		if (null != fieldTypes && fieldTypes.length == 1) {
			Class<?> filedType = fieldTypes[0];
			try {
				if (isArray(filedType)) {
					Class<?> componentType = filedType.getComponentType();
					// A missing key or a value that is not an array gives null from optJSONArray,
					// and the property keeps its current value.
					JSONArray jsonArray = jsonObject.optJSONArray(elementField);
					if(isNull(jsonArray)){
						return;
					}
					// parseArray returns boxed values, which are copied into a primitive array of
					// the declared type. For char, each element must be a string and its first
					// character is used, so ["ab","c"] becomes {'a','c'}.
					if (char.class.isAssignableFrom(componentType)) {
						Object[] subResult = parseArray(jsonArray, componentType);
						char[] subResult2 = new char[subResult.length];
						for (int i = 0; i < subResult.length; i++) {
							subResult2[i] = ((String) subResult[i]).charAt(0);
						}
						setMetod.invoke(obj, new Object[] { subResult2 });
					} else if (byte.class.isAssignableFrom(componentType)) {
						Object[] subResult = parseArray(jsonArray, componentType);
						byte[] subResult2 = new byte[subResult.length];
						for (int i = 0; i < subResult.length; i++) {
							subResult2[i] = (Byte) subResult[i];
						}
						setMetod.invoke(obj, new Object[] { subResult2 });
					} else if (short.class.isAssignableFrom(componentType)) {
						Object[] subResult = parseArray(jsonArray, componentType);
						short[] subResult2 = new short[subResult.length];
						for (int i = 0; i < subResult.length; i++) {
							subResult2[i] = (Short) subResult[i];
						}
						setMetod.invoke(obj, new Object[] { subResult2 });
					} else if (int.class.isAssignableFrom(componentType)) {
						Object[] subResult = parseArray(jsonArray, componentType);
						int[] subResult2 = new int[subResult.length];
						for (int i = 0; i < subResult.length; i++) {
							subResult2[i] = (Integer) subResult[i];
						}
						setMetod.invoke(obj, new Object[] { subResult2 });
					} else if (long.class.isAssignableFrom(componentType)) {
						Object[] subResult = parseArray(jsonArray, componentType);
						long[] subResult2 = new long[subResult.length];
						for (int i = 0; i < subResult.length; i++) {
							subResult2[i] = (Long) subResult[i];
						}
						setMetod.invoke(obj, new Object[] { subResult2 });
					} else if (float.class.isAssignableFrom(componentType)) {
						Object[] subResult = parseArray(jsonArray, componentType);
						float[] subResult2 = new float[subResult.length];
						for (int i = 0; i < subResult.length; i++) {
							subResult2[i] = (Float) subResult[i];
						}
						setMetod.invoke(obj, new Object[] { subResult2 });
					} else if (double.class.isAssignableFrom(componentType)) {
						Object[] subResult = parseArray(jsonArray, componentType);
						double[] subResult2 = new double[subResult.length];
						for (int i = 0; i < subResult.length; i++) {
							subResult2[i] = (Double) subResult[i];
						}
						setMetod.invoke(obj, new Object[] { subResult2 });
					} else if (boolean.class.isAssignableFrom(componentType)) {
						Object[] subResult = parseArray(jsonArray, componentType);
						boolean[] subResult2 = new boolean[subResult.length];
						for (int i = 0; i < subResult.length; i++) {
							subResult2[i] = (Boolean) subResult[i];
						}
						setMetod.invoke(obj, new Object[] { subResult2 });
					} else {
						// Arrays of any other component type are passed to the setter as the
						// object array parseArray built.
						Object[] subResult = parseArray(jsonArray, componentType);
						setMetod.invoke(obj, new Object[] { subResult });
					}
				} else if (isCollection(filedType)) {
					// The element type is read from the setter's generic parameter; for example,
					// setTags(List<String>) gives String. A raw parameter type leaves it null, and
					// parseCollection then returns null.
					Type sub = setMetod.getGenericParameterTypes()[0];
					Class<?> elementType = null;
					Type[] params = null;
					if (sub instanceof ParameterizedType) {
						params = ((ParameterizedType) sub)
								.getActualTypeArguments();
					}
					if (params != null && params.length > 0) {
						elementType = (Class<?>) params[0];
					}
					JSONArray jsonArray = jsonObject.optJSONArray(elementField);
					if(isNull(jsonArray)){
						return;
					}
					Collection<?> subResult = parseCollection(jsonArray, filedType, elementType);
					setMetod.invoke(obj, new Object[] { subResult });
				} else if (isSingle(filedType)) {
					// opt returns null for a missing key. A JSON null comes back as
					// JSONObject.NULL, whose text is "null", so both cases leave the property
					// untouched.
					Object filedValue = jsonObject.opt(elementField);
					if (filedValue == null || filedValue.toString() == null
							|| filedValue.toString().equals("null")) {
						return;
					}
					// Numbers are converted through their text form, so both 42 and "42" become
					// Integer 42 for an int or Integer setter.
					if (Byte.class.isAssignableFrom(filedType)
							|| byte.class.isAssignableFrom(filedType)) {
						setMetod.invoke(obj, new Object[] { new Byte(
								filedValue.toString()) });
					} else if (Short.class.isAssignableFrom(filedType)
							|| short.class.isAssignableFrom(filedType)) {
						setMetod.invoke(obj, new Object[] { new Short(
								filedValue.toString()) });

					} else if (Integer.class.isAssignableFrom(filedType)
							|| int.class.isAssignableFrom(filedType)) {
						setMetod.invoke(obj, new Object[] { new Integer(
								filedValue.toString()) });

					} else if (Long.class.isAssignableFrom(filedType)
							|| long.class.isAssignableFrom(filedType)) {
						setMetod.invoke(obj,
								new Object[] { new Long(filedValue.toString()) });
					} else if (Float.class.isAssignableFrom(filedType)
							|| float.class.isAssignableFrom(filedType)) {
						setMetod.invoke(
								obj,
								new Object[] { new Float(filedValue.toString()) });
					} else if (Double.class.isAssignableFrom(filedType)
							|| double.class.isAssignableFrom(filedType)) {
						setMetod.invoke(obj, new Object[] { new Double(
								filedValue.toString()) });
					} else if (Boolean.class.isAssignableFrom(filedType)) {
						setMetod.invoke(obj, new Object[] { new Boolean(
								filedValue.toString()) });
					} else if (Character.class.isAssignableFrom(filedType)
							|| char.class.isAssignableFrom(filedType)) {
						// A char or Character property takes the first character of the value's
						// text.
						setMetod.invoke(obj,
								new Object[] { filedValue.toString()
										.charAt(0) });
					} else {
						setMetod.invoke(obj, new Object[] { filedValue });
					}
				} else if (isObject(filedType)) {
					// A missing or non-object value leaves the property untouched; otherwise
					// parseObject fills the nested bean recursively.
					JSONObject subJsonObject = jsonObject
							.optJSONObject(elementField);
					if(isNull(subJsonObject)){
						return;
					}
					Object subResult=parseObject(subJsonObject, filedType);
					setMetod.invoke(obj, new Object[] {subResult });
				} else {
					throw new Exception("unknow type!");
				}
			} catch (Exception e) {
				// Any failure for this property, including the unknown-type exception above, is
				// logged and only this property is skipped.
				e.printStackTrace();
				Log.e("JsonUtil", "ERROR", e);
			}
		}
	}
}
