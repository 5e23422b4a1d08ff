/*
 * Checks GoodsConn.getData, which parses a JSON text holding an items array for a given GoodsType
 * number. One test feeds one item per type and compares which keys land in which GoodsModel
 * fields; the other checks the null and error outcomes.
 */
package com.talvonex.v3.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talvonex.v3.config.GoodsType;
import com.talvonex.v3.model.GoodsDataModel;
import com.talvonex.v3.model.GoodsModel;

import org.junit.Test;

public class GoodsConnTest {

	private final GoodsConn conn = new GoodsConn();
	private final GoodsType type = new GoodsType();

	private GoodsModel parseOne(String item, int goodsType) {
		// Wraps item as {"items":[item]}; asserting success here makes a key mismatch fail before
		// the first good is read.
		GoodsDataModel data = conn.getData("{\"items\":[" + item + "]}", goodsType);
		assertEquals("success", data.getPoint_out());
		return data.getGoods()[0];
	}

	@Test
	public void eachBranchReadsItsOwnKeys() {
		GoodsModel tejia = parseOne("{\"cid\":\"c\",\"cost\":\"9\",\"id\":\"1\",\"pic\":\"p.jpg\",\"pid\":\"d\",\"price\":\"19\",\"sales\":\"5\",\"title\":\"鞋\"}", type.returnTejia());
		assertEquals("1|p.jpg|c|d|9|19|5|鞋", tejia.getId() + "|" + tejia.getPic() + "|" + tejia.getCid() + "|" + tejia.getPid() + "|" + tejia.getCost() + "|" + tejia.getPrice() + "|" + tejia.getSales() + "|" + tejia.getTitle());
		GoodsModel qingcang = parseOne("{\"cid\":\"c\",\"cost\":\"9\",\"num_iid\":\"2\",\"pic_url\":\"q.jpg\",\"pid\":\"d\",\"price\":\"19\",\"sales\":\"5\",\"title\":\"包\"}", type.returnQingcang());
		assertEquals("2|q.jpg", qingcang.getId() + "|" + qingcang.getPic());
		GoodsModel jhs = parseOne("{\"discount\":\"5折\",\"cost\":\"9\",\"num_iid\":\"3\",\"pic_url\":\"j.jpg\",\"price\":\"19\",\"sales\":\"5\",\"title\":\"裙\",\"post\":\"包邮\"}", type.returnJMZ());
		assertEquals("3|j.jpg|5折|包邮", jhs.getId() + "|" + jhs.getPic() + "|" + jhs.getDiscount() + "|" + jhs.getPost());
		GoodsModel paipai = parseOne("{\"commId\":\"4\",\"bigUri\":\"b.jpg\",\"price\":\"19\",\"saleNum\":\"7\",\"title\":\"帽\"}", type.returnPaipai());
		assertEquals("4|b.jpg|7", paipai.getId() + "|" + paipai.getPic() + "|" + paipai.getSales());
		// For returnMXS the sales value 8 is expected back from getCost, not from getSales.
		GoodsModel fresh = parseOne("{\"sales\":\"8\",\"num_iid\":\"5\",\"img\":\"f.jpg\",\"price\":\"19\",\"title\":\"橙\",\"specifications\":\"5斤\"}", type.returnMXS());
		assertEquals("5|f.jpg|8|5斤", fresh.getId() + "|" + fresh.getPic() + "|" + fresh.getCost() + "|" + fresh.getSpecifications());
		GoodsModel gotoBuy = parseOne("{\"cost\":\"9\",\"post\":\"包邮\",\"id\":\"6\",\"pic\":\"g.jpg\",\"price\":\"19\",\"title\":\"杯\",\"url\":\"http://127.0.0.1/6\"}", type.returnGoto());
		assertEquals("6|g.jpg|http://127.0.0.1/6", gotoBuy.getId() + "|" + gotoBuy.getPic() + "|" + gotoBuy.getUrl());
	}

	@Test
	public void badDataIsReported() {
		// Empty text gives null rather than a model, while non-JSON text gives a model marked
		// errorToJson.
		assertNull(conn.getData("", type.returnTejia()));
		assertEquals("errorToJson", conn.getData("<html>", type.returnTejia()).getPoint_out());
		// An item with only id lacks keys the returnPaipai branch reads, such as commId; type 0
		// matches no GoodsType value, yet an empty item still gives errorJson.
		assertEquals("errorJson", conn.getData("{\"items\":[{\"id\":\"1\"}]}", type.returnPaipai()).getPoint_out());
		assertEquals("errorJson", conn.getData("{\"items\":[{}]}", 0).getPoint_out());
	}
}
