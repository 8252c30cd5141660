/*
 * Carries one message between the socket codec and its callers: class ID, receiver ID, compressed
 * flag and payload bytes, with no setters.
 */
package com.bralanor.platform.libgdxlibrary.utils.socket.socketutils;

import java.io.Serializable;

public class Frame implements Serializable {
	private static final long serialVersionUID = -4211401878354111644L;
	private int messageClassID;
	private long receiverID;
	private boolean compressed = true;
	private byte[] payload;

	public Frame(int messageClassID, long receiverID, boolean isCompressed, byte[] payload) {
		this.messageClassID = messageClassID;
		this.receiverID = receiverID;
		this.compressed = isCompressed;
		this.payload = payload;
	}

	/**
	 * Leaves compressed at its default of true.
	 */
	public Frame(int messageClassID, long receiverID, byte[] payload) {
		this.messageClassID = messageClassID;
		this.receiverID = receiverID;
		this.payload = payload;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public int getMessageClassID() {
		return messageClassID;
	}

	public long getReceiverID() {
		return receiverID;
	}

	public boolean isCompressed() {
		return compressed;
	}

	/**
	 * check if the current frame is jumbo
	 * 
	 * @return true if jumbo false if not
	 */
	public boolean isJumbo() {
		// A 32767-byte payload still gets two-byte length fields; 32768 or more makes the encoder
		// use four-byte fields. A null payload throws here.
		return payload.length > Short.MAX_VALUE;
	}

	public byte[] getPayload() {
		return payload;
	}
}
