// Part of the vending back-end stand-in: the complementary-data form it gives for a product (the Brazilian registration fields).
package vending;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Forms {
    private Forms() {
    }

    private static Map<String, Object> field(String id, int order, String type, boolean required, String title, String mask, List<String> values) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", id);
        f.put("order", order);
        f.put("page", 1);
        f.put("type", type);
        f.put("required", required);
        f.put("title", title);
        f.put("mask", mask);
        f.put("values", values);
        if (type.equals("DATE")) {
            f.put("min_value", 18);
        }
        return f;
    }

    static Map<String, Object> forSku() {
        List<Map<String, Object>> fields = new ArrayList<>();
        fields.add(field("nome_completo", 1, "TEXT", true, "Nome completo", null, null));
        fields.add(field("email", 2, "EMAIL", true, "E-mail", null, null));
        fields.add(field("cpf", 3, "DOCUMENT", true, "CPF", "###.###.###-##", null));
        fields.add(field("data_nascimento", 4, "DATE", true, "Data de nascimento", "##/##/####", null));
        fields.add(field("telefone_celular", 5, "NUMBER", true, "Celular", "(##) #####-####", null));
        fields.add(field("genero", 6, "LIST", false, "Gênero", null, Arrays.asList("Feminino", "Masculino", "Outro")));
        fields.add(field("estado", 7, "LIST", true, "Estado", null, new ArrayList<>()));
        fields.add(field("cidade", 8, "LIST", true, "Cidade", null, new ArrayList<>()));
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("country", "Brasil");
        form.put("country_code", "BR");
        form.put("fields", fields);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("forms", Arrays.asList(form));
        return answer;
    }
}
