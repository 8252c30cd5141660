/*
 * Holds the integer codes that name each kind of message; a message class passes one of them as
 * the first argument to its base constructor, as MessageDetails does with MESSAGEDETAILS. The
 * values are hexadecimal and cluster by their leading digits (0x10…, 0x20…, 0x30…, 0x50…, 0x60…,
 * 0x80…). Within this class no two constants share a value. Each field is a static final int set
 * from a literal, so Java treats it as a compile-time constant and copies the value into every
 * class that reads it, and changing a value means recompiling those classes too.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

/**
 * The class has no instance state and nothing checks uniqueness at run time, so a new constant
 * that repeats an existing value would compile without complaint.
 */
public class MessageConstants {

    /**
     * Codes 0x100001 to 0x10000b run consecutively with no gap, so the next value not taken in
     * this block is 0x10000c.
     */
    public static final int PING = 0x100001;
    public static final int PINGRESPONSE = 0x100002;
    public static final int PINGNESTED = 0x100003;
    public static final int HANDSHAKE = 0x100004;
    public static final int HANDSHAKERESPONSE = 0x100005;
    public static final int DISCONNECTPLAYER = 0x100006;
    public static final int HEARTBEATREQUEST = 0x100007;
    public static final int HEARTBEATRESPONSE = 0x100008;
    public static final int DOWNTIMEPAGE = 0x100009;
    /**
     * A 0X prefix and lowercase hex digits mean the same as 0x and uppercase in Java, so 0X10000a
     * is the same int as 0x10000A, which is 1048576 + 10 = 1048586.
     */
    public static final int BROADCASTMESSAGE = 0X10000a;
    public static final int JACKPOTBROADCASTCRITERIA = 0X10000b;

    /**
     * Declaration order does not follow numeric order: EDUCATION 0x200002 comes before
     * ACCOUNTDETAIL 0x200001, and WORK 0x200003 is declared much further down. A new code must
     * therefore be checked against the whole class, not only against its neighbours.
     */
    public static final int EDUCATION = 0x200002;
    public static final int ACCOUNTDETAIL = 0x200001;
    public static final int ACCOUNTDETAILRESPONSE = 0X200004;
    public static final int CLAIM = 0x200005;
    public static final int CLAIMDETAILRESPONSE = 0x200006;
    public static final int CURRENTTABLEINFO = 0X200007;

    /**
     * The shop and payment codes step from 0x200008 to 0x20000E; nothing in this class takes
     * 0x20000F or 0x200010.
     */
    public static final int SHOPDETAILREQUEST = 0x200008;
    public static final int SHOPDETAILRESPONSE = 0X200009;
    public static final int PRODUCTVALUE = 0X20000A;
    public static final int PAYMENTINITIATIONREQUEST = 0x20000B;
    public static final int PAYMENTINITIATIONRESPONSE = 0X20000C;
    public static final int PAYMENTCOMPLETEREQUEST = 0x20000D;
    public static final int PAYMENTCOMPLETERESPONSE = 0X20000E;

