/*
 * Declares no fields, so toJSON, fromJSON and the common ids are all inherited. Only the type
 * constant and the toString label are its own.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

/**
 * The nested object of Ping and PingResponse, alone and as list elements; it carries only the common fields.
 */
public class PingNested extends AbstractMessage
{
	public PingNested()
	{
		super(MessageConstants.PINGNESTED, 0, 0);
	}

	public PingNested(long receiverID, long playerID)
	{
		super(MessageConstants.PINGNESTED, receiverID, playerID);
	}

	@Override
	public String toString()
	{
		return "PingNested{" + super.toString() + "}";
	}
}
