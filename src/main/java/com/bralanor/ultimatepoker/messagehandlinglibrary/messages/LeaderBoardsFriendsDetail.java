/*
 * Carries one friend's leaderboard entry (an fbuid, a name, a chip balance and a games-played
 * count) on top of the base message ids. The four values travel in JSON under keys equal to the
 * field names. toJSON appends them to the base object, and fromJSON reads them back after the base
 * has parsed the same string.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class LeaderBoardsFriendsDetail extends AbstractMessage
{
	private long fbuid;
	private String name;
	private long chipsBal;
	private int noOfGamePlayed;

	public LeaderBoardsFriendsDetail()
	{
		super(MessageConstants.LEADERBOARDSFRIENDSDETAIL,0,0);
	}

	/**
	 * receiverID and playerID go to the base message along with this type's constant, while the
	 * remaining four values are kept exactly as given.
	 */
	public LeaderBoardsFriendsDetail(long receiverID, long playerID, long fbuid, String name, long chipsBal, int noOfGamePlayed)
	{
		super(MessageConstants.LEADERBOARDSFRIENDSDETAIL, receiverID, playerID);
		this.fbuid = fbuid;
		this.name = name;
		this.chipsBal = chipsBal;
		this.noOfGamePlayed = noOfGamePlayed;
	}

	public long getFbuid()
	{
		return fbuid;
	}

	public void setFbuid(long fbuid)
	{
		this.fbuid = fbuid;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public long getChipsBal()
	{
		return chipsBal;
	}

	public void setChipsBal(long chipsBal)
	{
		this.chipsBal = chipsBal;
	}

	public int getNoOfGamePlayed()
	{
		return noOfGamePlayed;
	}

	public void setNoOfGamePlayed(int noOfGamePlayed)
	{
		this.noOfGamePlayed = noOfGamePlayed;
	}

	@Override
	public String toString()
	{
		return "LeaderBoardsFriendsDetail{" + super.toString() + "fbuid=" + fbuid + ",name=" + name + ",chipsBal=" +
				chipsBal + ",noOfGamePlayed=" + noOfGamePlayed + "}";
	}
	

	@Override
	public JSONObject toJSON() throws IOException
	{
		JSONObject jsonObject = super.toJSON();
		jsonObject.put( "fbuid", fbuid );
		jsonObject.put( "name", name );
		jsonObject.put( "chipsBal", chipsBal );
		jsonObject.put( "noOfGamePlayed", noOfGamePlayed );
		return jsonObject;
	}

	/**
	 * Each getter must read the type that toJSON wrote: fbuid and chipsBal as long, noOfGamePlayed
	 * as int and name as String; a mismatch in name or type would not restore the value.
	 */
	@Override
	public void fromJSON(String jsonString) throws IOException
	{
		super.fromJSON(jsonString);
		JSONObject jsonObject = new JSONObject(jsonString);
            this.fbuid = jsonObject.getLong("fbuid");
            this.name = jsonObject.getString("name");
            this.chipsBal = jsonObject.getLong("chipsBal");
            this.noOfGamePlayed = jsonObject.getInt("noOfGamePlayed");
	}
}
