/*
 * Counts down from a time set in milliseconds and shows the whole seconds left in a label inside
 * this group. Each frame, act adds the delta to the elapsed time and redraws the text. It fires
 * the intermediate callback when the remaining second changes to a listed value. Once elapsed
 * reaches the total, it resets and fires timerEnded. Call setTime before start, because with the
 * total at 0 the first act ends the countdown. The group stays hidden until start, and reset hides
 * it again unless stayOnEnd is set.
 */
package com.bralanor.platform.libgdxlibrary.utils.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.bralanor.platform.libgdxlibrary.utils.Assets;

import java.util.List;

/*
 * class to display a countdown in mm:ss or hh:mm:ss format
 * time can be set using setTime(miliseconds)
 */
public class TimeTicker extends Group {

    private boolean hasHours = true;
    /**
     * startTimer gates act. totalTime is the seconds elapsed since start, and time is the total in
     * seconds.
     */
    boolean startTimer = false;
    float totalTime = 0;
    private Label txt_time;
    private float time;
    private boolean stayOnEnd;
    private List<Long> intermediateTimeList;
    private IntermediateTimeCallback intermediateCallback;
    /**
     * The last remaining whole second that act saw. -1 never matches, since the remaining value is
     * never negative, so the first second is always checked.
     */
    private long lastIntermediateTime = -1;
    String extraText;
    MyTimerCallback myTimerCallback;

    public float getNewHeight() {
        return txt_time.getHeight();
    }

    public TimeTicker(BitmapFont font, Color color, boolean hasHours) {
        this.hasHours = hasHours;
        LabelStyle lblStyle = new LabelStyle(font, color);
        // The label starts as one space, and the group size follows the label only once
        // setTimeText runs.
        txt_time = new Label(" ", lblStyle);
        setVisible(false);
        addActor(txt_time);
    }

    public TimeTicker() {
        this(Assets.getFont24(), Color.valueOf("cdad79"), true);
    }

    public TimeTicker(boolean hasHours) {
        this(Assets.getFont24(), Color.valueOf("cdad79"), hasHours);
    }

    public TimeTicker(BitmapFont lblStyle, Color color) {
        this(lblStyle, color, true);
    }

    public void setTime(long miliSeconds) {
        // Stored in seconds, e.g. 90500 ms becomes 90.5.
        time = miliSeconds / 1000f;
    }

    public float getTime() {
        return time;
    }

    public void start() {
        totalTime = 0;
        startTimer = true;
        lastIntermediateTime = -1;
        setVisible(true);
    }

    public boolean isStayOnEnd() {
        return stayOnEnd;
    }

    public void setStayOnEnd(boolean stayOnEnd) {
        this.stayOnEnd = stayOnEnd;
    }

    public void reset() {
        totalTime = 0;
        startTimer = false;
        if (!stayOnEnd) {
            setVisible(false);
        } else {
            setTimeText("00:00:00");
        }
    }

    /**
     * The argument is whole seconds, as act passes it. Example: 3725 gives 01:02:05 with hours and
     * 62:05 without. Minutes are not capped, so long times give more than two minute digits.
     */
    private String createTimeString(long miliSeconds) {
        long seconds = miliSeconds;
        String timeStr;
        if (hasHours) {
            int hrs = (int) (seconds / (60 * 60));
            int temp = (int) (seconds % (60 * 60));
            int mins = temp / 60;
            int secs = temp % 60;
            String hrsStr = ((hrs < 10) ? "0" : "") + hrs;
            String minsStr = ((mins < 10) ? "0" : "") + mins;
            String secStr = ((secs < 10) ? "0" : "") + secs;
            timeStr = hrsStr + ":" + minsStr + ":" + secStr;
        } else {
            int mins = (int) (seconds / 60);
            int secs = (int) (seconds % 60);
            String minsStr = ((mins < 10) ? "0" : "") + mins;
            String secStr = ((secs < 10) ? "0" : "") + secs;
            timeStr = minsStr + ":" + secStr;
        }
        return timeStr;
    }

    public void setTimeText(String text) {
        if (extraText != null) {
            txt_time.setText(extraText + text);
        } else {
            txt_time.setText(text);
        }
        txt_time.pack();
        // pack fits the label to the new text, and the group takes that size, which getNewHeight
        // reports.
        setSize(txt_time.getWidth(), txt_time.getHeight());
    }

    public void setExtraText(String text) {
        extraText = text;
    }

    public boolean isRunningNow() {
        return startTimer;
    }

    public void setIntermediateTimerCallback(List<Long> intermediateTime,
                                             IntermediateTimeCallback intermediateCallback) {
        // Values are whole seconds remaining. The list must be set whenever the callback is
        // non-null, since the check iterates it.
        this.intermediateTimeList = intermediateTime;
        this.intermediateCallback = intermediateCallback;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (startTimer) {
            totalTime += delta;
            if (totalTime >= time) {
                // reset runs before the callback, so timerEnded sees the ticker already stopped
                // and may call start again.
                reset();
                if (myTimerCallback != null) {
                    myTimerCallback.timerEnded();
                }
            } else {
                // The cast truncates toward zero: a total of 10 with 0.3 elapsed shows 9, and the
                // final second reads 0.
                long currTime = (long) (time - totalTime);
                // Runs every frame; a listed value fires once, on the first frame of that second.
                if (currTime != lastIntermediateTime) {
                    lastIntermediateTime = currTime;
                    checkForIntermediateCallback(currTime);
                }
                setTimeText(createTimeString(currTime));
            }
        }
    }

    private void checkForIntermediateCallback(long currTime) {
        if (intermediateCallback != null) {
            // break keeps a value listed twice from firing twice in the same second.
            for (long intermediateValue : intermediateTimeList) {
                if (currTime == intermediateValue) {
                    intermediateCallback.intermediateTime(currTime);
                    break;
                }
            }
        }
    }

    public interface IntermediateTimeCallback {
        public void intermediateTime(long time);
    }

    public float getCurrentTime() {
        return totalTime;
    }

    public void setCurrentTime(float time) {
        // Moves the elapsed time without touching lastIntermediateTime, so a jump onto the same
        // remaining second fires nothing.
        totalTime = time;
    }

    public interface MyTimerCallback {
        public void timerEnded();
    }

    public void setMyTimerCallback(MyTimerCallback callback) {
        this.myTimerCallback = callback;
    }
}
