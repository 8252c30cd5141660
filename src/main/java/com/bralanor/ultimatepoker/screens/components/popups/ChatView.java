/*
 * Shows a chat popup for the current table, with a close button, a text field, a send button and a
 * scrolling list of predefined message buttons. Typed text is sent with message id 0, and a
 * predefined message with its 1-based position in ValuesConstants.PREDEFINED_CHAT_LIST. Both paths
 * use the table id from the TableInfo held by GlobalData and the logged-in player id, send through
 * MessageHandler and then dismiss. Closing via the close button or by clicking outside records a
 * tracking event. The build order matters: the send button is placed relative to the text field,
 * and the list height depends on the send button's Y.
 */
package com.bralanor.ultimatepoker.screens.components.popups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bralanor.platform.libgdxlibrary.utils.Assets;
import com.bralanor.platform.libgdxlibrary.utils.TrackingData;
import com.bralanor.platform.libgdxlibrary.utils.TrackingUtility;
import com.bralanor.platform.libgdxlibrary.utils.ViewUtils;
import com.bralanor.platform.libgdxlibrary.utils.login.LoggedInUserData;
import com.bralanor.platform.libgdxlibrary.viewcomponents.BasePopup;
import com.bralanor.platform.libgdxlibrary.viewcomponents.MultilingualImage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.MessageHandler;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.Chat;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TableInfo;
import com.bralanor.ultimatepoker.utils.constants.ValuesConstants;
import com.bralanor.ultimatepoker.utils.data.GlobalData;

public class ChatView extends BasePopup {

    /**
     * Starts with the placeholder "Type here", which any click on the field clears.
     */
    private TextField chatInputText;
    /**
     * Its Y later sets the upper bound of the predefined message list.
     */
    Button sendButton;

    public ChatView() {
        addActors();
    }

    private void addActors() {
        addBackground();
        addHeader();
        addCloseButton();
        addInputTextField();
        addSendButton();
        setTransparentBg();
        addPredefinedMessages();
    }

    private void addBackground() {
        Image bg = new Image(skin.getDrawable("chat_bg"));
        Assets.setActorSize(bg);
        setChildDimension(bg.getWidth(), bg.getHeight());
        // The background is anchored 15 in from the left edge rather than centred horizontally.
        Assets.setPositionFromExtremeLeft(centerGroup, 15f);
        Assets.verticalCenterActor(centerGroup);
        addActor(bg);
    }

    private void addHeader() {
        // Chat header image
        MultilingualImage chatHeader = new MultilingualImage(Assets.getLanguageSkin().getDrawable("chatHeader"));
        Assets.horizontalCenterActor(chatHeader, centerGroup);
        Assets.setPositionFromTop(chatHeader, centerGroup, centerGroup.getHeight() * .01f);
        centerGroup.addActor(chatHeader);
    }

