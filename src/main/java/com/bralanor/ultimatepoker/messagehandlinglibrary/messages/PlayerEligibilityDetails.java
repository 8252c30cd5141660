/*
 * Adds no fields and inherits serialising and parsing unchanged, so only the
 * PLAYERELIGIBILITYDETAILS type passed to the superclass sets it apart from other bare messages.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

/**
 * Message type 2097217; it carries only the common fields.
 */
public class PlayerEligibilityDetails extends AbstractMessage
{
	public PlayerEligibilityDetails()
	{
		super(MessageConstants.PLAYERELIGIBILITYDETAILS, 0, 0);
	}

	public PlayerEligibilityDetails(long receiverID, long playerID)
	{
		super(MessageConstants.PLAYERELIGIBILITYDETAILS, receiverID, playerID);
	}

	@Override
	public String toString()
	{
		return "PlayerEligibilityDetails{" + super.toString() + "}";
	}
}
