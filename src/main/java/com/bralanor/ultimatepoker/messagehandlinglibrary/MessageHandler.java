/*
 * Wraps the shared SocketConnection: it stores host and port, connects, turns outgoing messages
 * into frames of class ID, receiver ID and JSON bytes, and parses incoming frames back into
 * messages through MessageFactory. One lazily created instance holds two listener slots, one for
 * connection events and one for parsed messages and signal strength, both fed by an internal
 * SocketCallback that connectSocket installs. Heartbeats are delegated to DisconnectionHandler,
 * which is told of each successfully parsed incoming frame. On connection loss it either
 * reconnects after one second or records the loss until startAutoReconnect is called.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary;

import com.badlogic.gdx.Gdx;
import com.bralanor.platform.libgdxlibrary.utils.LibraryData;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.utils.socket.SocketConnection;
import com.bralanor.platform.libgdxlibrary.utils.socket.disconnectionhandler.DisconnectionHandler;
import com.bralanor.platform.libgdxlibrary.utils.socket.disconnectionhandler.SignalStrengthLogic;
import com.bralanor.platform.libgdxlibrary.utils.socket.socketutils.Frame;
import com.bralanor.platform.libgdxlibrary.utils.socket.socketutils.SocketData;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.HeartBeatRequest;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.MessageFactory;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MessageHandler {

	private final String CLASSNAME = this.getClass().getSimpleName();
	private SocketConnectionCallback socketConnectionCallback = null;
	private MessageReceiverCallback messageReceiverCallback = null;
	private static MessageHandler myInstance = null;
	protected MessageHandler() {}
	
	/**
	 * Creates the instance on first call; after clearInstance the next call builds a fresh one
	 * with no listeners set.
	 */
	public static MessageHandler getInstance() {
		if(myInstance == null)
			myInstance = new MessageHandler();
			
		return myInstance;
	}
	
	/**
	 * Resets the socket singleton, nulls the old instance's internal receiver and message
	 * listener, and drops the instance so the next getInstance starts anew.
	 */
	public static void clearInstance() {
		SocketConnection.clearInstance();
		if(myInstance != null){
			myInstance.socketCallbackReceiver = null;
			myInstance.messageReceiverCallback = null;
			myInstance = null;
		}
	}
	
	/**
	 * Host and port go into static SocketData, so they stay set for later connectSocket calls,
	 * including automatic reconnects.
	 */
	public void initializeSocketData(String host, short port, SocketConnectionCallback callback){
		
		SocketData.set_host(host);
		SocketData.set_port(port);
		
		this.socketConnectionCallback = callback;
		connectSocket();
	}
	
	public void setMessageReceiverCallback(MessageReceiverCallback receiverCallback) {
		messageReceiverCallback = receiverCallback;
	}
	
	/**
	 * Clearing noConnection here makes startAutoReconnect do nothing until another loss without
	 * auto-reconnect sets it again.
	 */
	public void connectSocket() {
		noConnection = false;
		SocketConnection.getInstance().setCallback(socketCallbackReceiver);
		SocketConnection.getInstance().connectSocket();
	}
	
	/**
	 * The callback is detached before closing, so events raised by the close cannot reach this
	 * handler's receiver.
	 */
	public void closeSocket(){
		stopHeartBeat();
		SocketConnection.getInstance().setCallback(null);
		SocketConnection.getInstance().closeSocket();
	}
	
	/**
	 * Builds one heartbeat frame with receiver -1 up front and hands it, with the response time
	 * and allowed miss count, to DisconnectionHandler; if serialising fails, the error is logged
	 * and the checker is not started.
	 */
	public void startHeartBeat(short responseTime, short maxMissCount) {
		try {
			HeartBeatRequest heartBeatRequest = new HeartBeatRequest(-1, LoggedInUserData.getInstance().getPlayerID(),0);
			Frame heartBeatFrame = new Frame(heartBeatRequest.getClassID(), -1, heartBeatRequest.toJSON().toString().getBytes());
			
			DisconnectionHandler.getInstance().initialize(responseTime, maxMissCount, heartBeatFrame);
			DisconnectionHandler.getInstance().startInternetChecker();
			
		} catch (IOException e) {
			Gdx.app.error(LibraryData.TAG, CLASSNAME + " : startHeartBeat Error : " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void stopHeartBeat() {
		DisconnectionHandler.getInstance().stopInternetChecker();
	}
	
	/**
	 * A serialisation failure is logged and the message dropped; nothing is retried or reported to
	 * the caller.
	 */
	public void sendMessage(AbstractMessage abstractMessage) {
		if(LibraryData.SHOW_SENDING_MSG_LOGS)
			Gdx.app.debug(LibraryData.TAG, CLASSNAME + " : sendingSocketMessage = " + abstractMessage.toString());
		
		try {
			Frame frame = new Frame(abstractMessage.getClassID(), abstractMessage.getReceiverID(), abstractMessage.toJSON().toString().getBytes());
			SocketConnection.getInstance().sendMessage(frame);
		} catch (IOException e) {
			Gdx.app.error(LibraryData.TAG, CLASSNAME + " : sendingSocketMessage Error : " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * True only after a loss while auto-reconnect was off; it gates startAutoReconnect.
	 */
	private boolean noConnection =false;
	
	public void startAutoReconnect(){
		if(noConnection){
			
			SocketData.setAutoReconnect(true);
			connectSocket();
		}
	}
	
	/**
	 * With auto-reconnect on, a new java.util.Timer runs connectSocket on its own thread after
	 * 1000 ms; otherwise the loss is recorded in noConnection.
	 */
	private void socketConnectionLost(){
		if(socketConnectionCallback != null)
			socketConnectionCallback.connectionLost();
		
		stopHeartBeat();
		if(SocketData.isAutoReconnect()) {
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					connectSocket();
				}
			}, 1000);
		}
		else{
			noConnection =true;
		}
	}
	
	/**
	 * Internal receiver that connectSocket installs on the socket; it passes events and signal
	 * strength to whichever listeners are set at that moment, skipping null ones.
	 */
	private SocketConnection.SocketCallback socketCallbackReceiver = new SocketConnection.SocketCallback() {
		@Override
		public void socketConnected() {
			if(socketConnectionCallback != null)
				socketConnectionCallback.socketConnected();
		}
		
		@Override
		public void messageReceived(Frame frame) {
			onSocketMessage(frame);
		}
		
		@Override
		public void connectionLost() {
			socketConnectionLost();
		}
		
		@Override
		public void outOfMemoryCrash(String lastArrivedMessageClassId, String logMessage, Throwable previousException) {
			
		}

		@Override
		public void setSignalStrength(SignalStrengthLogic.SignalStrengthStates currentSignalStrengthState) {
			if(messageReceiverCallback != null) {
				messageReceiverCallback.signalStrength(currentSignalStrengthState);
			}
		}
	};
	
	/**
	 * Decodes the payload as UTF-8, builds the message for its class ID, copies the frame's
	 * receiver ID onto it, then reports activity to DisconnectionHandler; any exception drops the
	 * frame after logging, and class 0x100008 counts as activity but is not forwarded.
	 */
	private void onSocketMessage(Frame frame) {
		String messageString = "";
		try {
			messageString = new String(frame.getPayload(), "UTF-8");
			AbstractMessage message  = MessageFactory.createMessage(frame.getMessageClassID(), messageString);
			message.setReceiverID(frame.getReceiverID());
		
			if(LibraryData.SHOW_SOCKET_MSG_LOGS)
				Gdx.app.debug(LibraryData.TAG, CLASSNAME + " : onSocket : " + message.toString());
			
			DisconnectionHandler.getInstance().gotResponse();
			if (frame.getMessageClassID() != 0x100008) {
				if(messageReceiverCallback != null)
					messageReceiverCallback.messageReceived(message);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			Gdx.app.error(LibraryData.TAG, CLASSNAME + " : onSocket : Socket Message Class ID = " + frame.getMessageClassID() + " :: Error : " + e.getMessage());
			
		} catch (Exception e) {
			e.printStackTrace();
			Gdx.app.error(LibraryData.TAG, CLASSNAME + " : onSocket : Socket Message Payload = " + messageString + " :: Error : " + e.getMessage());
		}
	}
	
	/**
	 * Connection-state listener supplied through initializeSocketData.
	 */
	public interface SocketConnectionCallback {
		public void socketConnected();
		public void connectionLost();
	}
	
	/**
	 * Listener for parsed messages and signal-strength changes, set with
	 * setMessageReceiverCallback.
	 */
	public interface MessageReceiverCallback {
		public void messageReceived(AbstractMessage abstractMessage);
		public void signalStrength(SignalStrengthLogic.SignalStrengthStates signalStrength);
	}
}
