// Part of the vending back-end stand-in: the states and cities its address routes answer with (a small fixed list).
package vending;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Places {
    private static final Object[][] STATES = {
        {35, "SP", "São Paulo", new Object[][] {{3550308, "São Paulo"}, {3509502, "Campinas"}, {3548500, "Santos"}}},
        {33, "RJ", "Rio de Janeiro", new Object[][] {{3304557, "Rio de Janeiro"}, {3303302, "Niterói"}}},
        {31, "MG", "Minas Gerais", new Object[][] {{3106200, "Belo Horizonte"}, {3170206, "Uberlândia"}}},
    };

    private Places() {
    }

    static List<Map<String, Object>> states() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] s : STATES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ibge_id", s[0]);
            m.put("abbreviation", s[1]);
            m.put("name", s[2]);
            list.add(m);
        }
        return list;
    }

    /** The cities of a state given by its IBGE id or abbreviation; none for an unknown state. */
    static List<Map<String, Object>> cities(String state) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] s : STATES) {
            if (String.valueOf(s[0]).equals(state) || String.valueOf(s[1]).equalsIgnoreCase(state)) {
                int id = 1;
                for (Object[] c : (Object[][]) s[3]) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("ibge_id", c[0]);
                    m.put("id", id++);
                    m.put("name", c[1]);
                    list.add(m);
                }
            }
        }
        return list;
    }
}
