/*
 * Models a 52-card deck plus rank-only placeholder entries, and resolves a card from three kinds
 * of input. Each constant stores a base image name, a rank, a suit, a colour and a mask with one
 * distinct bit per suited card, so suited cards can be combined in a single long. getFilename
 * chooses between the base image and a four-colour variant, using a global flag in MainActivity
 * and a resource lookup in CardImageView. The three parseCard overloads turn an image resource id,
 * a suit plus a rank-carrying card, or a touch position on a circular picker into a constant. Each
 * overload returns Unknown when nothing matches.
 */
package com.eltelio.prokerlib.components.enums;

import android.graphics.Point;

import com.eltelio.prokerlib.activities.MainActivity;
import com.eltelio.prokerlib.components.CardImageView;

/**
 * Declaration order matters: parseCard(int) scans values() in this order and returns the first
 * match, so the placeholder entries are tried before the suited ones.
 */
public enum Card {

    /**
     * Unknown is the fallback of every parseCard overload; its rank of -1 matches no case in
     * parseCard(Suit, Card), so pairing it with a suit also yields Unknown.
     */
    Unknown(null, -1, Suit.Unknown, 0, null),
    /**
     * Unknown_1 to Unknown_a carry only a rank, with no image, zero mask and no colour; the
     * NumberPressed ring of the touch picker returns them, and parseCard(Suit, Card) can turn them
     * into suited cards. Rank 1 is used by no suited card, so Unknown_1 paired with any suit gives
     * Unknown.
     */
    Unknown_1(null, 1, Suit.Unknown, 0, null),
    Unknown_2(null, 2, Suit.Unknown, 0, null),
    Unknown_3(null, 3, Suit.Unknown, 0, null),
    Unknown_4(null, 4, Suit.Unknown, 0, null),
    Unknown_5(null, 5, Suit.Unknown, 0, null),
    Unknown_6(null, 6, Suit.Unknown, 0, null),
    Unknown_7(null, 7, Suit.Unknown, 0, null),
    Unknown_8(null, 8, Suit.Unknown, 0, null),
    Unknown_9(null, 9, Suit.Unknown, 0, null),
    Unknown_10(null, 10, Suit.Unknown, 0, null),
    Unknown_j(null, 11, Suit.Unknown, 0, null),
    Unknown_q(null, 12, Suit.Unknown, 0, null),
    Unknown_k(null, 13, Suit.Unknown, 0, null),
    Unknown_a(null, 14, Suit.Unknown, 0, null),
    /**
     * Suited cards take consecutive mask bits in the order clubs, diamonds, hearts, spades, so the
     * bit index is 13 times the suit position plus rank minus 2; for example Hearts_5 is 13 * 2 +
     * 5 - 2 = 29, matching 2^29 below.
     */
    Clubs_2("card_c2", 2, Suit.Clubs, (long)Math.pow(2, 0), Suit.Black),
    Clubs_3("card_c3", 3, Suit.Clubs, (long)Math.pow(2, 1), Suit.Black),
    Clubs_4("card_c4", 4, Suit.Clubs, (long)Math.pow(2, 2), Suit.Black),
    Clubs_5("card_c5", 5, Suit.Clubs, (long)Math.pow(2, 3), Suit.Black),
    Clubs_6("card_c6", 6, Suit.Clubs, (long)Math.pow(2, 4), Suit.Black),
    Clubs_7("card_c7", 7, Suit.Clubs, (long)Math.pow(2, 5), Suit.Black),
    Clubs_8("card_c8", 8, Suit.Clubs, (long)Math.pow(2, 6), Suit.Black),
    Clubs_9("card_c9", 9, Suit.Clubs, (long)Math.pow(2, 7), Suit.Black),
    Clubs_10("card_c10", 10, Suit.Clubs, (long)Math.pow(2, 8), Suit.Black),
    Clubs_j("card_cj", 11, Suit.Clubs, (long)Math.pow(2, 9), Suit.Black),
    Clubs_q("card_cq", 12, Suit.Clubs, (long)Math.pow(2, 10), Suit.Black),
    Clubs_k("card_ck", 13, Suit.Clubs, (long)Math.pow(2, 11), Suit.Black),
    /**
     * The a entries have rank 14, one above the k entries, so comparing ranks numerically puts
     * them highest.
     */
    Clubs_a("card_ca", 14, Suit.Clubs, (long)Math.pow(2, 12), Suit.Black),
    Diamonds_2("card_d2", 2, Suit.Diamonds, (long)Math.pow(2, 13), Suit.Red),
    Diamonds_3("card_d3", 3, Suit.Diamonds, (long)Math.pow(2, 14), Suit.Red),
    Diamonds_4("card_d4", 4, Suit.Diamonds, (long)Math.pow(2, 15), Suit.Red),
    Diamonds_5("card_d5", 5, Suit.Diamonds, (long)Math.pow(2, 16), Suit.Red),
    Diamonds_6("card_d6", 6, Suit.Diamonds, (long)Math.pow(2, 17), Suit.Red),
    Diamonds_7("card_d7", 7, Suit.Diamonds, (long)Math.pow(2, 18), Suit.Red),
    Diamonds_8("card_d8", 8, Suit.Diamonds, (long)Math.pow(2, 19), Suit.Red),
    Diamonds_9("card_d9", 9, Suit.Diamonds, (long)Math.pow(2, 20), Suit.Red),
    Diamonds_10("card_d10", 10, Suit.Diamonds, (long)Math.pow(2, 21), Suit.Red),
    Diamonds_j("card_dj", 11, Suit.Diamonds, (long)Math.pow(2, 22), Suit.Red),
    Diamonds_q("card_dq", 12, Suit.Diamonds, (long)Math.pow(2, 23), Suit.Red),
    Diamonds_k("card_dk", 13, Suit.Diamonds, (long)Math.pow(2, 24), Suit.Red),
    Diamonds_a("card_da", 14, Suit.Diamonds, (long)Math.pow(2, 25), Suit.Red),
    Hearts_2("card_h2", 2, Suit.Hearts, (long)Math.pow(2, 26), Suit.Red),
    Hearts_3("card_h3", 3, Suit.Hearts, (long)Math.pow(2, 27), Suit.Red),
    Hearts_4("card_h4", 4, Suit.Hearts, (long)Math.pow(2, 28), Suit.Red),
    Hearts_5("card_h5", 5, Suit.Hearts, (long)Math.pow(2, 29), Suit.Red),
    Hearts_6("card_h6", 6, Suit.Hearts, (long)Math.pow(2, 30), Suit.Red),
    Hearts_7("card_h7", 7, Suit.Hearts, (long)Math.pow(2, 31), Suit.Red),
    Hearts_8("card_h8", 8, Suit.Hearts, (long)Math.pow(2, 32), Suit.Red),
    Hearts_9("card_h9", 9, Suit.Hearts, (long)Math.pow(2, 33), Suit.Red),
    Hearts_10("card_h10", 10, Suit.Hearts, (long)Math.pow(2, 34), Suit.Red),
    Hearts_j("card_hj", 11, Suit.Hearts, (long)Math.pow(2, 35), Suit.Red),
    Hearts_q("card_hq", 12, Suit.Hearts, (long)Math.pow(2, 36), Suit.Red),
    Hearts_k("card_hk", 13, Suit.Hearts, (long)Math.pow(2, 37), Suit.Red),
    Hearts_a("card_ha", 14, Suit.Hearts, (long)Math.pow(2, 38), Suit.Red),
    Spades_2("card_s2", 2, Suit.Spades, (long)Math.pow(2, 39), Suit.Black),
    Spades_3("card_s3", 3, Suit.Spades, (long)Math.pow(2, 40), Suit.Black),
    Spades_4("card_s4", 4, Suit.Spades, (long)Math.pow(2, 41), Suit.Black),
    Spades_5("card_s5", 5, Suit.Spades, (long)Math.pow(2, 42), Suit.Black),
    Spades_6("card_s6", 6, Suit.Spades, (long)Math.pow(2, 43), Suit.Black),
    Spades_7("card_s7", 7, Suit.Spades, (long)Math.pow(2, 44), Suit.Black),
    Spades_8("card_s8", 8, Suit.Spades, (long)Math.pow(2, 45), Suit.Black),
    Spades_9("card_s9", 9, Suit.Spades, (long)Math.pow(2, 46), Suit.Black),
    Spades_10("card_s10", 10, Suit.Spades, (long)Math.pow(2, 47), Suit.Black),
    Spades_j("card_sj", 11, Suit.Spades, (long)Math.pow(2, 48), Suit.Black),
    Spades_q("card_sq", 12, Suit.Spades, (long)Math.pow(2, 49), Suit.Black),
    Spades_k("card_sk", 13, Suit.Spades, (long)Math.pow(2, 50), Suit.Black),
    /**
     * Spades_a holds the highest bit, 2^51, which Math.pow returns exactly as a double, so the
     * long cast loses nothing and bits 52 to 63 of every mask stay zero.
     */
    Spades_a("card_sa", 14, Suit.Spades, (long)Math.pow(2, 51), Suit.Black);