    /**
     * This run goes from 0x200011 to 0x20001D and then to 0x20001F, leaving 0x20001E unassigned.
     * TITLECHANGE 0x200019 and FRIENDSPLAYINGINFODETAILS 0x200018 are listed out of numeric order.
     */
    public static final int USERPREFERENCE = 0X200011;
    public static final int USERPREFRESPONSE = 0X200012;
    public static final int OPENBONOUSWINDOW = 0X200013;
    public static final int PROMOCHIPSREQUEST = 0X200014;
    public static final int PROMOCHIPSRESPONSE = 0X200015;
    public static final int FRIENDSLEADERBOARDREQUEST = 0X200016;
    public static final int FRIENDSLEADERBOARDRESPONSE = 0X200017;
    public static final int TITLECHANGE = 0X200019;
    public static final int FRIENDSPLAYINGINFODETAILS = 0X200018;
    public static final int GETUSERIDREQUEST = 0X20001A;
    public static final int USERIDRESPONSE = 0X20001B;
    public static final int VERSIONUPDATEREQUEST = 0X20001C;
    public static final int VERSIONUPDATERESPONSE = 0X20001D;
    public static final int SOURCERESPONSE = 0X20001F;
    public static final int WORK = 0x200003;
    public static final int ZENDESKRAP = 0x200020;
    public static final int FACEBOOKDETAILS = 0X20004B;
    public static final int PREDEFINEDMSGREQUEST = 0X200046;
    public static final int MESSAGEDETAILS = 0X200047;
    public static final int PREDEFINEDMSGRESPONSE = 0X200048;
    /**
     * All sixteen codes from 0x300001 to 0x300010 are taken, but they are split between this block
     * and the game-finding constants further down (FINDMEAGAME 0x300001, PLAYNOWFAILURE 0x300006,
     * FINDMEPRIVATETABLE 0x30000E, NLBOOTREQUEST 0x30000f).
     */
    public static final int GETALLTEMPLATE = 0X300003;
    public static final int GETALLTEMPLATERESPONSE = 0X300004;
    public static final int TEMPLATEDETAILRESPONSE = 0X300005;
    public static final int PRIVATETABLECREATE = 0X300008;
    public static final int SWITCHTABLE = 0X300007;
    public static final int PRIVATETABLECREATERESPONSE = 0X30000A;
    public static final int PRIVATETABLESTATUS = 0X30000B;
    public static final int GETALLPRIVATETEMPLATE = 0X30000C;
    public static final int GETALLPRIVATETEMPLATERESPONSE = 0X30000D;
    public static final int GETPRIVATETABLE = 0X300009;
    //rewardstore
    public static final int REWARDSTOREDETAILS = 0x20005A;
    public static final int REWARDSTOREPURCHASE = 0x20005B;

    /**
     * These two sit between unassigned codes: nothing in this class uses 0x200029 or 0x20002a, or
     * 0x20002d to 0x200032.
     */
    public static final int SHARECHIPREQUEST = 0x20002b;
    public static final int SHARECHIPRESPONSE = 0x20002c;

