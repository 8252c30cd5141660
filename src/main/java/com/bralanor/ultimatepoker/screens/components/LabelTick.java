/*
 * A label that counts its shown number from one amount to another over several frames, used for
 * chip totals. setTick sets the target and step size, startTicking arms the count, and act
 * advances it each frame until it clamps to the target. start holds the settled value and becomes
 * end only when a count finishes. setMyText formats the number, with optional fixed-width padding
 * and a compact form for large in-game amounts, and notifies a TickingCallback after each change.
 */
package com.bralanor.ultimatepoker.screens.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.bralanor.platform.libgdxlibrary.utils.ConvertionUtility;

public class LabelTick extends Label {

    /**
     * A count ends when distance reaches breakSize; at speed 30 per second, each count lasts about
     * 20/30 ≈ 0.67 seconds, whatever the size of the change.
     */
    public static final float breakSize = 20.0f;
    private float breakValue;
    private long end;
    float distance;
    
    float baseX;
    
    float baseY;
    
    private TickingCallback tickingCallback = null;
    private long start = 0;
    boolean startTicking;
    Boolean isCallingFromGame = true;
    /**
     * Ten to the power of the fixed length. It is added to each amount before formatting so
     * shorter values gain leading digits, and it stays 0 until setFixedDigitLength is called.
     */
    double fixedDigitLength = 0;
    boolean chopFirstValue = false;
    private String textLeft = "";
    private String textRight = "";

    private float speed = 30;

    public LabelTick(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    public LabelTick(CharSequence text, Skin skin) {
        super(text, skin);
    }

    public LabelTick(CharSequence text, Skin skin, String styleName) {
        super(text, skin, styleName);
    }

    public LabelTick(CharSequence text, Skin skin, String fontName, Color color) {
        super(text, skin, fontName, color);
    }

    public LabelTick(CharSequence text, Skin skin, String fontName, String colorName) {
        super(text, skin, fontName, colorName);
    }

    public void setCallingFromGame(boolean isFromGame) {
        isCallingFromGame = isFromGame;
    }

    public void setFixedDigitLength(int fixedLength) {
        fixedDigitLength = Math.pow(10,fixedLength);
        chopFirstValue = (fixedLength>0)?true:false;
    }

    public void setTick(long end) {
        this.end = end;

        // Float division, negative when counting down. For start 100 and end 300, breakValue is
        // 10, so a distance of 20 reaches 300.
        breakValue = ((end - start) / breakSize);

        distance = 0.0f;
        // Ticking stays off until startTicking is called.
        startTicking = false;

    }

    public void initializeValue(long value) {
        // Both ends are made equal, so the next startTicking writes the value at once with no
        // count.
        start = value;
        end = value;
    }

    /**
     * Returns the settled value; during a count this is still the old amount, not the one on
     * screen.
     */
    public long getCurrentChipCount() {
        return this.start;
    }

    public void setBasePosition(float baseX, float baseY) {
        this.baseX = baseX;
        this.baseY = baseY;
    }

    public void startTicking(int align) {
        startTicking("", "", align);
    }


    public void startTicking() {
        startTicking("", "", Align.center);
    }

    public void startTicking(String rightText) {
        startTicking("", rightText, Align.center);
    }

    public void startTicking(String rightText, int align) {
        startTicking("", rightText, align);
    }

    public void startTicking(String leftText, String rightText) {
        startTicking(leftText, rightText, Align.center);
    }
    public void startTicking(String leftText, String rightText, int align) {
        this.textLeft = leftText;
        this.textRight = rightText;
        this.startTicking = true;
        setAlignment(align);

        // With nothing to count, the final text is written at once and ticking stops.
        if (this.start == this.end) {
            this.startTicking = false;
            this.start = end;
            setMyText(end, false);
        }

    }

    public long getEnd() {
        return this.end;
    }
    @Override
    public void act(float deltatime) {
        super.act(deltatime);

        if (startTicking) {
            // For start 100, end 300 and a delta of 0.1, distance grows by 3 and the shown value
            // is 130.
            distance += speed*deltatime;
            
            float newValue = this.start + (breakValue * distance);

            // Clamps an overshoot in either direction, then commits end as the new start.
            if (this.start > this.end) {
                if (newValue < this.end) {
                    newValue = this.end;

                    setMyText((long) newValue, false);
                    
                    this.start = end;
                    this.startTicking = false;
                } 
            } else if (newValue > this.end) {
                
                newValue = this.end;

                setMyText((long) newValue, false);
                
                this.start = end;
                this.startTicking = false;
                
            }
            setMyText(startTicking ? (long) newValue : end, false);
        }

    }
    
    public void setMyText(long chipAmt, boolean setPos) {
        int commaOffset = 2;
        // With a fixed length of 3, 42 becomes 1042, and chopping its first character leaves 042.
        long roundedAmt = (long)(chipAmt+fixedDigitLength);
        String chipAmtStr;
        // Only unpadded in-game amounts of 10,000,000 or more use the normalized form; all others
        // use the localized form.
        if(fixedDigitLength <= 0 && roundedAmt >= 10000000 && isCallingFromGame) {
            chipAmtStr = ConvertionUtility.getNormalizedNumber(roundedAmt, 2, 4);
        } else {
            chipAmtStr = ConvertionUtility.getLocalizedNumber(roundedAmt);
        }

        if(!isCallingFromGame && roundedAmt < 10000000) {
            chipAmtStr = ConvertionUtility.getLocalizedNumber(roundedAmt);
        }

        // drop the leading digit added by the fixed-length padding, plus a following separator
        if(chopFirstValue) {
            chipAmtStr = chipAmtStr.substring(chipAmtStr.charAt(1)==','?commaOffset:1);
        }
        setText(textLeft + chipAmtStr + textRight);        
        
        // Fires after every text change, including each frame of a count.
        if (tickingCallback != null) {
            tickingCallback.textChanging();
        }
    }
    
    public void setCallback(TickingCallback callback) {
        this.tickingCallback = callback;
    }
    
    public interface TickingCallback{
        void textChanging();
    }

}
