package com.caltario.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fendario.ssmn.a.ProductInfo;
import com.fendario.ssmn.a.ProfileResponse;
import com.fendario.ssmn.a.SsmnPrice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

	@Test
	public void replyIsReadThroughSetterNamesIntoNestedObjectsAndLists() {
		String reply = "{\"header\":{\"rcode\":\"0000\",\"diagnostic\":\"ok\"},"
				+ "\"body\":{\"homeurl\":\"http://h/\",\"issubscriber\":1,\"unknown\":7,"
				+ "\"packages\":[{\"id\":3,\"name\":\"套餐\",\"price\":500,\"day\":30,\"period\":1}],"
				+ "\"ssmnnum\":[{\"ssmn\":\"13900000001\",\"price\":2}]}}";
		ProfileResponse response = JsonUtil.deserialize(reply, ProfileResponse.class, null);
		assertEquals("0000", response.getHeader().getRcode());
		assertEquals("http://h/", response.getBody().getHomeurl());
		assertEquals(1, response.getBody().getIssubscriber());
		ProductInfo product = response.getBody().getPackages().get(0);
		assertEquals(3L, product.getId());
		assertEquals("套餐", product.getName());
		assertEquals(500L, product.getPrice());
		assertEquals(Integer.valueOf(30), product.getDay());
		SsmnPrice number = response.getBody().getSsmnnum().get(0);
		assertEquals("13900000001", number.getSsmn());
		assertEquals(2, number.getPrice());
	}

	@Test
	public void missingAndNullKeysLeaveFieldsUnset() {
		ProfileResponse response = JsonUtil.deserialize(
				"{\"header\":{\"rcode\":null,\"diagnostic\":\"null\"}}", ProfileResponse.class, null);
		assertNull(response.getHeader().getRcode());
		assertNull(response.getHeader().getDiagnostic());
		assertNull(response.getBody());
	}

	@Test
	public void singleValuesAndLists() {
		assertEquals("ab", JsonUtil.deserialize("\"ab\"", String.class, null));
		assertEquals(Integer.valueOf(12), JsonUtil.deserialize("12", Integer.class, null));
		ArrayList<?> list = JsonUtil.deserialize("[{\"ssmn\":\"1\",\"price\":4}]", ArrayList.class, SsmnPrice.class);
		assertEquals(4, ((SsmnPrice) list.get(0)).getPrice());
	}

	@Test
	public void requestIsWrittenFromGettersAndMapsInKeyOrder() throws Exception {
		SsmnPrice price = new SsmnPrice();
		price.setSsmn("13900000001");
		price.setPrice(5);
		ArrayList<Object> list = new ArrayList<Object>();
		list.add(price);
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("msisdn", "13800000000");
		body.put("queryType", 3);
		body.put("list", list);
		body.put("none", null);
		assertEquals("{\"msisdn\":\"13800000000\",\"queryType\":3,"
				+ "\"list\":[{\"price\":5,\"ssmn\":\"13900000001\"}],\"none\":null}",
				JsonUtil.serialize(body));
		assertEquals("\"x\"", JsonUtil.serialize("x"));
		SsmnPrice back = JsonUtil.deserialize(JsonUtil.serialize(price), SsmnPrice.class, null);
		assertEquals("13900000001", back.getSsmn());
	}
}
