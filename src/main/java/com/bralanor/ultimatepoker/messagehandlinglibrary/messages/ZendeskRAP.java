/*
 * Declares no fields and overrides only toString. Both constructors pass its own type constant,
 * and the no-argument one sets both ids to 0.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

/**
 * Message type 2097184; it carries only the common fields.
 */
public class ZendeskRAP extends AbstractMessage
{
	public ZendeskRAP()
	{
		super(MessageConstants.ZENDESKRAP, 0, 0);
	}

	public ZendeskRAP(long receiverID, long playerID)
	{
		super(MessageConstants.ZENDESKRAP, receiverID, playerID);
	}

	@Override
	public String toString()
	{
		return "ZendeskRAP{" + super.toString() + "}";
	}
}
