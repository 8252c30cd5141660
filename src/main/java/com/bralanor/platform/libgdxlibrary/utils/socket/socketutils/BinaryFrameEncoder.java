/*
 * Serializes a Frame into the layout BinaryFrameDecoder parses. The header holds a flag byte, the
 * class ID, the receiver ID and the uncompressed payload length. It is followed by either the raw
 * payload or a length-prefixed deflated payload. Header and body are built in separate buffers and
 * then copied into one array.
 */
package com.bralanor.platform.libgdxlibrary.utils.socket.socketutils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.zip.Deflater;

public class BinaryFrameEncoder {

	public static byte[] encode(Frame frame) {
		// Total length of the header's bytes
		int headerSize = frame.isJumbo() ? SocketData.INTEGER_SIZE : SocketData.SHORT_SIZE;
		// Byte.SIZE / Byte.SIZE is 1, for the flag byte; a non-jumbo header is 2 + 1 + 4 + 8 = 15
		// bytes, a jumbo one 17.
		headerSize += (Byte.SIZE / Byte.SIZE) + SocketData.INTEGER_SIZE + SocketData.LONG_SIZE;
		short headerBytes = (short) headerSize;

		ByteBuffer headerBuffer = ByteBuffer.allocate(headerBytes);

		// FirstByte - JumboFrame(1) Compressed(1) and 6 unused bits
		byte firstByte = (byte) (frame.isJumbo() ? (1 << 7) : 0);
		firstByte = (byte) (firstByte | (frame.isCompressed() ? (1 << 6) : 0));

		headerBuffer.put(firstByte); // 1 byte data
		headerBuffer.putInt(frame.getMessageClassID()); // 4 bytes data
		headerBuffer.putLong(frame.getReceiverID()); // 8 bytes data

		// Header ends with the total length of the data payload.
		if (frame.isJumbo()) {
			headerBuffer.putInt((frame.getPayload()).length);
		} else {
			// Non-jumbo payloads are at most Short.MAX_VALUE bytes, so the cast keeps the length.
			headerBuffer.putShort((short) (frame.getPayload()).length);
		}

		ByteBuffer messageBuffer = null;
		if (frame.isCompressed()) {
			int compressedLengthSize = frame.isJumbo() ? SocketData.INTEGER_SIZE : SocketData.SHORT_SIZE;
			// Deflate starts with a buffer twice the payload size and grows it until the stream
			// is finished.
			byte[] compressedPayload = new byte[(frame.getPayload()).length * 2];
			Deflater compressor = new Deflater();
			compressor.setInput(frame.getPayload());
			compressor.finish();
			int compressedLength = compressor.deflate(compressedPayload);
			while (!compressor.finished()) {
				// Growing to twice plus one means even an empty payload's zero-length starting
				// buffer gets room.
				compressedPayload = Arrays.copyOf(compressedPayload, compressedPayload.length * 2 + 1);
				compressedLength += compressor.deflate(compressedPayload, compressedLength,
						compressedPayload.length - compressedLength);
			}
			messageBuffer = ByteBuffer.allocate(compressedLengthSize + compressedLength);

			if (frame.isJumbo()) {
				messageBuffer.putInt(compressedLength);
			} else {
				messageBuffer.putShort((short) compressedLength);
			}
			messageBuffer.put(compressedPayload, 0, compressedLength);
		} else {
			messageBuffer = ByteBuffer.wrap((frame.getPayload()));
		}

		// Example: an uncompressed non-jumbo 100-byte payload gives 15 + 100 = 115 bytes.
		ByteBuffer totalMessageBuffer = ByteBuffer.allocate(headerBuffer.capacity() + messageBuffer.capacity());
		totalMessageBuffer.put(headerBuffer.array());
		totalMessageBuffer.put(messageBuffer.array());

		return totalMessageBuffer.array();
	}
}