    /**
     * Angular width of one of 14 equal sectors on the touch ring, about 25.71 degrees: 13 ranks
     * from 2 to 14 plus one sector that only the NumberPressed layout maps, to Unknown_1.
     */
    static final double anglePrValue = 360.0 / 14;

    /**
     * Base image name; null for every placeholder entry.
     */
    private String filename;
    /**
     * Rank from 2 to 14 for suited cards, with 11 to 14 on the j, q, k and a entries; placeholders
     * use 1 to 14 and Unknown uses -1.
     */
    private int cardvalue;
    /**
     * Suit.Unknown for every placeholder entry.
     */
    private Suit suit;
    /**
     * Single set bit for each suited card and 0 for placeholders; isCardWithSuit relies on that
     * zero.
     */
    private long mask;
    /**
     * Held as a Suit value: Black for clubs and spades, Red for diamonds and hearts, null for
     * placeholders.
     */
    private Suit color;


    /**
     * Runs once per constant while the enum is initialised; no method here reassigns the fields,
     * so every caller sees the same values.
     */
    Card(String filename, int cardvalue, Suit suit, long mask, Suit color) {
        this.filename = filename;
        this.cardvalue = cardvalue;
        this.suit = suit;
        this.mask = mask;
        this.color = color;
    }

    /**
     * Example: Diamonds_7 with the flag set gives card4_d7 if CardImageView finds a resource for
     * that name, otherwise card_d7; with the flag off it always gives card_d7.
     */
    public String getFilename() {

        // The flag is read on every call, so changing it affects the next lookup without any other
        // update.
        if (MainActivity.FOUR_COLOR_CARDS_ENABLED) {
            // String.replace substitutes every occurrence of the prefix; each base name contains
            // it once, so only the leading part changes.
            String filename = this.filename.replace("card","card4");
            // A result of -1 means no such image, letting cards without a four-colour picture fall
            // back to the base name.
            if (CardImageView.getImageResource(filename) != -1)
                return filename;
        }
        // The local variable is scoped to the if block, so this name refers to the field and
        // returns the unchanged base image name.
        return filename;
    }

