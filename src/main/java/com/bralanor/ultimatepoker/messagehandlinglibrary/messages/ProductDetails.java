/*
 * Describes one product as a message: an id, a name, two image strings and an image link, reward
 * points, a tag, a price, an available count, a float priority, header, description and terms
 * text, and a category. toJSON adds each field to the parent's JSON under a key spelled like the
 * field, and fromJSON reads each back with the getter for its type, so a field added or renamed
 * must change in both methods, the constructor and toString together.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class ProductDetails extends AbstractMessage {

	private int productId;
	private java.lang.String productName;
	private java.lang.String image;
	private java.lang.String image1;
	/**
	 * rewardPoint is the only long field, read back with getLong; price and the other whole
	 * numbers are ints.
	 */
	private long rewardPoint;
	private int tag;
	private int price;
	private int availableCnt;
	/**
	 * The only float field; toJSON puts it as a float and fromJSON reads it with getFloat, so it
	 * stays a float on both sides.
	 */
	private float priority;
	private java.lang.String header;
	private java.lang.String description;
	private java.lang.String termsconditions;
	private java.lang.String productImageLink;
	private int categoryId;

	/**
	 * Leaves every number at 0 and every string at null, with receiver and player IDs at 0, until
	 * setters or fromJSON fill them.
	 */
	public ProductDetails() {
		super(MessageConstants.PRODUCTDETAILS, 0, 0);
	}

	/**
	 * Takes the fourteen product values in the same order as the fields are declared, after
	 * receiver and player IDs.
	 */
	public ProductDetails(long receiverID, long playerID, int productId,
			java.lang.String productName, java.lang.String image,
			java.lang.String image1, long rewardPoint, int tag, int price,
			int availableCnt, float priority, java.lang.String header,
			java.lang.String description, java.lang.String termsconditions,
			java.lang.String productImageLink, int categoryId) {
		super(MessageConstants.PRODUCTDETAILS, receiverID, playerID);
		this.productId = productId;
		this.productName = productName;
		this.image = image;
		this.image1 = image1;
		this.rewardPoint = rewardPoint;
		this.tag = tag;
		this.price = price;
		this.availableCnt = availableCnt;
		this.priority = priority;
		this.header = header;
		this.description = description;
		this.termsconditions = termsconditions;
		this.productImageLink = productImageLink;
		this.categoryId = categoryId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public java.lang.String getProductName() {
		return productName;
	}

	public void setProductName(java.lang.String productName) {
		this.productName = productName;
	}

	public java.lang.String getImage() {
		return image;
	}

	public void setImage(java.lang.String image) {
		this.image = image;
	}

	public java.lang.String getImage1() {
		return image1;
	}

	public void setImage1(java.lang.String image1) {
		this.image1 = image1;
	}

	public long getRewardPoint() {
		return rewardPoint;
	}

	public void setRewardPoint(long rewardPoint) {
		this.rewardPoint = rewardPoint;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getAvailableCnt() {
		return availableCnt;
	}

	public void setAvailableCnt(int availableCnt) {
		this.availableCnt = availableCnt;
	}

	public float getPriority() {
		return priority;
	}

	public void setPriority(float priority) {
		this.priority = priority;
	}

	public java.lang.String getHeader() {
		return header;
	}

	public void setHeader(java.lang.String header) {
		this.header = header;
	}

	public java.lang.String getDescription() {
		return description;
	}

	public void setDescription(java.lang.String description) {
		this.description = description;
	}

	public java.lang.String getTermsconditions() {
		return termsconditions;
	}

	public void setTermsconditions(java.lang.String termsconditions) {
		this.termsconditions = termsconditions;
	}

	public java.lang.String getProductImageLink() {
		return productImageLink;
	}

	public void setProductImageLink(java.lang.String productImageLink) {
		this.productImageLink = productImageLink;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public java.lang.String toString() {

		// Starts with super.toString() and then every field in declaration order; unset strings
		// show as null.
		return "ProductDetails{" + super.toString() + "productId=" + productId
				+ "," + "productName=" + productName + "," + "image=" + image
				+ "," + "image1=" + image1 + "," + "rewardPoint=" + rewardPoint
				+ "," + "tag=" + tag + "," + "price=" + price + ","
				+ "availableCnt=" + availableCnt + "," + "priority=" + priority
				+ "," + "header=" + header + "," + "description=" + description
				+ "," + "termsconditions=" + termsconditions + ","
				+ "productImageLink=" + productImageLink + "," + "categoryId="
				+ categoryId + "}";

	}

	public JSONObject toJSON() throws IOException {
		// Keys are written in declaration order after the parent's fields; fromJSON looks each key
		// up by name rather than by position.
		JSONObject json = super.toJSON();

		json.put("productId", productId);

		json.put("productName", productName);

		json.put("image", image);

		json.put("image1", image1);

		json.put("rewardPoint", rewardPoint);

		json.put("tag", tag);

		json.put("price", price);

		json.put("availableCnt", availableCnt);

		json.put("priority", priority);

		json.put("header", header);

		json.put("description", description);

		json.put("termsconditions", termsconditions);

		json.put("productImageLink", productImageLink);

		json.put("categoryId", categoryId);

		return json;
	}

	public void fromJSON(String jsonString) throws IOException {
		// The parent reads its shared fields first; the string is then parsed again so this
		// class's fourteen keys can be read.
		super.fromJSON(jsonString);
		JSONObject json = new JSONObject(jsonString);

		productId = json.getInt("productId");

		productName = json.getString("productName");

		image = json.getString("image");

		image1 = json.getString("image1");

		rewardPoint = json.getLong("rewardPoint");

		tag = json.getInt("tag");

		price = json.getInt("price");

		availableCnt = json.getInt("availableCnt");

		priority = json.getFloat("priority");

		header = json.getString("header");

		description = json.getString("description");

		termsconditions = json.getString("termsconditions");

		productImageLink = json.getString("productImageLink");

		categoryId = json.getInt("categoryId");

	}
}
