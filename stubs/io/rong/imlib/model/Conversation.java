/* Stand-in for Rong IM's io.rong.imlib.model.Conversation (the SDK is not served): only its conversation types. */
package io.rong.imlib.model;

public class Conversation {

    /** The kinds of conversation; the name is the path segment of a conversation Uri. */
    public enum ConversationType {
        PRIVATE("private"),
        GROUP("group");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