    /**
     * Pairs are not always declared request-first or in numeric order. INVITEFRIENDDISPLAY
     * 0x200021 is numerically below INVITEFRIENDSRESPONSE 0x200022 but is declared after it.
     */
    public static final int INVITEFRIENDSRESPONSE = 0x200022;
    public static final int INVITEFRIENDDISPLAY = 0x200021;
    public static final int INSTALLEDPLAYERS = 0x200023;
    public static final int COOLOFFPLAYERS = 0x200024;
    public static final int INVITENOTIFICATIONREQUEST = 0x200025;
    public static final int INVITEFRIENDBONUSDETAILS = 0x200026;
    public static final int CLAIMINVITEFRIENDBONUSREQUEST = 0x200028;
    public static final int BONUSDETAILS = 0x200027;
    public static final int BONUSINFO = 0x20004D;
    public static final int APPRATINGREQUEST = 0x200033;
    public static final int APPRATINGRESPONSE = 0x200034;
    public static final int PACKAGECLAIMRESPONSE = 0x200035;
    public static final int LIKEPOPUPREQUEST = 0x200038;
    public static final int LIKEPOPUPRESPONSE = 0x200039;
    public static final int SHOWPOPUP = 0x20003A;
    public static final int MYSTERYBONUSDETAILS = 0x20003F;
    public static final int MYSTERYBONUSPOPUP = 0x200042;
    public static final int PAYMENTPOPUP = 0x200040;
    public static final int PLAYERELIGIBILITYDETAILS = 0x200041;
    public static final int PUSHNOTIFICATIONREQ = 0x200043;
    public static final int PREFERREDLANGUAGE = 0x200044;
    public static final int SCRATCHCODEREQUEST = 0x20004E;
    public static final int SCRATCHCODEREPONSE = 0x20004F;
    public static final int BUYTIMEPOPUP = 0x200056;
    public static final int USETIMECARDREQUEST = 0x200057;
    public static final int USETIMECARDRESPONSE = 0x200058;
    public static final int CLOSEBUYTIMEPOPUP = 0x200062;
    /**
     * PAYMENTINITREQUEST 0x200052 and PAYMENTINITIATIONREQUEST 0x20000B are different ints, as are
     * the PAYMENTSHOP codes here and SHOPDETAILREQUEST/SHOPDETAILRESPONSE above. A comparison or
     * switch on one value will never match the other.
     */
    public static final int PAYMENTINITREQUEST = 0x200052;
    public static final int PAYMENTINITRESPONSE = 0x200053;
    public static final int PAYMENTSHOPREQUEST = 0x200050;
    public static final int PAYMENTSHOPDETAILS = 0x200051;
    public static final int PAYMENTSHOPRESPONSE = 0x200054;
    public static final int LEADERBOARDSFRIENDSDETAIL = 0x200061;
    public static final int PRODUCTDETAILS = 0x200059;
    public static final int PRODUCTDETAILSPOPUP = 0x20006F;
    public static final int DAILYRETURNBONUSPOPUP = 0x20005F;
    /**
     * The 0x6000xx codes are interleaved with the 0x300000 and 0x800000 codes rather than grouped.
     * They also skip values such as 0x60000A, 0x60000B, 0x600018 and 0x60001D.
     */
    public static final int SMILEREQ = 0x600019;
    public static final int SMILERESPONSE = 0X60001A;
    public static final int PLAYERINFO = 0X60001C;
    public static final int GETPLAYERINFO = 0X60001B;
    public static final int PLAYERSCORE = 0X600017;
    public static final int SCOREWINDOW = 0X600016;
    public static final int FINDMEAGAME = 0x300001;
    public static final int FINDMEAGAMERESPONSE = 0x300002;
    public static final int FINDMEPRIVATETABLE = 0x30000E;
    public static final int PLAYNOWFAILURE = 0x300006;
    public static final int NLBOOTREQUEST = 0x30000f;
    public static final int NLBOOTRESPONSE = 0X300010;
    public static final int FINISH = 0X600006;
    public static final int DROP = 0X600003;
    public static final int DISCARD = 0X600004;
    public static final int DECLARE = 0X600005;
    /**
     * Every code from 0x800001 to 0x800013 is taken except 0x800005 and 0x800008. POTWINNERLIST,
     * PLAYERBETLIST and PLAYERBET continue the range at 0x80001f to 0x800021.
     */
    public static final int SETUP = 0X800007;
    public static final int LEAVETABLE = 0X800006;
    public static final int TOSSCARDOBJ = 0X600002;
    public static final int TOSSCARD = 0X600001;
    public static final int POTWINNERS = 0X800012;
    public static final int PLAYER = 0X80000D;
    public static final int TABLESEAT = 0X80000C;
    public static final int TABLESTATE = 0X80000B;
    public static final int TABLESEATS = 0X80000A;
    public static final int TABLEINFO = 0X800009;
    public static final int GAMEPLAYMESSAGE = 0X800002;
    public static final int GAMESTATUS = 0X800004;
    public static final int PLAYERCARDDETAILS = 0X800011;
    public static final int GAMESETUP = 0X80000e;
    public static final int DEALCARDS = 0X80000f;
    public static final int CHANGESEATBALANCE = 0X800010;
    public static final int GAMEPLAYTURN = 0X800001;
    public static final int GAMEPLAYNOTIF = 0X800003;
    public static final int TAKETOLOBBY=0x800013;
    public static final int PICKO = 0X600007;
    public static final int PICKC = 0X600008;
    public static final int TAKESEAT = 0x60000C;
    public static final int SETCARDS = 0X600009;
    public static final int PLAYERSEQ = 0X60001E;
    public static final int GAMEWINNER = 0X600029;
    public static final int GAMEPLAYNOTIFLIST=0X60002A;
    public static final int POTWINNERLIST=0x80001f;
    public static final int PLAYERBET=0x800021;
    public static final int PLAYERBETLIST=0x800020;
    public static final int REWARDDETAILS = 0x600021;
    public static final int REWARDDETAILSLIST= 0x600022;
    public static final int REWARDMETERTIMEOUT= 0x600023;
    public static final int REWARDWINNER= 0x600025;
    public static final int PLAYERREWARDDETAILS= 0x600024;
    public static final int PLAYERSTATEDETAILS= 0x600027;
    public static final int PLAYERSTATE= 0x600028;
    public static final int STAKEUPDATE= 0x60002d;
    public static final int STAKEUPDATEREQ=0x60002E;
    public static final int JACKPOTWINNER = 0X600026;
    /**
     * MULTIPLIERDETAILS is numerically in the 0x200000 range, although it is declared among the
     * 0x600000 codes.
     */
    public static final int MULTIPLIERDETAILS= 0x200060;
    /**
     * The 0x500001 to 0x50000F block is complete with no gaps, but it is declared out of order;
     * for example, INBOXCNT 0x500002 follows REQUESTPLAYERINBOXCNT 0x500003.
     */
    public static final int PLAYERREQUEST= 0x500001;
    public static final int REQUESTPLAYERINBOXCNT= 0x500003;
    public static final int INBOXCNT= 0x500002;
    public static final int INBOXDETAILS= 0x500006;
    public static final int REQUESTINBOXDETAILS= 0x500005;
    public static final int INBOXDETAILSRESPONSE= 0x500007;
    public static final int PLAYERACTION=  0x500004;
    public static final int FBINVITE=  0x500008;
    public static final int EARNCHIPSREQUEST=  0x500009;
    public static final int EARNCHIPSRESPONSE= 0x50000A;
    public static final int VERIFYCODE= 0x50000B;
    public static final int VERIFYCODERESPONSE= 0x50000C;
    public static final int FETCHCOOLOFFPLAYERS = 0x50000D;
    public static final int INBOXACTIONRESPONSE = 0X50000F;
    public static final int GETCOOLOFFDETAILS = 0X50000E;
    public static final int REQUESTREWARDSTORE = 0x20005D;
    public static final int REWARDSTORECOMPLETE = 0x20005E;
    public static final int RATEPOPUP = 0X20006A;
    public static final int REWARDWINNERBROADCASTPOPUP = 0x200069;
    public static final int REDEEMHISTORYREQUEST = 0x200066;
    public static final int REDEEMHISTORYRESPONSE = 0x200068;
    public static final int REDEEMHISTORYDETAILS = 0x200067;
    public static final int INVITEFRIENDPOPUPSTATUS = 0x200065;
    public static final int POPUPUPDATE = 0x20006C;
    public static final int POPUPLIST=0x20006B;
    public static final int LANGUAGEDETAILSLIST=0x200063;
    public static final int LANGUAGEDETAILS=0x200064;
    public static final int LIKEPOPUP=0x20006D;
    public static final int POPUPREQUEST=0x20006E;
    public static final int WATCHADRESPONSE = 0x200070;
    public static final int WATCHADSTATUS = 0x200071;
    public static final int MLSUPPORT = 0x200072;
    public static final int TUTORIALDETAILS=0x200073;
    public static final int DEVICEDETAILS=0x20004C;
    public static final int FACEBOOKDISCONNECT=0x200055;
    public static final int PLAYERBLOCKREQUEST= 0x200045;
    public static final int CHAT= 0x200049;
    public static final int CHATRESPONSE= 0x20004A;
    /**
     * From here the 0x2000xx codes jump to 0x200083 and beyond, so nothing in this class takes
     * 0x200074 to 0x200082.
     */
    public static final int ABFEATURES= 0x200083;

    public static final int AUTOREFILL = 0x20008E;
    public static final int LOBBYITEMLIST = 0x200098;
    /**
     * GETSCOREBOARD 0x60002B fills the gap between GAMEPLAYNOTIFLIST 0x60002A and STAKEUPDATE
     * 0x60002d.
     */
    public static final int GETSCOREBOARD = 0x60002B;
    public static final int RUMMYHSCONDLIST=0x20008B;
    public static final int RUMMYHSCONDDET=0x20008A;

}