    public int getCardvalue() {
        return cardvalue;
    }

    public Suit getSuit() {
        return suit;
    }

    public Suit getColor() {
        return color;
    }

    public long getMask() {
        return mask;
    }

    /**
     * True for exactly the 52 suited cards, since only they have a non-zero mask.
     */
    public boolean isCardWithSuit() {
        return getMask() != 0;
    }

    /**
     * Resolves each constant's stored base name through CardImageView.getImageResource and
     * compares the result with resId.
     */
    public static Card parseCard(final int resId) {

        // An id of -1 skips the scan and returns Unknown, so it can never match a constant whose
        // own lookup also reports -1.
        if (resId != -1)
            for (Card c : Card.values()) {
                // The lookup is repeated for every constant on each call, up to 67 lookups before
                // giving up.
                int res = CardImageView.getImageResource(c.filename);
                if (res == resId)
                    return c;
            }
        // Reached for -1 or when no constant's image id equals resId.
        return Unknown;
    }

    /**
     * Only the rank of card is read, so (Spades, Unknown_q) has rank 12 and gives Spades_q, and
     * (Hearts, Clubs_9) gives Hearts_9.
     */
    public static Card parseCard(final Suit suit, final Card card) {

        // Default kept when the suit has no case below or the rank lies outside 2 to 14, such as
        // Unknown (-1) or Unknown_1 (1).
        Card c = Unknown;

        // A null suit makes the switch throw NullPointerException; suits without a case, such as
        // NumberPressed, Black, Red or Unknown, skip every branch and leave c as Unknown.
        switch (suit) {

            case Hearts: {

                // card is dereferenced only inside a matched suit case, so a null card throws
                // there but not for a suit without a case.
                if (card.getCardvalue() == 2)
                    c = Hearts_2;
                else if (card.getCardvalue() == 3)
                    c = Hearts_3;
                else if (card.getCardvalue() == 4)
                    c = Hearts_4;
                else if (card.getCardvalue() == 5)
                    c = Hearts_5;
                else if (card.getCardvalue() == 6)
                    c = Hearts_6;
                else if (card.getCardvalue() == 7)
                    c = Hearts_7;
                else if (card.getCardvalue() == 8)
                    c = Hearts_8;
                else if (card.getCardvalue() == 9)
                    c = Hearts_9;
                else if (card.getCardvalue() == 10)
                    c = Hearts_10;
                else if (card.getCardvalue() == 11)
                    c = Hearts_j;
                else if (card.getCardvalue() == 12)
                    c = Hearts_q;
                else if (card.getCardvalue() == 13)
                    c = Hearts_k;
                else if (card.getCardvalue() == 14)
                    c = Hearts_a;

                // Each case ends with break; without it control would fall into the next suit's
                // chain, and the same rank would overwrite c with that suit's card.
                break;
            }
            case Diamonds: {

                if (card.getCardvalue() == 2)
                    c = Diamonds_2;
                else if (card.getCardvalue() == 3)
                    c = Diamonds_3;
                else if (card.getCardvalue() == 4)
                    c = Diamonds_4;
                else if (card.getCardvalue() == 5)
                    c = Diamonds_5;
                else if (card.getCardvalue() == 6)
                    c = Diamonds_6;
                else if (card.getCardvalue() == 7)
                    c = Diamonds_7;
                else if (card.getCardvalue() == 8)
                    c = Diamonds_8;
                else if (card.getCardvalue() == 9)
                    c = Diamonds_9;
                else if (card.getCardvalue() == 10)
                    c = Diamonds_10;
                else if (card.getCardvalue() == 11)
                    c = Diamonds_j;
                else if (card.getCardvalue() == 12)
                    c = Diamonds_q;
                else if (card.getCardvalue() == 13)
                    c = Diamonds_k;
                else if (card.getCardvalue() == 14)
                    c = Diamonds_a;

                break;
            }
            // Same rank chain as the other suits, mapping 2 to 14 onto the clubs constants.
            case Clubs: {

                if (card.getCardvalue() == 2)
                    c = Clubs_2;
                else if (card.getCardvalue() == 3)
                    c = Clubs_3;
                else if (card.getCardvalue() == 4)
                    c = Clubs_4;
                else if (card.getCardvalue() == 5)
                    c = Clubs_5;
                else if (card.getCardvalue() == 6)
                    c = Clubs_6;
                else if (card.getCardvalue() == 7)
                    c = Clubs_7;
                else if (card.getCardvalue() == 8)
                    c = Clubs_8;
                else if (card.getCardvalue() == 9)
                    c = Clubs_9;
                else if (card.getCardvalue() == 10)
                    c = Clubs_10;
                else if (card.getCardvalue() == 11)
                    c = Clubs_j;
                else if (card.getCardvalue() == 12)
                    c = Clubs_q;
                else if (card.getCardvalue() == 13)
                    c = Clubs_k;
                else if (card.getCardvalue() == 14)
                    c = Clubs_a;

                break;
            }
            case Spades: {

                // Rank 14 maps to the a entry as in every suit, so Unknown_a with Spades gives
                // Spades_a.
                if (card.getCardvalue() == 2)
                    c = Spades_2;
                else if (card.getCardvalue() == 3)
                    c = Spades_3;
                else if (card.getCardvalue() == 4)
                    c = Spades_4;
                else if (card.getCardvalue() == 5)
                    c = Spades_5;
                else if (card.getCardvalue() == 6)
                    c = Spades_6;
                else if (card.getCardvalue() == 7)
                    c = Spades_7;
                else if (card.getCardvalue() == 8)
                    c = Spades_8;
                else if (card.getCardvalue() == 9)
                    c = Spades_9;
                else if (card.getCardvalue() == 10)
                    c = Spades_10;
                else if (card.getCardvalue() == 11)
                    c = Spades_j;
                else if (card.getCardvalue() == 12)
                    c = Spades_q;
                else if (card.getCardvalue() == 13)
                    c = Spades_k;
                else if (card.getCardvalue() == 14)
                    c = Spades_a;

                break;
            }
        }
        // The result is either a suited card or Unknown, never a rank-only placeholder.
        return c;
    }

