/*
 * Reads and writes JSON with Jackson's ObjectMapper and turns every Jackson read failure into
 * POAException code 25 and every write failure into code 32. deserialize and serialize share one
 * static mapper, while deserializeArray builds its own mapper on each call and returns a List
 * whose elements are instances of clazz.
 */
package com.caltario.json;

import com.caltario.json.util.POAException;

import java.io.IOException;
import java.util.List;

import lombok.SneakyThrows;

import org.codehaus.jackson.JsonEncoding;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * JSON工具类
 * 
 */
public class JsonUtil2 {
	private static JsonGenerator jsonGenerator;
	/**
	 * The one static mapper is used by both deserialize and serialize.
	 */
	private static ObjectMapper objectMapper = new ObjectMapper();

	@SneakyThrows
	public static <T> T deserialize(String json, Class<T> clazz) {
		T result = null;
		try {
			if (jsonGenerator == null) {
				jsonGenerator = objectMapper.getJsonFactory()
						.createJsonGenerator(System.out, JsonEncoding.UTF8);
			}
			result = objectMapper.readValue(json, clazz);
		} catch (JsonParseException e) {
			e.printStackTrace();
			// Parse, mapping and I/O failures are all reported as the same POAException code.
			throw new POAException(25);
		} catch (JsonMappingException e) {
			e.printStackTrace();
			throw new POAException(25);
		} catch (IOException e) {
			e.printStackTrace();
			throw new POAException(25);
		}
		return result;
	}

	@SneakyThrows
	@SuppressWarnings({ "unchecked", "serial" })
	public static <T> List<T> deserializeArray(String text, Class<T> clazz) {
		List<T> result = null;
		ObjectMapper mapper = new ObjectMapper();
		// This mapper is local, so registering clazz here does not affect the shared objectMapper.
		mapper.registerSubtypes(new Class[] { clazz });
		try {
			// The element type is built from clazz, since type erasure leaves nothing of T at
			// runtime; elements come back as instances of clazz.
			result = mapper.readValue(text, mapper.getTypeFactory()
					.constructCollectionType(List.class, clazz));
		} catch (JsonParseException e) {
			e.printStackTrace();
			throw new POAException(25);
		} catch (JsonMappingException e) {
			e.printStackTrace();
			throw new POAException(25);
		} catch (IOException e) {
			e.printStackTrace();
			throw new POAException(25);
		}
		return result;
	}

	@SneakyThrows
	public static String serialize(Object object) {
		String result = null;
		try {
			result = objectMapper.writeValueAsString(object);
		} catch (JsonGenerationException e) {
			e.printStackTrace();
			// Every write failure is reported as the same POAException code, 32.
			throw new POAException(32);
		} catch (JsonMappingException e) {
			e.printStackTrace();
			throw new POAException(32);
		} catch (IOException e) {
			e.printStackTrace();
			throw new POAException(32);
		}
		return result;
	}
}
