/*
 * Reassembles frames from socket bytes that may arrive split across chunks or batched together,
 * and hands each decoded Frame to SocketConnection.messageReceived. decode appends every chunk to
 * frameByteBuffer without losing the read position. startPayloadReading then reads the header
 * once, waits until the whole body is buffered, reads the body and inflates it if flagged, and
 * emits the frame. Leftover bytes are sliced to start at index zero and parsed again, so each
 * complete frame in a chunk is emitted. All parse state lives in one shared instance, so chunks
 * must be fed in arrival order, and clearData resets the stream.
 */
package com.bralanor.platform.libgdxlibrary.utils.socket.socketutils;

import com.bralanor.platform.libgdxlibrary.utils.socket.SocketConnection;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class BinaryFrameDecoder {
	private static BinaryFrameDecoder instance = null;

	private ByteBuffer frameByteBuffer = null;
	private byte[] message = null;
	private int messageLength = 0;
	private boolean isJumboFrame = false, isCompressedPayload = false;
	private int messageClassID = 0;
	private long receiverID = 0;
	/**
	 * True once the current frame's header has been consumed, so later chunks resume at the body
	 * instead of reading the header again.
	 */
	private boolean processingPayload = false;

	protected BinaryFrameDecoder() {

	}

	public static BinaryFrameDecoder getInstance() {
		if (instance == null) {
			instance = new BinaryFrameDecoder();
		}
		return instance;
	}

	public void clearData() {
		frameByteBuffer = null;
		processingPayload = false;
	}

	public void decode(byte[] readFrameBytes) {
		if (frameByteBuffer == null) {
			frameByteBuffer = ByteBuffer.wrap(readFrameBytes);
		} else {
			// Grows the buffer by copying the old bytes and the new chunk into a fresh one of
			// exactly their combined size, then restores the read position so a header already
			// read is not read twice.
			int readIndex = frameByteBuffer.position();
			ByteBuffer oldBuffer = frameByteBuffer.duplicate();
			((Buffer) oldBuffer).rewind();
			frameByteBuffer = ByteBuffer.allocate(oldBuffer.capacity() + readFrameBytes.length);
			frameByteBuffer.put(oldBuffer);
			frameByteBuffer.put(readFrameBytes);
			((Buffer) frameByteBuffer).position(readIndex);
		}
		startPayloadReading();
	}

	private void startPayloadReading() {
		if (frameByteBuffer.capacity() >= SocketData.MIN_FRAMES) {
			if (!processingPayload) {
				// A jumbo flag means a four-byte length, so the header is 15 - 2 + 4 = 17 bytes;
				// with fewer buffered, wait for the next chunk.
				if ((frameByteBuffer.get(0) & 0x80) != 0 && frameByteBuffer.capacity() < SocketData.MIN_FRAMES - SocketData.SHORT_SIZE + SocketData.INTEGER_SIZE) {
					return;
				}
				readFrameBytesHeaders();
			}
			// Only a jumbo length, read as a signed int, can be negative; the buffered data is
			// dropped.
			if (messageLength < 0) {
				clearData();
				return;
			}
			long requiredBytes = messageLength;
			// A compressed body starts with its own length field, sized like the header's; it is
			// read and the position stepped back, so readFrameBytesBody reads it again.
			if (isCompressedPayload) {
				// Peek at the compressed length without consuming it
				int lengthFieldSize = isJumboFrame ? SocketData.INTEGER_SIZE : SocketData.SHORT_SIZE;
				if ((frameByteBuffer.capacity() - frameByteBuffer.position()) < lengthFieldSize) {
					return;
				}
				int actualMessageLength = 0;
				if (isJumboFrame) {
					actualMessageLength = frameByteBuffer.getInt();
					((Buffer) frameByteBuffer).position(frameByteBuffer.position() - SocketData.INTEGER_SIZE);
				} else {
					actualMessageLength = frameByteBuffer.getShort() & 0xFFFF;
					((Buffer) frameByteBuffer).position(frameByteBuffer.position() - SocketData.SHORT_SIZE);
				}
				if (actualMessageLength < 0) {
					clearData();
					return;
				}
				requiredBytes = (long) actualMessageLength + lengthFieldSize;
			}
			// Capacity equals the bytes buffered. Example: an uncompressed non-jumbo frame of
			// length 10 needs 15 + 10 = 25 bytes. If 20 arrive, the header is read and only 5
			// remain, so this fails. A following 5-byte chunk gives 10 remaining, and the body is
			// read without rereading the header.
			if (requiredBytes <= (frameByteBuffer.capacity() - frameByteBuffer.position())) {
				readFrameBytesBody();
				sendBackDecodedMessage();
				callReadPayloadAgain();
			}
		}
	}

	/**
	 * Reads all the headers and initials of a frame
	 */
	private void readFrameBytesHeaders() {
		// Headers are read from index zero, which relies on callReadPayloadAgain slicing the
		// buffer so each new frame starts there.
		processingPayload = true;
		((Buffer) frameByteBuffer).position(0);
		byte firstByte = frameByteBuffer.get();
		isJumboFrame = (firstByte & 0x80) != 0;
		isCompressedPayload = (firstByte & 0x40) != 0;
		messageClassID = frameByteBuffer.getInt();
		receiverID = frameByteBuffer.getLong();
		int length = 0;
		if (isJumboFrame) {
			length = frameByteBuffer.getInt();
		} else {
			// Short lengths are masked to unsigned, giving 0 to 65535.
			length = frameByteBuffer.getShort() & 0xFFFF;
		}
		messageLength = length;
	}

	private void readFrameBytesBody() {
		if (isCompressedPayload) {
			int compressedLength = 0;
			if (isJumboFrame) {
				compressedLength = frameByteBuffer.getInt();
			} else {
				compressedLength = frameByteBuffer.getShort() & 0xFFFF;
			}
			byte[] compressedPayload = new byte[compressedLength];
			frameByteBuffer.get(compressedPayload, 0, compressedLength);

			Inflater decompressor = new Inflater();
			decompressor.setInput(compressedPayload);
			ByteArrayOutputStream inflated = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			try {
				// Inflates in 4096-byte steps, never past the header's uncompressed length, and
				// stops when the stream ends or cannot progress without more input or a
				// dictionary.
				while (inflated.size() < messageLength && !decompressor.finished() && !decompressor.needsInput() && !decompressor.needsDictionary()) {
					int count = decompressor.inflate(chunk, 0, Math.min(chunk.length, messageLength - inflated.size()));
					if (count <= 0) {
						break;
					}
					inflated.write(chunk, 0, count);
				}
			} catch (DataFormatException e) {
				// On corrupt data the trace is printed and whatever was inflated so far becomes
				// the message.
				e.printStackTrace();
			}
			message = inflated.toByteArray();
			// A size mismatch is only logged; the frame is still delivered.
			if (message.length != messageLength) {
				System.err.println("Inflated byte array size does not match with the count on Frame header for Message Class - " + messageClassID);
			}
			decompressor.end();
		} else {
			message = new byte[messageLength];
			frameByteBuffer.get(message, 0, message.length);
		}
	}

	private void sendBackDecodedMessage() {
		// Cleared so the next frame's header is read.
		processingPayload = false;
		Frame frame = new Frame(messageClassID, receiverID, isCompressedPayload, message);
		SocketConnection.getInstance().messageReceived(frame);
	}

	private void callReadPayloadAgain() {
		if (frameByteBuffer.position() < frameByteBuffer.capacity()) {
			// slice turns the unread bytes into a buffer starting at index zero, as the header
			// reader needs; when nothing is left the buffer is dropped so the next decode wraps a
			// fresh array.
			frameByteBuffer = frameByteBuffer.slice();
			startPayloadReading();
		} else {
			frameByteBuffer = null;
		}
	}
}
