// Stand-in for the wallet's backend server: the one list of merchants the payment, offers and membership paths share (reference data).
package standin.backend;

import java.util.List;

final class Merchants {

    /** {merchantNo, name, address, phone, category, parent merchant (pCstno)}; the first two run a member-card programme. */
    static final List<String[]> ALL = List.of(
            new String[]{"M0000001", "Kopi Corner", "12 Jalan Padungan, Kuching", "082-111222", "FOOD___DRINK_HUB", "P2001"},
            new String[]{"M0000003", "Mee Kolok House", "8 Jalan Song, Kuching", "082-333444", "FOOD___DRINK_HUB", "P2001"},
            new String[]{"M0000002", "Borneo Books", "3 Jalan Tun Razak, Miri", "085-555666", "SHOPPING", "P2002"});

    /** Merchants whose member card the membership server issues. */
    static final List<String> CARD_PROGRAMMES = List.of("M0000001", "M0000002");

    private Merchants() {
    }

    /** The merchant of that number, or null. */
    static String[] get(String merchantNo) {
        for (String[] m : ALL) {
            if (m[0].equals(merchantNo)) return m;
        }
        return null;
    }
}
