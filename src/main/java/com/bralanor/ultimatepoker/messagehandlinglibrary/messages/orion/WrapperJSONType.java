package com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.MessageFactory;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONArray;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class defines methods which create and read list {@link java.util.List} object from JSONObject
 * {@link com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject} and vice versa. The list could be of different
 * types : List, List of Lists, List of Messages. The list can also be empty or null
 */
public class WrapperJSONType implements EntityTypes {

    /**
     * This method can be used to create JSONObject {@link com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject} from a list
     * {@link java.util.List}. The list can be of 4 types : List, List of Lists, List of Messages, empty/null list
     *
     * @param myList LIST which is to added in the JSONObject
     * @return JSONObject containing the list as JSONArray of abstract type given as value to key "jsonObj"
     */
    public JSONObject getJSONObject(List myList) throws IOException {
        // Every result is tagged as a list entity whatever the elements are.
        JSONObject jo = new JSONObject();
        jo.put(TAG_ENTITY_TYPE, ENTITY_TYPE_LIST);

        // Null and empty lists are written alike, as an object-typed empty array with class id 0,
        // so readList returns an empty list for both.
        if (myList == null || myList.isEmpty()) {
            // Empty/Null type.
            jo.put(TAG_ELEMENT_TYPE, ELEMENT_TYPE_OBJECT);
            jo.put(TAG_CLASS_ID, 0);

            JSONArray jArray = new JSONArray();

            jo.put(INNER_TAG_JSON_OBJ, jArray);
        } else {
            // The first element decides the element type for the whole list; a later element of
            // another type fails its cast with ClassCastException.
            Object abstractObject = myList.get(0);

            if (abstractObject instanceof String) {// String Type
                jo.put(TAG_ELEMENT_TYPE, ELEMENT_TYPE_STRING);
                jo.put(TAG_CLASS_ID, 0);

                JSONArray jArray = new JSONArray();

                for (Object aMyList : myList) {
                    String string = (String) aMyList;
                    jArray.put(string);
                }

                jo.put(INNER_TAG_JSON_OBJ, jArray);
            } else if (abstractObject instanceof Long) {// Long Type
                jo.put(TAG_ELEMENT_TYPE, ELEMENT_TYPE_LONG);
                jo.put(TAG_CLASS_ID, 0);

                JSONArray jArray = new JSONArray();

                for (Object aMyList : myList) {
                    Long lng = (Long) aMyList;
                    jArray.put(lng);
                }

                jo.put(INNER_TAG_JSON_OBJ, jArray);
            } else if (abstractObject instanceof Integer) {// Integer Type
                jo.put(TAG_ELEMENT_TYPE, ELEMENT_TYPE_INTEGER);
                jo.put(TAG_CLASS_ID, 0);

                JSONArray jArray = new JSONArray();

                for (Object aMyList : myList) {
                    Integer in = (Integer) aMyList;
                    jArray.put(in);
                }

                jo.put(INNER_TAG_JSON_OBJ, jArray);
            } else if (abstractObject instanceof AbstractMessage) {// Message
                // Type
                jo.put(TAG_ELEMENT_TYPE, ELEMENT_TYPE_OBJECT);

                AbstractMessage message = (AbstractMessage) abstractObject;
                // The class id comes from the first message only, so all messages are taken to
                // share one class.
                jo.put(TAG_CLASS_ID, message.getClassID());

                JSONArray jArray = new JSONArray();

                for (Object aMyList : myList) {
                    AbstractMessage message2 = (AbstractMessage) aMyList;
                    jArray.put(message2.toJSON());
                }

                jo.put(INNER_TAG_JSON_OBJ, jArray);
            } else if (abstractObject instanceof List) {// List
                // Type
                jo.put(TAG_ELEMENT_TYPE, ELEMENT_TYPE_LIST);
                jo.put(TAG_CLASS_ID, 0);

                JSONArray jArray = new JSONArray();

                for (Object aMyList : myList) {
                    List list = (List) aMyList;
                    // Nested lists recurse, so each inner list carries its own entity, element and
                    // class id tags.
                    jArray.put(getJSONObject(list));
                }

                // A first element of any other type, such as Float or Boolean, matches no branch
                // and leaves out the element type and the array.
                jo.put(INNER_TAG_JSON_OBJ, jArray);
            }

        }
        return jo;
    }

    /**
     * This method can be used to read List {@link java.util.List} object from given JSONObject
     * {@link com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject} . The list is extracted from the JSONObject. This
     * extraction is done on the basis of the element type of the list, which can be STRING, LONG, INTEGER, OBJECT (message) or LIST
     *
     * @param jo The JSONObject to create the list. This JSONObject should have been created using
     *           {@link WrapperJSONType} only
     * @return the list created from the JSONObject
     */
    public List readList(JSONObject jo) throws IOException {
        List dicList;

        // The stored value may be a JSONArray, the text "null" or absent; each case gives a
        // different result.
        Object obj = jo.get(INNER_TAG_JSON_OBJ);

        if (obj == null) {
            // A null value gives a null list, not an empty one.
            dicList = null;
        } else if (obj instanceof String && ((String) obj).equalsIgnoreCase("null")) {
            // Collections.emptyList is immutable, so callers must not add to the returned list.
            dicList = Collections.emptyList();
        } else {
            JSONArray jsonDicArray = (JSONArray) obj;
            // Read only when an array is present, so the element type tag is needed only in that
            // case.
            int elementType = jo.getInt(TAG_ELEMENT_TYPE);

            if (jsonDicArray.length() > 0) {
                dicList = new ArrayList(jsonDicArray.length());

            } else {
                // An empty array also gives the immutable empty list.
                dicList = Collections.emptyList();
            }

            if (jsonDicArray.length() > 0) {
                if (elementType == ELEMENT_TYPE_STRING) {
                    for (int i = 0; i < jsonDicArray.length(); ++i) {

                        // The value from get is discarded; the typed getter on the next line does
                        // the conversion.
                        jsonDicArray.get(i);
                        String string = jsonDicArray.getString(i);

                        dicList.add(string);
                    }
                } else if (elementType == ELEMENT_TYPE_LONG) {
                    for (int i = 0; i < jsonDicArray.length(); ++i) {
                        jsonDicArray.get(i);
                        Long lng = jsonDicArray.getLong(i);

                        dicList.add(lng);
                    }
                } else if (elementType == ELEMENT_TYPE_INTEGER) {
                    for (int i = 0; i < jsonDicArray.length(); ++i) {
                        jsonDicArray.get(i);
                        Integer in = jsonDicArray.getInt(i);

                        dicList.add(in);
                    }
                } else if (elementType == ELEMENT_TYPE_OBJECT) {
                    for (int i = 0; i < jsonDicArray.length(); ++i) {
                        JSONObject packet = jsonDicArray.getJSONObject(i);
                        // Each message object must contain classID; it and the full packet text go
                        // to MessageFactory.
                        AbstractMessage message = MessageFactory.createMessage(packet.getInt(INNER_TAG_CLASS_ID), packet
                                .toString());
                        // Messages the factory cannot build are dropped, so the result can be
                        // shorter than the array.
                        if (message != null) {
                            dicList.add(message);
                        }
                    }
                } else if (elementType == ELEMENT_TYPE_LIST) {
                    // Each entry must itself be a wrapper object as written by getJSONObject,
                    // since it is read by recursion.
                    for (int i = 0; i < jsonDicArray.length(); ++i) {

                        JSONObject packet = jsonDicArray.getJSONObject(i);
                        dicList.add(readList(packet));
                    }
                }
            }
        }

        return dicList;
    }
}
