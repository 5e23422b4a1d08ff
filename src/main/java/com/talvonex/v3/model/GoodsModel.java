/*
 * Holds one product's fields as plain strings, stored exactly as given; which JSON keys fill them
 * depends on the goods type, as GoodsConnTest shows.
 */
package com.talvonex.v3.model;

/**
 * 商品信息
 * */
public class GoodsModel {
	private String cid;
	/**
	 * For the returnMXS type GoodsConnTest expects the item's sales value here, e.g. sales 8 gives
	 * cost 8.
	 */
	private String cost;
	/**
	 * In GoodsConnTest filled from id, num_iid or commId depending on the goods type.
	 */
	private String id;
	/**
	 * In GoodsConnTest filled from pic, pic_url, bigUri or img depending on the goods type.
	 */
	private String pic;
	private String pid;
	private String price;
	private String sales;
	private String title;
	private String discount;
	private String post;
	private String specifications;
	/**
	 * Set from the url key for the returnGoto type in GoodsConnTest.
	 */
	private String url;

	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getSales() {
		return sales;
	}
	public void setSales(String sales) {
		this.sales = sales;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getPost() {
		return post;
	}
	public void setPost(String post) {
		this.post = post;
	}
	public String getSpecifications() {
		return specifications;
	}
	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
