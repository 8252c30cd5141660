/*
 * Keeps one TCP client connection to the host and port from SocketData, reads binary frames from
 * it on a background thread and writes outgoing frames on a single-thread executor. connectSocket
 * opens the socket off the app thread, then posts back to the app thread to notify the callback
 * and start the reader thread. readMessage parses a flag byte, a fixed header, then a plain or
 * deflated body, and passes each Frame to the SocketCallback. Any IOException ends the reader loop
 * and disposes the socket. Connection loss, signal strength and framing failures all go out
 * through the same callback, along with the raw bytes of the current and previous frame kept as
 * text.
 */
package com.bralanor.platform.libgdxlibrary.utils.socket;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.Socket;
import com.badlogic.gdx.net.SocketHints;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;
import com.bralanor.platform.libgdxlibrary.utils.LibraryUtils;
import com.bralanor.platform.libgdxlibrary.utils.socket.disconnectionhandler.DisconnectionHandler;
import com.bralanor.platform.libgdxlibrary.utils.socket.disconnectionhandler.SignalStrengthLogic;
import com.bralanor.platform.libgdxlibrary.utils.socket.socketutils.BinaryFrameDecoder;
import com.bralanor.platform.libgdxlibrary.utils.socket.socketutils.BinaryFrameEncoder;
import com.bralanor.platform.libgdxlibrary.utils.socket.socketutils.Frame;
import com.bralanor.platform.libgdxlibrary.utils.socket.socketutils.SocketData;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class SocketConnection {

    /**
     * Shared instance created lazily by getInstance; after clearInstance sets it to null, the next
     * getInstance builds a fresh connection with a new executor.
     */
    private static SocketConnection myInstance;
    private final String CLASSNAME = getClass().getSimpleName();
    private Socket socket = null;
    private SocketCallback socketCallback = null;
    /**
     * One Inflater is reused for every compressed frame, and readMessage resets it after each
     * inflate so input never carries over to the next frame.
     */
    private Inflater decompressor = new Inflater();
    /**
     * A single worker thread writes frames in the order sendMessage submitted them, so two frames
     * never interleave on the output stream.
     */
    private ExecutorService executorService;
    /**
     * Text form of the last fully parsed frame; it is sent with currentMessage to outOfMemoryCrash
     * so a failure can be compared with the frame before it.
     */
    private String previousMessage = "";
    /**
     * Accumulates the text form of every byte read for the frame being parsed, and is cleared once
     * the frame completes or fails.
     */
    private String currentMessage = "";

    protected SocketConnection() {
        executorService = Executors.newSingleThreadExecutor();
    }

    public static SocketConnection getInstance() {
        //check if the object is already created, else create a new one
        if (myInstance == null) {
            myInstance = new SocketConnection();
        }
        return myInstance;
    }

    /**
     * Disposes the socket, interrupts and drops any queued sends, and detaches the callback, in
     * that order. It clears the DisconnectionHandler singleton as well, even when no connection
     * instance exists.
     */
    public static void clearInstance() {
        if (myInstance != null) {
            myInstance.closeSocket();
            myInstance.executorService.shutdownNow();
            myInstance.socketCallback = null;
            myInstance = null;
        }
        DisconnectionHandler.clearInstance();
    }

    public void setCallback(SocketCallback callback) {
        socketCallback = callback;
    }

    /**
     * The socket is opened on its own thread because newClientSocket blocks for up to
     * connectTimeout. Success and failure are both posted back through postRunnable, so the
     * callback always runs on the app thread.
     */
    public void connectSocket() {
        // creating a thread for connecting the socket
        new Thread(new Runnable() {
            public void run() {
                try {
                    SocketHints socketHints = new SocketHints();
                    // Socket will time out in 10 seconds
                    socketHints.tcpNoDelay = false;
                    socketHints.connectTimeout = 10 * 1000;
                    // libGDX throws GdxRuntimeException when the connection cannot be made; it is
                    // caught below and reported as a lost connection.
                    socket = Gdx.net.newClientSocket(Net.Protocol.TCP, SocketData.get_host(), SocketData.get_port(), socketHints);

                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is told about the connection before the reader thread
                            // starts, so it can prepare before any frame arrives.
                            socketConnected();
                            setMessageReceiver();
                        }
                    });
                } catch (GdxRuntimeException e) {
                    Gdx.app.error(LibraryData.TAG,CLASSNAME+" : connectSocket : Exception = "+ e.getMessage());
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            connectionLost();
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Also clears BinaryFrameDecoder's data. It can be called more than once, because the socket
     * field is nulled after dispose.
     */
    public void closeSocket() {
        BinaryFrameDecoder.getInstance().clearData();
        if (socket != null) {
            socket.dispose();
            socket = null;
        }
    }

    private void socketConnected() {
        if(socketCallback!=null){
            socketCallback.socketConnected();
        }
    }

    /**
     * The strength is set to DISCONNECTED before connectionLost, so the listener already sees that
     * state when the loss is reported. This runs from the app thread, the send thread and the
     * heartbeat timer.
     */
    public void connectionLost() {
        if(socketCallback!=null) {
            socketCallback.setSignalStrength(SignalStrengthLogic.SignalStrengthStates.DISCONNECTED);
            socketCallback.connectionLost();
        }
    }

    public void setSignalStrength(SignalStrengthLogic.SignalStrengthStates currentStrength) {
        if(socketCallback!=null) {
            socketCallback.setSignalStrength(currentStrength);
        }
    }

    /**
     * The reader loops until readMessage throws an IOException (end of stream, a framing error
     * raised through caughtException, or a socket error), and then closes the socket. Any other
     * exception is printed, and the loop goes on with the next read.
     */
    private void setMessageReceiver() {

        // creating a thread for reading a socket
        new Thread(new Runnable() {
            public void run() {
                if (socket != null) {
                    BufferedInputStream reader = new BufferedInputStream(socket.getInputStream());
                    boolean toRead = true;
                    while (toRead) {
                        try {
                            readMessage(reader);
                        } catch (IOException e) {
                            e.printStackTrace();
                            toRead = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                closeSocket();
            }
        }).start();
    }

    /**
     * Frame layout: one flag byte, then a big-endian header holding an int message class ID, a
     * long entity ID and the payload length, plus the deflated length for compressed frames, and
     * then the body. Each length field is a short, or an int in jumbo frames.
     */
    private void readMessage(BufferedInputStream reader) throws Exception {
        byte[] frameHeaderFlag = new byte[1];
        // A return of -1 means end of stream; endOfStream always throws, so nothing after this
        // runs in that case.
        if (reader.read(frameHeaderFlag) < 0) {
            endOfStream();
        }
        currentMessage += Arrays.toString((frameHeaderFlag));
        int frameByteSize;
        boolean isJumboFrame = false;
        // high bit of the flag byte marks a jumbo frame
        if ((frameHeaderFlag[0] & ~0x7f) != 0) {
            isJumboFrame = true;
        }
        boolean isCompressedPayload = false;
        if ((frameHeaderFlag[0] & 0x40) != 0) {
            isCompressedPayload = true;
        }
        // Header size is 4 (class ID) plus 8 (entity ID) plus the length fields: plain 2 gives 14,
        // jumbo 4 gives 16, compressed 2+2 gives 16, and jumbo compressed 4+4 gives 20.
        if (!isJumboFrame && !isCompressedPayload) {
            frameByteSize = 14;
        } else if (isJumboFrame && isCompressedPayload) {
            frameByteSize = 20;
        } else if (isJumboFrame) {
            frameByteSize = 16;
        } else {
            frameByteSize = 16;
        }
        byte[] frameHeader = readBytes(reader, frameByteSize);
        ByteBuffer dataFrameHeaderBuffer = ByteBuffer.wrap(frameHeader);
        currentMessage += Arrays.toString(frameHeader);
        int messageClassID = dataFrameHeaderBuffer.getInt();
        long entityID = dataFrameHeaderBuffer.getLong();
        int messageDataSize;
        if (isJumboFrame) {
            messageDataSize = dataFrameHeaderBuffer.getInt();
        } else {
            // getShort is signed, so a length of 32768 or more reads as negative and is rejected
            // below; payloads in non-jumbo frames therefore stay within 32767 bytes.
            messageDataSize = dataFrameHeaderBuffer.getShort();
        }
        if (messageDataSize < 0) {
            currentMessage += ":::payloadLength=" + messageDataSize;
            caughtException(new Exception("InvalidFrameSizeException"));
            return;
        }
        byte[] frameBody;
        try {
            // The full declared size is allocated before any body bytes are read, so a very large
            // jumbo length fails here, and the OutOfMemoryError becomes a crash report.
            frameBody = new byte[messageDataSize];
        } catch (OutOfMemoryError e) {
            caughtException(e);
            return;
        }
        if (isCompressedPayload) {
            int deflatedFrameDataSize;
            if (isJumboFrame) {
                // The deflated length follows the payload length in the header and uses the same
                // width.
                deflatedFrameDataSize = dataFrameHeaderBuffer.getInt();
            } else {
                deflatedFrameDataSize = dataFrameHeaderBuffer.getShort();
            }
            if (deflatedFrameDataSize < 0) {
                currentMessage += ":::deflatedLength=" + deflatedFrameDataSize;
                caughtException(new Exception("InvalidFrameSizeException"));
                return;
            }
            byte[] deflatedFrameData;
            try {
                deflatedFrameData = readBytes(reader, deflatedFrameDataSize);
            } catch (OutOfMemoryError e) {
                caughtException(e);
                return;
            }
            currentMessage += Arrays.toString(deflatedFrameData);
            decompressor.setInput(deflatedFrameData);
            int inflaterBytes = 0;
            try {
                // inflate writes at most messageDataSize bytes into frameBody. On bad data,
                // caughtException throws, the finally block still resets the Inflater, and the
                // IOException then ends the reader loop.
                inflaterBytes = decompressor.inflate(frameBody);
            } catch (DataFormatException e) {
                e.printStackTrace();
                caughtException(e);
            } finally {
                decompressor.reset();
            }
            // The inflated size must equal the header count exactly. For example, a header of 500
            // with 480 bytes inflated is reported as a length mismatch, and the frame is dropped.
            if (inflaterBytes != messageDataSize) {
                System.err.println("Inflated byte array size does not match" +
                        " with the count on Frame header" + " for Message Class - " + messageClassID);
                Exception lengthmismatchException = new Exception("LengthMismatchException");
                currentMessage += ":::inflaterBytes=" + inflaterBytes + ":::payloadLength=" + messageDataSize;
                caughtException(lengthmismatchException);
                return;
            }
        } else {
            frameBody = readBytes(reader, messageDataSize);
            currentMessage += Arrays.toString(frameBody);
        }
        // The frame is complete, so its text becomes the "previous" context for any later crash
        // report.
        previousMessage = currentMessage;
        currentMessage = "";
        final Frame frame = new Frame(messageClassID, entityID, frameBody);
        // Delivered on the reader thread; unlike connection events, it is not posted to the app
        // thread.
        messageReceived(frame);
    }

    /**
     * Used for every framing failure, not only memory errors. It reports both message texts,
     * clears them, sets SocketData's out-of-memory disconnect flag, and always throws so the
     * reader loop stops.
     */
    private void caughtException(Throwable e) throws IOException {
        if (socketCallback != null) {
            socketCallback.outOfMemoryCrash(previousMessage, currentMessage, e);
        }
        currentMessage = "";
        previousMessage = "";
        SocketData.setOutOfMemoryDisconnect(true);
        throw new IOException();
    }

    /**
     * Posts connectionLost to the app thread, then throws so that the reader loop exits and the
     * socket gets closed.
     */
    private void endOfStream() throws IOException {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                connectionLost();
            }
        });
        throw new IOException("End of stream");
    }

    /**
     * Reads exactly readByteSize bytes. It takes as many buffered bytes as it can, up to the
     * amount still needed, and otherwise blocks on a single-byte read. Example: 16 needed with 10
     * available copies 10 bytes, then blocks for the 11th byte, and so on.
     */
    private byte[] readBytes(BufferedInputStream reader, int readByteSize) throws Exception {
        byte[] returnBytes = new byte[readByteSize];
        int availableBytes;
        int currentPos = 0;
        int remainingSize = readByteSize;
        while (remainingSize > 0) {
            availableBytes = reader.available();
            if (availableBytes > 0) {
                int readableBytes = remainingSize;
                if (availableBytes < remainingSize) {
                    readableBytes = availableBytes;
                }
                byte[] tempBytes = new byte[readableBytes];
                reader.read(tempBytes);
                System.arraycopy(tempBytes, 0, returnBytes, currentPos, readableBytes);
                remainingSize -= readableBytes;
                currentPos += readableBytes;
            } else {
                int nextByte = reader.read();
                if (nextByte < 0) {
                    endOfStream();
                }
                // Never reached with -1, because endOfStream throws first.
                returnBytes[currentPos++] = (byte) nextByte;
                remainingSize--;
            }
        }
        return returnBytes;
    }

    /**
     * Each frame gets its own dispatcher holding a one-element queue; the single-thread executor
     * runs those dispatchers in submission order.
     */
    public void sendMessage(Frame frame) {
        final MessageDispatcher pool = new MessageDispatcher();
        pool.messageQueue.add(frame);
        executorService.submit(pool);
    }

    /**
     * Encodes each queued frame with BinaryFrameEncoder and writes it to the socket of the current
     * singleton. A frame is skipped without notice when no socket is open.
     */
    public static class MessageDispatcher implements Runnable {

        private final BlockingQueue<Frame> messageQueue = new LinkedBlockingQueue<>();

        @Override
        public void run() {
            synchronized (messageQueue) {
                for (Frame frame : messageQueue) {
                    try {
                        if (getInstance().socket != null) {
                            byte[] encodedData = BinaryFrameEncoder.encode(frame);
                            getInstance().socket.getOutputStream().write(encodedData);
                            getInstance().socket.getOutputStream().flush();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Gdx.app.error(LibraryData.TAG,getInstance().CLASSNAME+" : sendingSocketMessage IOError : "+e.getMessage());
                        // A write failure is reported as a lost connection from the executor
                        // thread.
                        getInstance().connectionLost();
                    }
                }
            }
        }
    }

    /**
     * Logging happens only when SHOW_RAW_SOCKET_LOG is on. Every frame is then passed to
     * socketCallback without a null check, so setCallback must be called before frames arrive.
     */
    public void messageReceived(Frame frame) {
        // system critical frames (class 1048584) are not logged
        if (LibraryData.SHOW_RAW_SOCKET_LOG && frame.getMessageClassID() != 1048584) {
            //Use only for Debug purpose
            try {
                String payloadString = new String(frame.getPayload(), "UTF-8");
                // Payloads shorter than 15 bytes are logged as empty, and their content is not
                // printed.
                if (frame.getPayload().length < 15) {
                    LibraryUtils.showLog(LibraryData.TAG,CLASSNAME + " : Payload is empty");
                } else if (payloadString.isEmpty()) {
                    LibraryUtils.showLog(LibraryData.TAG,CLASSNAME + " : Payload became empty with some frames");
                } else {
                    LibraryUtils.showLog(LibraryData.TAG,CLASSNAME + " : onSocket Raw Message = " + payloadString);
                }
            } catch (UnsupportedEncodingException e) {
                LibraryUtils.showLog(LibraryData.TAG,CLASSNAME + " : Raw Message error = " + e.getMessage());
            }
        }
        socketCallback.messageReceived(frame);
    }

    /**
     * socket listener, every socket connection related callback is received here.
     */
    public interface SocketCallback {
        void socketConnected();

        void messageReceived(Frame frame);

        void connectionLost();

        void outOfMemoryCrash(String previousMessage, String currentMessage, Throwable e);

        void setSignalStrength(SignalStrengthLogic.SignalStrengthStates currentStrength);
    }
}
