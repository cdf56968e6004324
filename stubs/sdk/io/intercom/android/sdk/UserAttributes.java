package io.intercom.android.sdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Intercom SDK's user attributes and their builder (see Intercom). */
public class UserAttributes {
    private final Map<String, Object> attributes;

    UserAttributes(Builder builder) {
        attributes = new HashMap<>(builder.attributes);
    }

    /** The attributes given, by their SDK keys (name, email, phone, user_id). */
    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public static final class Builder {
        private final Map<String, Object> attributes = new HashMap<>();

        public Builder withName(String name) {
            attributes.put("name", name);
            return this;
        }

        public Builder withEmail(String email) {
            attributes.put("email", email);
            return this;
        }

        public Builder withPhone(String phone) {
            attributes.put("phone", phone);
            return this;
        }

        public Builder withUserId(String userId) {
            attributes.put("user_id", userId);
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(this);
        }
    }
}