    // Maps a touch on the outer ring of the square area to a card by its angle around the centre.
    public static Card parseCard(Suit selectedSuit, final float mouseUpX,  final float mouseUpY, final int width, final int height) {

        // The picker occupies the largest square centred in the view, so only the shorter side
        // sets its size.
        int wh = Math.min(width, height);
        // Half the spare width or height centres the square; a 400 by 600 view gives wh 400,
        // offsetX 0 and offsetY 100.
        int offsetX = (width - wh) / 2;
        int offsetY = (height - wh) / 2;
        // Integer division places the centre; in that example the middle is at (200, 300).
        Point middle = new Point(wh / 2 + offsetX, wh / 2 + offsetY);
        // Euclidean distance of the touch from the centre in pixels, used to accept only touches
        // on the ring.
        double distance = Math.sqrt((mouseUpX - middle.x) * (mouseUpX - middle.x) + (mouseUpY - middle.y) * (mouseUpY - middle.y));
        // atan2 receives x first and y second, so its angle is measured from the downward screen
        // axis; adding 180 moves zero to straight up and gives a range of 0 to 360 that grows
        // counterclockwise on screen: up is 0 or 360, left 90, down 180, right 270.
        double angle = 180 + (Math.atan2(mouseUpX - middle.x, mouseUpY - middle.y) * 180 / Math.PI);

        // Only the band between a quarter and half of wh counts, both bounds using integer
        // division; with wh 400 that is distances above 100 up to 200, so the inner disc and the
        // square's corners give Unknown.
        if (distance > wh / 4 && distance <= wh / 2) {

            // Half a sector, so each sector is centred on its direction; the sector of the a
            // entries spans straight up from about 347.14 through 0 to 12.86 degrees, split across
            // the 0/360 seam.
            double offset = anglePrValue / 2;

            // The selected suit only chooses which constants the same sector layout returns; a
            // suit without a case falls to the final Unknown.
            switch (selectedSuit) {

                case Clubs: {

                    // The second test includes 360 itself, which atan2 gives for a touch straight
                    // above the centre. Sectors run counterclockwise from the top: a, k, q, j,
                    // then 10 down to 2. Example: in the 400 by 600 view a touch at (200, 420) is
                    // 120 from the centre at angle 180, between offset plus 6 sectors (167.14) and
                    // offset plus 7 sectors (192.86), giving Clubs_7.
                    if ((angle >= 0 && angle < offset) ||
                            (angle >= 360.0 - offset && angle <= 360.0))
                        return Card.Clubs_a;
                    else if (angle >= offset &&
                            angle < offset + anglePrValue)
                        return Card.Clubs_k;
                    else if (angle >= offset + anglePrValue &&
                            angle < offset + anglePrValue * 2)
                        return Card.Clubs_q;
                    else if (angle >= offset + anglePrValue * 2 &&
                            angle < offset + anglePrValue * 3)
                        return Card.Clubs_j;
                    else if (angle >= offset + anglePrValue * 3 &&
                            angle < offset + anglePrValue * 4)
                        return Card.Clubs_10;
                    else if (angle >= offset + anglePrValue * 4 &&
                            angle < offset + anglePrValue * 5)
                        return Card.Clubs_9;
                    else if (angle >= offset + anglePrValue * 5&&
                            angle < offset + anglePrValue * 6)
                        return Card.Clubs_8;
                    else if (angle >= offset + anglePrValue * 6 &&
                            angle < offset + anglePrValue * 7)
                        return Card.Clubs_7;
                    else if (angle >= offset + anglePrValue * 7 &&
                            angle < offset + anglePrValue * 8)
                        return Card.Clubs_6;
                    else if (angle >= offset + anglePrValue * 8 &&
                            angle < offset + anglePrValue * 9)
                        return Card.Clubs_5;
                    else if (angle >= offset + anglePrValue * 9 &&
                            angle < offset + anglePrValue * 10)
                        return Card.Clubs_4;
                    else if (angle >= offset + anglePrValue * 10 &&
                            angle < offset + anglePrValue * 11)
                        return Card.Clubs_3;
                    else if (angle >= offset + anglePrValue * 11&&
                            angle < offset + anglePrValue * 12)
                        return Card.Clubs_2;
                    // For the four real suits no branch covers offset plus 12 to 13 sectors, about
                    // 321.43 to 347.14 degrees, so a touch there breaks out and returns Unknown.
                    break;
                }
                // Same sector layout as clubs, returning the diamonds constants.
                case Diamonds: {

                    if ((angle >= 0 && angle < offset) ||
                            (angle >= 360.0 - offset && angle <= 360.0))
                        return Card.Diamonds_a;
                    else if (angle >= offset &&
                            angle < offset + anglePrValue)
                        return Card.Diamonds_k;
                    else if (angle >= offset + anglePrValue &&
                            angle < offset + anglePrValue * 2)
                        return Card.Diamonds_q;
                    else if (angle >= offset + anglePrValue * 2 &&
                            angle < offset + anglePrValue * 3)
                        return Card.Diamonds_j;
                    else if (angle >= offset + anglePrValue * 3 &&
                            angle < offset + anglePrValue * 4)
                        return Card.Diamonds_10;
                    else if (angle >= offset + anglePrValue * 4 &&
                            angle < offset + anglePrValue * 5)
                        return Card.Diamonds_9;
                    else if (angle >= offset + anglePrValue * 5&&
                            angle < offset + anglePrValue * 6)
                        return Card.Diamonds_8;
                    else if (angle >= offset + anglePrValue * 6 &&
                            angle < offset + anglePrValue * 7)
                        return Card.Diamonds_7;
                    else if (angle >= offset + anglePrValue * 7 &&
                            angle < offset + anglePrValue * 8)
                        return Card.Diamonds_6;
                    else if (angle >= offset + anglePrValue * 8 &&
                            angle < offset + anglePrValue * 9)
                        return Card.Diamonds_5;
                    else if (angle >= offset + anglePrValue * 9 &&
                            angle < offset + anglePrValue * 10)
                        return Card.Diamonds_4;
                    else if (angle >= offset + anglePrValue * 10 &&
                            angle < offset + anglePrValue * 11)
                        return Card.Diamonds_3;
                    else if (angle >= offset + anglePrValue * 11 &&
                            angle < offset + anglePrValue * 12)
                        return Card.Diamonds_2;
                    break;
                }
                // Same sector layout again, returning the hearts constants.
                case Hearts: {

                    if ((angle >= 0 && angle < offset) ||
                            (angle >= 360.0 - offset && angle <= 360.0))
                        return Card.Hearts_a;
                    else if (angle >= offset &&
                            angle < offset + anglePrValue)
                        return Card.Hearts_k;
                    else if (angle >= offset + anglePrValue &&
                            angle < offset + anglePrValue * 2)
                        return Card.Hearts_q;
                    else if (angle >= offset + anglePrValue * 2 &&
                            angle < offset + anglePrValue * 3)
                        return Card.Hearts_j;
                    else if (angle >= offset + anglePrValue * 3 &&
                            angle < offset + anglePrValue * 4)
                        return Card.Hearts_10;
                    else if (angle >= offset + anglePrValue * 4 &&
                            angle < offset + anglePrValue * 5)
                        return Card.Hearts_9;
                    else if (angle >= offset + anglePrValue * 5 &&
                            angle < offset + anglePrValue * 6)
                        return Card.Hearts_8;
                    else if (angle >= offset + anglePrValue * 6 &&
                            angle < offset + anglePrValue * 7)
                        return Card.Hearts_7;
                    else if (angle >= offset + anglePrValue * 7 &&
                            angle < offset + anglePrValue * 8)
                        return Card.Hearts_6;
                    else if (angle >= offset + anglePrValue * 8 &&
                            angle < offset + anglePrValue * 9)
                        return Card.Hearts_5;
                    else if (angle >= offset + anglePrValue * 9 &&
                            angle < offset + anglePrValue * 10)
                        return Card.Hearts_4;
                    else if (angle >= offset + anglePrValue * 10 &&
                            angle < offset + anglePrValue * 11)
                        return Card.Hearts_3;
                    else if (angle >= offset + anglePrValue * 11 &&
                            angle < offset + anglePrValue * 12)
                        return Card.Hearts_2;
                    break;
                }
                // Same sector layout again, returning the spades constants.
                case Spades: {

                    if ((angle >= 0 && angle < offset) ||
                            (angle >= 360.0 - offset && angle <= 360.0))
                        return Card.Spades_a;
                    else if (angle >= offset &&
                            angle < offset + anglePrValue)
                        return Card.Spades_k;
                    else if (angle >= offset + anglePrValue &&
                            angle < offset + anglePrValue * 2)
                        return Card.Spades_q;
                    else if (angle >= offset + anglePrValue * 2 &&
                            angle < offset + anglePrValue * 3)
                        return Card.Spades_j;
                    else if (angle >= offset + anglePrValue * 3 &&
                            angle < offset + anglePrValue * 4)
                        return Card.Spades_10;
                    else if (angle >= offset + anglePrValue * 4 &&
                            angle < offset + anglePrValue * 5)
                        return Card.Spades_9;
                    else if (angle >= offset + anglePrValue * 5 &&
                            angle < offset + anglePrValue * 6)
                        return Card.Spades_8;
                    else if (angle >= offset + anglePrValue * 6 &&
                            angle < offset + anglePrValue * 7)
                        return Card.Spades_7;
                    else if (angle >= offset + anglePrValue * 7 &&
                            angle < offset + anglePrValue * 8)
                        return Card.Spades_6;
                    else if (angle >= offset + anglePrValue * 8 &&
                            angle < offset + anglePrValue * 9)
                        return Card.Spades_5;
                    else if (angle >= offset + anglePrValue * 9 &&
                            angle < offset + anglePrValue * 10)
                        return Card.Spades_4;
                    else if (angle >= offset + anglePrValue * 10 &&
                            angle < offset + anglePrValue * 11)
                        return Card.Spades_3;
                    else if (angle >= offset + anglePrValue * 11 &&
                            angle < offset + anglePrValue * 12)
                        return Card.Spades_2;
                    break;
                }
                // NumberPressed uses all 14 sectors and returns rank-only placeholders, which
                // parseCard(Suit, Card) can later pair with a suit; the sector just before the top
                // maps to Unknown_1.
                case NumberPressed: {

                    if ((angle >= 0 && angle < offset) ||
                            (angle >= 360.0 - offset && angle <= 360.0))
                        return Card.Unknown_a;
                    else if (angle >= offset &&
                            angle < offset + anglePrValue)
                        return Card.Unknown_k;
                    else if (angle >= offset + anglePrValue &&
                            angle < offset + anglePrValue * 2)
                        return Card.Unknown_q;
                    else if (angle >= offset + anglePrValue * 2 &&
                            angle < offset + anglePrValue * 3)
                        return Card.Unknown_j;
                    else if (angle >= offset + anglePrValue * 3 &&
                            angle < offset + anglePrValue * 4)
                        return Card.Unknown_10;
                    else if (angle >= offset + anglePrValue * 4 &&
                            angle < offset + anglePrValue * 5)
                        return Card.Unknown_9;
                    else if (angle >= offset + anglePrValue * 5 &&
                            angle < offset + anglePrValue * 6)
                        return Card.Unknown_8;
                    else if (angle >= offset + anglePrValue * 6 &&
                            angle < offset + anglePrValue * 7)
                        return Card.Unknown_7;
                    else if (angle >= offset + anglePrValue * 7 &&
                            angle < offset + anglePrValue * 8)
                        return Card.Unknown_6;
                    else if (angle >= offset + anglePrValue * 8 &&
                            angle < offset + anglePrValue * 9)
                        return Card.Unknown_5;
                    else if (angle >= offset + anglePrValue * 9 &&
                            angle < offset + anglePrValue * 10)
                        return Card.Unknown_4;
                    else if (angle >= offset + anglePrValue * 10 &&
                            angle < offset + anglePrValue * 11)
                        return Card.Unknown_3;
                    else if (angle >= offset + anglePrValue * 11 &&
                            angle < offset + anglePrValue * 12)
                        return Card.Unknown_2;
                    else if (angle >= offset + anglePrValue * 12 &&
                            angle < offset + anglePrValue * 13)
                        return Card.Unknown_1;
                    break;
                }
            }
        }
        // Fallback for touches off the ring, suits without a case and angles that no branch above
        // claims.
        return Card.Unknown;
    }
}
