package com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion;

/**
 * This interface defines the constants related to message JSON. Implementing classes can access the public constants defined in
 * this interface without prefixing them with the interface name.
 */
public interface EntityTypes {
    /**
     * The key text is "messageType" although the name says class id; WrapperJSONType stores the
     * element class id under it.
     */
    public static final String TAG_CLASS_ID = "messageType";

    // Main class tags
    public static final String TAG_ENTITY_TYPE = "entityType";
    public static final String TAG_ELEMENT_TYPE = "elementType";

    // Inner class Tags
    public static final String INNER_TAG_JSON_OBJ = "jsonObj";
    /**
     * Key inside each serialized message that readList uses to pick the message class for
     * MessageFactory.
     */
    public static final String INNER_TAG_CLASS_ID = "classID";

    /**
     * Entity and element codes share one numbering, so element values start at 6 after the entity
     * values end at 5.
     */
    public static final int ENTITY_TYPE_ARRAY = 1;

    public static final int ENTITY_TYPE_DOUBLE_ARRAY = 2;

    public static final int ENTITY_TYPE_LIST = 3;

    public static final int ENTITY_TYPE_MAP = 4;

    public static final int ENTITY_TYPE_EMBEDDED_MSG = 5;


    public static final int ELEMENT_TYPE_INTEGER = 6;

    public static final int ELEMENT_TYPE_LONG = 7;

    public static final int ELEMENT_TYPE_FLOAT = 8;

    public static final int ELEMENT_TYPE_DOUBLE = 9;

    public static final int ELEMENT_TYPE_BOOLEAN = 10;

    public static final int ELEMENT_TYPE_STRING = 11;

    public static final int ELEMENT_TYPE_OBJECT = 12;

    public static final int ELEMENT_TYPE_LIST = 13;

}
