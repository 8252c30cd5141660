package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

/**
 * Message type 2097217; it carries only the common fields.
 */
public class PlayerEligibilityDetails extends AbstractMessage
{
	public PlayerEligibilityDetails()
	{
		super(2097217, 0, 0);
	}

	public PlayerEligibilityDetails(long receiverID, long playerID)
	{
		super(2097217, receiverID, playerID);
	}

	@Override
	public String toString()
	{
		return "PlayerEligibilityDetails{" + super.toString() + "}";
	}
}