    private void addCloseButton() {
        Button closeButton = new Button(skin.getDrawable("close_btn_green_normal"), skin.getDrawable("close_btn_green_click"));
        Assets.setActorSize(closeButton);
        Assets.setPositionFromTop(closeButton, centerGroup, -15);
        Assets.setPositionFromRight(closeButton, centerGroup, -20);
        closeButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Assets.playSound("button_click.mp3");
                // The on-screen keyboard is hidden before dismissing so it does not stay open over
                // the table.
                Gdx.input.setOnscreenKeyboardVisible(false);
                dismiss();
                trackCloseWithoutSendingMessage();
            }
        });
        addActor(closeButton);
    }

    private void addInputTextField() {
        TextField.TextFieldStyle textfieldstyle = new TextField.TextFieldStyle();
        textfieldstyle.disabledFontColor = Color.BLACK;
        textfieldstyle.fontColor = Color.WHITE;
        textfieldstyle.cursor = skin.getDrawable("input_cursor");
        textfieldstyle.selection = skin.getDrawable("input_cursor");
        textfieldstyle.font = Assets.getFont30();
        chatInputText = new TextField("", textfieldstyle);
        chatInputText.setSelection(0, 0);
        chatInputText.setAlignment(Align.left);
        // Placeholder text; the send handler treats it, in any letter case, as no message.
        chatInputText.setText("Type here");
        chatInputText.setMaxLength(40);
        chatInputText.setSize(300f, 53f);
        // Placed 10 percent of the popup width from the left and 20 percent of its height from the
        // top.
        chatInputText.setX(getWidth() * 0.1f);
        Assets.setPositionFromTop(chatInputText, this, getHeight() * 0.2f);
        addActor(chatInputText);
        chatInputText.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Any click empties the field, including text the user has already typed.
                chatInputText.setText("");
            }
        });
    }

    private void addSendButton() {
        sendButton = new Button(skin.getDrawable("chatview_send_btn_normal"),
                skin.getDrawable("chatview_send_btn_click"));
        Assets.setActorSize(sendButton);
        Assets.verticalCenterActor(sendButton, chatInputText, chatInputText.getY() - chatInputText.getHeight() * 0.05f);
        Assets.setPositionFromRight(sendButton, this, getWidth() * 0.075f);
        sendButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Assets.playSound("button_click.mp3");
                Gdx.input.setOnscreenKeyboardVisible(false);
                // Empty text or the placeholder (compared without case) sends nothing and leaves
                // the popup open, though the keyboard is still hidden.
                if (chatInputText.getText().length() > 0 && !chatInputText.getText().equalsIgnoreCase("Type here")) {
                    // Free text always uses message id 0, which sets it apart from the 1-based
                    // predefined ids.
                    sendChatMessage(chatInputText.getText(), 0);
                    dismiss();
                }
            }
        });
        addActor(sendButton);
    }

    private void sendChatMessage(String message, int messageID) {
        // The table id comes from the TableInfo that GlobalData currently holds for that message
        // class.
        TableInfo ti = (TableInfo) GlobalData.getInstance().getSocketMessage(TableInfo.class);
        long tableId = ti.getTableID();
        // Only the table id, player id, text and message id vary; the other arguments are fixed.
        Chat chatMessage = new Chat(tableId, LoggedInUserData.getInstance().getPlayerID(), 0L, message, messageID, 3, "");
        MessageHandler.getInstance().sendMessage(chatMessage);
    }

    private void addPredefinedMessages() {
        Table listHolderTable = new Table();
        Group scrollPaneHolder = new Group();
        ViewUtils.createScrollPane(listHolderTable, scrollPaneHolder);
        addActor(scrollPaneHolder);
        // One button per list entry, one per row, in list order.
        for (String chatMessageID : ValuesConstants.PREDEFINED_CHAT_LIST) {
            Button chatButton = getSingleMessage(chatMessageID);
            listHolderTable.add(chatButton);
            listHolderTable.row();
        }
        scrollPaneHolder.setY(getHeight() * 0.025f);
        // The list runs from 2.5 percent of the popup height up to 95 percent of the send button's
        // Y; for height 600 and send Y 450 the list starts at 15 and is 412.5 tall.
        scrollPaneHolder.setHeight(sendButton.getY() * 0.95f - scrollPaneHolder.getY());
        scrollPaneHolder.setWidth(getWidth());
        addActor(scrollPaneHolder);
    }

    // Returns a button for one predefined message, named after its message id.
    private Button getSingleMessage(String messageID) {
        Button predefinedChat = new Button(Assets.getMainGameSkin().getDrawable("chatview_item_normal"), Assets
                .getMainGameSkin().getDrawable("chatview_item_click"));
        Assets.setActorSize(predefinedChat);
        // The button's name holds the message id, so the listener can recover it from the event's
        // listener actor.
        predefinedChat.setName(messageID);
        MultilingualImage chatMessage = new MultilingualImage(Assets.getLanguageSkin().getDrawable(
                messageID));
        Assets.horizontalCenterActor(chatMessage, predefinedChat, predefinedChat.getWidth() * 0.05f);
        Assets.verticalCenterActor(chatMessage, predefinedChat, predefinedChat.getHeight() * 0.1f);
        predefinedChat.addActor(chatMessage);

        predefinedChat.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                String chatName = event.getListenerActor().getName();
                Assets.playSound("button_click.mp3");
                int chatNumber = 0;
                // Finds the 0-based position of the name; for the third entry chatNumber ends as
                // 2.
                for (String chatText : ValuesConstants.PREDEFINED_CHAT_LIST) {
                    if (chatText.equals(chatName)) {
                        break;
                    }
                    chatNumber++;
                }
                // Sent as a 1-based id, so the third entry goes out as 3 and id 0 stays reserved
                // for free text.
                sendChatMessage(chatName, chatNumber + 1);
                Gdx.input.setOnscreenKeyboardVisible(false);
                dismiss();
                // track the predefined message sent
                TrackingData trackData = new TrackingData();
                trackData.setSt1("Chat");
                trackData.setSt2("Send");
                trackData.setName("PredefinedMessage");
                // The tracked value is the 0-based position, one less than the id sent.
                trackData.setValue("" + chatNumber);
                TrackingUtility.trackAction(trackData);
            }
        });
        return predefinedChat;
    }

    @Override
    protected void closedByClickingOutside(float xPos, float yPos) {
        super.closedByClickingOutside(xPos, yPos);
        // Closing by clicking outside is tracked the same way as the close button.
        trackCloseWithoutSendingMessage();
    }

    private void trackCloseWithoutSendingMessage() {
        TrackingData trackData = new TrackingData();
        trackData.setSt1("Chat");
        trackData.setSt2("Click");
        trackData.setName("GameBtnChatCancel");
        TrackingUtility.trackAction(trackData);
    }
}
