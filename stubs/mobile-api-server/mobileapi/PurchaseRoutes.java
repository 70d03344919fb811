// Stand-in routes of the mobile API for the purchase screen: the in-app landing page ("subscription-info") with its labels and plans, kept in the server's data store by account status ("" for the page every other status gets).
package mobileapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PurchaseRoutes {

    private PurchaseRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register(MobileApiServer s) {
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("", landing(true));
        // a cancelled account's page: the same plans under its own title
        Map<String, Object> cancelled = landing(true);
        ((Map<String, Object>) cancelled.get("labels")).put("title", "Volte para o Jalvenex");
        pages.put("cancelled", cancelled);
        s.data.put("subscriptionInfo", pages);
        s.route("GET", "subscription-info", r -> {
            Map<String, Object> byStatus = landingPages(s);
            Object page = byStatus.get(r.query.getOrDefault("status", ""));
            return page != null ? page : byStatus.get("");
        });
    }

    /** The landing pages by account status ("" when the app sends none). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> landingPages(MobileApiServer s) {
        return (Map<String, Object>) s.data.get("subscriptionInfo");
    }

    public static Map<String, Object> landing(boolean purchaseEnabled) {
        Map<String, Object> labels = new LinkedHashMap<>();
        labels.put("title", "Assine o Jalvenex e assista onde quiser");
        labels.put("titleHighlight", "Jalvenex");
        labels.put("subtitle", "Filmes e séries sem anúncios, em até 4 telas.");
        labels.put("subtitleHighlights", Arrays.asList("sem anúncios", "4 telas"));
        labels.put("headline", "Escolha seu plano");
        labels.put("buyButton", "ASSINAR");
        List<Object> plans = new ArrayList<>();
        plans.add(plan("jalvenex.mensal", "R$ 24,90", "mês", "Catálogo completo", "Assista em 2 telas"));
        plans.add(plan("jalvenex.anual", "R$ 249,00", "ano", "Catálogo completo", "Assista em 4 telas", "2 meses de desconto"));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("backgroundImageUrl", null);
        page.put("appId", "jalvenex-mobile-android");
        page.put("labels", labels);
        page.put("plans", plans);
        page.put("isPurchaseEnabled", purchaseEnabled);
        return page;
    }

    private static Map<String, Object> plan(String id, String price, String recurrence, String... benefits) {
        List<Object> list = new ArrayList<>();
        for (String b : benefits) {
            Map<String, Object> benefit = new LinkedHashMap<>();
            benefit.put("label", b);
            list.add(benefit);
        }
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("id", id);
        plan.put("price", price);
        plan.put("recurrence", recurrence);
        plan.put("benefits", list);
        return plan;
    }
}
