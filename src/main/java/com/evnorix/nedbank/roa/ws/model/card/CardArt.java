/*
 * Maps card type codes to image file names and tells whether a code belongs to the group AP7, A3B,
 * A3H and AC5.
 */
package com.evnorix.nedbank.roa.ws.model.card;

public enum CardArt {
    AP7("AMEXB.png"),
    A3H("AMEXPLAT.png"),
    A3B("AMEXPLAT.png"),
    AC5("AMEXPLAT.png"),
    MW2("PWCreditM.png"),
    MW1("PWealthGM.png"),
    G1D("PRWGAR.png"),
    G8D("PRWGAR.png"),
    G4D("PRWGAR.png"),
    BG1("PRWGAR1.png"),
    AG6("AG6.png"),
    PP5("AP6.png");

    private String endpoint;

    public static String getCardName(String code) {
        // The code is matched against the constant names ignoring case, and the image name of the
        // match is returned. The result is an empty string when code is null or matches nothing.
        // Example: "g8d" gives "PRWGAR.png".
        String endpoint = "";

        if (code != null) {
            for (CardArt card : CardArt.values()) {
                if (code.equalsIgnoreCase(card.name())) {
                    endpoint = card.endpoint;
                }
            }
        }
        return endpoint;
    }

    public static boolean isAmexCard(String cardType) {
        // cardType must not be null, because equalsIgnoreCase is called on it.
        return cardType.equalsIgnoreCase(CardArt.AP7.name())
                || cardType.equalsIgnoreCase(CardArt.A3B.name())
                || cardType.equalsIgnoreCase(CardArt.A3H.name())
                || cardType.equalsIgnoreCase(CardArt.AC5.name());
    }

    CardArt(String endpoint) {
        this.endpoint = endpoint;
    }

    public final String getEndpoint() {
        return endpoint;
    }
}
