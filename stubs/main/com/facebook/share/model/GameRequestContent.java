// Stand-in for the Facebook SDK (com.facebook.share.model.GameRequestContent): the content of a
// game request (invite) as the builder sets it.
package com.facebook.share.model;

public final class GameRequestContent {
    private final String message;
    private final String to;

    private GameRequestContent(Builder builder) {
        this.message = builder.message;
        this.to = builder.to;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The recipient ids, comma-separated, or null when none were given.
     */
    public String getTo() {
        return to;
    }

    public enum Filters {
        APP_NON_USERS
    }

    public static class Builder {
        private String message;
        private String to;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTo(String to) {
            this.to = to;
            return this;
        }

        /**
         * Nothing to filter: the local user has no friends to pick from.
         */
        public Builder setFilters(Filters filters) {
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
