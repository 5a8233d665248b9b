package app.model;

import app.base.CopyableModel;

import com.google.gson.annotations.SerializedName;

/**
 * The settings as an earlier version of the app stored them; read once to carry an activation over
 * to {@link ClientSettings}.
 */
public final class LegacySettings extends CopyableModel<LegacySettings> {

    @SerializedName("activationData")
    private ActivationData activationData;

    public ActivationData getActivationData() {
        return activationData;
    }

    /**
     * An activation as the earlier version kept it.
     */
    public static final class ActivationData {
        @SerializedName("activationId")
        private String activationId;
        @SerializedName("privateKey")
        private String privateKey;
        @SerializedName("publicKey")
        private String publicKey;
        /**
         * A missing serverKey reads as 0, since an int cannot be null.
         */
        @SerializedName("serverKey")
        private int serverKey;
        /**
         * Kept as the stored string and never parsed here.
         */
        @SerializedName("createdAt")
        private String createdAt;

        public String getActivationId() {
            return activationId;
        }

        public String getPrivateKey() {
            return privateKey;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public int getServerKey() {
            return serverKey;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
