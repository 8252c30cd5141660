/*
 * Holds the byte sizes that the frame encoder and decoder share, plus connection settings kept in
 * static fields with plain getters and setters, so one value is shared by the whole process.
 */
package com.bralanor.platform.libgdxlibrary.utils.socket.socketutils;

public class SocketData {
	public static final String PAYLOAD = "payload";
	public static final int NONJUMBO_NONCOMPRESSED_HEADER = 14;
	public static final int NONJUMBO_COMPRESSED_HEADER = 16;
	public static final int JUMBO_NONCOMPRESSED_HEADER = 16;
	public static final int JUMBO_COMPRESSED_HEADER = 20;

	/**
	 * Used by the decoder as the smallest complete header: 1 flag byte + 4-byte class ID + 8-byte
	 * receiver ID + 2-byte length = 15.
	 */
	public static final short MIN_FRAMES = 15;
	/**
	 * Byte widths of long, int and short: 8, 4 and 2.
	 */
	public static final int LONG_SIZE = Long.SIZE / Byte.SIZE;
	public static final int INTEGER_SIZE = Integer.SIZE / Byte.SIZE;
	public static final int SHORT_SIZE = Short.SIZE / Byte.SIZE;

	/**
	 * Host stays null and port 0 until set.
	 */
	private static String _host = null;
	private static short _port = 0;

	private static boolean autoReconnect = true;
	private static boolean outOfMemoryDisconnect = false;

	public static String get_host() {
		return _host;
	}

	public static void set_host(String host) {
		_host = host;
	}

	public static short get_port() {
		return _port;
	}

	public static void set_port(short port) {
		_port = port;
	}

	public static boolean isAutoReconnect() {
		return autoReconnect;
	}

	public static void setAutoReconnect(boolean autoReconnect) {
		SocketData.autoReconnect = autoReconnect;
	}

	public static boolean isOutOfMemoryDisconnect() {
		return outOfMemoryDisconnect;
	}

	public static void setOutOfMemoryDisconnect(boolean outOfMemoryDisconnect) {
		SocketData.outOfMemoryDisconnect = outOfMemoryDisconnect;
	}
}
